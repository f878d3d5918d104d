/*
 * Menu row whose text cycles through consecutive text ids, firstFrame to firstFrame + frames - 1,
 * stepped with wrap-around by nextFrame and prevFrame. paint draws the label with the current
 * frame's text and then resets the clip to the untranslated origin.
 */
import javax.microedition.lcdui.Graphics;

public final class AnimatedItem extends Item
{

    int frame;
    int firstFrame;
    int labelId;
    int frameCount;
    int[] frameWidths;
    static int frameSpacing = 0;

    public AnimatedItem(int textId, int firstFrame, int frames, int pad, int rowHeight)
    {
        super(textId, pad, rowHeight);
        labelId = textId;
        this.firstFrame = firstFrame;
        frameCount = frames;
        frame = 0;
        frameWidths = new int[frames];
        for (int i = 0; i < frames; i++)
        {
            frameWidths[i] = TextRenderer.textWidth(firstFrame + i, 0);
        }

        // This is zero while frameSpacing is 0, and ItemList.addItem then overwrites it through
        // setSize.
        size = 2 * frameSpacing;
    }

    public final void paint(Graphics g, boolean selected, int colour)
    {
        TextRenderer.drawTextFrame(labelId, 0, "", firstFrame + frame, 0, 0, 1, 2, 0, g, colour);
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
    }

    public final void nextFrame()
    {
        // With frameCount 3, frame 2 steps to 0 here, and prevFrame from 0 gives 2.
        if (++frame >= frameCount)
        {
            frame = 0;
        }
    }

    public final void prevFrame()
    {
        if (--frame < 0)
        {
            frame = frameCount - 1;
        }
    }
}

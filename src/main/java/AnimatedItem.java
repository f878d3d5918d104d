import javax.microedition.lcdui.Graphics;

public final class AnimatedItem extends Item
{

    int frame;
    int firstFrame;
    int tileId2;
    int frameCount;
    int[] frameIds;
    static int frameSpacing = 0;

    public AnimatedItem(int tile, int firstFrame, int frames, int x, int y)
    {
        super(tile, x, y);
        frame = 1;
        tileId2 = tile;
        this.firstFrame = firstFrame;
        frameCount = frames;
        frame = 0;
        frameIds = new int[frames];
        for (int i = 0; i < frames; i++)
        {
            frameIds[i] = TextRenderer.textWidth(firstFrame + i, 0);
        }

        size = 2 * frameSpacing;
    }

    public final void paint(Graphics g, boolean selected, int colour)
    {
        TextRenderer.drawTextFrame(tileId2, 0, "", firstFrame + frame, 0, 0, 1, 2, 0, g, colour);
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
    }

    public final void nextFrame()
    {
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

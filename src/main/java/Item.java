/*
 * Base menu row that measures its text width as size and takes rowHeight + pad as its height.
 * paint draws the text in both cases. When visible is false it also lays overlay images over the
 * row: tiled across the width for the bare tiled menu, and three copies around x = 0 otherwise.
 */
import javax.microedition.lcdui.Graphics;

public class Item
{

    protected int textId;
    protected int size;
    public int height;
    public boolean visible;

    public Item(int textId, int pad, int rowHeight)
    {
        visible = true;
        this.textId = textId;
        size = TextRenderer.textWidth(this.textId, 0);
        height = rowHeight + pad;
    }

    public final int getSize()
    {
        return 1 + size;
    }

    public final void setSize(int size)
    {
        // Stores size - 3, so getSize afterwards returns size - 2; setSize(61), for example, makes
        // getSize return 59.
        this.size = size - 3;
    }

    public void paint(Graphics g, boolean selected, int colour)
    {
        if (visible)
        {
            TextRenderer.drawString(textId, 0, 0, 1, g, colour);
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
        }
        else
        {
            TextRenderer.drawString(textId, 0, 0, 1, g, colour);
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
            if (GameScreen.currentMenu == GameScreen.bareTiledMenu)
            {
                // Covers 176 pixels with one copy to spare: a 40-pixel-wide image gives 5 copies
                // at x = -93, -53, -13, 27 and 67.
                int t = 176 / GameScreen.overlayImage.getWidth() + 1;
                for (int c = 0; c < t; c++)
                {
                    g.drawImage(GameScreen.overlayImage, -88 - 5 + (GameScreen.overlayImage.getWidth() * c), 1, 0);
                }
            }
            else
            {
                g.drawImage(GameScreen.overlayImage, -(GameScreen.overlayImage.getWidth() >> 1), 1, 0);
                g.drawImage(GameScreen.overlayImage, -3 * (GameScreen.overlayImage.getWidth() >> 1), 1, 0);
                g.drawImage(GameScreen.overlayImage, (GameScreen.overlayImage.getWidth() >> 1), 1, 0);
            }
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
        }
    }
}

import javax.microedition.lcdui.Graphics;

public class Item
{

    protected int tileId;
    protected int size;
    public int height;
    public boolean visible;

    public Item(int tileId, int x, int y)
    {
        visible = true;
        this.tileId = tileId;
        size = TextRenderer.textWidth(this.tileId, 0);
        height = y + x;
    }

    public final int getSize()
    {
        return 1 + size;
    }

    public final void setSize(int ss)
    {
        size = ss - 3;
    }

    public void paint(Graphics g, boolean hl, int colour)
    {
        if (visible)
        {
            TextRenderer.drawString(tileId, 0, 0, 1, g, colour);
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
        }
        else
        {
            TextRenderer.drawString(tileId, 0, 0, 1, g, colour);
            g.setClip(-g.getTranslateX(), -g.getTranslateY(), 176, 208);
            if (GameScreen.currentMenu == GameScreen.bareTiledMenu)
            {
                int t = ((176 / GameScreen.overlayImage.getWidth()) + 1);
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

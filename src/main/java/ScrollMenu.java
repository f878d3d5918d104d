import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends ItemList
{

    int level;
    int count;
    int y;
    final int thumbHeight;
    int scrollPos;
    static int baseMargin = 17;
    static final int topMargin = 52 + baseMargin;
    static final int bottomMargin = 123 + baseMargin;
    int rowCount;
    static int visibleRows;
    int speed = 0;
    int currentRow = 0;
    boolean scrollingUp;
    boolean scrollingDown;
    static int itemPad;
    boolean fixed;
    boolean initialized = false;

    public ScrollMenu(int selected, int mode, int pad, int thumbHeight, boolean fixed)
    {
        super(pad);
        itemPad = pad;
        this.thumbHeight = thumbHeight;
        this.fixed = fixed;
        scrollingUp = false;
        scrollingDown = false;
        level = selected;
        scrollPos = 0;
        count = TextRenderer.lines[selected].length;
        y = (mode - 1) * (TextRenderer.lineHeight(level) + itemPad) + TextRenderer.lineHeight(level) - 14;
    }

    public final void paint(Graphics g, int x2, int y2)
    {
        int h2 = 208 - (10 + TextRenderer.lineHeight(level) + itemPad);
        if (GameScreen.currentMenu == GameScreen.fullHeightScreen)
        {
            h2 = 208;
        }
        int offs = 0;
        if (GameScreen.currentMenu == GameScreen.headedScreen || GameScreen.currentMenu == GameScreen.anchoredScreen || GameScreen.currentMenu == GameScreen.headedPage || GameScreen.currentMenu == GameScreen.anchoredPage || GameScreen.currentMenu == GameScreen.anchoredPanel)
        {
            y2 = GameScreen.textAnchorY;
            offs = 2 * TextRenderer.lineHeight(level);
            offs -= 4 * itemPad;
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        currentRow = scrollPos / (TextRenderer.lineHeight(level) + itemPad);
        if (this == GameScreen.valueScreen)
        {
            if (currentRow >= 2)
            {
            }
            else
            {
                TextRenderer.drawLabel(16, 0, new StringBuffer().append(" ").append(GameScreen.displayedValue).toString(), GameScreen.valueX + 0,
                    y2 + offs + TextRenderer.lineHeight(level) + itemPad, 2, itemPad, g, 1);
            }
        }
        if (GameScreen.currentMenu != GameScreen.blankTextScreen)
        {
            if (!fixed)
            {
                rowCount = TextRenderer.drawWrapped(level, topMargin, -scrollPos, baseMargin + 0, y2 + offs,
                    bottomMargin, (h2 << 3) / 10, g, 1, itemPad);
            }
            else
            {
                rowCount = TextRenderer.drawWrapped(level, topMargin, -scrollPos, baseMargin + 0, h2 / 10 + offs,
                    bottomMargin, (h2 << 3) / 10, g, 1, itemPad);
            }
        }

        visibleRows = rowCount;
        rowCount -= ((h2 << 3) / 10) / (TextRenderer.lineHeight(level) + itemPad);
        rowCount = Math.max(rowCount, 0);
        visibleRows -= rowCount;
        this.y = (visibleRows - 1) * (TextRenderer.lineHeight(level) + itemPad) + TextRenderer.lineHeight(level);
        if (rowCount > 0)
        {
            g.setClip(0, 0, 176, 208);
            g.setColor(0xffffff);
            g.fillRect(176 - 11, 20, 6, this.y);
            g.setColor(0);
            g.drawRect(176 - 11, 20, 6, this.y);
            int yy = (this.y - thumbHeight - 3) * (scrollPos) / (rowCount * (TextRenderer.lineHeight(level) + itemPad));
            g.setColor(0x222222);
            g.fillRect(176 - 11 + 2, 20 + yy + 2, 3, thumbHeight);
        }
    }

    public final void keyEvent(int k)
    {
        if (k == 299 || k == 304 || k == 305)
        {
            scrollingUp = false;
            scrollingDown = false;
            GameScreen.currentMenu = parent;
            scrollPos = 0;
            GameScreen.currentMenu.resetInput();
        }
        else if (k == 300)
        {
            scrollingUp = true;
            scrollingDown = false;
        }
        else if (k == 301)
        {
            scrollingUp = false;
            scrollingDown = true;
        }
        speed = 0;
    }

    public final void keyReleased(int k)
    {
        if (k == 300 || k == 301)
        {
            scrollingUp = false;
            scrollingDown = false;
        }
        speed = 1;
    }

    private void scrollDown()
    {
        scrollPos += (TextRenderer.lineHeight(level) + itemPad) + (TextRenderer.lineHeight(level) + itemPad) * (speed / 7);
        if (scrollPos > rowCount * (TextRenderer.lineHeight(level) + itemPad))
        {
            scrollPos = rowCount * (TextRenderer.lineHeight(level) + itemPad);
        }
    }

    private void scrollUp()
    {
        scrollPos -= (TextRenderer.lineHeight(level) + itemPad) + (TextRenderer.lineHeight(level) + itemPad) * (speed / 7);
        if (scrollPos < 0)
        {
            scrollPos = 0;
        }
    }

    public final void updateOffset()
    {
        visibleRows = 2;
        if (GameScreen.currentMenu == GameScreen.headedPage || GameScreen.currentMenu == GameScreen.headedScreen)
        {
            GameScreen.headerOffset = GameScreen.headerImage.getHeight();
        }
        if (GameScreen.currentMenu == GameScreen.valueScreen)
        {
            TextRenderer.wrapText(level, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            GameScreen.headerOffset = -((TextRenderer.lines[level].length + 7) * (TextRenderer.lineHeight(level) + itemPad)) / 2;
        }
        if (GameScreen.currentMenu == GameScreen.centeredScreen || GameScreen.currentMenu == GameScreen.centeredPage || GameScreen.currentMenu == GameScreen.centeredPanel || GameScreen.currentMenu == GameScreen.centeredView)
        {
            TextRenderer.wrapText(level, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            GameScreen.headerOffset = -((TextRenderer.lines[level].length - 2) * (TextRenderer.lineHeight(level) + itemPad)) / 2;
        }
        GameScreen.menuY = (GameScreen.headerOffset >> 1) + ((208 - (GameScreen.rowHeight + itemPad)) >> 1) - ((GameScreen.rowHeight + itemPad) * visibleRows >> 1);
    }

    public final void tick()
    {
        if (scrollingUp)
        {
            scrollUp();
        }
        else if (scrollingDown)
        {
            scrollDown();
        }
        if (speed < 20)
        {
            speed += 3;
        }
    }

    public final void resetInput()
    {
        if (!initialized)
        {
            if (mode == 1)
            {
                TextRenderer.wrapText(level, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            }
            if (mode == 8)
            {
                TextRenderer.wrapText(level, topMargin, true);
            }
            initialized = true;
        }
        scrollingUp = false;
        scrollingDown = false;
        scrollPos = 0;
        updateOffset();
    }
}

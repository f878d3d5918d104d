/*
 * Scrollable text page: the text for textId is wrapped by TextRenderer and drawn shifted up by
 * scrollPos, a pixel count kept in steps of one line plus itemPad. A press sets a direction, and
 * tick then scrolls on each call with speed building up until release; codes 299, 304 and 305
 * return to the parent list instead. paint works out how many rows overflow the area and draws a
 * scrollbar only when some do. Several layouts depend on which GameScreen screen is current.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends ItemList
{

    int textId;
    int count;
    int trackHeight;
    final int thumbHeight;
    int scrollPos;
    static int baseMargin = 17;
    static final int topMargin = 52 + baseMargin;
    static final int bottomMargin = 123 + baseMargin;
    int rowCount;
    /**
     * visibleRows and itemPad are static, so all instances share them and each constructor
     * overwrites itemPad.
     */
    static int visibleRows;
    int speed = 0;
    int currentRow = 0;
    boolean scrollingUp;
    boolean scrollingDown;
    static int itemPad;
    boolean fixed;
    boolean initialized = false;

    public ScrollMenu(int textId, int rows, int pad, int thumbHeight, boolean fixed)
    {
        // The pad also becomes ItemList's mode, which resetInput tests for 1 or 8.
        super(pad);
        itemPad = pad;
        this.thumbHeight = thumbHeight;
        this.fixed = fixed;
        scrollingUp = false;
        scrollingDown = false;
        this.textId = textId;
        scrollPos = 0;
        count = TextRenderer.lines[textId].length;
        // Provisional value; paint recomputes trackHeight from the rows actually drawn.
        trackHeight = (rows - 1) * (TextRenderer.lineHeight(textId) + itemPad) + TextRenderer.lineHeight(textId) - 14;
    }

    public final void paint(Graphics g, int x, int y)
    {
        int areaHeight = height - (10 + TextRenderer.lineHeight(textId) + itemPad);
        if (GameScreen.currentMenu == GameScreen.fullHeightScreen)
        {
            areaHeight = height;
        }
        int offs = 0;
        // Headed and anchored layouts ignore the y argument and start at textAnchorY.
        if (GameScreen.currentMenu == GameScreen.headedScreen || GameScreen.currentMenu == GameScreen.anchoredScreen || GameScreen.currentMenu == GameScreen.headedPage || GameScreen.currentMenu == GameScreen.anchoredPage || GameScreen.currentMenu == GameScreen.anchoredPanel)
        {
            y = GameScreen.textAnchorY;
            offs = 2 * TextRenderer.lineHeight(textId);
            offs -= 4 * itemPad;
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        currentRow = scrollPos / (TextRenderer.lineHeight(textId) + itemPad);
        if (this == GameScreen.valueScreen)
        {
            // The value label shows only while the first two rows are in view.
            if (currentRow < 2)
            {
                TextRenderer.drawLabel(16, 0, " " + GameScreen.displayedValue, GameScreen.valueX,
                    y + offs + TextRenderer.lineHeight(textId) + itemPad, 2, itemPad, g, 1);
            }
        }
        if (GameScreen.currentMenu != GameScreen.blankTextScreen)
        {
            if (!fixed)
            {
                rowCount = TextRenderer.drawWrapped(textId, topMargin, -scrollPos, baseMargin, y + offs,
                    bottomMargin, (areaHeight << 3) / 10, g, 1, itemPad);
            }
            else
            {
                rowCount = TextRenderer.drawWrapped(textId, topMargin, -scrollPos, baseMargin, areaHeight / 10 + offs,
                    bottomMargin, (areaHeight << 3) / 10, g, 1, itemPad);
            }
        }

        visibleRows = rowCount;
        // Text uses at most 80% of areaHeight, and rowCount becomes the number of rows beyond
        // that; areaHeight 160 with a 16-pixel step fits 8 rows, so 12 drawn rows leave rowCount 4
        // and visibleRows 8.
        rowCount -= ((areaHeight << 3) / 10) / (TextRenderer.lineHeight(textId) + itemPad);
        rowCount = Math.max(rowCount, 0);
        visibleRows -= rowCount;
        trackHeight = (visibleRows - 1) * (TextRenderer.lineHeight(textId) + itemPad) + TextRenderer.lineHeight(textId);
        if (rowCount > 0)
        {
            g.setClip(0, 0, width, height);
            g.setColor(0xffffff);
            g.fillRect(width - 11, 20, 6, trackHeight);
            g.setColor(0);
            g.drawRect(width - 11, 20, 6, trackHeight);
            // Proportional thumb: at the last position, where scrollPos is rowCount steps, it sits
            // at trackHeight - thumbHeight - 3.
            int thumbY = (trackHeight - thumbHeight - 3) * scrollPos / (rowCount * (TextRenderer.lineHeight(textId) + itemPad));
            g.setColor(0x222222);
            g.fillRect(width - 11 + 2, 20 + thumbY + 2, 3, thumbHeight);
        }
    }

    public final void keyEvent(int k)
    {
        if (k == 299 || k == 304 || k == 305)
        {
            scrollingUp = false;
            scrollingDown = false;
            // Returning resets scrollPos and lets the parent recompute its layout.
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
        // Each key event restarts acceleration from speed 0.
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
        // Moves one step plus one more step for each 7 of speed, clamped to the overflow from the
        // last paint. tick scrolls before adding 3 to speed, so steps per tick run 1, 1, 1, 2, 2
        // and then stay at 3.
        scrollPos += (TextRenderer.lineHeight(textId) + itemPad) + (TextRenderer.lineHeight(textId) + itemPad) * (speed / 7);
        if (scrollPos > rowCount * (TextRenderer.lineHeight(textId) + itemPad))
        {
            scrollPos = rowCount * (TextRenderer.lineHeight(textId) + itemPad);
        }
    }

    private void scrollUp()
    {
        scrollPos -= (TextRenderer.lineHeight(textId) + itemPad) + (TextRenderer.lineHeight(textId) + itemPad) * (speed / 7);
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
            TextRenderer.wrapText(textId, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            // Offset from the wrapped line count plus 7 steps, negated and halved.
            GameScreen.headerOffset = -((TextRenderer.lines[textId].length + 7) * (TextRenderer.lineHeight(textId) + itemPad)) / 2;
        }
        if (GameScreen.currentMenu == GameScreen.centeredScreen || GameScreen.currentMenu == GameScreen.centeredPage || GameScreen.currentMenu == GameScreen.centeredPanel || GameScreen.currentMenu == GameScreen.centeredView)
        {
            TextRenderer.wrapText(textId, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            GameScreen.headerOffset = -((TextRenderer.lines[textId].length - 2) * (TextRenderer.lineHeight(textId) + itemPad)) / 2;
        }
        // visibleRows is 2 here, so the last term is one row; height 208, rowHeight 20, pad 4 and
        // headerOffset 0 give 0 + 92 - 24 = 68.
        GameScreen.menuY = (GameScreen.headerOffset >> 1) + ((height - (GameScreen.rowHeight + itemPad)) >> 1) - ((GameScreen.rowHeight + itemPad) * visibleRows >> 1);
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
        // Wrapping happens once per instance: mode 1 wraps to twice min(69, 71), which is 138, and
        // mode 8 wraps to 69.
        if (!initialized)
        {
            if (mode == 1)
            {
                TextRenderer.wrapText(textId, Math.min(topMargin, bottomMargin - topMargin) << 1, true);
            }
            if (mode == 8)
            {
                TextRenderer.wrapText(textId, topMargin, true);
            }
            initialized = true;
        }
        scrollingUp = false;
        scrollingDown = false;
        scrollPos = 0;
        updateOffset();
    }
}

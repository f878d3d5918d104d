/*
 * Vertical menu of Item rows with keyboard selection and scrolling. keyEvent only records which
 * direction is held and when. tick, called repeatedly, moves the selection, wraps or clamps it,
 * and shifts the static scrollOffset when the selection leaves the visible band. updateOffset and
 * resetInput turn that offset into GameScreen.menuY. Several rules read GameScreen.currentMenu
 * instead of this list, so they apply as written only to the list that is current.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ItemList
{

    Vector items;
    int selected;
    int maxItemSize;
    /**
     * Sum of all item heights, which canScroll compares against the visible height.
     */
    int totalSize;
    int width;
    int height;
    public ItemList parent;
    boolean upHeld;
    boolean downHeld;
    boolean canMove;
    /**
     * Static, so every list shares one offset; it goes negative as tick scrolls the list down.
     */
    public static int scrollOffset = 0;
    int mode;
    int markerOffset;
    /**
     * Time of the last up or down press; tick allows repeated moves once 500 ms have passed since
     * it.
     */
    long lastKeyTime;
    int lastMarkerOffset = 50;
    int defaultMarkerOffset = 65;
    public static int rowImageY = 0;

    public ItemList(int mode)
    {
        items = new Vector();
        markerOffset = 0;
        selected = 0;
        maxItemSize = 0;
        totalSize = 0;
        upHeld = false;
        downHeld = false;
        canMove = true;
        width = 176;
        height = 208;
        this.mode = mode;
    }

    public final void addItem(Item item)
    {
        maxItemSize = Math.max(item.getSize(), maxItemSize);
        totalSize += item.height;
        items.addElement(item);
        // Every add resizes all AnimatedItems to the current maximum, so rows added earlier widen
        // to match wider later rows; a maximum of 61 gives each a stored size of 58.
        for (int i = 0; i < items.size(); i++)
        {
            if (items.elementAt(i) instanceof AnimatedItem)
            {
                ((AnimatedItem)items.elementAt(i)).setSize(maxItemSize);
            }
        }
    }

    public void paint(Graphics g, int x, int y)
    {
        // The first pass draws only row backgrounds, moving down by each item's height.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(x, y);
        for (int i = 0; i < items.size(); ++i)
        {
            Item item = (Item)items.elementAt(i);
            int ox;

            // The eighth row's background is shifted right by 7% of width, which is 12 pixels for
            // width 176.
            if (i == 7)
            {
                ox = 7 * width / 100;
            }
            else
            {
                ox = 0;
            }

            if (selected != i)
            {
                // Bare menus draw no background for unselected rows.
                if (GameScreen.currentMenu != GameScreen.bareMenu && GameScreen.currentMenu != GameScreen.bareTiledMenu)
                {
                    g.drawImage(GameScreen.rowImage, -2 * (GameScreen.rowImage.getWidth() >> 1) + ox, rowImageY, 0);
                    g.drawImage(GameScreen.rowImage, -(GameScreen.rowImage.getWidth() >> 1) + ox, rowImageY, 0);
                    g.drawImage(GameScreen.rowEndImage, GameScreen.rowImage.getWidth() >> 1, rowImageY, 0);
                }
            }
            else if (GameScreen.currentMenu == GameScreen.bareMenu || GameScreen.currentMenu == GameScreen.bareTiledMenu)
            {
                g.drawImage(GameScreen.rowImage, -GameScreen.rowImage.getWidth() - GameScreen.selectedRowImage.getWidth() + 8 + ox, rowImageY, 0);
                g.drawImage(GameScreen.rowImage, -GameScreen.rowImage.getWidth() + ox, rowImageY, 0);
                g.drawImage(GameScreen.rowImage, ox, rowImageY, 0);
                g.drawImage(GameScreen.rowEndImage, GameScreen.rowImage.getWidth(), rowImageY, 0);
            }
            else
            {
                g.drawImage(GameScreen.selectedRowImage, -2 * (GameScreen.selectedRowImage.getWidth() >> 1) + ox, rowImageY, 0);
                g.drawImage(GameScreen.selectedRowImage, -(GameScreen.selectedRowImage.getWidth() >> 1) + ox, rowImageY, 0);
                g.drawImage(GameScreen.selectedRowEndImage, GameScreen.selectedRowImage.getWidth() >> 1, rowImageY, 0);
            }

            g.translate(0, item.height);
        }

        // Back at the absolute origin, so the footer sits 3 pixels above the list's bottom edge.
        g.translate(-g.getTranslateX(), -g.getTranslateY());

        if (GameScreen.currentMenu != GameScreen.bareMenu && GameScreen.currentMenu != GameScreen.bareTiledMenu)
        {
            g.drawImage(GameScreen.footerImage, -1, height - GameScreen.footerImage.getHeight() - 3, 0);
        }

        // The second pass draws markers and text over the backgrounds drawn above.
        g.translate(x, y);

        for (int n = 0; n < items.size(); ++n)
        {

            Item item = (Item)items.elementAt(n);

            // The main menu's last row uses marker offset 50 instead of 65.
            if (n == items.size() - 1 && GameScreen.currentMenu == GameScreen.mainMenu)
            {
                markerOffset = lastMarkerOffset;
            }
            else
            {
                markerOffset = defaultMarkerOffset;
            }

            if (GameScreen.currentMenu != GameScreen.bareMenu && GameScreen.currentMenu != GameScreen.bareTiledMenu)
            {
                g.drawImage(GameScreen.rowMarkerImage, -markerOffset, 0, 0);
            }

            if (selected == n && GameScreen.currentMenu != GameScreen.bareMenu && GameScreen.currentMenu != GameScreen.bareTiledMenu)
            {
                g.drawImage(GameScreen.selectedRowMarkerImage, -markerOffset, 0, 0);
            }


            g.translate(5, 0);

            // A row whose top, counted as rowHeight + 6 per row plus scrollOffset, reaches height
            // - rowHeight is not painted and does not move the origin.
            if (n * (GameScreen.rowHeight + 6) + ItemList.scrollOffset < height - GameScreen.rowHeight)
            {
                item.paint(g, selected == n, mode);
                g.translate(0, item.height);
            }

            g.translate(-5, 0);

        }

    }

    public static boolean canScroll()
    {
        // Static and based on the current menu, not on this instance: true when the content is
        // taller than height less one row.
        return GameScreen.currentMenu.totalSize > GameScreen.currentMenu.height - GameScreen.rowHeight;
    }

    public void updateOffset()
    {
        int raise = 0;

        // a scrolling list too starts below the header it has, not the last screen's
        if (GameScreen.currentMenu == GameScreen.bareMenu || GameScreen.currentMenu == GameScreen.bareTiledMenu)
        {
            GameScreen.headerOffset = 0;
        }
        else
        {
            GameScreen.headerOffset = GameScreen.headerImage.getHeight();
        }

        if (GameScreen.currentMenu == GameScreen.headedScreen || GameScreen.currentMenu == GameScreen.headedPage)
        {
            GameScreen.headerOffset = GameScreen.headerImage.getHeight();
        }

        if (!ItemList.canScroll())
        {
            if (GameScreen.currentMenu == GameScreen.raisedMenu)
            {
                raise = -10;
            }

            // Centres the list in the space below the header, because the shift applies after the
            // subtraction. With height 208, header 40 and totalSize 100, menuY is 40 + 84 - 50 =
            // 74, or 64 for raisedMenu.
            GameScreen.menuY = raise + GameScreen.headerOffset + (height - GameScreen.headerOffset >> 1) - (GameScreen.currentMenu.totalSize >> 1);
        }
        else
        {
            GameScreen.menuY = GameScreen.headerOffset + ItemList.scrollOffset;
        }

    }

    public void keyEvent(int k)
    {
        // A press only sets a held flag and a timestamp; tick does the move.
        if (k == 301)
        {
            downHeld = true;
            lastKeyTime = System.currentTimeMillis();
            return;
        }

        if (k == 300)
        {
            lastKeyTime = System.currentTimeMillis();
            upHeld = true;
            return;
        }

        // Codes 299 and 304 match this first test, so on an AnimatedItem they step back, and only
        // 303 reaches nextFrame.
        if ((k == 302 || k == 299 || k == 304) && selectedItem() instanceof AnimatedItem)
        {
            ((AnimatedItem)selectedItem()).prevFrame();
        }
        else if ((k == 303 || k == 299 || k == 304) && selectedItem() instanceof AnimatedItem)
        {
            ((AnimatedItem)selectedItem()).nextFrame();
        }
    }

    public void keyReleased(int k)
    {
        // Any release lets the next press move at once.
        canMove = true;
        downHeld = false;
        upHeld = false;

    }

    public final Item selectedItem()
    {
        // Returns null for an empty list; otherwise assumes selected is in range.
        if (items.size() > 0)
        {
            return (Item)items.elementAt(selected);
        }
        else
        {
            return null;
        }
    }


    public void resetInput()
    {
        upHeld = false;
        downHeld = false;
        // Recomputes menuY from scrollOffset; clearing the held flags also ends the move that
        // caused a scroll.
        updateOffset();
    }

    void tick()
    {
        // Once 500 ms have passed since the press, canMove turns true on every tick, so a held key
        // then moves one row per tick; before that, each press moves once.
        if (System.currentTimeMillis() - lastKeyTime > 500L)
        {
            canMove = true;
        }

        if (upHeld && canMove)
        {
            canMove = false;

            selected--;
            if (selected < 0)
            {
                // A list that fits wraps to its last row, while a scrolling list stops at the
                // first.
                if (!ItemList.canScroll())
                {
                    selected = items.size() - 1;
                }
                else
                {
                    selected = 0;
                }
            }

            // the main menu's first entry can only be selected while it is enabled
            if (selected < 1 && !Game.firstItemEnabled && GameScreen.currentMenu == GameScreen.mainMenu)
            {
                selected = items.size() - 1;
            }

            // If the row would sit above the top, the list scrolls back by the selected row's
            // height.
            if (selected * (GameScreen.rowHeight + 6) + ItemList.scrollOffset < 0)
            {
                ItemList.scrollOffset += selectedItem().height;

                resetInput();
            }
        }
        if (downHeld && canMove)
        {
            canMove = false;

            selected++;
            if (selected > items.size() - 1)
            {
                if (!ItemList.canScroll())
                {
                    // When the first item is disabled, wrapping on the main menu lands on row 1.
                    if (Game.firstItemEnabled)
                    {
                        selected = 0;
                    }
                    else if (GameScreen.currentMenu == GameScreen.mainMenu)
                    {
                        selected = 1;
                    }
                    else
                    {
                        selected = 0;
                    }
                }
                else
                {
                    selected = items.size() - 1;
                }
            }

            // With rowHeight 20, height 208 and no offset, row 8 gives 8 * 26 = 208 > 188, so the
            // list scrolls by one row height.
            if (selected * (GameScreen.rowHeight + 6) + ItemList.scrollOffset > height - GameScreen.rowHeight)
            {
                ItemList.scrollOffset -= selectedItem().height;

                resetInput();
            }
        }
    }
}

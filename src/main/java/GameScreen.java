/*
 * A full-screen canvas that runs both the menus and the game. A background thread calls tick and
 * repaint every 100 ms while the static started flag is true. Key presses are mapped to codes 299
 * to 305 and passed to the current list, or to pause when no list is open. A null currentMenu
 * means a game is playing. pick routes a chosen entry's text id to opening a list, starting or
 * resuming a game, or exiting.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends Canvas implements Runnable
{

    /**
     * run's loop keeps going only while this is true, and shutdown clears it.
     */
    static boolean started;
    /**
     * Null while a game plays; keyPressed, tick and paint each read it once into a local.
     */
    static ItemList currentMenu;
    static ItemList mainMenu;
    static ItemList raisedMenu;
    static ItemList bareMenu;
    static ItemList bareTiledMenu;
    static ScrollMenu headedScreen;
    static ScrollMenu headedPage;
    static ScrollMenu anchoredScreen;
    static ScrollMenu anchoredPage;
    static ScrollMenu anchoredPanel;
    static ScrollMenu centeredScreen;
    static ScrollMenu centeredPage;
    static ScrollMenu centeredPanel;
    static ScrollMenu centeredView;
    static ScrollMenu fullHeightScreen;
    static ScrollMenu blankTextScreen;
    static ScrollMenu valueScreen;
    static Image headerImage = load("header");
    static Image footerImage = load("footer");
    static Image rowImage = load("row");
    static Image rowEndImage = load("rowend");
    static Image selectedRowImage = load("selectedrow");
    static Image selectedRowEndImage = load("selectedrowend");
    static Image rowMarkerImage = load("rowmarker");
    static Image selectedRowMarkerImage = load("selectedrowmarker");
    static Image overlayImage = load("overlay");
    static int rowHeight = 18;
    static int headerOffset;
    static int menuY;
    static int textAnchorY = 30;
    static int valueX = ScrollMenu.baseMargin + ScrollMenu.topMargin;
    static String displayedValue;

    final BPGameMIDlet midlet;
    /**
     * The flash option in raisedMenu: frame 0 turns flashing on for the next game played, any
     * other frame turns it off.
     */
    final AnimatedItem flash = new AnimatedItem(8, 9, 2, 6, rowHeight);
    final ScrollMenu[] pages;
    final Thread loop = new Thread(this);
    Game game;

    public GameScreen(BPGameMIDlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        displayedValue = midlet.getAppProperty("MIDlet-Version");
        mainMenu = menu(null, new int[] {0, 1, 2, 3, 4, 5});
        // Continue can't be picked before a game is paused
        ((Item)mainMenu.items.elementAt(0)).visible = false;
        // Selection starts on New game, index 1, because the entry at index 0 is hidden.
        mainMenu.selected = 1;
        // Holds no text rows, only the flash option; going back leads to mainMenu.
        raisedMenu = menu(mainMenu, new int[0]);
        raisedMenu.addItem(flash);
        bareMenu = menu(null, new int[] {6, 7});
        // pick opens pages[selected] for these entries, so their order must match the ten pages
        // below.
        bareTiledMenu = menu(mainMenu, new int[] {11, 12, 13, 14, 15, 17, 18, 19, 20, 21});
        // the help pages, in the order of the Help entries
        pages = new ScrollMenu[] {headedScreen = page(22, bareTiledMenu, false), headedPage = page(23, bareTiledMenu, false),
            anchoredScreen = page(24, bareTiledMenu, false), anchoredPage = page(25, bareTiledMenu, false),
            anchoredPanel = page(26, bareTiledMenu, false), centeredScreen = page(27, bareTiledMenu, false),
            centeredPage = page(28, bareTiledMenu, false), centeredPanel = page(29, bareTiledMenu, false),
            centeredView = page(30, bareTiledMenu, false), fullHeightScreen = page(31, bareTiledMenu, true)};
        valueScreen = page(32, mainMenu, false);
        // the title screen draws no text
        blankTextScreen = page(32, mainMenu, false);
        // The screen starts on the title page, whose parent is mainMenu.
        open(blankTextScreen);
    }

    static Image load(String name)
    {
        try
        {
            return Image.createImage("/" + name + ".png");
        }
        catch (IOException e)
        {
            // A missing image becomes an unchecked exception, so a failed load in a static field
            // aborts the class's initialisation.
            throw new RuntimeException(e.toString());
        }
    }

    static ItemList menu(ItemList parent, int[] ids)
    {
        ItemList menu = new ItemList(0);
        menu.parent = parent;
        for (int i = 0; i < ids.length; i++)
        {
            // Each id is both the row's text and the value pick later receives as textId.
            menu.addItem(new Item(ids[i], 6, rowHeight));
        }
        return menu;
    }

    /** A text screen: its lines 8 px apart, wrapped ScrollMenu.topMargin wide unless it centres them. */
    static ScrollMenu page(int id, ItemList parent, boolean fixed)
    {
        // Only fullHeightScreen passes fixed as true.
        ScrollMenu page = new ScrollMenu(id, 1, 8, 10, fixed);
        page.parent = parent;
        return page;
    }

    static void open(ItemList menu)
    {
        currentMenu = menu;
        menu.resetInput();
    }

    void play(Game g)
    {
        game = g;
        // Read here, so a change to the flash option takes effect at the next New game or
        // Continue.
        game.flashEnabled = flash.frame == 0;
        game.paused = false;
        // With no list open, keys only pause and paint draws just the game.
        currentMenu = null;
    }

    void pause()
    {
        game.paused = true;
        Game.firstItemEnabled = true;
        ((Item)mainMenu.items.elementAt(0)).visible = true;
        open(bareMenu);
    }

    void pick(int id)
    {
        if (id == 0 || id == 6) // Continue, Resume
        {
            play(game);
        }
        else if (id == 1) // New game
        {
            play(new Game());
        }
        else if (id == 2)
        {
            open(raisedMenu);
        }
        else if (id == 3)
        {
            open(bareTiledMenu);
        }
        else if (id == 4)
        {
            open(valueScreen);
        }
        else if (id == 5) // Exit
        {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
        else if (id == 7) // Main menu
        {
            open(mainMenu);
        }
        else
        {
            // Every other id comes from a bareTiledMenu row, because raisedMenu's only row is
            // never picked, so the page is chosen by the selected index, not by the id.
            open(pages[bareTiledMenu.selected]);
        }
    }

    /** The device's key code as the code the lists read. */
    int key(int keyCode)
    {
        if (keyCode == -6 || keyCode == -7)
        {
            // -6 becomes 304 and -7 becomes 305.
            return 298 - keyCode;
        }
        int action = getGameAction(keyCode);
        // Any key that is not one of these five game actions gives 0, which the lists receive like
        // any other code.
        return action == FIRE ? 299 : action == UP ? 300 : action == DOWN ? 301 : action == LEFT ? 302 : action == RIGHT ? 303 : 0;
    }

    protected void keyPressed(int keyCode)
    {
        int k = key(keyCode);
        ItemList menu = currentMenu;
        if (menu == null)
        {
            // While playing, only the two soft keys do anything, and both pause.
            if (k == 304 || k == 305)
            {
                pause();
            }
            return;
        }
        menu.keyEvent(k);
        // a press moves at once; the loop's ticks repeat it while the key is held
        tick();
        // Text pages get no back or pick handling here; their keys go only through keyEvent.
        if (menu instanceof ScrollMenu)
        {
            return;
        }
        // 305 goes back up one level; mainMenu and bareMenu have no parent, so there it does
        // nothing.
        if (k == 305 && menu.parent != null)
        {
            open(menu.parent);
        }
        else if ((k == 299 || k == 304) && !(menu.selectedItem() instanceof AnimatedItem))
        {
            // Both 299 and 304 pick the row; the flash option is skipped, so these keys reach it
            // only through keyEvent.
            pick(menu.selectedItem().textId);
        }
    }

    protected void keyReleased(int keyCode)
    {
        ItemList menu = currentMenu;
        if (menu != null)
        {
            menu.keyReleased(key(keyCode));
        }
    }

    /**
     * Called from the loop thread and from keyPressed on the event thread, so the lock keeps two
     * ticks from overlapping.
     */
    synchronized void tick()
    {
        ItemList menu = currentMenu;
        if (game != null)
        {
            game.tick();
        }
        if (menu != null)
        {
            menu.tick();
        }
    }

    protected void paint(Graphics g)
    {
        ItemList menu = currentMenu;
        // Resets any translation left on the Graphics, so all drawing below uses screen
        // coordinates from the top left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, 176, 208);
        g.setColor(0);
        g.fillRect(0, 0, 176, 208);
        // The game is drawn under the pause list too, so a paused round stays visible behind it.
        if (game != null && (menu == null || menu == bareMenu))
        {
            game.paint(g);
        }
        if (menu != null)
        {
            if (menu != bareMenu && menu != bareTiledMenu)
            {
                g.drawImage(headerImage, 0, 0, 0);
            }
            // 88 is the horizontal centre of the 176-pixel screen.
            menu.paint(g, 88, menuY);
        }
    }

    protected void showNotify()
    {
        // showNotify may run each time the screen is shown; the check keeps the loop from being
        // started while it is already alive.
        if (!loop.isAlive())
        {
            loop.start();
        }
    }

    public void run()
    {
        while (started)
        {
            tick();
            repaint();
            try
            {
                // About ten ticks a second, less the time each tick and repaint take; an interrupt
                // just ends the sleep early.
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public void shutdown()
    {
        // The loop ends after its current sleep, at the next check of started.
        started = false;
    }
}

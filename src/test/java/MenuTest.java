/*
 * Drives the menus through real key presses: moving, wrapping and repeating a held key in the main
 * menu, scrolling the long help list, cycling the flash option into a new game, and scrolling a
 * text page and leaving it. Also checks that About shows the app's version.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends Phone
{

    /** Picks entry of the main menu with the fire key. */
    static void pickFromMainMenu(int entry)
    {
        // Opens the list and sets the selection directly, so only the FIRE press goes through key
        // handling.
        GameScreen.open(GameScreen.mainMenu);
        GameScreen.mainMenu.selected = entry;
        press(Canvas.FIRE);
    }

    @Test
    public void movesWrapsSkipsContinueAndRepeatsAHeldKey()
    {
        ItemList menu = GameScreen.mainMenu;
        GameScreen.open(menu);
        menu.selected = 1;
        press(Canvas.DOWN);
        assertEquals(2, menu.selected);
        press(Canvas.UP);
        // UP from index 1 skips the hidden Continue and wraps to Exit at 5; DOWN from 5 wraps back
        // to 1.
        press(Canvas.UP);
        assertEquals(5, menu.selected);
        press(Canvas.DOWN);
        assertEquals(1, menu.selected);
        // Pressed without a release, so the key counts as held.
        screen.keyPressed(screen.getKeyCode(Canvas.DOWN));
        assertEquals(2, menu.selected);
        // Moves the press 501 ms into the past, so the next tick repeats the move.
        menu.lastKeyTime -= 501;
        screen.tick();
        assertEquals(3, menu.selected);
        screen.keyReleased(screen.getKeyCode(Canvas.DOWN));
        screen.tick();
        assertEquals(3, menu.selected);
    }

    @Test
    public void aListTallerThanTheScreenScrollsBelowItsOwnHeader()
    {
        pickFromMainMenu(3);
        ItemList help = GameScreen.bareTiledMenu;
        assertSame(help, GameScreen.currentMenu);
        assertTrue(ItemList.canScroll());
        for (int i = 0; i < 10; i++)
        {
            press(Canvas.DOWN);
        }
        assertEquals(9, help.selected);
        // The list is taller than the screen, so reaching the last entry scrolls it up, and menuY
        // follows the offset.
        assertTrue(ItemList.scrollOffset < 0);
        assertEquals(ItemList.scrollOffset, GameScreen.menuY);
        // Index 5 opens pages[5], centeredScreen.
        help.selected = 5;
        press(Canvas.FIRE);
        assertSame(GameScreen.centeredScreen, GameScreen.currentMenu);
        press(Canvas.FIRE);
        assertSame(help, GameScreen.currentMenu);
        // Coming back from a page keeps the list's scroll position.
        assertEquals(ItemList.scrollOffset, GameScreen.menuY);
        // -7 goes from the help list up to its parent.
        press(-7);
        assertSame(GameScreen.mainMenu, GameScreen.currentMenu);
    }

    @Test
    public void theFlashOptionCyclesAndReachesTheGame()
    {
        pickFromMainMenu(2);
        assertSame(GameScreen.raisedMenu, GameScreen.currentMenu);
        AnimatedItem flash = (AnimatedItem)GameScreen.raisedMenu.selectedItem();
        assertEquals(0, flash.frame);
        press(Canvas.RIGHT);
        assertEquals(1, flash.frame);
        press(Canvas.LEFT);
        press(Canvas.FIRE);
        assertEquals(1, flash.frame);
        press(-7);
        assertSame(GameScreen.mainMenu, GameScreen.currentMenu);
        pickFromMainMenu(1);
        // Frame 1 means the flash is off for the game that follows.
        assertFalse(screen.game.flashEnabled);
    }

    @Test
    public void aTextScreenScrollsAndGoesBack()
    {
        pickFromMainMenu(3);
        // Index 4 opens pages[4], anchoredPanel.
        GameScreen.bareTiledMenu.selected = 4;
        press(Canvas.FIRE);
        ScrollMenu page = GameScreen.anchoredPanel;
        assertSame(page, GameScreen.currentMenu);
        assertEquals(0x222222, pixel(168, 23));
        press(Canvas.DOWN);
        // One DOWN scrolls by one line height plus itemPad.
        assertEquals(TextRenderer.lineHeight(26) + ScrollMenu.itemPad, page.scrollPos);
        assertNotEquals(0x222222, pixel(168, 23));
        press(Canvas.FIRE);
        assertSame(GameScreen.bareTiledMenu, GameScreen.currentMenu);
        // Leaving the page resets its scroll to the top.
        assertEquals(0, page.scrollPos);
    }

    @Test
    public void aboutShowsTheVersion()
    {
        pickFromMainMenu(4);
        assertSame(GameScreen.valueScreen, GameScreen.currentMenu);
        // The version comes from the MIDlet-Version application property.
        assertEquals("1.0.0", GameScreen.displayedValue);
        press(-6);
        assertSame(GameScreen.mainMenu, GameScreen.currentMenu);
    }
}

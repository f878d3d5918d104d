/*
 * Checks that the screen is shown at 176 by 208 on the title page. FIRE then opens the main menu
 * with New game selected and its row drawn in the selected colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest extends Phone
{

    @Test
    public void showsTheTitleThenTheMainMenu()
    {
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
        assertEquals(176, screen.getWidth());
        assertEquals(208, screen.getHeight());
        assertSame(GameScreen.blankTextScreen, GameScreen.currentMenu);
        // A point inside the header image at the top centre.
        assertEquals(0x3050a0, pixel(88, 10));
        press(Canvas.FIRE);
        assertSame(GameScreen.mainMenu, GameScreen.currentMenu);
        assertEquals(1, GameScreen.mainMenu.selected);
        // the selected row, New game
        assertEquals(0x4a78c8, pixel(12, GameScreen.menuY + GameScreen.mainMenu.selected * (GameScreen.rowHeight + 6) + 14));
    }
}

/*
 * From the title, FIRE opens the main menu and UP wraps from New game to Exit. started is set
 * first, so the test shows that picking Exit clears it and ends the MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Phone
{

    @Test
    public void exitEndsTheMidlet()
    {
        press(Canvas.FIRE);
        press(Canvas.UP);
        GameScreen.started = true;
        press(Canvas.FIRE);
        assertFalse(GameScreen.started);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}

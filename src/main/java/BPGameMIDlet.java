/*
 * MIDlet entry point: the constructor builds the GameScreen, marks it started and makes it
 * current, and destroyApp hands off to the screen's shutdown.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BPGameMIDlet extends MIDlet
{

    Display display;
    GameScreen screen;

    public BPGameMIDlet()
    {
        display = Display.getDisplay(this);
        screen = new GameScreen(this);
        GameScreen.started = true;
        display.setCurrent(screen);
    }

    public void startApp()
    {
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        screen.shutdown();
    }
}

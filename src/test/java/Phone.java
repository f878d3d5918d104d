import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts BPGame in MicroEmulator's headless phone, as the emulator starts it, once for each test class. */
public abstract class Phone
{

    static BPGameMIDlet midlet;
    static GameScreen screen;

    @BeforeClass
    public static void start() throws InterruptedException
    {
        // The screen size matches the 176 by 208 that the code paints. The built manifest supplies
        // the application properties.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "176", "208",
            "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "BPGameMIDlet"});
        midlet = (BPGameMIDlet)MIDletBridge.getCurrentMIDlet();
        screen = midlet.screen;
        // once the screen is shown and its loop runs, the loop stops: the tests tick the screen themselves
        for (int i = 0; i < 1000 && !screen.loop.isAlive(); i++)
        {
            Thread.sleep(10);
        }
        // The loop ends after its current sleep, and join waits for that, so no tick runs beside
        // the tests.
        GameScreen.started = false;
        screen.loop.join();
    }

    /** Presses and releases a key: a Canvas game action, or a soft key, -6 or -7. */
    static void press(int key)
    {
        // Soft key codes pass as they are. Game actions become this device's key code.
        int code = key < 0 ? key : screen.getKeyCode(key);
        screen.keyPressed(code);
        screen.keyReleased(code);
    }

    /** The colour at x, y of the screen as it paints now. */
    static int pixel(int x, int y)
    {
        Image image = Image.createImage(176, 208);
        screen.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, leaving the RGB to compare.
        return rgb[0] & 0xffffff;
    }
}

/*
 * Runs one round of play: the constructor builds three flakes, tick updates them in order until
 * paused is set, and paint fills the sky, draws the flakes, then a panel and a black bar along the
 * bottom. GameScreen creates each Game, sets flashEnabled and paused, and drives tick and paint.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game
{

    static boolean firstItemEnabled;
    static final Random random = new Random();
    int effectX;
    int effectY = 40;
    int bottomBarHeight = 16;
    int panelHeight = 24;
    // five frames stacked vertically
    Image effectImage = GameScreen.load("effect");
    boolean flashEnabled;
    boolean paused;
    boolean finished;
    Flake[] flakes = new Flake[3];

    public Game()
    {
        for (int i = 0; i < flakes.length; i++)
        {
            flakes[i] = new Flake(this, i, i > 0);
        }
    }

    /** A random int from min to max, both included. */
    static int randomRange(int min, int max)
    {
        // For min 2 and max 5, nextInt(4) yields 0 to 3, so the result is 2 to 5; max below min
        // gives nextInt a bound of zero or less, which throws.
        return min + random.nextInt(max - min + 1);
    }

    void tick()
    {
        // Paused is checked before each flake, so a paused game updates none of them.
        for (int i = 0; i < flakes.length && !paused; i++)
        {
            flakes[i].update();
        }
    }

    void paint(Graphics g)
    {
        g.setColor(0x203060);
        g.fillRect(0, 0, 176, 208);
        for (int i = 0; i < flakes.length; i++)
        {
            flakes[i].paint(g);
        }
        g.setColor(0x305020);
        // The panel sits just above the bottom bar: with these sizes it covers y 168 to 191 and
        // the bar y 192 to 207.
        g.fillRect(0, 208 - bottomBarHeight - panelHeight, 176, panelHeight);
        g.setColor(0);
        g.fillRect(0, 208 - bottomBarHeight, 176, bottomBarHeight);
        // the soft keys pause the game
        TextRenderer.drawString(33, 2, 208 - bottomBarHeight + 1, 0, g, 0);
    }
}

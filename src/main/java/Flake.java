/*
 * Animated effect sprite owned by a Game. update advances phase from 0 to 3 and, at phase 0, picks
 * a new horizontal position that it shares through owner.effectX. paint draws the frame matching
 * phase from a vertically stacked image, clipped to one frame. A looping flake restarts at random
 * after phase 3, and any other flake stays on phase 3.
 */
import javax.microedition.lcdui.Graphics;

public final class Flake
{

    private final Game owner;
    int x;
    int y;
    int baseY;
    int phase;
    boolean loops;
    boolean visible;

    public Flake(Game owner, int startPhase, boolean loop)
    {
        this.owner = owner;
        visible = true;
        y = 0;
        baseY = 0;
        phase = 0;
        loops = loop;
        // Start phase 2 skips the first two frames, and any other value starts at 0.
        if (startPhase == 1)
        {
            phase = 0;
        }
        if (startPhase == 2)
        {
            phase = 2;
        }

        x = 160;
    }

    public final void update()
    {
        if (phase == 0)
        {
            // If the two random calls return 2 and -10, for example, effectX becomes 64 + 10 = 74.
            owner.effectX = Game.randomRange(-1, 4) * 32 - Game.randomRange(-20, 0);
            x = owner.effectX;
        }
        y = owner.effectY + baseY;
        if (phase < 3)
        {
            phase++;
            return;
        }
        if (loops)
        {
            if (Game.randomRange(1, 2) == 2)
            {
                visible = true;
                // This jitter lasts only until the next update, which resets x and y at phase 0.
                x += Game.randomRange(-5, 5);
                y += Game.randomRange(-10, 10);
                phase = 0;
            }
            else
            {
                visible = false;
            }
        }
    }

    public final void paint(Graphics g)
    {
        if (y <= 208 - owner.bottomBarHeight - owner.panelHeight && visible)
        {
            // the image holds five frames stacked vertically
            int h = owner.effectImage.getHeight() / 5;
            int w = owner.effectImage.getWidth();
            g.setClip(x, y, w, h);
            // Shifting the image up by phase frame heights brings frame number phase into the
            // clip.
            g.drawImage(owner.effectImage, x, y - phase * h, 0);
        }

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, 176, 208);
        // occasional full-screen white flash
        if (phase == 2 && owner.flashEnabled && !owner.paused && !owner.finished && Game.randomRange(1, 3) == 2)
        {
            g.setColor(0xffffff);
            g.fillRect(0, 0, 176, 208);
        }
    }
}

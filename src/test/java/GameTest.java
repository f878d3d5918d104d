/*
 * Checks that a new game's flakes step through their phases and that the sky flashes only when the
 * flash option is on and the game is not paused. Also checks that pausing, leaving to the main
 * menu and picking Continue resume the same Game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest extends Phone
{

    static Game newGame(int flashFrame)
    {
        // Set before picking New game, since play reads the frame at that moment.
        screen.flash.frame = flashFrame;
        MenuTest.pickFromMainMenu(1);
        assertNull(GameScreen.currentMenu);
        return screen.game;
    }

    /** How many of 60 paints flash the sky white. */
    static int flashes()
    {
        int white = 0;
        for (int i = 0; i < 60; i++)
        {
            // Each pixel call paints the screen afresh, so this samples 60 separate paints.
            white += pixel(88, 150) == 0xffffff ? 1 : 0;
        }
        return white;
    }

    @Test
    public void theFlakesStepThroughTheirFramesAndFlashOnlyWhileOnAndPlaying()
    {
        Game game = newGame(0);
        Flake once = game.flakes[0];
        assertFalse(once.loops);
        assertEquals(2, game.flakes[2].phase);
        assertTrue(flashes() > 0);
        for (int frame = 1; frame <= 4; frame++)
        {
            screen.tick();
            // Flake 0 does not loop, so ticks 1 to 4 give phases 1, 2, 3, 3.
            assertEquals(Math.min(frame, 3), once.phase);
        }
        // it shows where its phase 0 put it
        assertTrue(once.x >= -32 && once.x <= 148);
        newGame(0);
        // -6 pauses the game, and a paused game shows no flash.
        press(-6);
        assertEquals(0, flashes());
        newGame(1);
        assertEquals(0, flashes());
    }

    @Test
    public void pauseAndContinueGoOnWithTheSameGame()
    {
        Game game = newGame(0);
        screen.tick();
        press(-7);
        assertTrue(game.paused);
        assertSame(GameScreen.bareMenu, GameScreen.currentMenu);
        int phase = game.flakes[0].phase;
        screen.tick();
        assertEquals(phase, game.flakes[0].phase);
        // FIRE on the pause list picks its first row, which resumes the game.
        press(Canvas.FIRE);
        assertNull(GameScreen.currentMenu);
        assertFalse(game.paused);
        press(-6);
        // DOWN selects the pause list's second row, which leads back to the main menu.
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertSame(GameScreen.mainMenu, GameScreen.currentMenu);
        assertTrue(Game.firstItemEnabled);
        // Continue is visible after the pause, so UP from New game now lands on index 0.
        press(Canvas.UP);
        assertEquals(0, GameScreen.mainMenu.selected);
        press(Canvas.FIRE);
        assertSame(game, screen.game);
        assertFalse(game.paused);
        screen.tick();
        // The paused tick changed nothing, so the phase is one ahead of its value at the pause.
        assertEquals(phase + 1, game.flakes[0].phase);
    }
}

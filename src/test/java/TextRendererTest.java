/*
 * Checks that wrapText keeps every line within the width unless the line is a single word, and
 * that joining the lines restores the text. Also checks that a held key on a long page speeds up
 * its scrolling, which stops at both ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TextRendererTest extends Phone
{

    /**
     * Also the text id of the anchoredPanel page.
     */
    static final int FLASH_TEXT = 26;

    @Test
    public void wrapsBetweenWordsWithinTheWidth()
    {
        // A width of 1 is narrower than any word, so each word gets a line of its own.
        int[] widths = {1, 40, 69, 138};
        for (int w = 0; w < widths.length; w++)
        {
            TextRenderer.wrapText(FLASH_TEXT, widths[w], true);
            String[] lines = TextRenderer.lines[FLASH_TEXT];
            StringBuffer joined = new StringBuffer(lines[0]);
            for (int i = 0; i < lines.length; i++)
            {
                // A line may be wider than the width only when it is a single word.
                assertTrue(TextRenderer.font(0).stringWidth(lines[i]) <= widths[w] || lines[i].indexOf(' ') < 0);
                if (i > 0)
                {
                    joined.append(' ').append(lines[i]);
                }
            }
            assertEquals(TextRenderer.strings[FLASH_TEXT], joined.toString());
        }
    }

    @Test
    public void aLongTextScrollsFasterWhileHeldAndStopsAtItsEnds()
    {
        ScrollMenu page = GameScreen.anchoredPanel;
        GameScreen.open(page);
        // one word a line
        TextRenderer.wrapText(FLASH_TEXT, 1, true);
        // One paint lets the page take in the newly wrapped lines before the counts are checked.
        pixel(0, 0);
        int step = TextRenderer.lineHeight(FLASH_TEXT) + ScrollMenu.itemPad;
        // The page can scroll rowCount steps: every line beyond the visible ones is one step.
        assertEquals(TextRenderer.lines[FLASH_TEXT].length, page.rowCount + ScrollMenu.visibleRows);
        assertTrue(page.rowCount > 8);
        screen.keyPressed(screen.getKeyCode(Canvas.DOWN));
        // The press moves one step at once, before any tick.
        assertEquals(step, page.scrollPos);
        int last = step;
        for (int i = 0; i < 4; i++)
        {
            screen.tick();
        }
        // Four held ticks move more than three steps, so scrolling speeds up while the key is
        // held.
        assertTrue(page.scrollPos - last > step * 3);
        for (int i = 0; i < 20; i++)
        {
            screen.tick();
        }
        // Scrolling stops at the last step even though the key is still held.
        assertEquals(page.rowCount * step, page.scrollPos);
        screen.keyReleased(screen.getKeyCode(Canvas.DOWN));
        screen.keyPressed(screen.getKeyCode(Canvas.UP));
        for (int i = 0; i < 20; i++)
        {
            screen.tick();
        }
        // Held UP scrolls back to the top and stops there.
        assertEquals(0, page.scrollPos);
    }
}

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's strings, one a line in strings.txt, a string's line number its id,
 * measured and drawn in the phone's small proportional font.
 * A style argument is a Font style; align 0, 1, 2 puts x at the left, the centre, the right.
 */
public final class TextRenderer
{

    static String[] strings;
    static String[][] lines;
    static final int[] palette = {0xffffff, 0xffe080};

    /**
     * Lines must end in '\n' alone. Text after the last '\n' is not kept, and a '\r' would stay in
     * the string.
     */
    static
    {
        Vector v = new Vector();
        try
        {
            Reader in = new InputStreamReader(TextRenderer.class.getResourceAsStream("/strings.txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            for (int c = in.read(); c != -1; c = in.read())
            {
                if (c == '\n')
                {
                    v.addElement(line.toString());
                    line.setLength(0);
                }
                else
                {
                    line.append((char)c);
                }
            }
            in.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e.toString());
        }
        strings = new String[v.size()];
        v.copyInto(strings);
        lines = new String[strings.length][];
        for (int i = 0; i < strings.length; i++)
        {
            // Each string is one unwrapped line until wrapText breaks it.
            lines[i] = new String[] {strings[i]};
        }
    }

    static Font font(int style)
    {
        return Font.getFont(Font.FACE_PROPORTIONAL, style, Font.SIZE_SMALL);
    }

    public static int textWidth(int id, int style)
    {
        return font(style).stringWidth(strings[id]);
    }

    public static int lineHeight(int id)
    {
        // Every id gets the same height, that of the plain font.
        return font(Font.STYLE_PLAIN).getHeight();
    }

    /** Breaks text id between words into lines no wider than width; a longer word stands alone. */
    public static void wrapText(int id, int width, boolean betweenWords)
    {
        Vector v = new Vector();
        String text = strings[id];
        String line = "";
        // Words are split at single spaces, so two spaces in a row give an empty word. Empty text
        // gives one empty line.
        for (int start = 0, end; start < text.length(); start = end + 1)
        {
            end = text.indexOf(' ', start);
            if (end < 0)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            String longer = line.length() == 0 ? word : line + " " + word;
            // The first word of a line is never measured, so a word wider than width still gets a
            // line of its own.
            if (line.length() > 0 && font(Font.STYLE_PLAIN).stringWidth(longer) > width)
            {
                v.addElement(line);
                line = word;
            }
            else
            {
                line = longer;
            }
        }
        v.addElement(line);
        lines[id] = new String[v.size()];
        v.copyInto(lines[id]);
    }

    private static void draw(String text, int style, String suffix, int suffixStyle, int x, int y, int align, Graphics g, int colour)
    {
        Font textFont = font(style);
        Font suffixFont = font(suffixStyle);
        // Align scales the shift by the combined width: text 40 px wide with align 1 at x 88
        // starts at 68, and with align 2 at 48.
        x -= (textFont.stringWidth(text) + suffixFont.stringWidth(suffix)) * align / 2;
        g.setColor(palette[colour]);
        g.setFont(textFont);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        g.setFont(suffixFont);
        // The suffix starts where the text ends, so the two read as one string in two fonts.
        g.drawString(suffix, x + textFont.stringWidth(text), y, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawString(int id, int x, int y, int align, Graphics g, int colour)
    {
        draw(strings[id], Font.STYLE_PLAIN, "", Font.STYLE_PLAIN, x, y, align, g, colour);
    }

    /** Draws label id, the separator and the word frameId in frameStyle, such as "Flash On". */
    public static void drawTextFrame(int id, int style, String separator, int frameId, int x, int y, int align, int frameStyle, int dy, Graphics g, int colour)
    {
        // The added space separates the separator from the word in frameStyle.
        draw(strings[id] + separator + " ", style, strings[frameId], frameStyle, x, y + dy, align, g, colour);
    }

    /** Draws string id and the suffix in suffixStyle, centred on x. */
    public static void drawLabel(int id, int style, String suffix, int x, int y, int suffixStyle, int dy, Graphics g, int colour)
    {
        draw(strings[id], style, suffix, suffixStyle, x, y + dy, 1, g, colour);
    }

    /**
     * Draws the lines of text id centred on left + centre, one every lineHeight + pad from top + scroll,
     * clipped to width and height from left and top; returns how many lines the text has.
     */
    public static int drawWrapped(int id, int centre, int scroll, int left, int top, int width, int height, Graphics g, int colour, int pad)
    {
        g.setClip(left, top, width, height);
        for (int i = 0; i < lines[id].length; i++)
        {
            draw(lines[id][i], Font.STYLE_PLAIN, "", Font.STYLE_PLAIN, left + centre, top + scroll + i * (lineHeight(id) + pad), 1, g, colour);
        }
        // The clip is set back to the whole screen, not to the clip the caller had.
        g.setClip(0, 0, 176, 208);
        return lines[id].length;
    }
}

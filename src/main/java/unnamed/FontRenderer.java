package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.io.UnsupportedEncodingException;

/**
 * Loads the string file and draws text with the game's bitmap fonts.
 * <p>
 * The string file is UTF-8 text of "id=text" lines. The lines before the first "[xx]" line make
 * the separate table, and each "[xx]" line starts the table of the language xx.
 * <p>
 * A font's metrics are bytes: its height, its ascent, its first character and then the width of
 * each character from there. Its image holds the glyphs side by side in that order.
 */
final class FontRenderer {

    // Kept by loadStrings for selecting a table; release(1) and release(2) drop them.
    private static int[] languages;
    /**
     * tables[i] belongs to languages[i]. Every table has one slot for each id up to the highest id
     * anywhere in the file.
     */
    private static String[][] tables;

    /**
     * The table of the lines before the first [xx] line. release leaves it in place.
     */
    private static String[] stringTable;
    /**
     * The table that loadString reads. It is null until selectLanguage is called.
     */
    private static String[] selected;

    private static Graphics graphics;
    private static Image fontImage;
    private static byte[] metrics;
    /**
     * glyphX[i] is the x in the image where the character metrics[2] + i starts.
     */
    private static int[] glyphX;

    static void loadStrings(byte[] data) {
        String[] lines;
        try {
            lines = split(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
        // The first pass counts the languages and finds the highest id, so that each table has
        // room for every id. An id that is not a number throws NumberFormatException.
        int count = 0;
        int size = 0;
        for (int i = 0; i < lines.length; i++) {
            int split = lines[i].indexOf('=');
            if (lines[i].startsWith("[")) {
                count++;
            } else if (split > 0) {
                // Ids 0 and 24 give tables of 25 slots.
                size = Math.max(size, Integer.parseInt(lines[i].substring(0, split)) + 1);
            }
        }
        languages = new int[count];
        tables = new String[count][size];
        String[] table = stringTable = new String[size];
        count = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int split = line.indexOf('=');
            if (line.startsWith("[")) {
                // "[de]" becomes 'd' << 8 | 'e', the form GameCanvas keeps the language in. A
                // header shorter than three characters throws.
                languages[count] = line.charAt(1) << 8 | line.charAt(2);
                table = tables[count++];
            } else if (split > 0) {
                // Lines without '=', or with '=' first, are skipped. A later line with the same id
                // overwrites the earlier one. Only '\n' splits lines, so a '\r' stays at the end
                // of the text.
                table[Integer.parseInt(line.substring(0, split))] = line.substring(split + 1);
            }
        }
    }

    private static String[] split(String text) {
        // A text with n newlines gives n + 1 lines. The last line is empty when the text ends with
        // a newline.
        int count = 1;
        for (int i = text.indexOf('\n'); i >= 0; i = text.indexOf('\n', i + 1)) {
            count++;
        }
        String[] lines = new String[count];
        int start = 0;
        for (int i = 0; i < count; i++) {
            int end = text.indexOf('\n', start);
            lines[i] = text.substring(start, end < 0 ? text.length() : end);
            start = end + 1;
        }
        return lines;
    }

    // The index of the language's table, or -1 when the file has none for it.
    static int resolveLanguage(int language) {
        for (int i = 0; i < languages.length; i++) {
            if (languages[i] == language) {
                return i;
            }
        }
        return -1;
    }

    static void selectLanguage(int index) {
        // index comes from resolveLanguage and must not be -1. After release(2) this throws.
        selected = tables[index];
    }

    static void release(int part) {
        if (part == 1) {
            languages = null;
        } else if (part == 2) {
            tables = null;
        }
    }

    static String[] getStringTable() {
        return stringTable;
    }

    static TextBuffer loadString(int id, TextBuffer buffer) {
        return loadStringFrom(selected, id, buffer);
    }

    static TextBuffer loadStringFrom(String[] table, int id, TextBuffer buffer) {
        // An id with no line reads as empty text. An id outside the table throws.
        String text = table[id] == null ? "" : table[id];
        // The buffer is reused: its old text is overwritten, not appended to.
        buffer.setLength(text.length());
        for (int i = 0; i < text.length(); i++) {
            buffer.setCharAt(i, text.charAt(i));
        }
        return buffer;
    }

    static Object createFont(Image image, byte[] metrics) {
        // One x for each character, so the three header bytes are left out. Widths 5, 7 and 4 give
        // the x values 0, 5 and 12.
        int[] glyphX = new int[metrics.length - 3];
        for (int i = 1; i < glyphX.length; i++) {
            glyphX[i] = glyphX[i - 1] + metrics[i + 2];
        }
        // A font is this three-element array, which setFont takes apart again.
        return new Object[]{image, metrics, glyphX};
    }

    static void setFont(Object font) {
        fontImage = (Image) ((Object[]) font)[0];
        metrics = (byte[]) ((Object[]) font)[1];
        glyphX = (int[]) ((Object[]) font)[2];
    }

    static void setGraphics(Graphics g) {
        graphics = g;
    }

    static int getFontHeight() {
        // Metrics are signed bytes, so a value above 127 reads as negative.
        return metrics[0];
    }

    static int getAscent() {
        return metrics[1];
    }

    // A character that the font lacks takes no room.
    private static int charWidth(char ch) {
        // When the first character is ' ' (32), 'a' (97) is glyph 65.
        int glyph = ch - metrics[2];
        return glyph >= 0 && glyph < glyphX.length ? metrics[glyph + 3] : 0;
    }

    private static int width(TextBuffer text, int start, int end) {
        int width = 0;
        for (int i = start; i < end; i++) {
            width += charWidth(text.charAt(i));
        }
        return width;
    }

    static int stringWidth(TextBuffer text) {
        return width(text, 0, text.length());
    }

    static void drawString(TextBuffer text, int x, int y, int anchor) {
        drawChars(text, 0, text.length(), x, y, anchor);
    }

    // With no vertical anchor, y is the top of the text.
    private static void drawChars(TextBuffer text, int start, int end, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            // Integer division: a width of 13 moves the text 6 to the left.
            x -= width(text, start, end) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width(text, start, end);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= getFontHeight();
        } else if ((anchor & Graphics.BASELINE) != 0) {
            y -= getAscent();
        }
        for (int i = start; i < end; i++) {
            char ch = text.charAt(i);
            int width = charWidth(ch);
            // A space only moves x on. It is never drawn, even when its glyph has a width.
            if (width > 0 && ch != ' ') {
                // The glyph is cut from its x in the image, at the full font height.
                graphics.drawRegion(fontImage, glyphX[ch - metrics[2]], 0, width, getFontHeight(), 0, x, y,
                        Graphics.TOP | Graphics.LEFT);
            }
            x += width;
        }
    }

    /**
     * Writes the number of lines into breaks[0] and the offset at which each line starts into
     * breaks[1] and on. A line ends at the break character, or before the word that would take it
     * past maxWidth; the next line starts after that break character or space.
     */
    static void computeLineBreaks(TextBuffer text, short[] breaks, int maxWidth, char breakChar) {
        int count = 1;
        // breaks needs one slot more than the number of lines. Offsets above 32767 do not fit the
        // short slots.
        breaks[1] = 0;
        int lineWidth = 0;
        int lastSpace = -1;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == breakChar) {
                // A break character at the very end starts no empty line.
                if (i + 1 < text.length()) {
                    breaks[++count] = (short) (i + 1);
                }
                lineWidth = 0;
                lastSpace = -1;
            } else if (ch == ' ') {
                lineWidth += charWidth(ch);
                lastSpace = i;
            } else if ((lineWidth += charWidth(ch)) > maxWidth && lastSpace >= 0) {
                breaks[++count] = (short) (lastSpace + 1);
                // The new line already holds the part of the current word up to i.
                lineWidth = width(text, lastSpace + 1, i + 1);
                lastSpace = -1;
            }
        }
        breaks[0] = (short) count;
    }

    // Draws count lines from slot first, one font height apart, leaving out break characters and
    // trailing spaces.
    static void drawLines(TextBuffer text, short[] breaks, int first, int count, int x, int y, int anchor) {
        for (int line = first; line < first + count; line++) {
            // The last line runs to the end of the text.
            int end = line < breaks[0] ? breaks[line + 1] : text.length();
            // '|' is stripped here whatever break character the breaks were computed with.
            while (end > breaks[line] && (text.charAt(end - 1) == '|' || text.charAt(end - 1) == ' ')) {
                end--;
            }
            drawChars(text, breaks[line], end, x, y, anchor);
            y += getFontHeight();
        }
    }
}

/*
 * Tests the text layer on the running game while its canvas is hidden: language selection,
 * resource loading, measuring and drawing at each anchor, composing buffers and templates, and
 * wrapping text into pages that scroll. drawn renders onto a 120 by 80 image and reduces it to the
 * bounding box of the non-black pixels, so layout checks compare coordinates. The tests share one
 * TextLayout, so they reset pages and restore the language that other tests expect.
 */
package unnamed;

import com.ea.nfs10.MonkeyApp;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import static org.junit.Assert.*;
import static unnamed.Midlet.waitUntil;

public class TextTest {

    private static GameCanvas game;
    private static TextLayout text;

    @BeforeClass
    public static void start() throws Exception {
        game = Midlet.start();
        text = game.textLayout;
        // The canvas is hidden, so that no frame paints while a test draws.
        MonkeyApp.display.setCurrent(new Form(""));
        waitUntil(GameCanvas::isSuspended);
        Thread.sleep(50);
    }

    /**
     * Only chars up to length() are read, since chars past it can remain from earlier writes.
     */
    private static String str(TextBuffer buffer) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < buffer.length(); i++) {
            s.append(buffer.charAt(i));
        }
        return s.toString();
    }

    // Draws on a black image and gives the box of what was drawn: left, top, right and bottom.
    private static String drawn(Runnable draw) {
        Image image = Image.createImage(120, 80);
        Graphics g = image.getGraphics();
        // A new mutable image starts white; filling it with the default black leaves only drawn
        // text non-black.
        g.fillRect(0, 0, 120, 80);
        FontRenderer.setGraphics(g);
        draw.run();
        int[] rgb = new int[120 * 80];
        image.getRGB(rgb, 0, 120, 0, 0, 120, 80);
        // The box starts inverted, so a drawing that touches no pixel gives "120,80,-1,-1".
        int[] box = {120, 80, -1, -1};
        for (int i = 0; i < rgb.length; i++) {
            // The mask drops the alpha byte and keeps only the color.
            if ((rgb[i] & 0xffffff) != 0) {
                box[0] = Math.min(box[0], i % 120);
                box[1] = Math.min(box[1], i / 120);
                box[2] = Math.max(box[2], i % 120);
                box[3] = Math.max(box[3], i / 120);
            }
        }
        return box[0] + "," + box[1] + "," + box[2] + "," + box[3];
    }

    @Test
    public void loadStateSelectsTheDeviceLanguageOrFallsBackToTheFirst() {
        // The start read de from microedition.locale.
        assertFalse(text.loadState());
        assertEquals("PAUSE", str(text.obtainBuffer(GameCanvas.TEXT_PAUSED)));
        int language = game.getLanguage();
        game.setLanguage('f' << 8 | 'r');
        try {
            assertTrue(text.loadState());
            assertEquals("PAUSED", str(text.obtainBuffer(GameCanvas.TEXT_PAUSED)));
        } finally {
            // The German table is restored so that later tests see German texts.
            game.setLanguage(language);
            text.loadState();
        }
    }

    @Test
    public void resourcesLoadByTheirIndex() {
        // Font 0's metrics are three header bytes and 95 character widths.
        assertEquals(3 + 95, game.getResourceLoader().loadData(FontTable.dataIds[0]).length);
        assertEquals('0', game.getResourceLoader().loadData(221)[0]);
        // The image is 10 pixels high, which matches font 0's line height below.
        assertEquals(10, ResourceLoader.loadImage(FontTable.imageIds[0]).getHeight());
    }

    @Test
    public void textIsDrawnAtEachAnchorAndMeasured() {
        TextBuffer ab = new TextBuffer("ab");
        // "ab" measures 12 pixels, so its box spans 60 to 71 when anchored at the left edge 60.
        assertEquals(12, text.measureBuffer(ab, 0));
        assertEquals(10, text.getLineHeight(0));
        assertEquals("60,40,71,49", drawn(() -> text.drawBuffer(ab, 0, 60, 40, Graphics.TOP | Graphics.LEFT)));
        // HCENTER moves x left by half the width: 60 - 12 / 2 = 54.
        assertEquals("54,40,65,49", drawn(() -> text.drawBuffer(ab, 0, 60, 40, Graphics.TOP | Graphics.HCENTER)));
        // BOTTOM lifts the top by the height to 40 - 10 = 30, and RIGHT moves x to 60 - 12 = 48.
        assertEquals("48,30,59,39", drawn(() -> text.drawBuffer(ab, 0, 60, 40, Graphics.BOTTOM | Graphics.RIGHT)));
        // BASELINE puts the top at 32, so the ascent is 8; bit 2 then lifts the text by (10 - 8) /
        // 2 = 1, to a top of 39.
        assertEquals("60,32,71,41", drawn(() -> text.drawBuffer(ab, 0, 60, 40, Graphics.BASELINE | Graphics.LEFT)));
        // Bit 2 moves the text up by half of the height less the ascent.
        assertEquals("54,39,65,48", drawn(() -> text.drawBuffer(ab, 0, 60, 40, Graphics.HCENTER | 2)));
        // Anchor 20 is TOP | LEFT, so text 10 starts at 60, 40.
        assertEquals("60,40,89,49", drawn(() -> text.drawAt(GameCanvas.TEXT_PAUSED, 0, 60, 40, 20)));
        // An id of -1 draws nothing.
        assertEquals("120,80,-1,-1", drawn(() -> text.drawAt(-1, 0, 60, 40, 20)));
    }

    @Test
    public void buffersAreComposedFromTextsStringsAndNumbers() {
        // nextBuffer returns the buffer that the append calls that follow write into.
        TextBuffer composed = text.nextBuffer();
        text.appendPooledBuffer(GameCanvas.TEXT_PLAY_TIME);
        text.appendBuffer(text.obtainBuffer(0));
        text.appendString("/");
        text.appendBuffer(text.obtainBuffer(1));
        text.appendInt(42);
        assertEquals("Zeit English/Deutsch42", str(composed));
        // An id with no text gives an empty buffer.
        assertEquals("", str(text.obtainBuffer(-1)));
    }

    @Test
    public void appendIntWritesZeroAndNegativeNumbers() {
        TextBuffer number = text.nextBuffer();
        // Each number is appended after the last one, with a minus sign for a negative value.
        text.appendInt(0);
        text.appendInt(-305);
        assertEquals("0-305", str(number));
    }

    @Test
    public void templatesTakeValuesAndBackslashes() {
        TextBuffer out = text.nextBuffer();
        // Each \n takes values[n] and a doubled backslash gives one: \1 becomes 0, \0 becomes 12
        // and \2 becomes -7.
        text.formatTemplate(out, new TextBuffer("\\1 of \\0, \\\\ \\2"), new int[]{12, 0, -7});
        assertEquals("0 of 12, \\ -7", str(out));
    }

    @Test
    public void segmentsWrapAtTheWidthAndAtBars() {
        TextBuffer segment = new TextBuffer("aa bb|cc");
        // At width 30 the line breaks only at the bar, giving "aa bb" and "cc"; at width 20 it
        // also breaks at the space.
        assertEquals(2, text.measureSegment(segment, 0, 30));
        // The box below is 12 pixels wide, the width of two letters, and 30 high, which is three
        // lines of 10 pixels.
        assertEquals(3, text.measureSegment(segment, 0, 20));
        // Three lines one font height apart; neither the bar nor a trailing space is drawn.
        assertEquals("0,0,11,29", drawn(() -> text.drawSegment(0, 0, 0, 20)));
    }

    @Test
    public void text24IsSplitIntoPagesThatScroll() {
        // The tests share the page layout, so it is cleared before the first drawWrapped.
        text.resetPages();
        // Five lines a page make six pages of the 27 lines.
        assertEquals("0,0,105,79", drawn(() -> text.drawWrapped(0, 0, 120, 80, 24)));
        // formatPosition writes the current page and the page count.
        assertEquals("1/6", str(text.formatPosition(text.nextBuffer())));
        // A scroll is possible only when it stays within pages 1 to 6: -1 from the first page is
        // not, and +5 reaches the last.
        assertFalse(text.canScroll(-1));
        assertTrue(text.canScroll(5));
        assertFalse(text.canScroll(6));
        text.scroll(1);
        assertEquals("2/6", str(text.formatPosition(text.nextBuffer())));
        // A scroll past the end stops at the last page.
        text.scroll(10);
        assertEquals("6/6", str(text.formatPosition(text.nextBuffer())));
        text.scroll(-10);
        // The layout stays until resetPages; three lines a page then make nine pages.
        text.drawWrapped(0, 0, 120, 48, 24);
        // Both layouts match a 16-pixel line: 80 / 16 = 5 lines a page and ceil(27 / 5) = 6 pages,
        // while 48 / 16 = 3 lines gives 27 / 3 = 9 pages.
        assertEquals("1/6", str(text.formatPosition(text.nextBuffer())));
        text.resetPages();
        text.drawWrapped(0, 0, 120, 48, 24);
        assertEquals("1/9", str(text.formatPosition(text.nextBuffer())));
    }

    @Test
    public void pagesSkipAnEmptyLineAtTheirTopAndEndWithTheLinesLeft() {
        text.resetPages();
        // One line a page: the first shows the version that text 24 takes, and no page is empty.
        assertEquals(drawn(() -> text.drawBuffer(new TextBuffer("Version 1.0.0"), 4, 0, 0, 20)),
                drawn(() -> text.drawWrapped(0, 0, 120, 16, 24)));
        while (text.canScroll(1)) {
            text.scroll(1);
            // No page may draw nothing.
            assertNotEquals("120,80,-1,-1", drawn(() -> text.drawWrapped(0, 0, 120, 16, 24)));
        }
        // The last of the six five-line pages shows the two lines left.
        text.resetPages();
        text.drawWrapped(0, 0, 120, 80, 24);
        text.scroll(5);
        // Two lines of 16 pixels give the box's height of 32.
        assertEquals("0,0,83,31", drawn(() -> text.drawWrapped(0, 0, 120, 80, 24)));
    }
}

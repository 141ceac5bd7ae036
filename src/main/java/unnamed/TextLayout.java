/*
 * Loads fonts and localized strings and draws text with them. obtainBuffer fetches strings by id
 * into a ring of ten reusable buffers, while nextBuffer and the append methods build new strings
 * in a separate ring of 25. measureSegment computes wrap points that drawSegment and drawWrapped
 * draw; drawWrapped also splits wrapped text into pages that scroll, canScroll and formatPosition
 * work with. loadState must run before any drawing or measuring, because it fills the fonts array.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final public class TextLayout implements GameModule, GameResources {

    /**
     * A buffer returned by obtainBuffer is overwritten once ten more non-negative ids have been
     * requested, so callers must use it before then.
     */
    private final static int STACK_SIZE = 10;

    private int currentPage;
    private int totalPages;
    /**
     * For each page, the index in lineBreaks (minus one) of its first line; filled by drawWrapped.
     */
    private int[] lineStarts;
    /**
     * For each page, how many lines to draw starting at the matching lineStarts entry.
     */
    private int[] lineLengths;


    private int poolIndex;
    private TextBuffer[] textPool;

    /**
     * Id of the text currently paginated; -1 means none, which makes the next drawWrapped call
     * recompute the pages.
     */
    private int pagedTextId = -1;


    /**
     * Slot 0 holds the break count and later slots hold break offsets; initLineBreaks must create
     * this array before measureSegment is used.
     */
    private short[] lineBreaks;
    /**
     * Copy of the text last passed to measureSegment, which drawSegment and drawWrapped draw
     * against lineBreaks.
     */
    private TextBuffer currentString;


    /**
     * Target of the append methods; it stays null until nextBuffer has been called.
     */
    private TextBuffer constructedString;
    private int constructionIndex;

    private Object[] fonts;


    private final static int STRING_STACK_SIZE = 25;
    private TextBuffer[] constructionStrings;


    public TextLayout() {
        if (textPool == null) {
            textPool = new TextBuffer[STACK_SIZE];
            for (int i = 0; i < STACK_SIZE; i++) {
                textPool[i] = new TextBuffer();
            }
        }

        constructionStrings = new TextBuffer[STRING_STACK_SIZE];
        for (int i = 0; i < STRING_STACK_SIZE; i++) {
            constructionStrings[i] = new TextBuffer(200);
        }


    }



    /**
     * Loads string table data 221, resolves the canvas language, and creates one font per
     * FontTable entry by pairing its image with its data. A negative resolve result means the
     * language is unsupported: language 0 is used instead and true is returned.
     */
    public final boolean loadState() {
        GameCanvas canvas = GameCanvas.getInstance();
        ResourceLoader loader = canvas.getResourceLoader();
        FontRenderer.loadStrings(loader.loadData(221));

        boolean fallback = false;
        int originalLanguage = canvas.getLanguage();
        int resolved;
        if ((resolved = FontRenderer.resolveLanguage(originalLanguage)) < 0) {
            fallback = true;
            resolved = 0;
        }
        int count = FontTable.dataIds.length;
        this.fonts = new Object[count];
        for (int i = 0; i < count; i++) {
            this.fonts[i] = FontRenderer.createFont(ResourceLoader.loadImage(FontTable.imageIds[i]), loader.loadData(FontTable.dataIds[i]));
        }

        canvas.setLanguage(resolved);
        FontRenderer.selectLanguage(resolved);
        FontRenderer.release(1);
        FontRenderer.release(2);
        this.currentString = null;
        // Restores the caller's language after the renderer has been set up with the resolved one,
        // so the canvas setting is unchanged even when the fallback was used.
        canvas.setLanguage(originalLanguage);
        return fallback;
    }

    public final void drawAt(int textId, int fontIndex, int x, int y, int anchor) {
        // An id of -1 draws nothing.
        if (textId != -1) {
            TextBuffer text = this.obtainBuffer(textId);
            FontRenderer.setFont(this.fonts[fontIndex]);
            this.drawBuffer(text, fontIndex, x, y, anchor);
        }
    }

    public final void drawBuffer(TextBuffer text, int fontIndex, int x, int y, int anchor) {
        if (text != null) {
            FontRenderer.setFont(this.fonts[fontIndex]);
            // VCENTER is applied here as an offset of half of (height minus ascent), and the bit is
            // cleared so the renderer does not apply it again.
            if ((anchor & Graphics.VCENTER) != 0) {
                // Shift binds more loosely than minus, so this is (height - ascent) / 2; for
                // example, height 14 and ascent 10 move y up by 2.
                y -= FontRenderer.getFontHeight() - FontRenderer.getAscent() >> 1;
                anchor &= ~Graphics.VCENTER;
            }

            FontRenderer.drawString(text, x, y, anchor);
        }
    }

    public final int getLineHeight(int fontIndex) {
        FontRenderer.setFont(this.fonts[fontIndex]);
        return FontRenderer.getFontHeight();
    }

    /**
     * Negative ids return a fresh empty buffer and leave the pool untouched. Ids 0 and 1 come from
     * the string table that loadState loaded; every other id goes through loadString.
     */
    public final TextBuffer obtainBuffer(int textId) {
        if (textId >= 0) {
            TextBuffer buffer = this.textPool[this.poolIndex];
            // Wraps around the ring, so after slot 9 comes slot 0.
            this.poolIndex = (this.poolIndex + 1) % STACK_SIZE;
            if (textId <= 1) {
                return FontRenderer.loadStringFrom(FontRenderer.getStringTable(), textId, buffer);
            }

            return FontRenderer.loadString(textId, buffer);
        } else {
            return new TextBuffer("");
        }
    }

    public final int measureBuffer(TextBuffer text, int fontIndex) {
        FontRenderer.setFont(this.fonts[fontIndex]);
        return FontRenderer.stringWidth(text);
    }

    /**
     * Because constructionIndex starts at 0, the first call returns slot 1; after slot 24 it wraps
     * to 0. The returned buffer is cleared and becomes the target of the append methods.
     */
    public final TextBuffer nextBuffer() {
        int index = this.constructionIndex + 1;
        if (index >= STRING_STACK_SIZE) {
            index = 0;
        }

        this.constructedString = this.constructionStrings[index];
        this.constructedString.setLength(0);
        this.constructionIndex = index;
        return this.constructedString;
    }

    public final void appendPooledBuffer(int textId) {
        // Also uses up one obtainBuffer pool slot.
        this.constructedString.append(this.obtainBuffer(textId));
    }

    public final void appendBuffer(TextBuffer text) {
        this.constructedString.append(text);
    }

    public final void appendString(String str) {
        TextBuffer result = this.constructedString;
        int strLen = str.length();
        int existingLen = result.length();

        // Grows the length first so the characters can be written in place; appending "cd" to "ab"
        // sets length 4 and writes positions 2 and 3.
        result.setLength(strLen + existingLen);

        for (int i = 0; i != strLen; i++) {
            result.setCharAt(existingLen + i, str.charAt(i));
        }
    }

    public final void appendInt(int val) {
        TextBuffer buffer = this.constructedString;
        int outIdx = buffer.length();
        // Zero needs its own case because the digit loop below prints only after the first
        // non-zero digit.
        if (val == 0) {
            buffer.setLength(outIdx + 1);
            buffer.setCharAt(outIdx, '0');
        } else {
            int pos = outIdx;
            int divisor;
            if (val < 0) {
                buffer.setLength(pos + 1);
                buffer.setCharAt(pos++, '-');
                val = -val;
            }

            boolean printedDigit = false;
            // Divides by powers of ten from 10^9 down and skips leading zeros; 305 yields 3 at
            // 100, then 0 at 10 (printed because a digit has already appeared), then 5 at 1.
            for (divisor = 1000000000; divisor > 0; divisor /= 10) {
                int digit;
                if ((digit = val / divisor) != 0 || printedDigit) {
                    printedDigit = true;
                    buffer.setLength(pos + 1);
                    buffer.setCharAt(pos++, (char) (digit + '0'));
                }
                val -= digit * divisor;
            }
        }
    }

    public final void initLineBreaks() {
        // 255 slots allow at most 254 break offsets after the count in slot 0.
        this.lineBreaks = new short[255];
        this.lineBreaks[0] = 0;
    }

    public final int measureSegment(TextBuffer buf, int fontIndex, int maxWidth) {
        FontRenderer.setFont(this.fonts[fontIndex]);
        // A copy is kept, so later changes to the caller's buffer do not affect the stored lines.
        this.currentString = buf.copy();
        // The '|' character forces a line break. Slot 0 of the line break buffer receives the break
        // count, and slots 1 and up receive the break offsets.
        FontRenderer.computeLineBreaks(this.currentString, this.lineBreaks, maxWidth, '|');
        return this.lineBreaks[0];
    }

    public final void drawSegment(int fontIndex, int xOffset, int yOffset, int anchor) {
        FontRenderer.setFont(this.fonts[fontIndex]);
        // Draws every line from the last measureSegment call, reading offsets from slot 1 onward.
        FontRenderer.drawLines(this.currentString, this.lineBreaks, 1, this.lineBreaks[0], xOffset, yOffset, anchor);
    }

    public final Object[] getFonts() {
        return this.fonts;
    }


    // A backslash followed by a base-36 digit inserts values[digit]; a doubled backslash inserts a backslash.
    public final void formatTemplate(TextBuffer outString, TextBuffer inString, int[] values) {
        // Characters are written with setCharAt at outPos, and the length is trimmed only when a
        // value is inserted and at the end. For example, a template of backslash, 0, then " km"
        // with values {-12} gives "-12 km": the minus sign is written just before the first
        // non-zero digit.
        int inLen = inString.length();
        boolean escapeMode = false;
        int outPos = 0;
        int i = 0;

        while (i < inLen) {
            char ch = inString.charAt(i);
            if (escapeMode) {
                if (ch == '\\') {
                    outString.setCharAt(outPos++, ch);
                } else {
                    // Base 36 allows indexes 0 to 35, so 'a' selects values[10].
                    int valueIndex = Character.digit(ch, 36);
                    outString.setLength(outPos);
                    int value = values[valueIndex];
                    this.obtainBuffer(3);
                    boolean isNegative = false;
                    if (value < 0) {
                        isNegative = true;
                        value = -value;
                    }

                    int pos = outString.length();
                    if (value == 0) {
                        outString.setCharAt(pos++, '0');
                    } else {
                        boolean printedDigit = false;
                        for (int divisor = 1000000000; divisor > 0; divisor /= 10) {
                            int digit;
                            if ((digit = value / divisor) != 0 || printedDigit) {
                                if (isNegative && !printedDigit) {
                                    outString.setCharAt(pos++, '-');
                                }
                                printedDigit = true;
                                outString.setCharAt(pos++, (char) (digit + '0'));
                            }
                            value -= digit * divisor;
                        }
                    }
                    outString.setLength(pos);
                    outPos = outString.length();
                }
                escapeMode = false;
            } else if (ch == '\\') {
                escapeMode = true;
            } else {
                outString.setCharAt(outPos++, ch);
            }

            i++;
        }
        // Trims the output to exactly the characters written.
        outString.setLength(outPos);
    }

    public final void resetPages() {
        this.pagedTextId = -1;
    }

    // Splits the text into pages of as many lines as fit into the given height and draws the current page.
    public final void drawWrapped(int left, int top, int right, int bottom, int textId) {
        int width;
        // Pages are recomputed only when the text id changes. Otherwise the same text is measured
        // again on every call, because another measureSegment call may have replaced currentString
        // and lineBreaks since.
        if (this.pagedTextId != textId) {
            int height = bottom - top;
            width = right - left;

            TextBuffer text = this.obtainBuffer(textId);
            // Text 24 is a template that needs the canvas text argument filled in.
            if (textId == 24) {
                text = text.format(GameCanvas.getInstance().getTextArgument());
            }

            // Wrapped pages always use font 4, for both measuring and line height.
            int breakCount = this.measureSegment(text, 4, width);
            // For example, a height of 100 with a 14-pixel line gives 7 lines per page.
            int linesPerPage = height / this.getLineHeight(4);
            // One slot per full page plus one for a partial page; 17 breaks at 7 lines per page
            // gives 3 slots.
            this.lineStarts = new int[(breakCount / linesPerPage) + 1];
            this.lineLengths = new int[(breakCount / linesPerPage) + 1];

            int linesInPage = 0;
            int pageCount = 0;

            for (int i = 1; i < breakCount + 1; ++i) {
                if (linesInPage == 0) {
                    // A page never starts on a line whose break offset points at a forced '|'
                    // break; that line is skipped and not counted.
                    if (this.currentString.charAt(this.lineBreaks[i]) == '|') {
                        continue;
                    }

                    // Stored one lower than the slot so that drawing can use start + 1.
                    this.lineStarts[pageCount] = i - 1;
                }

                ++linesInPage;
                if (linesInPage == linesPerPage) {
                    this.lineLengths[pageCount] = linesInPage;
                    ++pageCount;
                    linesInPage = 0;
                }
            }

            if (linesInPage != 0) {
                this.lineLengths[pageCount] = linesInPage + 1;
                ++pageCount;
            }

            this.totalPages = pageCount;
            this.currentPage = 0;
            this.pagedTextId = textId;
        } else {
            TextBuffer text = this.obtainBuffer(this.pagedTextId);
            if (this.pagedTextId == 24) {
                text = text.format(GameCanvas.getInstance().getTextArgument());
            }

            this.measureSegment(text, 4, right - left);
        }

        int start = this.lineStarts[this.currentPage];
        int length = this.lineLengths[this.currentPage];
        FontRenderer.setFont(this.fonts[4]);
        // The count is clamped to the breaks left after the page start. With 17 breaks, a last
        // page starting at 14 and storing length 4 draws min(3, 4) = 3 lines.
        int count = Math.min(this.lineBreaks[0] - start, length);
        FontRenderer.drawLines(this.currentString, this.lineBreaks, start + 1, count, left, top, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Clamps to the first and last page; a delta of +5 on page 1 of 3 ends on page index 2.
     */
    public final void scroll(int scrollDelta) {
        this.currentPage += scrollDelta;
        if (this.currentPage < 0) {
            this.currentPage = 0;
        }

        if (this.currentPage >= this.totalPages) {
            // With zero pages this leaves currentPage at -1.
            this.currentPage = this.totalPages - 1;
        }
    }

    /**
     * True only when the target page exists; from page 0, a delta of -1 gives false.
     */
    public final boolean canScroll(int scrollDelta) {
        int target = this.currentPage + scrollDelta;
        return target >= 0 && target < this.totalPages;
    }

    public final TextBuffer formatPosition(TextBuffer outString) {
        // A two-int array is borrowed from the pool and released once formatting is done; text 7
        // is the template, filled with the 1-based page number and the page total (page index 1 of
        // 3 gives {2, 3}).
        int[] args = IntArrayPool.getInstance().obtain(2);
        args[0] = this.currentPage + 1;
        args[1] = this.totalPages;
        this.formatTemplate(outString, this.obtainBuffer(7), args);
        IntArrayPool.getInstance().release();
        return outString;
    }
}

/*
 * Holds text as a char array and a used length, so that game text is built and changed in place
 * without new strings. setLength grows the array when a length passes its capacity, append copies
 * another buffer's chars after the current end, and copy and format return new buffers.
 */
package unnamed;

/**
 * The game's growable text. setCharAt writes anywhere within the capacity, past the length too,
 * and setLength keeps what was written there.
 */
public final class TextBuffer {

    private char[] chars;
    private int length;

    public TextBuffer() {
        this(16);
    }

    public TextBuffer(int capacity) {
        chars = new char[capacity];
    }

    public TextBuffer(String text) {
        this(text.length());
        text.getChars(0, text.length(), chars, 0);
        // The capacity is exactly the text's length, so the buffer starts full.
        length = chars.length;
    }

    public final int length() {
        return length;
    }

    public final void setLength(int newLength) {
        // Growth at least doubles the capacity: from 16, setLength(20) gives 32 chars and
        // setLength(40) gives 40.
        if (newLength > chars.length) {
            char[] grown = new char[Math.max(newLength, chars.length * 2)];
            System.arraycopy(chars, 0, grown, 0, chars.length);
            chars = grown;
        }
        length = newLength;
    }

    public final char charAt(int index) {
        return chars[index];
    }

    public final void setCharAt(int index, char ch) {
        chars[index] = ch;
    }

    public final void append(TextBuffer text) {
        int start = length;
        // setLength runs before the copy so that the array is large enough to take the appended
        // chars.
        setLength(start + text.length);
        System.arraycopy(text.chars, 0, chars, start, text.length);
    }

    public final TextBuffer copy() {
        // The capacity equals the length, so the append that follows fills it without growing.
        TextBuffer copy = new TextBuffer(length);
        copy.append(this);
        return copy;
    }

    // Returns the text with each \0 replaced by the argument.
    public final TextBuffer format(String arg) {
        // The marker is two chars, a backslash and then '0'. With "v\0" and "1.0" the result is
        // "v1.0". A backslash that is not followed by '0', including one at the end, is copied as
        // it is. The starting capacity holds one replacement; any further ones grow the array
        // through setLength.
        TextBuffer result = new TextBuffer(length + arg.length());
        for (int i = 0; i < length; i++) {
            // end is the result's length before this step, where the next chars are written.
            int end = result.length;
            if (chars[i] == '\\' && i + 1 < length && chars[i + 1] == '0') {
                result.setLength(end + arg.length());
                arg.getChars(0, arg.length(), result.chars, end);
                i++;
            } else {
                result.setLength(end + 1);
                result.chars[end] = chars[i];
            }
        }
        return result;
    }
}

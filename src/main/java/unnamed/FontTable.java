package unnamed;

/**
 * For each font, the resourcePaths index of its .rff metrics and of its .png image.
 */
final class FontTable {

    // 0font_numbers, 0font_numbers1, 0font_shift_header, 0font_shift_large,
    // 0font_shift_large_highlight, 0font_shift_small2, 0font_shift_small3
    static final int[] dataIds = {187, 189, 192, 194, 196, 198, 200};
    /**
     * imageIds[i] and dataIds[i] are the same font, so the two arrays must change together.
     */
    static final int[] imageIds = {186, 188, 191, 193, 195, 197, 199};
}

package unnamed;

/**
 * Hands out int arrays for short use; release hands back the array obtained last.
 */
final class IntArrayPool {

    private static IntArrayPool instance;

    /**
     * At most eight arrays can be out at once; a ninth obtain throws.
     */
    private final int[][] arrays = new int[8][];
    private int top;

    static IntArrayPool getInstance() {
        if (instance == null) {
            instance = new IntArrayPool();
        }
        return instance;
    }

    // An array of at least n ints.
    int[] obtain(int n) {
        int[] array = arrays[top];
        if (array == null || array.length < n) {
            // A smaller array is replaced, so each slot keeps the largest size asked of it.
            arrays[top] = array = new int[n];
        }
        top++;
        return array;
    }

    void release() {
        // Release in the reverse order of obtain.
        top--;
    }
}

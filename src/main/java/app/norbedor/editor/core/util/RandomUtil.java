package app.norbedor.editor.core.util;

import java.util.Random;

public class RandomUtil {

    /**
     * A random int from min to max, both included; callers pass 0 and size - 1 to pick a list entry.
     */
    public static int randomInRange(int min, int max) {
        // Empty list: max is -1, the bound is 0 and nextInt throws.
        return new Random().nextInt((max - min) + 1) + min;
    }
}

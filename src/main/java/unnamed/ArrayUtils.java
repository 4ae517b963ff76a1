/*
 * Small static helpers: a typed empty ArrayList factory and two linear membership checks, one for
 * object arrays using EqualityUtils.areEqual and one for int arrays using ==.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayUtils {
    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public static <T> boolean containsObject(T[] tab, T obj) {
        // A null array gets length 0, so the loop never runs and the result is false.
        int length = tab != null ? tab.length : 0;
        int i = 0;
        while (i < length) {
            if (!EqualityUtils.areEqual(tab[i], obj)) {
                i++;
            } else {
                if (i >= 0) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static boolean contains(int[] values, int value) {
        if (values != null) {
            for (int element : values) {
                if (element == value) {
                    return true;
                }
            }
        }
        return false;
    }


}

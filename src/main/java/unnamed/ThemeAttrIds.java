/*
 * Four theme attribute resource ids held as mutable static ints with consecutive values.
 */
package unnamed;

public final class ThemeAttrIds {
    public static int colorPrimaryAttr = 2130772024;
    public static int colorSurfaceAttr = 2130772025;
    public static int colorOnSurfaceAttr = 2130772026;
    public static int shapeAppearanceAttr = 2130772027;
}

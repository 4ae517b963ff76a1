/*
 * Groups of attribute resource ids kept as int arrays, plus a theme id and a layout version. All
 * fields are public, static and writable. themeId starts at zero because it has no initializer.
 */
package unnamed;

public final class StripeAttributeIds {
    public static int[] primaryAttrs = {2130969002, 2130969986, 2130970078};
    public static int[] secondaryAttrs = {2130968750, 2130968972};
    public static int[] quaternaryAttrs = {2130968753, 2130968754, 2130968755, 2130968756, 2130969429, 2130969430, 2130969431,
            2130969432, 2130969433, 2130969434, 2130969435};
    public static int themeId;
    public static int[] tertiaryAttrs = {2130968647, 2130969076, 2130969176, 2130969177};
    public static int layoutVersion = 1;
}

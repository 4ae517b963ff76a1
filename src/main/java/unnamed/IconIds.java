/*
 * Holds one resource id as a mutable static int.
 */
package unnamed;

public final class IconIds {
   public static int icon = 2131230867;
}

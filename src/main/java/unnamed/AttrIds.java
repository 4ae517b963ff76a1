/*
 * Holds attribute resource ids as mutable static ints. Two are assigned in the static block, and
 * one is read from R.attr when the class loads.
 */
package unnamed;

public final class AttrIds {
   public static int primaryId;
   public static int secondaryId;
   /**
    * Default style attribute of HomeNavigationView.
    */
   public static int homeNavigationViewStyle = R.attr.homeNavigationViewStyle;

   static {
      primaryId = 2130968894;
      secondaryId = 2130968896;
   }
}

/*
 * Eight consecutive menu item resource ids held in non-final static fields, so callers read them
 * at run time instead of inlining them.
 */
package unnamed;

/**
 * Resource ids.
 */
public final class MenuIds {

  public static int menuItemAlpha = 0x7d030000;
  public static int menuItemBeta = 0x7d030001;
  public static int menuItemGamma = 0x7d030002;
  public static int menuItemDelta = 0x7d030003;
  public static int menuItemEpsilon = 0x7d030004;
  public static int menuItemZeta = 0x7d030005;
  public static int menuItemEta = 0x7d030006;
  public static int menuItemTheta = 0x7d030007;
}

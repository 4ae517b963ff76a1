/*
 * Six spacing dimension resource ids held in non-final static fields, so callers read them at run
 * time instead of inlining them.
 */
package unnamed;

/**
 * Resource ids.
 */
public final class DimenIds {

  public static int spacingTiny = 0x7f0700ab;
  public static int spacingSmall = 0x7f0700ac;
  public static int spacingMedium = 0x7f0700ad;

  public static int spacingLarge = 0x7f0700b7;
  public static int spacingXLarge = 0x7f0700b8;
  public static int spacingHuge = 0x7f0700b9;
}

/*
 * Seven consecutive string resource ids held in non-final static fields, so callers read them at
 * run time.
 */
package unnamed;

/**
 * Resource ids.
 */
public final class StringIds {

  public static int stringA = 0x7e0a0000;
  public static int stringB = 0x7e0a0001;
  public static int stringC = 0x7e0a0002;
  public static int stringD = 0x7e0a0003;
  public static int stringE = 0x7e0a0004;
  public static int stringF = 0x7e0a0005;
  public static int stringG = 0x7e0a0006;
}

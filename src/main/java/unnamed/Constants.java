/*
 * Final class with no members, so it holds no constants.
 */
package unnamed;

public final class Constants {}

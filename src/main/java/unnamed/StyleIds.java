/*
 * Style resource ids held as mutable statics, one of them read from R.style.
 */
package unnamed;

public final class StyleIds {
    public static int styleDefault = 2097283072;
    public static int styleAlternate = 2097283073;
    /**
     * Default style of HomeNavigationView.
     */
    public static int Widget_HomeNavigationView = R.style.Widget_HomeNavigationView;
}

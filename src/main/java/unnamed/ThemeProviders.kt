/*
 * Interface whose companion exposes four shared providers, each taken from PlatformThemeProviders.
 */
package unnamed

public interface ThemeProviders {
    public companion object {
        public val defaultProvider: ThemeProviders = PlatformThemeProviders.arrow
        public val alternateProvider: ThemeProviders = PlatformThemeProviders.crosshair
        public val extraProvider: ThemeProviders = PlatformThemeProviders.text
        public val fallbackProvider: ThemeProviders = PlatformThemeProviders.hand
    }
}

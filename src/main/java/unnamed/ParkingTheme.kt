package unnamed

/**
 * The main theme for the parking application, providing access to
 * colors, typography, shapes and spacing. Built from [ThemeDefaults].
 */
object ParkingTheme {
    /**
     * Holds the dark color scheme configuration.
     * Initialized from [ThemeDefaults.darkColors].
     */
    private var darkColors = ThemeDefaults.darkColors()

    /**
     * Holds the light color scheme configuration.
     * Initialized from [ThemeDefaults.lightColors].
     */
    private var lightColors = ThemeDefaults.lightColors()

    /**
     * Holds the [ParkingTypography] configuration.
     * Initialized from [ThemeDefaults.typography].
     */
    private var typography = ThemeDefaults.typography()

    /**
     * Holds the [ParkingShapes] configuration.
     * Initialized from [ThemeDefaults.shapes].
     */
    private var shapes = ThemeDefaults.shapes()

    /**
     * Holds the [ParkingSpacing] configuration.
     * Initialized from [ThemeDefaults.spacing].
     */
    private var spacing = ThemeDefaults.spacing()

    /**
     * Returns the color scheme, either dark or light, based on the provided [isDark] flag.
     *
     * @param isDark A boolean indicating whether the dark theme should be applied.
     * @return The matching color scheme object ([ParkingColors]).
     */
    fun colorsFor(isDark: Boolean): ParkingColors {
        // Both schemes are kept at once, so switching isDark picks one without building anything.
        // Setting one scheme leaves the other untouched.
        return if (isDark) darkColors else lightColors
    }

    /**
     * Provides access to the [ParkingSpacing] configuration.
     *
     * @return The current [ParkingSpacing] configuration.
     */
    fun getSpacing(): ParkingSpacing {
        // These are plain vars, not Compose state, so a later setter does not trigger
        // recomposition. A change reaches only callers that read again.
        return spacing
    }

    /**
     * Provides access to the [ParkingTypography] configuration.
     *
     * @return The current [ParkingTypography] configuration.
     */
    fun getTypography(): ParkingTypography {
        return typography
    }

    /**
     * Provides access to the [ParkingShapes] configuration.
     *
     * @return The current [ParkingShapes] configuration.
     */
    fun getShapes(): ParkingShapes {
        return shapes
    }

    /**
     * Sets a custom dark color scheme for the theme.
     *
     * @param darkColors The [ParkingColors] object to set as the dark color scheme.
     */
    fun setDarkColors(darkColors: ParkingColors) {
        // Replaces the held reference for later reads; objects already returned by getters keep
        // the previous value.
        ParkingTheme.darkColors = darkColors
    }

    /**
     * Sets a custom light color scheme for the theme.
     *
     * @param lightColors The [ParkingColors] object to set as the light color scheme.
     */
    fun setLightColors(lightColors: ParkingColors) {
        ParkingTheme.lightColors = lightColors
    }

    /**
     * Sets a custom [ParkingSpacing] configuration for the theme.
     *
     * @param spacing The [ParkingSpacing] object to set as the spacing configuration.
     */
    fun setSpacing(spacing: ParkingSpacing) {
        // Nothing guards these writes, so a write on one thread has no ordering against reads on
        // another.
        ParkingTheme.spacing = spacing
    }

    /**
     * Sets a custom [ParkingTypography] configuration for the theme.
     *
     * @param typography The [ParkingTypography] object to set as the typography configuration.
     */
    fun setTypography(typography: ParkingTypography) {
        ParkingTheme.typography = typography
    }

    /**
     * Sets a custom [ParkingShapes] configuration for the theme.
     *
     * @param shapes The [ParkingShapes] object to set as the shape configuration.
     */
    fun setShapes(shapes: ParkingShapes) {
        ParkingTheme.shapes = shapes
    }
}

/*
 * Mutable builder for SpanStyle. Each of its fourteen properties is an internal var, so only this
 * module's code can set it, and each one starts unset, as Unspecified or null.
 */
package unnamed

class SpanStyleBuilder(
    internal var color: ClockSource2 = ClockSource2.Unspecified,
    internal var fontSize: TextUnit = TextUnit.Unspecified,
    internal var fontWeight: FontWeight? = null,
    internal var fontStyle: FontStyle? = null,
    internal var fontSynthesis: FontSynthesis? = null,
    internal var fontFamily: FontFamilyResolver? = null,
    internal var fontFeatureSettings: String? = null,
    internal var letterSpacing: TextUnit = TextUnit.Unspecified,
    internal var baselineShift: BaselineShift? = null,
    internal var textGeometricTransform: TextGeometricTransform? = null,
    internal var localeList: LocaleList? = null,
    internal var background: ClockSource2 = ClockSource2.Unspecified,
    internal var textDecoration: TextDecoration? = null,
    internal var shadow: Shadow? = null
) {

    /**
     * Copies the current values one to one into a new SpanStyle, so reassigning builder fields
     * afterwards does not change styles already built, and the builder can be reused.
     */
    fun build(): SpanStyle =
        SpanStyle(
            color = this.color,
            fontSize = this.fontSize,
            fontWeight = this.fontWeight,
            fontStyle = this.fontStyle,
            fontSynthesis = this.fontSynthesis,
            fontFamily = this.fontFamily,
            fontFeatureSettings = this.fontFeatureSettings,
            letterSpacing = this.letterSpacing,
            baselineShift = this.baselineShift,
            textGeometricTransform = this.textGeometricTransform,
            localeList = this.localeList,
            background = this.background,
            textDecoration = this.textDecoration,
            shadow = this.shadow
        )

}

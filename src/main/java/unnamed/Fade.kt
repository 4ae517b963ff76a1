/*
 * Holds an alpha value together with the ContentProvider<Float> spec paired with it.
 */
package unnamed

data class Fade(val alpha: Float, val animationSpec: ContentProvider<Float>)

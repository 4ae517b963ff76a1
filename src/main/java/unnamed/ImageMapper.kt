/*
 * Wraps the toPresentation extension in a static method that Java can call.
 */
package unnamed

object ImageMapper {
    @JvmStatic
    fun mapImage(image: Image): ImagePresentation =
        image.toPresentation()
}

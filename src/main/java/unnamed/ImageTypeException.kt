/*
 * Exception that carries the integer image type it was raised for.
 */
package unnamed

class ImageTypeException(val imageType: Int) : java.lang.Exception()

/*
 * Contract for opening an input stream for a given annotation key.
 */
package unnamed

import java.io.InputStream

interface ResourceOpener {
    fun openStream(key: AnnotationKey): InputStream
}

package unnamed

import android.util.Size

/**
 * Square size, with width and height both 224.
 */
val ThumbnailSize: Size = Size(224, 224)

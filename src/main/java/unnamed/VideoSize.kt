package unnamed

import android.util.Size

/**
 * Width 1067 by height 600, a ratio of about 1.778, close to 16:9.
 */
val VideoSize: Size = Size(1067, 600)

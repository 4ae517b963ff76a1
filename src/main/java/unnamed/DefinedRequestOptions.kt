/*
 * Holds a set of image request settings in which every property is nullable, and gives the class
 * value semantics by comparing and hashing all fifteen properties. Each getter carries a JvmName
 * so that Java callers use the property name itself, for example lifecycle() instead of
 * getLifecycle(). equals and hashCode walk the properties in the same order and must change
 * together when a property is added, or equal instances could hash differently.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.SizeResolver
import coil.size.Scale
import coil.transition.Transition

public class DefinedRequestOptions(
    @get:JvmName("lifecycle")
    public val lifecycle: Lifecycle?,
    @get:JvmName("sizeResolver")
    public val sizeResolver: SizeResolver?,
    @get:JvmName("scale")
    public val scale: Scale?,
    @get:JvmName("interceptorDispatcher")
    public val interceptorDispatcher: CoroutineDispatcher?,
    @get:JvmName("fetcherDispatcher")
    public val fetcherDispatcher: CoroutineDispatcher?,
    @get:JvmName("decoderDispatcher")
    public val decoderDispatcher: CoroutineDispatcher?,
    @get:JvmName("transformationDispatcher")
    public val transformationDispatcher: CoroutineDispatcher?,
    @get:JvmName("transitionFactory")
    public val transitionFactory: Transition.Factory?,
    @get:JvmName("precision")
    public val precision: Precision?,
    @get:JvmName("bitmapConfig")
    public val bitmapConfig: Bitmap.Config?,
    @get:JvmName("allowHardware")
    public val allowHardware: Boolean?,
    @get:JvmName("allowRgb565")
    public val allowRgb565: Boolean?,
    @get:JvmName("memoryCachePolicy")
    public val memoryCachePolicy: CachePolicy?,
    @get:JvmName("diskCachePolicy")
    public val diskCachePolicy: CachePolicy?,
    @get:JvmName("networkCachePolicy")
    public val networkCachePolicy: CachePolicy?,
) {
    /**
     * Returns early on identity, then requires the same type and == on every property. For
     * nullable values == treats two nulls as equal, so two instances with every setting null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DefinedRequestOptions &&
            lifecycle == other.lifecycle &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            interceptorDispatcher == other.interceptorDispatcher &&
            fetcherDispatcher == other.fetcherDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            transitionFactory == other.transitionFactory &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds each property into the result with a multiplier of 31, and a null property contributes
     * 0. If only networkCachePolicy is set, with hash h, every earlier step stays 0 and the result
     * is h. A set lifecycle is multiplied by 31 fourteen times, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + (interceptorDispatcher?.hashCode() ?: 0)
        result = 31 * result + (fetcherDispatcher?.hashCode() ?: 0)
        result = 31 * result + (decoderDispatcher?.hashCode() ?: 0)
        result = 31 * result + (transformationDispatcher?.hashCode() ?: 0)
        result = 31 * result + (transitionFactory?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (memoryCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (diskCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (networkCachePolicy?.hashCode() ?: 0)
        return result
    }
}

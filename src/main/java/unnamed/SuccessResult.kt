/*
 * Represents a successful image load outcome: the drawable, its request, the data source, optional
 * memory and disk cache keys, and two flags. Equality compares all seven properties by value.
 */
package unnamed

import android.graphics.drawable.Drawable

public class SuccessResult(
    public override val drawable: Drawable,
    public override val request: ImageRequest,
    @get:JvmName("dataSource")
    public val dataSource: DataSource,
    @get:JvmName("memoryCacheKey")
    public val memoryCacheKey: MemoryCache.Key?,
    @get:JvmName("diskCacheKey")
    public val diskCacheKey: String?,
    @get:JvmName("isSampled")
    public val isSampled: Boolean,
    @get:JvmName("isPlaceholderCached")
    public val isPlaceholderCached: Boolean,
) : JobOutcome() {
    /**
     * Only the two cache keys are nullable, so == treats two missing keys as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Follows the same property order as equals, so results that are equal under equals produce
     * the same hash. A missing cache key adds 0 before the next multiplication by 31.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}

/*
 * Holds a fetched model's metadata and the local file it was fetched into. A completion flag
 * decides compatibility instead of the metadata. Equality, hashing and text output all cover the
 * metadata and the file.
 */
package unnamed

import java.io.File

/**
 * The superclass constructor receives nulls and zero. The overriding properties below hold the
 * values this class reads.
 */
class FetchedFile protected constructor() : ModelMetadata(null, 0, null, null, null) {
    /**
     * Being lateinit, this and modelVersion must be assigned before equals, hashCode or toString
     * run, or they throw.
     */
    public override lateinit var modelClass: String
    public override var modelFrameworkVersion: Int = 0
    public override lateinit var modelVersion: String
    public override var modelHash: String? = null
    public override var modelHashAlgorithm: String? = null

    var file: File? = null

    var complete: Boolean = false

    /**
     * Compatibility depends only on the completion flag. The metadata is never checked here.
     */
    public override fun isCompatible() = complete

    /**
     * The complete flag is left out, so a finished fetch and an unfinished fetch with the same
     * metadata and file compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchedFile) return false

        if (modelClass != other.modelClass) return false
        if (modelFrameworkVersion != other.modelFrameworkVersion) return false
        if (modelVersion != other.modelVersion) return false
        if (modelHash != other.modelHash) return false
        if (modelHashAlgorithm != other.modelHashAlgorithm) return false
        if (file != other.file) return false

        return true
    }

    /**
     * Uses the same fields as equals, with a null field adding 0, so objects that are equal get
     * equal hashes.
     */
    public override fun hashCode(): Int {
        var result = modelClass.hashCode()
        result = 31 * result + modelFrameworkVersion
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + (modelHash?.hashCode() ?: 0)
        result = 31 * result + (modelHashAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "FetchedFile(" +
            "modelClass=$modelClass, " +
            "modelFrameworkVersion=$modelFrameworkVersion, " +
            "modelVersion=$modelVersion, " +
            "modelHash=$modelHash, " +
            "modelHashAlgorithm=$modelHashAlgorithm, " +
            "file=$file" +
        ")"
    }

}

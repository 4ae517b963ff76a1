package unnamed

/**
 * Sealed, so every kind of model metadata is declared in this module, and each kind defines
 * isCompatible.
 */
sealed class ModelMetadata(
    /** Model class name */
    open val modelClass: String,

    /** Version of the model framework */
    val modelFrameworkVersion: Int,

    /** Version of this model */
    open val modelVersion: String,

    /** Hash string of this model */
    val modelHash: String,

    /** Algorithm used to compute [modelHash] */
    val modelHashAlgorithm: String
) {
    abstract fun isCompatible(): Boolean

    companion object
}

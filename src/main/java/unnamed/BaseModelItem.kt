package unnamed

/**
 * An abstract base class for items that wrap a model and expose its ID.
 */
abstract class BaseModelItem(val model: ItemModel) : Identifiable {
    /**
     * Every item whose model has a local ID shares the same empty ID.
     */
    override val id: String
        // A local ID is exposed as an empty string,
        // otherwise the model's ID is used as is.
        get() = if (LocalId.isLocalId(model.id)) "" else model.id
}

package unnamed

/**
 * Serializer that exposes the serializers of its child elements and type parameters.
 */
public interface GeneratedSerializer<T> : SourceProvider<T> {

    /**
     * Serializers of the child elements.
     */
    public fun childSerializers(): Array<SourceProvider<*>>

    /**
     * Serializers of the type parameters; empty by default.
     */
    public fun typeParametersSerializers(): Array<SourceProvider<*>> = EmptyDescriptors.emptyDescriptors
}

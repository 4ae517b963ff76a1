package unnamed

/**
 * A resolver for converting [JavaClassType]s to [ClassType]s.
 */
class JavaClassResolver : ClassResolverBase {
    /**
     * The resolver that lookups are delegated to; must be set before [resolve] is called.
     */
    lateinit var resolver: ClassResolver

    override fun resolve(javaClass: JavaClassType): ClassType {
        // Throws UninitializedPropertyAccessException if resolver has not been assigned yet.
        return resolver.resolve(javaClass)
    }
}

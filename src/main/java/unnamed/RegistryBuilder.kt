package unnamed

/**
 * This is the registrar that will be used to setup the [Registry]. This registrar
 * simply collects all registrations and builds a [Registry] instance with the
 * collected registrations.
 */
class RegistryBuilder : Registrar {
    /**
     * Kept in registration order, and nothing is deduplicated, so registering a class twice adds
     * two entries.
     */
    private val registrations = arrayListOf<Registration<*>>()

    /**
     * Build the registry.
     */
    override fun build() = Registry(registrations)

    /**
     * Register a class and return the registration object.
     */
    inline fun <reified T : Any> register() =
        register(T::class.java)

    /**
     * Register a class and return the registration object.
     */
    override fun <T> register(c: Class<T>): Registration<T> {
        // The stored object itself is returned, so the caller configures the very entry held here.
        val so = ClassRegistration(c)
        registrations.add(so)
        return so
    }

    /**
     * Register a factory and return the registration object.
     */
    override fun <T> register(create: (Scope) -> T): Registration<T> {
        val ro = FactoryRegistration(create)
        registrations.add(ro)
        return ro
    }

    /**
     * Register an instance.
     */
    override fun <T> register(obj: T): Registration<T> = InstanceRegistration(obj).apply {
        // The same registration pattern as above, but the instance is given directly rather than
        // created.
        registrations.add(this)
    }
}

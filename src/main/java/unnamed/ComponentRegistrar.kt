/*
 * Declares the contract for contributing registrations to a RegistryBuilder.
 */
package unnamed

interface ComponentRegistrar {

    public fun register(builder: RegistryBuilder)
}

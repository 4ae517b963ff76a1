/*
 * The companion factory builds a new NavAction around ProviderLambdas.content on each call.
 */
package unnamed

class ProviderRegistry {

    companion object Companion {
        fun createProvider(): NavItem = NavAction(ProviderLambdas.content)
    }

}

/*
 * Part of the backend stand-in (see BackendReplacement.kt): every call it answers, by group.
 */
package backend

object Routes {
    fun all(store: Store): Router = Router().also { router ->
        AuthApi.register(router, store)
        AccountApi.register(router, store)
        SpacesApi.register(router, store)
        BookingsApi.register(router, store)
        ProductsApi.register(router, store)
        MppApi.register(router, store)
        ChargeApi.register(router, store)
        SupportApi.register(router, store)
        StripeApi.register(router, store)
        Payments.register(router, store)
    }
}

/*
 * Part of the backend stand-in (see BackendReplacement.kt): ancillary products (ProductsApiImpl,
 * BookingApiImpl): the catalogue, quotes, Uber ride fares, extras bought for a booking.
 */
package backend

import java.util.UUID

/**
 * Registers routes for product search and quotes, the editable state of a bought lounge visit,
 * buying extras for a booking and a ride call, all read from store.seed. The ride quote stores
 * each fare in store.uberQuotes under a fresh fare id that expires after 15 minutes. variantQuotes
 * then prices each request in this order: from that fare if its product_data names one that has
 * not expired, else from the fast-track or lounge offer and its travellers, else from the
 * variant's fixed price. Adding extras runs variantQuotes, calls Payments.charge with the sum of
 * values plus convenience fees divided by 100, and only afterwards builds the purchases and
 * appends them to booking.products. The fast-track and lounge quotes and configuredPrice share the
 * same party checks: a future arrival, at least one adult and an airport code.
 */
object ProductsApi {
    fun register(router: Router, store: Store) = with(router) {
        on("GET", "/products/search") { call ->
            store.client(call)
            val keys = call.q("keys")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            val location = call.q("location_id")?.toLongOrNull()
            val withGlobal = call.q("include_global_products") == "1"
            val found = store.seed.objs("products").filter { product ->
                val spaces = (product["space_ids"] as List<*>).map { (it as Number).toLong() }
                (keys == null || product.text("key") in keys) &&
                    (location == null || location in spaces || (withGlobal && product["global"] == true)) &&
                    (call.q("excluded_location_id")?.toLongOrNull().let { it == null || it !in spaces }) &&
                    (call.q("purchase_stage").let { it == null || it in product["stages"] as List<*> }) &&
                    (call.q("parking_type").let { it == null || it in product["parking_type"] as List<*> })
            }
            mapOf("data" to found.take(call.q("count")?.toIntOrNull() ?: Int.MAX_VALUE).map { productJson(store, it) })
        }

        on("POST", "/products/quote") { call ->
            store.client(call)
            @Suppress("UNCHECKED_CAST")
            val asked = call.list("products").map { it as Obj }
            mapOf("data" to asked.map { request ->
                val product = store.seed.objs("products").firstOrNull { it.text("id") == request.text("id") || it.text("key") == request.text("key") }
                    ?: notFound("Product ${request["id"]}")
                val variant = product.objs("variants").firstOrNull { it.text("key") == request.text("key") } ?: product.objs("variants").first()
                val startsAt = request.text("parking_session_starts_at")?.let { parseTime(it, "parking_session_starts_at") }
                val error = when {
                    variant["price"] == null -> "This product is priced when it is configured."
                    startsAt != null && startsAt < now() -> "The parking session has already started."
                    else -> null
                }
                mapOf(
                    "id" to product["id"], "key" to variant["key"],
                    "quote" to if (error == null) mapOf("value" to variant["price"], "errors" to false, "convenience_fee" to 0)
                    else mapOf("errors" to true, "error" to mapOf("type" to "product", "code" to "not_quotable", "message" to error)),
                )
            })
        }

        on("POST", "/products/quote/park-and-go-uber") { call ->
            store.client(call)
            val from = call.obj("pick_up") ?: unprocessable("The pick up field is required.", "pick_up")
            val to = call.obj("drop_off") ?: unprocessable("The drop off field is required.", "drop_off")
            val at = parseTime(call.need("pick_up_time"), "pick_up_time")
            if (at < now()) unprocessable("The pick up time must be in the future.", "pick_up_time")
            val distance = miles(from.dbl("latitude")!!, from.dbl("longitude")!!, to.dbl("latitude")!!, to.dbl("longitude")!!)
            if (distance > store.seed.dbl("uber_max_miles")!!) unprocessable("Rides are offered for up to ${store.seed.text("uber_max_miles")} miles.")
            mapOf("data" to store.seed.objs("uber_rides").map { ride ->
                val fareId = "fare-" + UUID.randomUUID()
                val value = (ride.dbl("base_pence")!! + ride.dbl("per_mile_pence")!! * distance).toInt()
                val fare = mapOf(
                    "fare_id" to fareId, "type" to "upfront", "currency" to store.currency()["value"], "value" to value,
                    "convenience_fee" to ride["convenience_fee"], "expires_at" to iso(now() + 15 * 60_000),
                )
                store.uberQuotes[fareId] = fare + mapOf("ride" to ride, "pick_up_time" to at)
                mapOf("id" to ride["id"], "name" to ride["name"], "image" to "https://static-assets.example/uber/${ride["id"]}.png",
                    "capacity" to ride["capacity"], "reservable" to true, "quote" to fare)
            })
        }

        on("POST", "/products/quote/fast-track-security") { call ->
            store.client(call)
            val party = party(call.json, lounge = false)
            mapOf("data" to store.seed.objs("fast_track_offers").filter { it.text("airport_code") == party.airport }.map { offer ->
                mapOf(
                    "product_code" to offer["product_code"], "name" to offer["name"], "description" to offer["description"],
                    "additional_information" to offer["additional_information"], "important_information" to offer["important_information"],
                    "airport" to mapOf("code" to offer["airport_code"], "name" to offer["airport_name"]), "terminal" to offer["terminal"],
                    "quote" to mapOf("currency" to store.currency()["value"], "value" to partyPrice(offer, party)),
                )
            })
        }

        // Whether a bought lounge visit may move to a new arrival: before the parking starts, in the future and within the lounge's hours.
        on("POST", "/products/manageable-states") { call ->
            val user = store.user(call)
            val booking = store.bookings.firstOrNull { it.id == call.num("parking_session_id")?.toLong() && it.userId == user.id } ?: notFound("Booking")
            val item = booking.products.firstOrNull { it.purchasedProductId == call.str("purchased_product_id") } ?: notFound("Product")
            val arrival = parseTime(call.obj("product_data")?.get("arrival")?.toString(), "product_data.arrival")
            val lounge = store.seed.objs("lounges").firstOrNull { it["product_code"] == (item.data as? Obj)?.get("product_code") }
            val editable = item.refundedAt == null && booking.start > now() && arrival > now() && (lounge == null || opensAt(lounge, arrival))
            mapOf(
                "cancelable" to (item.refundedAt == null), "editable" to editable,
                "fields" to listOf(mapOf("editable" to editable, "name" to "arrival")),
                "key" to item.variant["key"], "purchased_product_id" to item.purchasedProductId,
            )
        }

        on("POST", "/products/quote/airport-lounge") { call ->
            store.client(call)
            val party = party(call.json, lounge = true)
            mapOf("data" to store.seed.objs("lounges").filter { it.text("airport_code") == party.airport && opensAt(it, party.arrival) }.map { lounge ->
                mapOf(
                    "airport" to mapOf("code" to lounge["airport_code"], "name" to lounge["airport_name"],
                        "terminals" to listOf(mapOf("code" to lounge["terminal_code"], "name" to lounge["terminal_name"]))),
                    "name" to lounge["name"], "description" to lounge["description"], "directions" to lounge["directions"],
                    "headline" to lounge["headline"], "images" to emptyList<String>(), "logo" to lounge["logo"],
                    "product_code" to lounge["product_code"], "stay_duration" to lounge["stay_hours"], "terminal" to lounge["terminal_name"],
                    "time_opening" to lounge["opens"], "time_closing" to lounge["closes"], "what_is_included" to lounge["included"],
                    "accessibility" to lounge["accessibility"], "need_to_know" to lounge["need_to_know"],
                    "quote" to mapOf("currency" to store.currency()["value"], "value" to partyPrice(lounge, party)),
                )
            })
        }

        on("POST", "/api/v2/me/tenant/bookings/{booking_id}/products") { call ->
            val booking = BookingsApi.bookingOf(store, call, "booking_id")
            if (booking.cancelledAt != null || booking.end.let { it != null && it <= now() }) unprocessable("Extras can't be added to this booking.")
            val space = store.space(booking.spaceId)
            @Suppress("UNCHECKED_CAST")
            val requested = call.list("products").map { it as Obj }
            if (requested.isEmpty()) unprocessable("Choose at least one product.", "products")
            val quotes = variantQuotes(store, requested, space)
            Payments.charge(store, call, store.userById(booking.userId), quotes.sumOf { ((it["quote"] as Obj).dbl("value")!! + ((it["quote"] as Obj).dbl("convenience_fee") ?: 0.0)) / 100 })
            val owner = store.userById(booking.userId)
            val bought = requested.zip(quotes).map { (request, quote) -> purchase(store, space, owner, request, quote) }
            booking.products += bought
            mapOf("data" to bought.map { purchasedJson(it) }, "requires_action" to false, "biller_id" to 1)
        }

        on("POST", "/products/uber/initiate-call") { call ->
            val user = store.user(call)
            val id = call.need("purchased_product_id")
            val phone = call.need("phone_number")
            val product = store.bookings.filter { it.userId == user.id }.flatMap { it.products }
                .firstOrNull { it.purchasedProductId == id && it.product["key"] == "park-and-go-uber" } ?: notFound("Ride $id")
            if (product.refundedAt != null) unprocessable("The ride has been cancelled.")
            mapOf("message" to "The driver will call $phone.")
        }
    }

    /** Prices the variants a quote or reservation asks for (pence), as ApiProductVariantQuoteResponse. */
    fun variantQuotes(store: Store, requested: List<Any?>, space: Obj): List<Obj> = requested.map { item ->
        val request = item as Obj
        val product = store.seed.objs("products").firstOrNull { it.text("id") == request.text("id") } ?: notFound("Product ${request["id"]}")
        val variant = product.objs("variants").firstOrNull { it.text("key") == request.text("key") } ?: notFound("Variant ${request["key"]}")
        val offered = (product["space_ids"] as List<*>).any { (it as Number).toLong() == space.long("id") } || product["global"] == true
        if (!offered) unprocessable("${product["name"]} is not offered at this space.")
        val fare = request.obj("product_data")?.text("fare_id")?.let { fareId ->
            store.uberQuotes[fareId]?.takeIf { parseTime(it.text("expires_at"), "expires_at") > now() }
                ?: unprocessable("The ride fare has expired; choose the ride again.", "fare_id")
        }
        val value = fare?.dbl("value") ?: configuredPrice(store, product, request.obj("product_data"))
            ?: variant.dbl("price") ?: unprocessable("Choose the ride before booking it.", "product_data")
        mapOf("id" to product["id"], "key" to variant["key"], "quote" to mapOf("value" to value, "errors" to false, "convenience_fee" to (fare?.dbl("convenience_fee") ?: 0.0)))
    }

    private class Party(val airport: String, val arrival: Long, val adults: Int, val children: Int, val infants: Int)

    /** The travellers of a fast-track or lounge request (quote or product data). */
    private fun party(data: Obj, lounge: Boolean): Party {
        val arrival = parseTime(data.text("arrival"), "arrival")
        if (arrival < now()) unprocessable("The arrival must be in the future.", "arrival")
        val adults = data.long("adults")?.toInt() ?: 0
        if (adults < 1) unprocessable("At least one adult is needed.", "adults")
        val airport = data.text("airport_code") ?: data.obj("airport")?.text("code") ?: unprocessable("The airport code field is required.", "airport_code")
        return Party(airport, arrival, adults, data.long("children")?.toInt() ?: 0, if (lounge) data.long("infants")?.toInt() ?: 0 else 0)
    }

    private fun partyPrice(offer: Obj, party: Party): Long =
        party.adults * offer.long("adult_pence")!! + party.children * offer.long("child_pence")!! + party.infants * (offer.long("infant_pence") ?: 0)

    private fun opensAt(lounge: Obj, arrival: Long): Boolean {
        val time = java.time.Instant.ofEpochMilli(arrival).atZone(zone).toLocalTime()
        return !time.isBefore(java.time.LocalTime.parse(lounge.text("opens"))) && !time.isAfter(java.time.LocalTime.parse(lounge.text("closes")))
    }

    /** A fast-track pass or lounge visit is priced from its offer and the travellers in the product data. */
    private fun configuredPrice(store: Store, product: Obj, data: Obj?): Double? {
        val code = data?.text("product_code") ?: return null
        val (offers, lounge) = when (product["key"]) {
            "fast-track-security" -> store.seed.objs("fast_track_offers") to false
            "airport-lounge" -> store.seed.objs("lounges") to true
            else -> return null
        }
        val offer = offers.firstOrNull { it.text("product_code") == code } ?: unprocessable("The product $code is not offered.", "product_code")
        return partyPrice(offer, party(data, lounge)).toDouble()
    }

    fun purchase(store: Store, space: Obj, owner: User, request: Obj, quote: Obj): PurchasedProduct {
        val product = store.seed.objs("products").first { it.text("id") == request.text("id") }
        val variant = product.objs("variants").first { it.text("key") == request.text("key") }
        val pence = (quote["quote"] as Obj).dbl("value")!!
        val data = request.obj("product_data")?.let { sent ->
            val offer = (store.seed.objs("fast_track_offers") + store.seed.objs("lounges")).firstOrNull { it["product_code"] == sent["product_code"] }
            sent + mapOf("price_check" to pence.toInt()) + when (product["key"]) {
                "park-and-go-uber" -> mapOf("first_name" to owner.firstName, "last_name" to owner.lastName, "status" to "scheduled", "fare_amount" to pence / 100)
                else -> mapOf(
                    "airport" to (sent.obj("airport") ?: emptyMap()) + mapOf("name" to (offer?.get("airport_name") ?: space["airport_name"] ?: sent.obj("airport")?.get("code"))),
                    "stay_duration" to (sent["stay_duration"] ?: offer?.get("stay_hours")),
                    "product_details" to offer?.let { mapOf("product_code" to it["product_code"], "name" to it["name"]) },
                )
            }
        }
        return PurchasedProduct(store.nextId().toInt(), product, variant, money(pence / 100), data)
    }

    /** ApiPurchasedProductVariant, inside a booking. */
    fun purchasedJson(item: PurchasedProduct): Obj = mapOf(
        "product_id" to item.product["id"], "product_key" to item.product["key"], "name" to item.variant["name"],
        "price" to price(item.price), "used_at" to null, "refunded_at" to item.refundedAt?.let { iso(it) },
        "cancelable" to (item.refundedAt == null), "editable" to (item.product["configurable"] == true && item.refundedAt == null),
        "priority_product" to (item.product["key"] != "booking-sms-reminder"),
    )

    /** ApiPurchasedProductVariantFull: product_key is written before product_data, as its reader needs. */
    fun purchasedFullJson(item: PurchasedProduct): Obj = linkedMapOf(
        "id" to item.id, "product_id" to item.product["id"], "product_key" to item.product["key"],
        "purchased_product_id" to item.purchasedProductId, "name" to item.variant["name"], "price" to item.price,
        "refunded_at" to item.refundedAt?.let { iso(it) }, "configurable" to item.product["configurable"],
        "cancelable" to (item.refundedAt == null), "refundable_product" to true,
        "editable" to (item.product["configurable"] == true && item.refundedAt == null),
        "product_data" to item.data, "links" to emptyList<Any>(),
    )

    private fun productJson(store: Store, product: Obj): Obj {
        val money = { pence: Any? -> pence?.let { mapOf("currency" to store.currency()["value"], "value" to it, "locale" to store.currency()["locale"]) } }
        return mapOf(
            "id" to product["id"], "key" to product["key"],
            "name" to mapOf("en" to product["name"]), "description" to mapOf("en" to product["description"]),
            "parking_type" to product["parking_type"],
            "variants" to product.objs("variants").map { variant ->
                mapOf(
                    "key" to variant["key"], "name" to mapOf("en" to variant["name"]), "description" to mapOf("en" to variant["description"]),
                    "price" to money(variant["price"]), "price_from" to money(variant["price_from"]), "status" to "available",
                    "selected_by_default" to variant["selected_by_default"],
                )
            },
            "max_selectable_variants" to product["max_selectable_variants"],
            "configurable" to product["configurable"],
            "links" to emptyList<Any>(),
        )
    }
}

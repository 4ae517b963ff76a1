/*
 * Part of the backend stand-in (see BackendReplacement.kt): the driver's account (AccountApiImpl):
 * details, notification settings, vouchers, cards, vehicles, feature switches and app feedback.
 */
package backend

object AccountApi {
    private val channels = mapOf("email" to "allow_email", "sms" to "allow_sms", "push" to "allow_push")
    private val notificationGroups = listOf(
        "reminder" to "booking-reminder-tenant", "general" to "general", "confirmation" to "booking-confirmation-tenant",
    )

    fun register(router: Router, store: Store) = with(router) {
        on("GET", "/api/v2/me") { call ->
            val user = store.user(call)
            mapOf(
                "data" to mapOf(
                    "id" to user.id, "first_name" to user.firstName, "last_name" to user.lastName,
                    "email" to user.email, "mobile" to user.mobile,
                    "user_status" to if (user.password == null) "guest" else "active",
                )
            )
        }

        on("GET", "/api/v2/me/tenant/notification-settings") { call ->
            val user = store.user(call)
            mapOf("data" to notificationGroups.map { (name, key) ->
                val allowed = user.notifications[key].orEmpty()
                mapOf(name to channels.entries.associate { (channel, field) -> field to (channel in allowed) })
            })
        }

        on("POST", "/api/v2/me/tenant/notification-settings") { call ->
            val user = store.user(call)
            for ((_, key) in notificationGroups) {
                val chosen = call.list(key).map { it.toString() }
                chosen.firstOrNull { it !in channels }?.let { unprocessable("$it is not a notification channel.", key) }
                user.notifications[key] = chosen
            }
        }

        // --- vouchers (referral and promo codes) --------------------------------------------------

        on("GET", "/api/v2/me/vouchers") { call ->
            val user = store.user(call)
            val withExpired = call.q("include-expired") == "true"
            mapOf("data" to user.vouchers.sortedBy { it.order }
                .filter { withExpired || !expired(it.promo) }
                .filter { v -> call.q("booking-type").let { it == null || v.promo.text("booking_type").let { t -> t == null || t == it } } }
                .map { voucherJson(it) })
        }

        on("POST", "/api/v2/me/vouchers") { call ->
            val user = store.user(call)
            val code = call.need("voucher").trim()
            val promo = store.seed.objs("promo_codes").firstOrNull { it.text("code").equals(code, ignoreCase = true) }
                ?: unprocessable("The code $code is not valid.", "voucher")
            if (expired(promo)) unprocessable("The code $code has expired.", "voucher")
            if (user.vouchers.any { it.promo === promo }) unprocessable("The code $code has already been added.", "voucher")
            user.vouchers += Voucher(promo, (user.vouchers.maxOfOrNull { it.order } ?: 0) + 1)
            mapOf("data" to user.vouchers.sortedBy { it.order }.map { voucherJson(it) })
        }

        on("PATCH", "/api/v2/me/vouchers") { call ->
            val user = store.user(call)
            val codes = call.list("vouchers").map { it.toString() }
            codes.forEachIndexed { index, code ->
                val voucher = user.vouchers.firstOrNull { it.promo.text("code") == code }
                    ?: unprocessable("The code $code is not one of your vouchers.", "vouchers")
                voucher.order = index + 1
            }
        }

        // --- cards --------------------------------------------------------------------------------

        on("GET", "/api/v2/cards") { call -> mapOf("data" to store.user(call).cards.map { cardJson(it) }) }

        on("POST", "/api/v2/cards") { call ->
            val user = store.user(call)
            val card = store.stripeTokens.remove(call.need("token"))
                ?: unprocessable("The card token is invalid or has been used.", "token")
            val stored = Card(store.nextId().toInt(), card.brand, card.last4, card.expMonth, card.expYear, card.number)
            stored.default = user.cards.isEmpty()
            user.cards += stored
            mapOf("data" to cardJson(stored), "setup_intent_client_secret" to null)
        }

        on("DELETE", "/api/v2/cards/{id}") { call ->
            val user = store.user(call)
            val card = user.cards.firstOrNull { it.id.toLong() == call.id("id") } ?: notFound("Card")
            user.cards -= card
            if (card.default) user.cards.firstOrNull()?.default = true
        }

        // --- vehicles -----------------------------------------------------------------------------

        on("GET", "/api/v2/vehicles") { call -> mapOf("data" to store.user(call).vehicles.map { vehicleJson(it) }) }

        on("POST", "/api/v2/vehicles") { call ->
            val user = store.user(call)
            val vrn = normalVrn(call.need("registration_number"))
            if (user.vehicles.any { it.vrn == vrn }) unprocessable("The registration number has already been added.", "registration_number")
            val data = call.obj("custom_data")?.let { mapOf("make" to it["make"], "model" to it["model"], "colour" to it["colour"]) }
                ?: lookup(store, vrn)?.plus(mapOf("last_refreshed_at" to day(now())))
            val vehicle = Vehicle(store.nextId().toInt(), call.str("reference") ?: vrn, vrn, false, data)
            user.vehicles += vehicle
            makeDefault(user, vehicle, call.bool("default") || user.vehicles.size == 1)
            mapOf("data" to vehicleJson(vehicle))
        }

        on("POST", "/api/v2/vehicles/{id}") { call ->
            val vehicle = vehicleOf(store.user(call), call)
            val custom = call.obj("custom_data") ?: unprocessable("The custom data field is required.", "custom_data")
            vehicle.data = (vehicle.data ?: emptyMap()) + mapOf("make" to custom["make"], "model" to custom["model"], "colour" to custom["colour"])
            mapOf("data" to vehicleJson(vehicle))
        }

        on("PATCH", "/api/v2/vehicles/{id}") { call ->
            val user = store.user(call)
            makeDefault(user, vehicleOf(user, call), call.bool("default"))
        }

        on("DELETE", "/api/v2/vehicles/{id}") { call ->
            val user = store.user(call)
            val vehicle = vehicleOf(user, call)
            user.vehicles -= vehicle
            if (vehicle.default) user.vehicles.firstOrNull()?.default = true
        }

        on("POST", "/api/v2/vehicles/{id}/update-data") { call ->
            val vehicle = vehicleOf(store.user(call), call)
            val last = vehicle.data?.text("last_refreshed_at")
            if (last != null && daysUntilRefresh(last) > 0) unprocessable("The vehicle data was refreshed recently.")
            vehicle.data = (lookup(store, vehicle.vrn) ?: notFound("Vehicle ${vehicle.vrn}")) + mapOf("last_refreshed_at" to day(now()))
        }

        on("GET", "/api/v2/vehicle-information/{registration}") { call ->
            store.user(call)
            val vrn = normalVrn(call.v("registration"))
            mapOf("data" to vehicleData(lookup(store, vrn) ?: notFound("Vehicle $vrn")))
        }

        on("GET", "/car-manufacturers/{make}") { call ->
            val maker = store.seed.objs("manufacturers").firstOrNull { it.text("make").equals(call.v("make"), ignoreCase = true) }
                ?: notFound("Manufacturer ${call.v("make")}")
            mapOf("data" to mapOf("conversions" to mapOf("thumb" to maker["logo"])))
        }

        on("GET", "/api/v2/features/enabled-for-user") { call ->
            store.user(call)
            mapOf("enabled" to (call.q("feature") in store.seed["features_enabled"] as List<*>))
        }

        on("POST", "/api/app-feedback") { call ->
            if (call.header("Feedback-Key") !in store.seed["feedback_keys"] as List<*>) fail(401, "Unknown feedback key.")
            val rating = call.str("app_rating")?.toIntOrNull()
            if (rating == null || rating !in 1..5) unprocessable("The app rating must be between 1 and 5.", "app_rating")
            call.need("feedback_memo")
            store.feedback += call.json
        }
    }

    private fun expired(promo: Obj) = parseTime(promo.text("expiry_date"), "expiry_date") < now()

    fun voucherJson(voucher: Voucher): Obj = mapOf(
        "id" to voucher.id,
        "code" to voucher.promo["code"],
        "label" to voucher.promo["checkout_label"],
        "type" to voucher.promo["type"],
        "value" to voucher.promo["value"],
        "order" to voucher.order,
        "expired" to expired(voucher.promo),
        "expiry_date" to iso(parseTime(voucher.promo.text("expiry_date"), "expiry_date")),
        "min_purchase_price" to voucher.promo["min_purchase_price"],
        "usages" to mapOf("current" to voucher.used, "limit" to voucher.promo.long("limit")),
    )

    fun cardJson(card: Card): Obj = mapOf(
        "id" to card.id, "brand" to card.brand, "last4" to card.last4, "default" to card.default,
        "expiry_month" to card.expMonth.toString().padStart(2, '0'), "expiry_year" to card.expYear.toString(),
    )

    fun vehicleJson(vehicle: Vehicle): Obj = mapOf(
        "id" to vehicle.id, "reference" to vehicle.reference, "registration_number" to vehicle.vrn,
        "default" to vehicle.default, "vehicle_data" to vehicle.data?.let { vehicleData(it) },
    )

    private fun vehicleData(data: Obj): Obj {
        val last = data.text("last_refreshed_at")
        return data + mapOf(
            "vehicle_data_refresh_allowed" to (last == null || daysUntilRefresh(last) == 0L),
            "days_until_next_refresh" to (last?.let { daysUntilRefresh(it) } ?: 0L),
        )
    }

    /** Vehicle data may be refreshed once every 30 days. */
    private fun daysUntilRefresh(lastRefreshed: String): Long =
        maxOf(0L, 30 - (now() - parseTime(lastRefreshed, "last_refreshed_at")) / 86_400_000)

    fun normalVrn(vrn: String) = vrn.uppercase().filter { it.isLetterOrDigit() }

    /** The vehicle register (DVLA-like) that the seed holds. */
    fun lookup(store: Store, vrn: String): Obj? =
        store.seed.objs("vehicle_register").firstOrNull { it.text("registration_number") == vrn }
            ?.let { it - "registration_number" }

    private fun vehicleOf(user: User, call: Call) = user.vehicles.firstOrNull { it.id.toLong() == call.id("id") } ?: notFound("Vehicle")

    private fun makeDefault(user: User, vehicle: Vehicle, default: Boolean) {
        if (default) user.vehicles.forEach { it.default = it === vehicle } else vehicle.default = false
    }
}

/*
 * Part of the backend stand-in (see BackendReplacement.kt): space search, details, reviews and access
 * (SearchApiImpl, SpaceApiImpl), and the quotes of BookSpacesApiImpl, priced from each space's rates.
 */
package backend

import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.math.ceil

/**
 * Registers routes for space search, location search, details, reviews, barrier access and quotes,
 * and holds the pricing that the product and booking code also call. Search keeps spaces of the
 * asked rental type within the radius (10 miles by default). It drops any space whose shortTerm or
 * longTerm quote throws ApiError, so a closed, full or out-of-hours space is left out instead of
 * failing the call. Results are sorted by distance and paged, 20 per page by default. shortTerm
 * rounds the stay up to whole hours, charges each full 24 hours at the daily rate and the
 * remaining hours at the hourly rate capped at the daily rate: 27 hours at an hourly rate of 3 and
 * a daily rate of 20 gives 20 + min(9, 20) = 29. longTerm scales the monthly rate by the plan's
 * days out of 7, so mon-fri on a monthly rate of 70 gives 50, before money is applied. Both check
 * capacity against overlapping uncancelled bookings and leave out the booking whose id is
 * exceptBooking.
 */
object SpacesApi {
    private val plans = listOf("mon-sun" to 7, "mon-fri" to 5, "any-three-days" to 3)

    fun register(router: Router, store: Store) = with(router) {
        on("GET", "/api/v2/search") { call ->
            store.client(call)
            val lat = call.num("lat") ?: unprocessable("The lat field is required.", "lat")
            val lng = call.num("lng") ?: unprocessable("The lng field is required.", "lng")
            val radius = call.q("radius")?.removeSuffix("mi")?.toDoubleOrNull() ?: 10.0
            val start = parseTime(call.need("start"), "start")
            val long = call.q("rental") == "long"
            val end = if (long) null else parseTime(call.need("end"), "end")
            val found = store.spaces
                .filter { space -> call.q("location").let { it == null || space.text("site_id") == it } }
                .filter { rentalOf(it)[if (long) "long" else "short"] == true }
                .map { it to miles(lat, lng, it.dbl("lat")!!, it.dbl("lng")!!) }
                .filter { (_, distance) -> distance <= radius }
                .mapNotNull { (space, distance) ->
                    // A space that is closed or full for the times asked for is not offered.
                    val quote = try {
                        if (long) longTerm(store, space, start, 1, call.q("season_plan"), null)
                        else shortTerm(store, space, start, end!!, null)
                    } catch (e: ApiError) {
                        null
                    }
                    quote?.let { Triple(space, distance, it) }
                }
                .sortedBy { it.second }
                .map { (space, distance, quote) -> spaceJson(store, space, quote, distance) }
            paged(found, call.q("page")?.toIntOrNull() ?: 1, call.q("per_page")?.toIntOrNull() ?: 20)
        }

        // A site id (as typed so far) or a place name, nearest first when a point is given.
        on("GET", "/api/v2/location-search") { call ->
            store.client(call)
            val text = call.q("location")?.trim().orEmpty()
            val lat = call.num("lat")
            val lng = call.num("lng")
            val radius = call.q("radius")?.removeSuffix("mi")?.toDoubleOrNull()
            val found = store.spaces
                .filter { space ->
                    text.isEmpty() || space.text("site_id")?.startsWith(text) == true ||
                        listOf("title", "address", "postcode", "city").any { space.text(it)?.contains(text, ignoreCase = true) == true }
                }
                .map { it to if (lat != null && lng != null) miles(lat, lng, it.dbl("lat")!!, it.dbl("lng")!!) else null }
                .filter { (_, distance) -> radius == null || distance == null || distance <= radius }
                .sortedBy { it.second ?: 0.0 }
                .map { (space, distance) -> spaceJson(store, space, null, distance) }
            paged(found, call.q("page")?.toIntOrNull() ?: 1, call.q("per_page")?.toIntOrNull() ?: 20)
        }

        on("GET", "/api/v2/spaces/{id}") { call ->
            store.client(call)
            mapOf("data" to spaceJson(store, store.space(call.id("id")), null, null))
        }

        on("GET", "/api/v2/spaces/{id}/reviews") { call ->
            store.client(call)
            store.space(call.id("id"))
            val reviews = store.reviews[call.id("id")].orEmpty().sortedByDescending { it.text("created_at") }
            paged(reviews, call.q("page")?.toIntOrNull() ?: 1, call.q("per_page")?.toIntOrNull() ?: 20)
        }

        on("POST", "/api/v2/spaces/{id}/reviews") { call ->
            val user = store.user(call)
            val spaceId = call.id("id")
            store.space(spaceId)
            val bookingId = call.num("booking_id")?.toLong() ?: unprocessable("The booking id field is required.", "booking_id")
            val booking = store.bookings.firstOrNull { it.id == bookingId && it.userId == user.id && it.spaceId == spaceId }
                ?: notFound("Booking $bookingId")
            if (booking.cancelledAt != null || booking.start > now()) unprocessable("A booking can be reviewed once it has started.")
            if (booking.hasReview) unprocessable("This booking has already been reviewed.")
            val rating = call.num("rating")?.toInt()
            if (rating == null || rating !in 1..5) unprocessable("The rating must be between 1 and 5.", "rating")
            val review = mapOf(
                "id" to store.nextId(), "rating" to rating, "name" to user.firstName.ifEmpty { "Driver" },
                "comment" to call.str("comment").orEmpty(), "created_at" to plain(now()),
            )
            store.reviews.getOrPut(spaceId) { mutableListOf() } += review
            booking.hasReview = true
            mapOf("data" to review)
        }

        on("GET", "/access/spaces/{id}/access-information") { call ->
            store.client(call)
            val access = store.space(call.id("id")).obj("access") ?: notFound("Access information")
            mapOf("data" to mapOf(
                "access_space_id" to access["access_space_id"], "provider_id" to access["provider_id"],
                "provider_name" to access["provider_name"], "config" to mapOf("phoneNumber" to access["phone"]),
                "devices" to access["devices"],
            ))
        }

        // The barrier opens for a booking at this space that is valid now, for the vehicle it names.
        on("POST", "/access/request-access") { call ->
            store.client(call)
            val bookingId = call.num("booking_id")?.toLong() ?: unprocessable("The booking id field is required.", "booking_id")
            val booking = store.bookings.firstOrNull { it.id == bookingId } ?: notFound("Booking $bookingId")
            val device = store.space(booking.spaceId).obj("access")?.objs("devices")
                ?.firstOrNull { it.long("id") == call.num("device_id")?.toLong() } ?: notFound("Device")
            val vrn = call.str("vehicle_registration")?.let(AccountApi::normalVrn)
            val time = now()
            when {
                booking.spaceId != call.num("space_id")?.toLong() -> fail(403, "Access refused: the booking is for another space.")
                booking.vrn != null && booking.vrn != vrn -> fail(403, "Access refused: the booking is for another vehicle.")
                booking.cancelledAt != null || time < booking.start || booking.end.let { it != null && time >= it } ->
                    fail(403, "Access refused: the booking is not valid now.")
            }
            store.barrierOpenings += mapOf("device_id" to device["id"], "booking_id" to booking.id, "vrn" to vrn, "at" to time)
            mapOf("message" to "${device["label"]} is opening.")
        }

        // --- quotes -------------------------------------------------------------------------------

        on("POST", "/api/v2/spaces/{id}/quote") { call ->
            store.client(call)
            val space = store.space(call.id("id"))
            val start = parseTime(call.need("start"), "start")
            val products = ProductsApi.variantQuotes(store, call.list("products"), space)
            val productsTotal = money(products.sumOf { (it["quote"] as Obj).dbl("value")!! } / 100)
            val fee = space.dbl("service_fee")!!
            if (call.str("end") == null) {
                val intervals = call.num("interval_count")?.toInt() ?: 1
                val value = longTerm(store, space, start, intervals, call.str("season_plan"), null)
                val next = ZonedDateTime.ofInstant(Instant.ofEpochMilli(start), zone).plusMonths(1).toInstant().toEpochMilli()
                mapOf("data" to mapOf(
                    "value" to value, "serviceFee" to fee, "deposit" to space.dbl("deposit"), "currency" to store.currency(),
                    "first_billing_date" to day(start), "next_billing_date" to day(next), "products" to products,
                    "totalProductsValue" to productsTotal, "arrangementFee" to 0.0,
                ))
            } else {
                // A park-now quote (book_now) may price a stay that has begun: pay on exit starts at the arrival.
                val value = shortTerm(store, space, start, parseTime(call.str("end"), "end"), null, started = call.bool("book_now"))
                mapOf("data" to mapOf(
                    "value" to value, "serviceFee" to fee, "currency" to store.currency(),
                    "products" to products, "totalProductsValue" to productsTotal,
                ))
            }
        }

        on("POST", "/api/v2/spaces/{id}/quote/multi") { call ->
            store.client(call)
            val space = store.space(call.id("id"))
            @Suppress("UNCHECKED_CAST")
            val sessions = call.list("quotes").map { it as Obj }
            if (sessions.isEmpty()) unprocessable("At least one session is required.", "quotes")
            val quotes = sessions.map { session ->
                val products = ProductsApi.variantQuotes(store, session.objs("products"), space)
                val productsTotal = money(products.sumOf { (it["quote"] as Obj).dbl("value")!! } / 100)
                try {
                    val value = shortTerm(store, space, parseTime(session.text("start"), "start"), parseTime(session.text("end"), "end"), null)
                    mapOf("quote_id" to session.long("quote_id"), "errors" to false, "status_code" to 200,
                        "data" to mapOf("value" to value, "products" to products, "totalProductsValue" to productsTotal))
                } catch (e: ApiError) {
                    mapOf("quote_id" to session.long("quote_id"), "errors" to true, "status_code" to e.status,
                        "message" to (e.body as Obj).text("message"))
                }
            }
            val priced = quotes.mapNotNull { (it["data"] as Obj?) }
            mapOf("data" to mapOf(
                "quotes" to quotes,
                "totalValue" to money(priced.sumOf { it.dbl("value")!! }),
                "serviceFee" to money(space.dbl("service_fee")!! * priced.size),
                "currency" to store.currency(),
                "overallTotalProductsValue" to money(priced.sumOf { it.dbl("totalProductsValue")!! }),
            ))
        }

        on("POST", "/api/v2/spaces/{id}/quote/apply-discount-code") { call ->
            val space = store.space(call.id("id"))
            val user = store.userOrNull(call)
            val old = call.num("quote") ?: unprocessable("The quote field is required.", "quote")
            val promo = promo(store, call.need("code"), user)
            val new = discounted(promo, old)
            mapOf("data" to mapOf(
                "price" to mapOf("old" to old, "new" to new, "serviceFee" to space.dbl("service_fee"), "arrangementFee" to 0.0),
                "currency" to store.currency(),
                "voucher" to mapOf("id" to promo.long("id"), "code" to promo["code"], "name" to promo["name"], "checkout_label" to promo["checkout_label"]),
            ))
        }
    }

    // --- pricing ---------------------------------------------------------------------------------

    fun rentalOf(space: Obj): Obj = space.obj("rental")!!

    /**
     * The price of [start]..[end] at [space]: whole hours at the hourly rate, each day capped at the
     * daily rate. Refused when the space can't be booked then (closed, full, past unless [started], not by the hour).
     */
    fun shortTerm(store: Store, space: Obj, start: Long, end: Long, exceptBooking: Long?, started: Boolean = false): Double {
        if (rentalOf(space)["short"] != true) unprocessable("This space can't be booked by the hour.")
        if (end <= start) unprocessable("The end must be after the start.", "end")
        // The app searches and parks from the last half hour (ParkViewModel.roundedNow).
        if (!started && start < now() - 30 * 60_000) unprocessable("The start can't be in the past.", "start")
        space.obj("hours")?.let { hours ->
            val opens = LocalTime.parse(hours.text("start"))
            val closes = LocalTime.parse(hours.text("end"))
            val outside = listOf(start, end).any {
                val time = Instant.ofEpochMilli(it).atZone(zone).toLocalTime()
                time.isBefore(opens) || time.isAfter(closes)
            }
            if (outside) unprocessable("The space is open from $opens to $closes; the times asked for are outside them.")
        }
        checkCapacity(store, space, start, end, exceptBooking)
        val rates = space.obj("rates")!!
        val hours = ceil((end - start) / 3_600_000.0).toLong()
        val daily = rates.dbl("daily")!!
        return money((hours / 24) * daily + minOf((hours % 24) * rates.dbl("hourly")!!, daily))
    }

    /** The price of one billing month of [plan] (its share of the week's days) from [start]. */
    fun longTerm(store: Store, space: Obj, start: Long, intervals: Int, plan: String?, exceptBooking: Long?): Double {
        if (rentalOf(space)["long"] != true) unprocessable("This space can't be booked monthly.")
        if (start < now() - 86_400_000) unprocessable("The start can't be in the past.", "start")
        if (intervals < 1) unprocessable("The interval count must be at least 1.", "interval_count")
        val days = plans.firstOrNull { it.first == (plan ?: "mon-sun") }?.second
            ?: unprocessable("The season plan $plan is not offered.", "season_plan")
        checkCapacity(store, space, start, null, exceptBooking)
        return money(space.obj("rates")!!.dbl("monthly")!! * days / 7)
    }

    private fun checkCapacity(store: Store, space: Obj, start: Long, end: Long?, exceptBooking: Long?) {
        val taken = store.bookings.count {
            it.spaceId == space.long("id") && it.cancelledAt == null && it.id != exceptBooking &&
                (it.end == null || it.end!! > start) && (end == null || it.start < end)
        }
        if (taken >= space.long("capacity")!!) unprocessable("The space is fully booked for the times asked for.")
    }

    /** A promo code: one of the driver's vouchers, or a public code. */
    fun promo(store: Store, code: String, user: User?): Obj {
        val promo = user?.vouchers?.firstOrNull { it.promo.text("code").equals(code, ignoreCase = true) }?.promo
            ?: store.seed.objs("promo_codes").firstOrNull { it.text("code").equals(code, ignoreCase = true) }
            ?: unprocessable("The code $code is not valid.", "code")
        if (parseTime(promo.text("expiry_date"), "expiry_date") < now()) unprocessable("The code $code has expired.", "code")
        val used = user?.vouchers?.firstOrNull { it.promo === promo }?.used ?: 0
        if (used >= promo.long("limit")!!) unprocessable("The code $code has been used up.", "code")
        return promo
    }

    fun discounted(promo: Obj, price: Double): Double {
        if (price < promo.dbl("min_purchase_price")!!) {
            unprocessable("The code ${promo["code"]} needs a price of at least ${price(promo.dbl("min_purchase_price")!!)}.", "code")
        }
        val off = if (promo["type"] == "percent") price * promo.dbl("value")!! / 100 else promo.dbl("value")!!
        return money(maxOf(0.0, price - off))
    }

    // --- JSON --------------------------------------------------------------------------------------

    /** The shape of ApiSearchResponseSpace (search results and space details). */
    fun spaceJson(store: Store, space: Obj, quote: Double?, distance: Double?): Obj {
        val rates = space.obj("rates")!!
        val reviews = store.reviews[space.long("id")].orEmpty()
        val hours = space.obj("hours")
        val monthly = rates.dbl("monthly")!!
        val photos = (space["photos"] as? List<*>).orEmpty().map { it.toString() }
        return mapOf(
            "id" to space.long("id"),
            "title" to space["title"],
            "description" to space["description"],
            "price_matrix" to mapOf("hourly" to rates["hourly"], "daily" to rates["daily"], "monthly" to monthly),
            "quote" to quote?.let { mapOf("value" to it, "serviceFee" to space.dbl("service_fee")) },
            "currency" to store.currency(),
            "rental_types" to mapOf("short" to rentalOf(space)["short"], "long" to rentalOf(space)["long"]),
            "reviews" to mapOf("count" to reviews.size, "average" to reviews.mapNotNull { it.dbl("rating") }.average().takeIf { reviews.isNotEmpty() }),
            "location" to mapOf("lat" to space["lat"], "lng" to space["lng"]),
            "distance" to distance?.let { mapOf("value" to String.format(java.util.Locale.ROOT, "%.2f", it), "text" to String.format(java.util.Locale.UK, "%.1f miles", it)) },
            "enabled" to true,
            "approved" to true,
            "overnight" to (hours == null),
            "site_id" to space.long("site_id"),
            "post_pay_anpr" to (space["anpr"] != null && space["site_id"] != null),
            "image_url" to photos.firstOrNull(),
            "images" to mapOf("data" to photos.map { mapOf("small" to it, "medium" to it, "large" to it) }),
            "allow_phone_prebookings" to (space["allow_phone_prebookings"] == true),
            "airport_space" to (space["airport_code"] != null),
            "airport_code" to space["airport_code"],
            "airport_name" to space["airport_name"],
            "features" to mapOf("data" to space["features"]),
            "address" to mapOf("address" to space["address"], "postcode" to space["postcode"], "city" to space["city"]),
            "landlord" to space["landlord"],
            "access_times" to mapOf("start" to hours?.get("start"), "end" to hours?.get("end"), "is_all_hours_access" to (hours == null)),
            "display_access_times" to listOf(mapOf("start" to (hours?.get("start") ?: "00:00"), "end" to (hours?.get("end") ?: "23:59"), "recurs_on" to "daily")),
            "price_from" to price(rates.dbl("hourly")!!),
            "space_type" to space["space_type"],
            "lt_plans" to if (rentalOf(space)["long"] == true) {
                plans.map { (plan, days) -> mapOf("interval_count" to 1, "plan" to plan, "price" to money(monthly * days / 7), "deposit" to space["deposit"]) }
            } else null,
            "service_fee_enabled" to (space.dbl("service_fee")!! > 0),
            "multi_bookings" to mapOf("allow" to 1, "limit" to 5),
        )
    }

    /** The shape of ApiSpace (inside a booking). */
    fun bookingSpaceJson(store: Store, space: Obj): Obj = mapOf(
        "id" to space.long("id"),
        "title" to space["title"],
        "location" to mapOf("lat" to space["lat"], "lng" to space["lng"]),
        "currency" to store.currency(),
        "landlord" to space["landlord"],
        "address" to mapOf("address" to space["address"], "postcode" to space["postcode"], "city" to space["city"]),
        "airport_space" to (space["airport_code"] != null),
        "space_type" to space["space_type"],
    )
}

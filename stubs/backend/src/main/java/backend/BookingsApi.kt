/*
 * Part of the backend stand-in (see BackendReplacement.kt): reserving and paying for spaces, the
 * driver's bookings (BookingApiImpl, BookSpacesApiImpl): lists by time, details, cancel, edit, receipt,
 * and the pay-on-exit kiosk sessions.
 */
package backend

import kotlin.math.ceil

object BookingsApi {
    private const val PER_PAGE = 10

    fun register(router: Router, store: Store) = with(router) {
        on("POST", "/api/v2/spaces/{id}/reserve") { call ->
            val space = store.space(call.id("id"))
            val user = driver(store, call)
            val vehicle = call.num("vehicle_id")?.let { id -> user.vehicles.firstOrNull { it.id == id.toInt() } ?: notFound("Vehicle") }
            val vrn = vehicle?.vrn ?: call.obj("user")?.obj("vehicle")?.text("registration_number")?.let(AccountApi::normalVrn)
            val voucher = call.num("voucher_id")?.let { id -> user.vouchers.firstOrNull { it.id == id.toInt() } ?: notFound("Voucher") }
            @Suppress("UNCHECKED_CAST")
            val sessions = call.list("reservations").map { it as Obj }
            val made = if (sessions.isEmpty()) {
                listOf(reserve(store, space, user, call.json, vehicle?.id, vrn, voucher))
            } else {
                sessions.map { reserve(store, space, user, it, vehicle?.id, vrn, voucher) }
            }
            val json = made.map { reservationJson(store, it) }
            mapOf("data" to if (sessions.isEmpty()) json.single() else json)
        }

        on("POST", "/api/v2/spaces/{id}/purchase") { call ->
            val payer = store.userOrNull(call)
            val ids = call.num("reservation_id")?.let { listOf(it.toLong()) }
                ?: call.list("reservations").map { ((it as Obj).dbl("reservation_id") ?: notFound("Reservation")).toLong() }
            if (ids.isEmpty()) unprocessable("A reservation is required.", "reservation_id")
            val reservations = ids.map { id ->
                val reservation = store.reservations[id]?.takeIf { it.spaceId == call.id("id") } ?: notFound("Reservation $id")
                val owner = store.userById(reservation.userId)
                // A guest's reservation is paid with the app's client token; a driver's only by that driver.
                if (if (payer == null) owner.password != null else owner !== payer) fail(403, "This reservation belongs to another driver.")
                if (reservation.bookingId != null) unprocessable("Reservation $id has already been paid for.")
                reservation
            }
            val owner = store.userById(reservations.first().userId)
            // The space may have filled up since the reservations were made.
            reservations.filter { it.end != null }.forEach { SpacesApi.shortTerm(store, store.space(it.spaceId), it.start, it.end!!, null) }
            Payments.charge(store, call, owner, reservations.sumOf { it.price + it.serviceFee })
            val bookings = reservations.map { book(store, it, owner) }
            val json = bookings.map { bookingJson(store, it) }
            // Here requires_action is always false and biller_id always 1, whatever card or token
            // is sent, so a purchase never asks for further authentication in this stub; the real
            // service has a confirm-after-authentication step, as the three bodies of the PATCH
            // route show.
            mapOf(
                "requires_action" to false, "biller_id" to 1,
                "data" to if (call.num("reservation_id") != null) json.single() else json,
            )
        }

        on("GET", "/api/v2/me/tenant/bookings") { call ->
            val user = store.user(call)
            val time = now()
            val mine = store.bookings.filter { it.userId == user.id }
            val listed = when (call.q("status")) {
                "upcoming" -> mine.filter { it.cancelledAt == null && it.start > time }.sortedBy { it.start }
                "active_started" -> mine.filter { it.cancelledAt == null && it.start <= time && !ended(it, time) }.sortedBy { it.end ?: Long.MAX_VALUE }
                "past" -> mine.filter { it.cancelledAt != null || ended(it, time) }.sortedByDescending { it.start }
                else -> unprocessable("The status must be upcoming, active_started or past.", "status")
            }
            paged(listed.map { bookingJson(store, it) }, call.q("page")?.toIntOrNull() ?: 1, PER_PAGE)
        }

        on("GET", "/api/v2/me/tenant/bookings/cancellation-reasons") { call ->
            store.user(call)
            val reasons = store.seed.objs("cancellation_reasons")
            mapOf("data" to if (call.q("full-list") == "false") reasons.filter { it.long("parent_id") == 0L } else reasons)
        }

        on("GET", "/api/v2/me/tenant/bookings/{id}") { call -> mapOf("data" to bookingJson(store, bookingOf(store, call))) }

        on("POST", "/api/v2/me/tenant/bookings/{id}/cancel") { call ->
            val booking = bookingOf(store, call)
            if (booking.cancelledAt != null) unprocessable("The booking has already been cancelled.")
            if (booking.start <= now()) unprocessable("The booking has started and can no longer be cancelled.")
            val reasonId = call.num("cancellation_reason_id")?.toLong()
            val reason = store.seed.objs("cancellation_reasons").firstOrNull { it.long("id") == reasonId }
                ?: unprocessable("Choose a reason for cancelling.", "cancellation_reason_id")
            val text = call.str("cancellation_reason_text")
            if (reason.long("driver_additional_text") == 1L && text.isNullOrBlank()) {
                unprocessable("Tell us more about why you are cancelling.", "cancellation_reason_text")
            }
            booking.cancelledAt = now()
            booking.cancellationReason = listOfNotNull(reason.text("value"), text?.takeIf { it.isNotBlank() }).joinToString(": ")
            booking.products.filter { it.refundedAt == null }.forEach { it.refundedAt = booking.cancelledAt }
        }

        on("POST", "/api/v2/me/tenant/bookings/{id}/quote") { call ->
            val booking = bookingOf(store, call)
            val (start, end) = editableTimes(booking, call)
            val value = SpacesApi.shortTerm(store, store.space(booking.spaceId), start, end, booking.id)
            mapOf("data" to mapOf("value" to value, "serviceFee" to booking.serviceFee, "currency" to store.currency(), "products" to emptyList<Any>()))
        }

        // One URL, three bodies: pay the difference (card or token), confirm after authentication, or no payment.
        on("PATCH", "/api/v2/me/tenant/bookings/{id}") { call ->
            val booking = bookingOf(store, call)
            val user = store.userById(booking.userId)
            val (start, end) = if (call.str("start") == null && call.str("end") == null) {
                booking.start to booking.end
            } else {
                editableTimes(booking, call)
            }
            val newPrice = if (end == null) booking.price else SpacesApi.shortTerm(store, store.space(booking.spaceId), start, end, booking.id)
            val due = money(newPrice - booking.price)
            val paying = call.str("card_id") != null || call.str("token") != null
            if (due > 0 && !paying) fail(402, "The change costs ${price(due)} more; a payment is needed.")
            if (due > 0) Payments.charge(store, call, user, due)
            call.num("vehicle_id")?.let { id ->
                val vehicle = user.vehicles.firstOrNull { it.id == id.toInt() } ?: notFound("Vehicle")
                booking.vehicleId = vehicle.id
                booking.vrn = vehicle.vrn
            }
            booking.start = start
            booking.end = end
            booking.price = newPrice
            mapOf("requires_action" to false, "biller_id" to 1, "data" to listOf(bookingJson(store, booking)))
        }

        on("GET", "/api/v2/me/tenant/bookings/{id}/pdf/download") { call ->
            val booking = bookingOf(store, call)
            Reply(200, Receipt.pdf(receiptLines(store, booking)), "application/pdf")
        }

        on("GET", "/api/v2/me/tenant/bookings/{id}/products") { call ->
            mapOf("data" to bookingOf(store, call).products.map { ProductsApi.purchasedFullJson(it) })
        }

        on("DELETE", "/api/v2/me/tenant/bookings/{booking_id}/products/{variant_id}") { call ->
            val booking = bookingOf(store, call, "booking_id")
            val product = booking.products.firstOrNull { it.id.toLong() == call.id("variant_id") } ?: notFound("Product")
            if (product.refundedAt != null) unprocessable("The product has already been cancelled.")
            if (booking.start <= now()) unprocessable("The product can no longer be cancelled.")
            product.refundedAt = now()
        }

        // A bought fast track or lounge gets a new lead passenger (and, for a lounge, a new arrival, checked as manageable-states does).
        on("POST", "/api/v2/me/tenant/bookings/{booking_id}/products/{product_id}") { call ->
            val booking = bookingOf(store, call, "booking_id")
            val product = booking.products.firstOrNull { it.id.toLong() == call.id("product_id") && it.refundedAt == null } ?: notFound("Product")
            if (product.product["configurable"] != true) unprocessable("The product can't be changed.")
            val sent = call.obj("product_data") ?: unprocessable("The product data field is required.", "product_data")
            sent["arrival"]?.let { arrival ->
                if (booking.start <= now() || parseTime(arrival.toString(), "product_data.arrival") <= now()) unprocessable("The arrival can no longer be changed.", "product_data.arrival")
            }
            product.data = ((product.data as? Obj).orEmpty()) + sent
            mapOf("message" to "${product.variant["name"]} updated.", "success" to true)
        }

        // Pay on exit: the ANPR camera's sighting of the vehicle, priced up to now.
        on("POST", "/api/v2/mobile-kiosk/vrn/{spaceId}") { call ->
            store.client(call)
            val space = store.space(call.id("spaceId"))
            // Sightings come from the seeded anpr list of the space, each with a fixed number of
            // minutes since arrival counted back from now, rather than from a camera; so only
            // plates listed in seed.json are found, and every other plate gives the 422.
            val vrn = AccountApi.normalVrn(call.need("vehicle_reg"))
            // No sighting is a 422, which the app takes for "no session": it then asks the driver's times.
            val seen = space.objs("anpr").firstOrNull { it.text("vrn") == vrn } ?: unprocessable("No sighting of $vrn at this space.")
            val end = now()
            val start = end - seen.long("arrived_minutes_ago")!! * 60_000
            val paid = store.bookings.any { it.spaceId == space.long("id") && it.vrn == vrn && it.cancelledAt == null && it.start <= end && (it.end ?: end) >= start }
            sessionJson(store, space, start, end, paid)
        }

        on("POST", "/api/v2/mobile-kiosk/post-pay-no-vrn/{spaceId}") { call ->
            store.client(call)
            val space = store.space(call.id("spaceId"))
            call.need("vehicle_reg")
            val start = parseTime(call.need("start_time"), "start_time")
            val end = parseTime(call.need("end_time"), "end_time")
            if (end <= start) unprocessable("The end must be after the start.", "end_time")
            if (end > now() + 60_000) unprocessable("A stay can only be paid for once it has ended.", "end_time")
            sessionJson(store, space, start, end, false)
        }
    }

    /** The signed-in driver, or a guest by the checkout's email (made on first use). */
    private fun driver(store: Store, call: Call): User = store.userOrNull(call) ?: run {
        store.client(call)
        val guest = call.obj("user") ?: fail(401, "Unauthenticated.")
        val email = guest.text("email") ?: unprocessable("The email field is required.", "user.email")
        store.findUser(email)?.also { if (it.password != null) fail(401, "Sign in to book with $email.") }
            ?: store.addUser(email, null, "", "", guest.text("mobile").orEmpty(), guest["marketing_consent_given"] == true)
    }

    private fun reserve(store: Store, space: Obj, user: User, request: Obj, vehicleId: Int?, vrn: String?, voucher: Voucher?): Reservation {
        val start = parseTime(request.text("start"), "start")
        val end = request.text("end")?.let { parseTime(it, "end") }
        val intervals = request.long("interval_count")?.toInt() ?: 1
        val plan = request.text("season_plan")
        val parking = if (end != null) SpacesApi.shortTerm(store, space, start, end, null)
        else SpacesApi.longTerm(store, space, start, intervals, plan, null)
        val products = ProductsApi.variantQuotes(store, request.objs("products"), space)
        val productsTotal = products.sumOf { (it["quote"] as Obj).dbl("value")!! } / 100
        val discounted = voucher?.let { SpacesApi.discounted(SpacesApi.promo(store, it.promo.text("code")!!, user), parking) } ?: parking
        val reservation = Reservation(
            store.nextId(), space.long("id")!!, user.id, start, end, if (end != null) "one-off" else "rolling", intervals, plan,
            money(discounted + productsTotal), money(parking + productsTotal), space.dbl("service_fee")!!,
            voucher?.id, vehicleId, vrn, request.objs("products"),
        )
        store.reservations[reservation.id] = reservation
        return reservation
    }

    private fun reservationJson(store: Store, reservation: Reservation): Obj = mapOf(
        "reservation_id" to reservation.id,
        "quote_id" to reservation.id,
        "price" to price(reservation.price),
        "price_before_discount" to reservation.priceBeforeDiscount,
        "serviceFee" to price(reservation.serviceFee),
        "currency" to store.currency(),
        "billers" to mapOf("data" to store.seed["billers"]),
    )

    private fun book(store: Store, reservation: Reservation, owner: User): Booking {
        val space = store.space(reservation.spaceId)
        val booking = Booking(
            store.nextId(), reservation.spaceId, owner.id, reservation.start, reservation.end, reservation.term,
            reservation.seasonPlan, reservation.price, reservation.serviceFee, reservation.vehicleId, reservation.vrn, now(),
        )
        ProductsApi.variantQuotes(store, reservation.products, space).forEachIndexed { index, quote ->
            booking.products += ProductsApi.purchase(store, space, owner, reservation.products[index], quote)
        }
        reservation.bookingId = booking.id
        reservation.voucherId?.let { id -> owner.vouchers.firstOrNull { it.id == id }?.let { it.used++ } }
        store.bookings += booking
        return booking
    }

    private fun ended(booking: Booking, time: Long) = booking.end.let { it != null && it <= time }

    fun bookingOf(store: Store, call: Call, name: String = "id"): Booking {
        val user = store.user(call)
        return store.bookings.firstOrNull { it.id == call.id(name) && it.userId == user.id } ?: notFound("Booking ${call.v(name)}")
    }

    /** New times for an hourly booking, within what its state allows. */
    private fun editableTimes(booking: Booking, call: Call): Pair<Long, Long> {
        val time = now()
        if (booking.term != "one-off") unprocessable("A monthly booking's times can't be changed.")
        if (booking.cancelledAt != null || ended(booking, time)) unprocessable("This booking can no longer be changed.")
        val start = parseTime(call.need("start"), "start")
        val end = parseTime(call.need("end"), "end")
        if (booking.start <= time && start != booking.start) unprocessable("The booking has started; its start can't change.", "start")
        if (booking.start <= time && end < booking.end!!) unprocessable("The booking has started; it can only be made longer.", "end")
        return start to end
    }

    fun bookingJson(store: Store, booking: Booking): Obj {
        val time = now()
        val space = store.space(booking.spaceId)
        val owner = store.userById(booking.userId)
        val vehicle = owner.vehicles.firstOrNull { it.id == booking.vehicleId }
        val hours = booking.end?.let { ceil((it - booking.start) / 3_600_000.0).toLong() }
        val over = booking.cancelledAt != null || ended(booking, time)
        val started = booking.start <= time
        val deny = "DENY_ALL"
        val allow = "ALLOW_ALL"
        return mapOf(
            "id" to booking.id,
            "status" to when {
                booking.cancelledAt != null -> "cancelled"
                ended(booking, time) -> "completed"
                else -> "active"
            },
            "value" to price(booking.price),
            "price" to price(booking.price),
            "service_fee" to price(booking.serviceFee),
            "price_paid_with_service_fee" to price(booking.price + booking.serviceFee),
            "currency" to store.currency(),
            "start" to iso(booking.start),
            "end" to booking.end?.let { iso(it) },
            "created_at" to spaced(booking.createdAt),
            "duration" to hours?.let { mapOf("days" to (it / 24).toString(), "hours" to (it % 24).toString()) },
            "has_review" to booking.hasReview,
            "review_required" to (ended(booking, time) && booking.cancelledAt == null && !booking.hasReview),
            "access" to mapOf("access_code" to booking.accessCode, "anpr" to booking.vrn),
            "barcode" to booking.accessCode,
            "cancelled_at" to booking.cancelledAt?.let { spaced(it) },
            "term" to booking.term,
            "is_pay_by_mobile" to false,
            "vehicle" to (vehicle?.let { AccountApi.vehicleJson(it) }
                ?: booking.vrn?.let { mapOf("id" to 0, "reference" to it, "registration_number" to it) }),
            "space" to SpacesApi.bookingSpaceJson(store, space),
            "states" to mapOf(
                "update_start_date" to if (over || started || booking.term != "one-off") deny else allow,
                "update_end_date" to when {
                    over || booking.term != "one-off" -> deny
                    started -> "ONLY_ALLOW_INCREASE"
                    else -> allow
                },
                "cancel_booking" to if (over || started) deny else allow,
                "change_vrn" to if (over) deny else allow,
            ),
            "products" to mapOf("data" to booking.products.map { ProductsApi.purchasedJson(it) }),
            "season_plan" to booking.seasonPlan,
        )
    }

    private fun sessionJson(store: Store, space: Obj, start: Long, end: Long, paidRecently: Boolean): Obj {
        val hours = (end - start) / 3_600_000.0
        val whole = ceil(hours).toLong()
        val rates = space.obj("rates")!!
        val daily = rates.dbl("daily")!!
        val due = money((whole / 24) * daily + minOf((whole % 24) * rates.dbl("hourly")!!, daily))
        return mapOf(
            "parking_duration" to money(hours),
            "parking_duration_label" to "${(end - start) / 3_600_000}h ${((end - start) / 60_000) % 60}m",
            "start_time" to plain(start), "end_time" to plain(end),
            "start_time_display" to spaced(start), "end_time_display" to spaced(end),
            "total_amount_due" to due,
            "currency" to store.currency(),
            "registration_paid_recently" to paidRecently,
        )
    }

    private fun receiptLines(store: Store, booking: Booking): List<String> {
        val space = store.space(booking.spaceId)
        val owner = store.userById(booking.userId)
        return listOfNotNull(
            "Booking receipt",
            "Booking ${booking.id}",
            "Driver: ${"${owner.firstName} ${owner.lastName}".trim().ifEmpty { owner.email }}",
            "Space: ${space["title"]}",
            "Address: ${space["address"]}, ${space["city"]} ${space["postcode"]}",
            "From: ${spaced(booking.start)}",
            booking.end?.let { "Until: ${spaced(it)}" } ?: "Monthly from ${day(booking.start)}",
            booking.vrn?.let { "Vehicle: $it" },
            "Parking: ${price(booking.price)} ${store.currency()["value"]}",
            "Service fee: ${price(booking.serviceFee)}",
            "Total paid: ${price(booking.price + booking.serviceFee)}",
            booking.cancelledAt?.let { "Cancelled on ${spaced(it)}" },
        ) + booking.products.map { "Extra: ${it.variant["name"]} ${price(it.price)}${if (it.refundedAt != null) " (refunded)" else ""}" }
    }
}

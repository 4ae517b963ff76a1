/*
 * Part of the backend stand-in (see BackendReplacement.kt): on-street pay-by-phone parking (MPP):
 * locations found by id or by point, tariffs, quotes priced from the tariff, sessions started and
 * extended (SearchApiImpl, SpaceApiImpl, BookSpacesApiImpl, BookingApiImpl).
 */
package backend

import java.time.Instant
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.ceil

object MppApi {
    private val hhmm = DateTimeFormatter.ofPattern("HHmm")

    fun register(router: Router, store: Store) = with(router) {
        on("GET", "/mpp-locations/search/id") { call ->
            store.client(call)
            val id = call.q("id")?.toLongOrNull() ?: unprocessable("The id field is required.", "id")
            mapOf("data" to locations(store).filter { it.long("public_id") == id }.map { searchJson(it) })
        }

        on("GET", "/mpp-locations/search/geo") { call ->
            store.client(call)
            val lat = call.num("lat") ?: unprocessable("The lat field is required.", "lat")
            val lng = call.num("long") ?: unprocessable("The long field is required.", "long")
            val radius = call.num("radius") ?: 5.0
            mapOf("data" to locations(store)
                .map { it to miles(lat, lng, it.dbl("lat")!!, it.dbl("lng")!!) }
                .filter { it.second <= radius }
                .sortedBy { it.second }
                .map { searchJson(it.first) })
        }

        on("GET", "/mpp-locations/{id}") { call ->
            store.client(call)
            val location = location(store, call.v("id"))
            mapOf("data" to searchJson(location) + mapOf(
                "images" to emptyList<String>(), "address" to location["address"], "phone_number" to location["phone_number"],
            ))
        }

        on("GET", "/parking-session-quoting/tariff/{id}") { call ->
            store.client(call)
            mapOf("intervals" to location(store, call.v("id"))["tariff"])
        }

        on("POST", "/parking-session-quoting") { call ->
            store.client(call)
            val location = location(store, call.need("location_id"))
            val start = parseTime(call.need("starts_at"), "starts_at")
            val end = parseTime(call.need("ends_at"), "ends_at")
            if (start < now() - 5 * 60_000) mppError("starts_at", "in_past", "The session can't start in the past.")
            quote(store, location, AccountApi.normalVrn(call.need("vrm")), start, end, 0, null)
        }

        on("POST", "/parking-session-quoting/{quoteId}/extend") { call ->
            store.client(call)
            val original = store.mppQuotes[call.v("quoteId")] ?: notFound("Quote ${call.v("quoteId")}")
            val session = store.mppSessions.firstOrNull { it["quote_id"] == original["id"] || original["id"] in (it["quotes"] as List<*>) }
                ?: mppError("quote_id", "not_purchased", "The quote has not been paid for.")
            val end = parseTime(call.need("ends_at"), "ends_at")
            if (end <= session["end"] as Long) mppError("ends_at", "not_later", "An extension must end after the session.")
            if (session["end"] as Long <= now()) mppError("ends_at", "session_over", "The session has ended.")
            quote(store, location(store, session["location_id"] as String), session["vrm"] as String, session["start"] as Long, end,
                session["paid"] as Int, session["id"] as String)
        }

        on("POST", "/mpp-parking-sessions") { call ->
            val user = payer(store, call)
            val payment = call.obj("payment") ?: unprocessable("The payment field is required.", "payment")
            val quote = paidQuote(store, payment, extension = false)
            if (quote["location_id"] != call.str("location_id") || quote["vrm"] != AccountApi.normalVrn(call.need("vrm"))) {
                mppError("quote_id", "mismatch", "The quote is for another location or vehicle.")
            }
            val sms = if (call.list("products").any { (it as? Obj)?.text("key") == "mpp-parking-session-expiry-sms" }) store.seed.long("mpp_sms_reminder_pence")!!.toInt() else 0
            val total = quote["outstanding"] as Int + sms
            if (payment.long("amount")?.toInt() != total) mppError("amount", "amount_mismatch", "The amount must be ${total} pence.")
            pay(store, user, payment, total)
            val session = mutableMapOf<String, Any?>(
                "id" to "mpp-" + store.nextId(), "user_id" to user.id, "location_id" to quote["location_id"], "vrm" to quote["vrm"],
                "start" to quote["start"], "end" to quote["end"], "quote_id" to quote["id"], "quotes" to mutableListOf(quote["id"]),
                "paid" to total, "sms" to (sms > 0),
            )
            store.mppSessions += session
            mapOf("data" to sessionJson(store, session), "session_id" to session["id"], "requires_action" to false)
        }

        on("PATCH", "/mpp-parking-sessions/{id}") { call ->
            val user = payer(store, call)
            val session = store.mppSessions.firstOrNull { it["id"] == call.v("id") && it["user_id"] == user.id } ?: notFound("Session ${call.v("id")}")
            val payment = call.obj("payment") ?: unprocessable("The payment field is required.", "payment")
            val quote = paidQuote(store, payment, extension = true)
            if (quote["session_id"] != session["id"] || quote["end"] != parseTime(call.need("ends_at"), "ends_at")) {
                mppError("quote_id", "mismatch", "The quote is for another session or end time.")
            }
            val due = quote["outstanding"] as Int
            if (payment.long("amount")?.toInt() != due) mppError("amount", "amount_mismatch", "The amount must be $due pence.")
            pay(store, user, payment, due)
            session["end"] = quote["end"]
            session["paid"] = session["paid"] as Int + due
            @Suppress("UNCHECKED_CAST")
            (session["quotes"] as MutableList<Any?>) += quote["id"]
            mapOf("data" to sessionJson(store, session), "session_id" to session["id"], "requires_action" to false)
        }

        on("GET", "/mpp-parking-sessions") { call ->
            val user = store.user(call)
            val time = now()
            val mine = store.mppSessions.filter { it["user_id"] == user.id }
            val listed = when (call.q("status")) {
                "active" -> mine.filter { it["end"] as Long > time }.sortedBy { it["end"] as Long }
                "completed" -> mine.filter { it["end"] as Long <= time }.sortedByDescending { it["end"] as Long }
                else -> unprocessable("The status must be active or completed.", "status")
            }
            paged(listed.map { sessionJson(store, it) }, call.q("page")?.toIntOrNull() ?: 1, call.q("count")?.toIntOrNull() ?: 20)
        }

        on("GET", "/mpp-parking-sessions/{id}") { call ->
            val user = store.user(call)
            val session = store.mppSessions.firstOrNull { it["id"] == call.v("id") && it["user_id"] == user.id } ?: notFound("Session ${call.v("id")}")
            mapOf("data" to sessionJson(store, session))
        }
    }

    private fun locations(store: Store) = store.seed.objs("mpp_locations")

    private fun location(store: Store, id: String): Obj =
        locations(store).firstOrNull { it.text("id") == id || it.text("public_id") == id } ?: notFound("Location $id")

    private fun mppError(field: String, code: String, message: String): Nothing = throw ApiError(
        422, mapOf("message" to message, "errors" to listOf(mapOf("type" to "validation", "code" to code, "message" to message, "field" to field))),
    )

    /** The driver, or a guest by the email the checkout gives. */
    private fun payer(store: Store, call: Call): User = store.userOrNull(call) ?: run {
        store.client(call)
        val email = call.obj("user")?.text("email_address") ?: fail(401, "Unauthenticated.")
        store.findUser(email)?.also { if (it.password != null) fail(401, "Sign in to pay with $email.") }
            ?: store.addUser(email, null, "", "", call.obj("user")?.text("phone_number").orEmpty(), false)
    }

    /**
     * The price (pence) of [start]..[end] under the location's tariff: the interval for the start's
     * weekday whose hours hold the session, in whole units of the rate, up to its longest stay.
     */
    private fun price(location: Obj, start: Long, end: Long): Int {
        if (end <= start) mppError("ends_at", "before_start", "The session must end after it starts.")
        val from = Instant.ofEpochMilli(start).atZone(zone)
        val until = Instant.ofEpochMilli(end).atZone(zone)
        val weekday = from.dayOfWeek.value % 7
        val interval = location.objs("tariff").firstOrNull { interval ->
            weekday in (interval["days"] as List<*>).map { (it as Number).toInt() } && interval.objs("times").any {
                val opens = LocalTime.parse(it.text("starts_at")!!.padStart(4, '0'), hhmm)
                val closes = LocalTime.parse(it.text("ends_at")!!.padStart(4, '0'), hhmm)
                !from.toLocalTime().isBefore(opens) && !until.toLocalTime().isAfter(closes) && from.toLocalDate() == until.toLocalDate()
            }
        } ?: mppError("starts_at", "outside_tariff", "The session must fall within one day's paid parking hours.")
        val rate = interval.obj("rate")!!
        val units = ceil((end - start) / 60_000.0 / rate.dbl("units")!!).toInt()
        val longest = interval.long("max_units")?.toInt() ?: Int.MAX_VALUE // the longest stay, in minutes
        if (units * rate.dbl("units")!! > longest) mppError("ends_at", "max_stay", "The longest stay here is $longest minutes.")
        return units * rate.dbl("ticks")!!.toInt()
    }

    private fun quote(store: Store, location: Obj, vrm: String, start: Long, end: Long, paid: Int, sessionId: String?): Obj {
        val total = price(location, start, end)
        val id = "q-" + UUID.randomUUID()
        val money = { pence: Int -> mapOf("currency" to store.currency()["value"], "value" to pence, "locale" to store.currency()["locale"]) }
        store.mppQuotes[id] = mutableMapOf(
            "id" to id, "location_id" to location.text("id"), "vrm" to vrm, "start" to start, "end" to end,
            "outstanding" to total - paid, "session_id" to sessionId, "expires" to now() + 15 * 60_000,
        )
        return mapOf(
            "id" to id,
            "amount" to mapOf("total" to money(total), "outstanding" to money(total - paid)),
            "items" to listOf(mapOf("name" to "Parking at ${location["title"]}", "amount" to money(total))),
            "starts_at" to iso(start), "ends_at" to iso(end),
        )
    }

    private fun paidQuote(store: Store, payment: Obj, extension: Boolean): Map<String, Any?> {
        val quote = store.mppQuotes[payment.text("quote_id")] ?: mppError("quote_id", "unknown_quote", "The quote is unknown.")
        if ((quote["expires"] as Long) < now()) mppError("quote_id", "quote_expired", "The quote has expired; ask for a new one.")
        if ((quote["session_id"] != null) != extension) mppError("quote_id", "wrong_quote", "The quote is not for this kind of payment.")
        return quote
    }

    private fun pay(store: Store, user: User, payment: Obj, pence: Int) {
        val data = payment.obj("payment_method_data") ?: emptyMap()
        Payments.charge(store, user, data.long("payment_method_id")?.toInt(), data.text("payment_method_token"), payment.text("payment_method"), pence / 100.0)
    }

    private fun searchJson(location: Obj): Obj = mapOf(
        "id" to location["id"], "title" to location["title"], "icon" to null, "public_id" to location.long("public_id"),
        "geo" to mapOf("point" to mapOf("lat" to location["lat"], "long" to location["lng"])),
    )

    private fun sessionJson(store: Store, session: Map<String, Any?>): Obj {
        val location = location(store, session["location_id"] as String)
        return mapOf(
            "id" to session["id"], "starts_at" to iso(session["start"] as Long), "ends_at" to iso(session["end"] as Long),
            "vrm" to session["vrm"], "status" to if (session["end"] as Long > now()) "active" else "completed",
            "location" to mapOf("id" to location["id"], "public_id" to location.text("public_id"), "name" to location["title"]),
            "quote_id" to session["quote_id"],
            "amount_charged" to mapOf("currency" to store.currency()["value"], "value" to session["paid"], "locale" to store.currency()["locale"]),
        )
    }
}

/*
 * Part of the backend stand-in (see BackendReplacement.kt): the state it keeps, seeded from seed.json.
 */
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

typealias Obj = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Obj.obj(key: String): Obj? = this[key] as? Obj

@Suppress("UNCHECKED_CAST")
fun Obj.objs(key: String): List<Obj> = this[key] as? List<Obj> ?: emptyList()

fun Obj.dbl(key: String): Double? = (this[key] as? Number)?.toDouble()

fun Obj.long(key: String): Long? = (this[key] as? Number)?.toLong()

/** A value as text; JSON numbers that are whole read as integers ("5103", not "5103.0"). */
fun Obj.text(key: String): String? = when (val value = this[key]) {
    is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
    else -> value?.toString()
}

class User(
    val id: Int,
    var email: String,
    var password: String?,
    var firstName: String,
    var lastName: String,
    var mobile: String,
    var marketing: Boolean,
) {
    val vehicles = mutableListOf<Vehicle>()
    val cards = mutableListOf<Card>()
    val vouchers = mutableListOf<Voucher>()
    var notifications = mutableMapOf(
        "booking-reminder-tenant" to listOf("email", "push"),
        "general" to listOf("email"),
        "booking-confirmation-tenant" to listOf("email", "push"),
    )
}

class Token(val value: String, val userId: Int?, val expiresAt: Long)

class Vehicle(val id: Int, var reference: String, var vrn: String, var default: Boolean, var data: Obj?)

/** A card as Stripe tokenised it; [number] stays on this machine for the charge rules. */
class Card(val id: Int, val brand: String, val last4: String, val expMonth: Int, val expYear: Int, val number: String) {
    var default = false
}

class Voucher(val promo: Obj, var order: Int) {
    var used = 0
    val id get() = promo.long("id")!!.toInt()
}

class Reservation(
    val id: Long,
    val spaceId: Long,
    val userId: Int,
    val start: Long,
    val end: Long?,
    val term: String,
    val intervals: Int,
    val seasonPlan: String?,
    val price: Double,
    val priceBeforeDiscount: Double,
    val serviceFee: Double,
    val voucherId: Int?,
    val vehicleId: Int?,
    val vrn: String?,
    val products: List<Obj>,
) {
    var bookingId: Long? = null
}

class Booking(
    val id: Long,
    val spaceId: Long,
    val userId: Int,
    var start: Long,
    var end: Long?,
    val term: String,
    val seasonPlan: String?,
    var price: Double,
    val serviceFee: Double,
    var vehicleId: Int?,
    var vrn: String?,
    val createdAt: Long,
) {
    var cancelledAt: Long? = null
    var cancellationReason: String? = null
    var hasReview = false
    val products = mutableListOf<PurchasedProduct>()
    val accessCode = (100000 + (id * 7919) % 900000).toString()
}

class PurchasedProduct(val id: Int, val product: Obj, val variant: Obj, val price: Double, var data: Any?) {
    var refundedAt: Long? = null
    val purchasedProductId = "pp-$id"
}

class Store(val seed: Obj) {
    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, Token>()
    val refreshTokens = mutableMapOf<String, Int>()
    val reservations = mutableMapOf<Long, Reservation>()
    val bookings = mutableListOf<Booking>()
    val reviews: MutableMap<Long, MutableList<Obj>> =
        seed.objs("spaces").associate { it.long("id")!! to it.objs("reviews").toMutableList() }.toMutableMap()

    /** Stripe's side: tokens and payment intents it issued, by id. */
    val stripeTokens = mutableMapOf<String, Card>()
    /**
     * Payment intents exist only in this map, so they last only as long as this Store and are not
     * carried into a Store built anew by seeded(), whereas Stripe keeps payment intents on its own
     * servers, where they can be retrieved by id later.
     */
    val stripeIntents = mutableMapOf<String, MutableMap<String, Any?>>()

    val mppQuotes = mutableMapOf<String, MutableMap<String, Any?>>()
    val mppSessions = mutableListOf<MutableMap<String, Any?>>()
    val tickets = mutableMapOf<Long, MutableMap<String, Any?>>()
    val uploads = mutableMapOf<String, String>()
    val feedback = mutableListOf<Obj>()
    val barrierOpenings = mutableListOf<Obj>()
    val uberQuotes = mutableMapOf<String, Obj>()

    private var sequence = 1000L
    fun nextId(): Long = ++sequence

    val spaces: List<Obj> get() = seed.objs("spaces")

    fun space(id: Long): Obj = spaces.firstOrNull { it.long("id") == id } ?: notFound("Space $id")

    fun currency(): Obj = seed.obj("currency")!!

    // --- tokens ---------------------------------------------------------------------------------

    fun issueToken(userId: Int?): Map<String, Any?> {
        val lifetime = seed.long("token_lifetime_seconds")!!
        val access = (if (userId == null) "client-" else "user-") + UUID.randomUUID()
        tokens[access] = Token(access, userId, now() + lifetime * 1000)
        val refresh = userId?.let { "refresh-" + UUID.randomUUID() }?.also { refreshTokens[it] = userId }
        return mapOf("token_type" to "Bearer", "expires_in" to lifetime, "access_token" to access, "refresh_token" to refresh)
    }

    fun tokenOf(call: Call): Token? {
        val bearer = call.header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)
        return bearer?.let { tokens[it] }?.takeIf { it.expiresAt > now() }
    }

    /** Any valid token, the app's client token or a user's. */
    fun client(call: Call): Token = tokenOf(call) ?: fail(401, "Unauthenticated.")

    fun userOrNull(call: Call): User? = client(call).userId?.let { id -> users.firstOrNull { it.id == id } }

    fun user(call: Call): User = userOrNull(call) ?: fail(401, "Unauthenticated.")

    fun userById(id: Int): User = users.first { it.id == id }

    fun findUser(email: String): User? = users.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun addUser(email: String, password: String?, first: String, last: String, mobile: String, marketing: Boolean): User =
        User(users.size + 1, email.trim(), password, first, last, mobile, marketing).also { users += it }

    companion object {
        fun seeded(): Store {
            val text = Store::class.java.getResourceAsStream("/backend/seed.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
            @Suppress("UNCHECKED_CAST")
            return Store(Json.read(text) as Obj)
        }
    }
}

// --- time and money ------------------------------------------------------------------------------

fun now(): Long = System.currentTimeMillis()

val zone: ZoneId get() = ZoneId.systemDefault()

// The offset as +0000: the app reads it with SimpleDateFormat's "ZZZZZ", which on the JVM takes RFC 822 offsets.
private val withOffset = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx", Locale.ROOT)
private val plainTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
private val spacedTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

/** The form of the app's date adapters: local time with its offset. */
fun iso(ms: Long): String = withOffset.format(Instant.ofEpochMilli(ms).atZone(zone))

fun plain(ms: Long): String = plainTime.format(Instant.ofEpochMilli(ms).atZone(zone))

fun spaced(ms: Long): String = spacedTime.format(Instant.ofEpochMilli(ms).atZone(zone))

fun day(ms: Long): String = Instant.ofEpochMilli(ms).atZone(zone).toLocalDate().toString()

/** Reads the date forms the app sends: with or without offset, `T` or space, or a plain day. */
fun parseTime(text: String?, field: String): Long {
    val value = text?.trim().orEmpty()
    val parsed = runCatching { OffsetDateTime.parse(value.replace(' ', 'T')).toInstant().toEpochMilli() }
        .recoverCatching { OffsetDateTime.parse(value.replace(' ', 'T').replace(Regex("([+-]\\d\\d)(\\d\\d)$"), "$1:$2")).toInstant().toEpochMilli() }
        .recoverCatching { LocalDateTime.parse(value.replace(' ', 'T')).atZone(zone).toInstant().toEpochMilli() }
        .recoverCatching { LocalDate.parse(value).atStartOfDay(zone).toInstant().toEpochMilli() }
    return parsed.getOrNull() ?: unprocessable("The $field is not a valid date.", field)
}

fun money(value: Double): Double = round(value * 100) / 100

fun price(value: Double): String = String.format(Locale.ROOT, "%.2f", value)

/** Great-circle distance in miles. */
fun miles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 3958.8
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * r * asin(sqrt(a))
}

/** A page of [items] in the shape of ApiPagedData (data + meta.pagination). */
fun paged(items: List<Any?>, page: Int, perPage: Int): Obj {
    val size = perPage.coerceAtLeast(1)
    val pages = maxOf(1, (items.size + size - 1) / size)
    val current = page.coerceAtLeast(1)
    val slice = items.drop((current - 1) * size).take(size)
    return mapOf(
        "data" to slice,
        "meta" to mapOf(
            "pagination" to mapOf(
                "total" to items.size, "count" to slice.size, "per_page" to size,
                "current_page" to current, "total_pages" to pages,
            )
        ),
    )
}

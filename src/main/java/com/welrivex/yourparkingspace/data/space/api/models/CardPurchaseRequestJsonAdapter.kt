/*
 * Converts CardPurchaseRequest to and from JSON with Moshi. On read, each key is matched by index
 * against a fixed name table, its value is parsed by a child adapter for that type, and one bit of
 * a mask is cleared. The mask then decides between a plain constructor call and a reflective call
 * to the default-argument constructor, which is cached across reads. On write, all six keys go out
 * in a fixed order through the same child adapters.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardPurchaseRequest>() {
  /**
   * The position of each name is the index that selectName returns and that the when branches in
   * fromJson match on: 0 is card_id through 5 is reservations, so reordering this list breaks the
   * mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "reservation_id",
      "book_now", "skip_availability", "authentication_response", "reservations")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cardId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bookNow")

  /**
   * Adapter for the non-null skip_availability; when the JSON value is null, fromJson turns the
   * null result into an unexpected-null error instead of storing it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "skipAvailability")

  private val nullableAuthenticationResponseAdapter: JsonAdapter<AuthenticationResponse?> =
      moshi.adapter(AuthenticationResponse::class.java, emptySet(), "authenticationResponse")

  private val nullableListOfReservationAdapter: JsonAdapter<List<Reservation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Reservation::class.java),
      emptySet(), "reservations")

  /**
   * Holds the default-argument constructor after its first reflective lookup; Volatile makes the
   * stored reference visible to other threads, and if two threads race, both just repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardPurchaseRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CardPurchaseRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CardPurchaseRequest {
    var cardId: Long? = null
    var reservationId: Long? = null
    var bookNow: Boolean? = null
    // When the key is absent, this false is still passed to the default-argument constructor, but
    // its mask bit stays set, so the declared default is used instead.
    var skipAvailability: Boolean? = false
    var authenticationResponse: AuthenticationResponse? = null
    var reservations: List<Reservation>? = null
    reader.beginObject()
    // All bits set means every property still needs its default; each key found clears its own
    // bit, bit 0 for card_id up to bit 5 for reservations.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value of an unknown key are consumed so the reader stays
          // positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardId = nullableLongAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          reservationId = nullableLongAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          bookNow = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xfffffffb).toInt()
        }
        // An explicit JSON null for skip_availability fails here rather than falling back to
        // false.
        3 -> {
          skipAvailability = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "skipAvailability", "skip_availability", reader)
          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          authenticationResponse = nullableAuthenticationResponseAdapter.fromJson(reader)
          mask = mask and (0xffffffef).toInt()
        }
        5 -> {
          reservations = nullableListOfReservationAdapter.fromJson(reader)
          mask = mask and (0xffffffdf).toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has exactly the six low bits cleared, so this branch runs only when all six keys
    // appeared; skipAvailability is then non-null, because case 3 throws on null.
    return if (mask == 0xffffffc0.toInt()) {
      CardPurchaseRequest(
          cardId = cardId,
          reservationId = reservationId,
          bookNow = bookNow,
          skipAvailability = skipAvailability!!,
          authenticationResponse = authenticationResponse,
          reservations = reservations
      )
    } else {
      // Example: a body with only card_id and skip_availability leaves the mask at 0xfffffff6,
      // with bits 1, 2, 4 and 5 still set, so defaults fill reservation_id, book_now,
      // authentication_response and reservations.
      val localConstructor = constructorRef ?: CardPurchaseRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.java,
          AuthenticationResponse::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter that identifies this constructor.
      localConstructor.newInstance(
          cardId,
          reservationId,
          bookNow,
          skipAvailability,
          authenticationResponse,
          reservations,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardPurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written even when their values are null; the null goes to the child adapter and the
    // writer, which decide how it is written.
    writer.name("card_id")
    nullableLongAdapter.toJson(writer, value_.cardId)
    writer.name("reservation_id")
    nullableLongAdapter.toJson(writer, value_.reservationId)
    writer.name("book_now")
    nullableBooleanAdapter.toJson(writer, value_.bookNow)
    writer.name("skip_availability")
    booleanAdapter.toJson(writer, value_.skipAvailability)
    writer.name("authentication_response")
    nullableAuthenticationResponseAdapter.toJson(writer, value_.authenticationResponse)
    writer.name("reservations")
    nullableListOfReservationAdapter.toJson(writer, value_.reservations)
    writer.endObject()
  }
}

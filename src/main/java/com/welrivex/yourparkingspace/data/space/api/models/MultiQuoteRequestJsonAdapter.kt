/*
 * Reads and writes MultiQuoteRequest JSON using a list-of-Session adapter and a boolean adapter.
 * fromJson collects quotes and book_now from keys in any order and skips unknown keys. If book_now
 * was present it calls the constructor directly; if not, it uses a cached reflective defaults
 * constructor so that the declared false default applies. quotes is required on both paths, and
 * toJson always writes both keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultiQuoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MultiQuoteRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quotes","book_now")

    private val listOfSessionAdapter: JsonAdapter<List<Session>> = moshi.adapter(Types.newParameterizedType(List::class.java, Session::class.java), emptySet(), "quotes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bookNow")

    @Volatile
    private var constructorRef: Constructor<MultiQuoteRequest>? = null

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("MultiQuoteRequest").append(')') }

    override fun fromJson(reader: JsonReader): MultiQuoteRequest {
        var quotes: List<Session>? = null
        var bookNow: Boolean = false
        // Bit 1 marks bookNow as defaulted. Bit 0 (quotes) stays set because quotes has no default
        // and is checked separately.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    quotes = listOfSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quotes",
                        "quotes", reader)
                }

                1 -> {
                    bookNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookNow",
                        "book_now", reader)
                    // This assigns the mask instead of clearing a bit; with only one defaulted
                    // parameter the result is the same, and a repeated key yields the same value.
                    mask = 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"quotes":[]} leaves the mask at -1, so the else branch asks the
        // constructor to default bookNow to false. Adding "book_now":true gives 0xfffffffd and the
        // direct call.
        return if (mask == 0xfffffffd.toInt()) {

            MultiQuoteRequest(
                quotes = quotes ?: throw Util.missingProperty("quotes", "quotes", reader),
                bookNow = bookNow
            )
        } else {
            // The constructor is looked up once with the declared parameters, the int mask and the
            // marker type, then cached in constructorRef for later decodes.
            val localConstructor: Constructor<MultiQuoteRequest> = this.constructorRef ?:
				MultiQuoteRequest::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing quotes key throws before this call, so the constructor never receives null
            // for quotes.
            localConstructor.newInstance(
                quotes ?: throw Util.missingProperty("quotes", "quotes", reader),
                bookNow,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MultiQuoteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quotes")
        listOfSessionAdapter.toJson(writer, value_.quotes)
        writer.name("book_now")
        booleanAdapter.toJson(writer, value_.bookNow)
        writer.endObject()
    }
}

/*
 * Converts ApiUpdateTicketComment to and from a JSON object with author_id, body and public keys.
 * fromJson requires author_id and body, and records in an Int mask whether public was present. If
 * it was, the primary constructor is called directly; otherwise a reflected Kotlin
 * default-arguments constructor, looked up once and cached, receives the mask so it fills in the
 * default. toJson always writes all three keys.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiUpdateTicketCommentJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdateTicketComment>() {
   private val options: JsonReader.Options = JsonReader.Options.of("author_id", "body", "public")
   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "authorId")
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")
   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "public")

   @Volatile
   private var constructorRef: Constructor<ApiUpdateTicketComment>? = null

   override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiUpdateTicketComment").append(')')
   }

   override fun fromJson(reader: JsonReader): ApiUpdateTicketComment {
      // Starts as false, the class's own default, so the value passed to the synthetic constructor
      // is defined even when the key is absent.
      var public_: Boolean? = false
      reader.beginObject()
      var authorId: Long? = null
      var body: String? = null
      // Bit 2 is cleared once "public" is read, so its default is not applied
      var mask0: Int = -1

      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               authorId = this.longAdapter.fromJson(reader)
               if (authorId == null) {
                  throw Util.unexpectedNull("authorId", "author_id", reader)
               }
            }
            1 -> {
               body = this.stringAdapter.fromJson(reader)
               if (body == null) {
                  throw Util.unexpectedNull("body", "body", reader)
               }
            }
            2 -> {
               public_ = this.booleanAdapter.fromJson(reader)
               if (public_ == null) {
                  throw Util.unexpectedNull("public_", "public", reader)
               }
               mask0 = mask0 and (1 shl 2).inv()
            }
         }
      }

      reader.endObject()
      // -5 is -1 with bit 2 cleared (-1 and not 4), meaning public was read, so no default is
      // needed and the cast of public_ cannot fail.
      if (mask0 == -5) {
         return ApiUpdateTicketComment(
            authorId ?: throw Util.missingProperty("authorId", "author_id", reader),
            body ?: throw Util.missingProperty("body", "body", reader),
            public_ as Boolean
         )
      } else {
         // Falls back to the synthetic constructor so the default value of "public" applies
         var localConstructor: Constructor<ApiUpdateTicketComment>? = this.constructorRef
         if (localConstructor == null) {
            // The parameter list is the three properties, then the Int mask and Moshi's marker
            // type that Kotlin appends to a constructor with defaults.
            localConstructor = ApiUpdateTicketComment::class.java.getDeclaredConstructor(
               Long::class.javaPrimitiveType,
               String::class.java,
               Boolean::class.javaPrimitiveType,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
         }

         // Required keys are checked here too, since the mask tracks only public.
         if (authorId == null) {
            throw Util.missingProperty("authorId", "author_id", reader)
         } else if (body == null) {
            throw Util.missingProperty("body", "body", reader)
         } else {
            return localConstructor!!.newInstance(authorId, body, public_, mask0, null)
         }
      }
   }

   override fun toJson(writer: JsonWriter, value_: ApiUpdateTicketComment?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("author_id")
         this.longAdapter.toJson(writer, value_.authorId)
         writer.name("body")
         this.stringAdapter.toJson(writer, value_.body)
         writer.name("public")
         this.booleanAdapter.toJson(writer, value_.public)
         writer.endObject()
      }
   }
}

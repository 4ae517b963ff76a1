/*
 * Converts ApiCreateTicketBody to and from a JSON object with the keys subject, comment, tags and
 * requester. At construction it asks the given Moshi for one delegate adapter per field type and
 * keeps them for every later call, so nested comment and requester objects are read and written by
 * whatever adapters Moshi supplies for those classes. Reading stores each field in a nullable
 * local and builds the body only after the object is closed, so key order in the input does not
 * matter. Writing always emits the four keys in one fixed order.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ZenDesk API ticket body for ticket creation requests
 */
class ApiCreateTicketBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiCreateTicketBody>() {
  /**
   * The position of each name here is the index selectName returns, so 0 is subject, 1 comment, 2
   * tags and 3 requester; the list and the when branches in fromJson must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subject",
      "comment", "tags", "requester")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subject")

  private val apiCreateTicketCommentAdapter: JsonAdapter<ApiCreateTicketComment> =
      moshi.adapter(ApiCreateTicketComment::class.java, emptySet(), "comment")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "tags")

  private val apiCreateTicketRequesterAdapter: JsonAdapter<ApiCreateTicketRequester> =
      moshi.adapter(ApiCreateTicketRequester::class.java, emptySet(), "requester")

  /**
   * The capacity is the exact length of the result: 21 characters for the prefix and opening
   * parenthesis, 19 for the class name and 1 for the closing parenthesis, 41 in all.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ApiCreateTicketBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiCreateTicketBody {
    var subject: String? = null
    var comment: ApiCreateTicketComment? = null
    var tags: List<String>? = null
    var requester: ApiCreateTicketRequester? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws at once, while an absent key is only
        // caught after the loop; if a key repeats, the later value overwrites the earlier one.
        0 -> subject = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subject", "subject", reader)
        1 -> comment = apiCreateTicketCommentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("comment", "comment", reader)
        2 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        3 -> requester = apiCreateTicketRequesterAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requester", "requester", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value, nested objects or arrays included, are
          // consumed so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor order, so for {"subject":"x","tags":[]} the first failure
    // reported is the missing comment, not the missing requester.
    return ApiCreateTicketBody(
        subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        requester = requester ?: throw Util.missingProperty("requester", "requester", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; nullable callers must wrap this adapter in
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiCreateTicketBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, value_.subject)
    writer.name("comment")
    apiCreateTicketCommentAdapter.toJson(writer, value_.comment)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("requester")
    apiCreateTicketRequesterAdapter.toJson(writer, value_.requester)
    writer.endObject()
  }
}

/*
 * Timestamp decoding helpers built on one shared serializer that is given the current time.
 */
package unnamed

import java.util.Calendar

// Reads the current time on every call.
val currentTimeProvider: () -> Long = { Calendar.getInstance().timeInMillis }

val timestampSerializer =
    TimestampSerializer(currentTimeProvider)

/**
 * Absent values give null; present ones are parsed and then deserialized.
 */
fun decodeTimestamp(value: Optional<String>) =
    value.takeIf(Optional<String>::isPresent)
        ?.let(TimestampParser::parse)
        ?.let(timestampSerializer::deserialize)

fun deserializeTimestamp(value: Optional<String>) =
    decodeTimestamp(value)

package unnamed

import kotlin.text.toBigDecimalOrNull
import kotlinx.parcelize.Parcelize

/**
 * Represents a range of consecutive BINs.
 *
 * @property low The lowest BIN in the range to support (inclusive).
 * @property high The highest BIN in the range to support (inclusive).
 */
@Parcelize
internal data class BinRange(
    val low: String,
    val high: String,
) : ParcelableConfig {
    /**
     * Determines whether the [low] and [high] bounds contain the given [cardNumber].
     */
    fun matchesCardNumber(cardNumber: CardNumber.Entered): Boolean {
        val number = cardNumber.number

        // Non-numeric or empty input means no match.
        val numericNumber = number.toBigDecimalOrNull() ?: return false

        // A partial number is compared to the same-length prefix of the bound. With low "4000",
        // "40" passes because 40 >= 40. "4012345678" is cut to 4012 and passes because 4012 >=
        // 4000.
        val numberIsAboveLowerBound = when {
            // If the card number doesn't contain enough digits to match the lower bound,
            // compare it to the truncated lower bound.
            number.length < low.length -> numericNumber >= low.take(number.length).toBigDecimal()
            else -> number.take(low.length).toBigDecimal() >= low.toBigDecimal()
        }

        val numberIsBelowUpperBound = when {
            // If the card number doesn't contain enough digits to match the upper bound,
            // compare it to the truncated upper bound.
            number.length < high.length -> numericNumber <= high.take(number.length).toBigDecimal()
            else -> number.take(high.length).toBigDecimal() <= high.toBigDecimal()
        }

        // Both bounds are inclusive.
        return numberIsAboveLowerBound && numberIsBelowUpperBound
    }
}

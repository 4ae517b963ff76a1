/*
 * Describes the action buttons as a closed set of variants, each fixing its label, colours and
 * click handler; only the book-again variant takes its label from the caller.
 */
package unnamed

sealed class ButtonData(
    open val buttonText: Int,
    val textColor: Int = Colors.defaultText,
    val backgroundColor: Int,
    open val onClick: () -> Unit,
) {
    /**
     * Uses the default text colour as its background and the cancel colour for its text.
     */
    data class CancelBookingButtonData(
        override val onClick: () -> Unit,
    ) : ButtonData(
        buttonText = Strings.cancelBooking,
        textColor = Colors.cancelText,
        backgroundColor = Colors.defaultText,
        onClick = onClick,
    )

    data class BookAgainButtonData(
        override val buttonText: Int,
        override val onClick: () -> Unit,
    ) : ButtonData(
        buttonText = buttonText,
        backgroundColor = Colors.buttonBackground,
        onClick = onClick,
    )

    data class AddToCalenderButtonData(
        override val onClick: () -> Unit,
    ) : ButtonData(
        buttonText = Strings.addToCalendar,
        backgroundColor = Colors.buttonBackground,
        onClick = onClick,
    )
}

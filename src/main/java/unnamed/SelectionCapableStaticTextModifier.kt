/*
 * Holds a text delegate built from every constructor argument and forwards each overridden member
 * to one delegate method. A selection controller must be present at construction. updateLayout
 * pushes new parameters through the delegate and swaps the controller, and n hands coordinates to
 * whichever controller is stored.
 */
package unnamed

class SelectionCapableStaticTextModifier(
    text: Ye,
    style: mM2,
    fontFamilyResolver: Lx0.b,
    onTextLayout: ((SL2) -> Unit)?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    placeholders: List<Ye.b<MQ1>>?,
    onPlaceholderLayout: ((List<L72>) -> Unit)?,

    var selectionController: ll2?,

    overrideColor: wN,
) : R90(), S61, tf0, aF0 {

    /**
     * A val, so updateLayout works through this one delegate rather than replacing it.
     */
    val textDelegate = h2(
        cK2(
            text,
            style,
            fontFamilyResolver,
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            placeholders,
            onPlaceholderLayout,
            selectionController,
            overrideColor,
            null
        )
    )

    init {
        // A null controller makes construction throw IllegalArgumentException with this message,
        // and updateLayout does not repeat the check.
        require(selectionController != null) {
            "Do not use SelectionCapableStaticTextModifier unless selectionController != null"
        }
    }

    /**
     * Each override below runs its call with textDelegate as receiver and returns that result
     * unchanged.
     */
    override fun mm1.b(
        measurable: jm1,
        constraints: Long
    ): lm1 {
        return with(textDelegate) {
            v2(measurable, constraints)
        }
    }

    override fun GV0.s(
        measurable: EV0,
        width: Int,
    ): Int = with(textDelegate) {
        w2(measurable, width)
    }

    override fun GV0.q(
        measurable: EV0,
        width: Int,
    ): Int = with(textDelegate) {
        t2(measurable, width)
    }

    override fun GV0.g(
        measurable: EV0,
        height: Int,
    ): Int = with(textDelegate) {
        x2(measurable, height)
    }

    override fun GV0.z(
        measurable: EV0,
        height: Int,
    ): Int = with(textDelegate) {
        u2(measurable, height)
    }

    override fun UV.C() {
        with(textDelegate) { p2() }
    }

    /**
     * Passes the new text parameters to the text delegate and stores the new selection controller.
     */
    fun updateLayout(
        text: Ye,
        style: mM2,
        placeholders: List<Ye.b<MQ1>>?,
        minLines: Int,
        maxLines: Int,
        softWrap: Boolean,
        fontFamilyResolver: Lx0.b,
        overflow: Int,
        onTextLayout: ((SL2) -> Unit)?,
        onPlaceholderLayout: ((List<L72>) -> Unit)?,
        selectionController: ll2?,
        color: wN,
    ) {
        // Kotlin evaluates these four arguments left to right, so B2, D2, C2 and A2 run in that
        // order, all before o2 is called.
        textDelegate.o2(
            textDelegate.B2(color, style),
            textDelegate.D2(text),
            textDelegate.C2(
                style,
                placeholders,
                minLines,
                maxLines,
                softWrap,
                fontFamilyResolver,
                overflow
            ),
            textDelegate.A2(
                onTextLayout,
                onPlaceholderLayout,
                selectionController
            )
        )
        // Stored only after the delegate call; a null is accepted here, and n then skips
        // forwarding coordinates.
        this.selectionController = selectionController

        U61.b(this)
    }

    override fun n(coordinates: C61) {
        // With no stored controller, the safe call drops the coordinates.
        selectionController?.g(coordinates)
    }
}

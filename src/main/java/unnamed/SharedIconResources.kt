package unnamed

/**
 * Drawable ids of the space options shared by booking details and the space screens, as their callers name them.
 */
object SharedIconResources {
    const val assistanceIcon = R.drawable.ic_support
    const val directionIcon = R.drawable.ic_direction
    const val pricesIcon = R.drawable.ic_barrier_entry
    const val reportProblemIcon = R.drawable.ic_report_problem
    const val whatThreeWordsIcon = R.drawable.w3w_red
}

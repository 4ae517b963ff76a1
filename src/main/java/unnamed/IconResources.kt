package unnamed

/**
 * Drawable ids of the booking details options, as its callers name them.
 */
object IconResources {
    const val accessHoursIcon = R.drawable.ic_access_hours
    const val informationIcon = R.drawable.ic_space_listing
    const val receiptIcon = R.drawable.ic_view_receipt
    const val reviewIcon = R.drawable.ic_space_review
}

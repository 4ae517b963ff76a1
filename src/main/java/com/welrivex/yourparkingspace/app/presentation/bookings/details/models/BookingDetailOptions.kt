/*
 * Describes the options in two booking-detail groups. Each option carries an icon resource id and
 * either a text resource id or a literal string. Most options are singleton objects;
 * WhatThreeWordsItem and SpaceReviews are data classes because each carries a value. The companion
 * builds each group as an ordered list from booking flags, leaving out any option whose condition
 * is false.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.models

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import unnamed.IconResources
import unnamed.SharedIconResources
import unnamed.StringResources

/**
 * Only WhatThreeWordsItem sets text, and it passes 0 as textResId, so its label has to come from
 * text rather than from a resource.
 */
sealed class BookingDetailOptions(
    val iconResId: Int,
    val textResId: Int,
    val text: String? = null,
) {

    data class WhatThreeWordsItem(val words: String) : BookingDetailOptions(
        iconResId = SharedIconResources.whatThreeWordsIcon,
        textResId = 0,
        text = words,
    )

    object GetDirection : BookingDetailOptions(
        iconResId = SharedIconResources.directionIcon,
        textResId = StringResources.getDirection,
    )

    object LeaveReview : BookingDetailOptions(
        iconResId = IconResources.reviewIcon,
        textResId = StringResources.leaveReview,
    )

    object AccessInformation : BookingDetailOptions(
        iconResId = IconResources.informationIcon,
        textResId = StringResources.accessInformation,
    )

    // About Your Space Options
    object AccessHours : BookingDetailOptions(
        iconResId = IconResources.accessHoursIcon,
        textResId = StringResources.accessHours,
    )

    object PricesAndChargeTimes : BookingDetailOptions(
        iconResId = SharedIconResources.pricesIcon,
        textResId = StringResources.pricesAndChargeTimes,
    )

    /**
     * This option uses the same icon as AccessInformation, and SpaceReviews reuses the icon of
     * LeaveReview, so iconResId alone does not identify an option.
     */
    object SpaceInformation : BookingDetailOptions(
        iconResId = IconResources.informationIcon,
        textResId = StringResources.spaceInformation,
    )

    data class SpaceReviews(val spaceDetails: SpaceDetails) : BookingDetailOptions(
        iconResId = IconResources.reviewIcon,
        textResId = StringResources.spaceReviews,
    )

    object ReportSpaceProblem : BookingDetailOptions(
        iconResId = SharedIconResources.reportProblemIcon,
        textResId = StringResources.reportSpaceProblem,
    )

    // Admin & Support Options
    object ViewReceipt : BookingDetailOptions(
        iconResId = IconResources.receiptIcon,
        textResId = StringResources.viewReceipt,
    )

    object GetAssistance : BookingDetailOptions(
        iconResId = SharedIconResources.assistanceIcon,
        textResId = StringResources.getAssistance,
    )

    companion object {
        fun getAboutYourSpaceOptions(
            whatThreeWords: String? = null,
            isPastBooking: Boolean = false,
            isMppSpace: Boolean,
            hasMppLocationId: Boolean,
            showReviewButton: Boolean = false,
            showAccessInformation: Boolean = false,
            hasReviewsAndDetails: Pair<Boolean, SpaceDetails>?,
        ): List<BookingDetailOptions> {
            // listOfNotNull keeps the argument order and drops every null left by a failed takeIf
            // or let. For example, with isPastBooking true, isMppSpace false, showReviewButton
            // true, whatThreeWords null and hasReviewsAndDetails (true, d), the result is
            // LeaveReview, SpaceInformation, SpaceReviews(d), ReportSpaceProblem.
            return listOfNotNull(
                whatThreeWords?.let { WhatThreeWordsItem(it) },
                GetDirection.takeIf { !isPastBooking },
                LeaveReview.takeIf { isPastBooking && showReviewButton },
                AccessInformation.takeIf { showAccessInformation && !isPastBooking } ,
                AccessHours.takeIf { !isPastBooking && !isMppSpace },
                PricesAndChargeTimes.takeIf { isMppSpace && hasMppLocationId },
                SpaceInformation.takeIf { !isMppSpace },
                hasReviewsAndDetails?.let { (hasReviews, details) ->
                    SpaceReviews(details).takeIf { hasReviews }
                },
                ReportSpaceProblem.takeIf { !isMppSpace },
            )
        }

        fun getAdminAndSupportOptions(
            isMppSpace: Boolean,
        ): List<BookingDetailOptions> {
            // GetAssistance has no condition, so this list always holds one or two entries.
            // ViewReceipt comes before it only when isMppSpace is false.
            return listOfNotNull(
                ViewReceipt.takeIf { !isMppSpace },
                GetAssistance,
            )
        }
    }
}

/*
 * Collects the R.string ids used across the app's screens as const vals, which Kotlin inlines into
 * each caller. Each name is its resource name in camelCase or in unchanged snake_case, with the
 * one exception noted below. A resource rename must therefore be followed here and in callers.
 */
package unnamed

/**
 * String resource ids, as its callers name them.
 */
object AppStrings {
    const val addNewPaymentMethod = R.string.add_new_payment_method
    const val barrierNotOpening = R.string.barrier_not_opening
    const val barrierOpening = R.string.barrier_opening
    const val barrierOpeningHint = R.string.barrier_opening_hint
    const val billing = R.string.billing
    /**
     * Snake_case names like this one repeat the resource name exactly, while camelCase names are
     * the resource name rewritten. Both styles sit side by side, so look up by resource name, not
     * by naming style.
     */
    const val billing_frequency_multiple = R.string.billing_frequency_multiple
    const val billing_frequency_single = R.string.billing_frequency_single
    const val billing_frequency_suffix = R.string.billing_frequency_suffix
    const val billing_suffix = R.string.billing_suffix
    const val cancelExtra = R.string.cancel_extra
    const val cancellationHeader = R.string.cancellation_header
    const val cancellationPolicyCaption = R.string.cancellation_policy_caption
    const val cancellationPolicyTitle = R.string.cancellation_policy_title
    const val cancelled = R.string.cancelled
    const val cardDetails = R.string.card_details
    const val currentLocation = R.string.current_location
    const val end_label = R.string.end_label
    const val error_generic = R.string.error_generic
    /**
     * The six problem options appear by name here, so fifth comes before first. The ordinal in
     * each name, not the position in this list, gives the option's place.
     */
    const val fifthProblemOption = R.string.fifth_problem_option
    /**
     * firstConsentOption is the one name here that does not mirror its resource: it reads
     * report_problem_feedback_consent_yes. Its pair, secondConsentOption, reads
     * second_consent_option.
     */
    const val firstConsentOption = R.string.report_problem_feedback_consent_yes
    const val firstProblemOption = R.string.first_problem_option
    const val fourthProblemOption = R.string.fourth_problem_option
    const val locationRationaleTitle = R.string.location_rationale_title
    const val moreInformation = R.string.more_information
    const val multipleBarriersChooseDirection = R.string.multiple_barriers_choose_direction
    const val multipleBarriersEntry = R.string.multiple_barriers_entry
    const val multipleBarriersExit = R.string.multiple_barriers_exit
    const val multipleBarriersSubtitle = R.string.multiple_barriers_subtitle
    const val multipleBarriersTitle = R.string.multiple_barriers_title
    const val openBarrier = R.string.open_barrier
    const val secondConsentOption = R.string.second_consent_option
    const val secondProblemOption = R.string.second_problem_option
    const val select_end_time = R.string.select_end_time
    const val select_start_date = R.string.select_start_date
    const val select_start_time = R.string.select_start_time
    const val selectOptionTitle = R.string.select_option_title
    const val sixthProblemOption = R.string.sixth_problem_option
    const val space_notice = R.string.space_notice
    const val space_notice_with_rides = R.string.space_notice_with_rides
    const val start_label = R.string.start_label
    const val starting = R.string.starting
    const val thirdProblemOption = R.string.third_problem_option
    const val upsell_button_suffix = R.string.upsell_button_suffix
    const val upsell_button_text = R.string.upsell_button_text
    const val view_more = R.string.view_more
    const val vrnAllowed = R.string.vrn_allowed
    const val vrnNotAllowed = R.string.vrn_not_allowed
    const val vrnPlaceholder = R.string.vrn_placeholder
}

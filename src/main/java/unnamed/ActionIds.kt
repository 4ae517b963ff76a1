/*
 * Collects navigation R.id values under names so callers refer to them from one object. They are
 * plain vals, not const vals, so each holds its Int id once ActionIds is first loaded.
 */
package unnamed

/**
 * Navigation action and destination ids used by the booking, checkout, vehicle and session
 * screens. Each points at the id in the app's navigation graph (res/xml/nav_graph.xml).
 */
object ActionIds {
    val toAccessHours = R.id.toAccessHours
    val toAccessInformation = R.id.toAccessInformation
    val toAddBookingExtras = R.id.toAddBookingExtras
    val toCancelBooking = R.id.toCancelBooking
    val toConfigureAirportLounge = R.id.toConfigureAirportLounge
    val toConfigureFastTrack = R.id.toConfigureFastTrack
    val toConfigureUber = R.id.toConfigureUber
    val toConfirmAndPayFromExtras = R.id.toConfirmAndPayFromExtras
    val toConfirmLocationMap = R.id.toConfirmLocationMap
    val toEditAirportLounge = R.id.toEditAirportLounge
    val toEditBooking = R.id.toEditBooking
    val toEditFastTrack = R.id.toEditFastTrack
    val toExistingVehicleDetails = R.id.toExistingVehicleDetails
    val toExtendMppSession = R.id.toExtendMppSession
    val toManageExtras = R.id.toManageExtras
    val toNewVehicleAlert = R.id.toNewVehicleAlert
    val toPriceAndChargeTimes = R.id.toPriceAndChargeTimes
    val toReportSpaceProblem = R.id.toReportSpaceProblem
    val toReviews = R.id.toReviews
    val toSelectOption = R.id.toSelectOption
    val toSpaceInformation = R.id.toSpaceInformation
    val toUpdateBookingConfirmation = R.id.toUpdateBookingConfirmation
    /**
     * The last two names differ from their ids: defaultAction is R.id.toAddFirstPaymentMethod and
     * sourceDestination is R.id.locationIdFragment. When renaming in the navigation graph, search
     * by id, not by name.
     */
    val defaultAction = R.id.toAddFirstPaymentMethod
    val sourceDestination = R.id.locationIdFragment
}

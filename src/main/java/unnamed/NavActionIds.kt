/*
 * Gives the app's navigation ids role names, grouped by the screen that navigates with them, so
 * screens refer to a role rather than to the graph id. Several roles share one id, so changing
 * where a shared destination points means editing each property that names it.
 */
package unnamed

/**
 * Navigation action, destination and graph ids that screens use under their own names. Each
 * points at the id in the app's navigation graph (res/xml/nav_graph.xml) or a layout.
 */
object NavActionIds {
    // Splash outcomes
    val AUTHENTICATED = R.id.toHome
    val NOT_AUTHENTICATED = R.id.toLocationOnboarding
    val ONBOARDING_REQUIRED = R.id.toNotificationOnboarding
    val UPDATE_REQUIRED = R.id.toForceUpdate

    // Account menu entries, in menu order
    val actionFirst = R.id.toMyDetails
    val actionSecond = R.id.toPaymentPreferences
    val actionThird = R.id.toMyNotifications
    val actionFourth = R.id.toMyReferralCodes
    val actionFifth = R.id.toDriveTab
    val actionSixth = R.id.toHiyaCarFragment
    val actionSeventh = R.id.toAppFeedback

    // Space sheet
    val actionToAccessHours = R.id.toAccessHours
    val actionToAvailableExtras = R.id.toAvailableExtras
    val actionToBookingGuarantee = R.id.toBookingGuarantee
    val actionToCancellationPolicy = R.id.toCancellationPolicy
    val actionToHowToParkScreen = R.id.toHowToParkScreen
    val actionToInformationSheet = R.id.toInformationSheet
    val actionToOptionSelection = R.id.spaceSheetToOptionSelection
    val actionToReportSpaceProblem = R.id.toReportSpaceProblem
    val actionToSpaceReviews = R.id.toSpaceReviews

    // Charge tab
    val chargeNavGraph = R.id.chargeNavGraph
    val actionToChargePoint = R.id.toChargePoint
    /**
     * Named for the charge list, but points at the toFilters action.
     */
    val actionToChargeList = R.id.toFilters

    // Booking extras
    val toAddPaymentCard = R.id.toAddPaymentCard
    val toConfigureAirportLounge = R.id.toConfigureAirportLounge
    val toConfigureFastTrack = R.id.toConfigureFastTrack
    val toConfigureUber = R.id.toConfigureUber
    val toConfirmAndPayExtras = R.id.toConfirmAndPayExtras
    val toConfirmLocationMap = R.id.toConfirmLocationMap
    /**
     * Points at a fragment id, bookingDetailsFragment, not at an action.
     */
    val popUpDestination = R.id.bookingDetailsFragment

    // Pay-for-parking checkout
    val nav_add_new_payment_method = R.id.toAddPaymentMethod
    /**
     * nav_add_new_vehicle and nav_add_new_vehicle_mpp point at two distinct actions,
     * toAddVehicleMpp and toAddNewVehicleMpp; keep them apart.
     */
    val nav_add_new_vehicle = R.id.toAddVehicleMpp
    val nav_add_new_vehicle_mpp = R.id.toAddNewVehicleMpp
    val nav_mpp_booking_confirmation = R.id.toMppBookingConfirmation
    val nav_mpp_price_and_charging = R.id.toPriceAndChargeTimes

    // Search, drive, feedback
    val searchToSelectParking = R.id.searchToSelectParking
    /**
     * Same id, homeFragment, as startDestination below.
     */
    val bookingsPopUpDestination = R.id.homeFragment
    /**
     * Same id, drive, as vehicleListingDestination below.
     */
    val vehicleAlertDestination = R.id.drive
    val feedbackReturnDestination = R.id.account_fragment

    // Home navigation bar
    val startDestination = R.id.homeFragment
    /**
     * launchDestination is the splash fragment and startDestination the home fragment: two
     * different ids.
     */
    val launchDestination = R.id.splashFragment
    val vehicleListingDestination = R.id.drive
    val parkMenuItem = R.id.parkFragment
    val flutterDriverGraph = R.id.account
    val flutterDriverStart = R.id.driverAccountFragment

    val navHostId = R.id.activityMainNavHostFragment
}

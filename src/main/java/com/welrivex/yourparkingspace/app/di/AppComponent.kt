/*
 * Lists the activities, fragments and dialogs that receive their dependencies through this
 * interface, with one inject overload for each class and no return value. Kotlin picks the
 * overload from the argument's static type, so a screen must pass itself as its own class: a value
 * typed only as Fragment or Activity matches none of them and does not compile. Injection happens
 * only when the screen makes this call, so the call must come before any injected member is read.
 * A new screen needs its own overload added here.
 */
package com.welrivex.yourparkingspace.app.di

import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeFragment
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert.AddNewVehicleAlertFragment
import com.welrivex.yourparkingspace.app.presentation.park.HowCanWeHelpBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch.LocationSearchFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack.ConfigureFastTrackFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapFragment
import com.welrivex.yourparkingspace.app.presentation.account.AccountFragment
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackFragment
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.ShortcutAppFeedbackFragment
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountFragment
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsFragment
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsFragment
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add.AddBookingExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment
import com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchFragment
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.availableExtras.AvailableExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee.BookingGuaranteeFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment

@AppScope
interface AppComponent {

    fun inject(fragment: SplashFragment)

    fun inject(activity: MainActivity)

    /**
     * SpaceOwnerActivity is injected here too, but fragments inside it cannot use the
     * Fragment.appComponent extension, because its cast to MainActivity would throw there.
     */
    fun inject(activity: SpaceOwnerActivity)

    /**
     * Account screens run from here through PaymentPreferencesFragment, covering feedback, the
     * debug menu, notifications, referral codes and personal details.
     */
    fun inject(fragment: AccountFragment)

    fun inject(fragment: AppFeedbackFragment)

    fun inject(fragment: ShortcutAppFeedbackFragment)

    fun inject(fragment: DebugMenuFragment)

    fun inject(fragment: DriverAccountFragment)

    fun inject(fragment: MyNotificationsFragment)

    fun inject(fragment: MyReferralCodesFragment)

    fun inject(fragment: MyDetailsFragment)

    fun inject(fragment: PaymentPreferencesFragment)

    /**
     * Booking screens follow: the bookings host and list, details, cancel, edit, the extras add,
     * confirm and manage steps, and the review dialog.
     */
    fun inject(fragment: BookingsFragment)

    fun inject(fragment: BookingDetailsFragment)

    fun inject(fragment: CancelBookingFragment)

    fun inject(fragment: EditBookingFragment)

    fun inject(fragment: AddBookingExtrasFragment)

    fun inject(fragment: ConfirmAndPayExtrasFragment)

    fun inject(fragment: ManageExtrasFragment)

    fun inject(fragment: LeaveReviewDialog)

    fun inject(fragment: BookingsListFragment)

    /**
     * Charging screens: the main charge view, its filter dialog and a single charge point.
     */
    fun inject(fragment: ChargeFragment)

    fun inject(fragment: ChargeFilterDialogFragment)

    fun inject(fragment: ChargePointFragment)

    /**
     * Shared checkout and utility screens: adding a payment method, the help option dialog, the
     * map and search.
     */
    fun inject(fragment: AddPaymentMethodFragment)

    fun inject(fragment: HelpSupportOptionDialog)

    fun inject(fragment: AppMapFragment)

    fun inject(fragment: SearchFragment)

    /**
     * Drive vehicle screens, then the MPP checkout and session-extension screens.
     */
    fun inject(fragment: DriveFragment)

    fun inject(fragment: ExistingDriveVehicleDetailsFragment)

    fun inject(fragment: MppCheckoutFragment)

    fun inject(fragment: MppExtendSessionFragment)

    /**
     * Park screens, from the park view and location id lookup to the space sheet and its extras,
     * guarantee, problem report and reviews pages, plus the help bottom sheet.
     */
    fun inject(fragment: ParkFragment)

    fun inject(fragment: LocationIdFragment)

    fun inject(fragment: SpaceSheetFragment)

    fun inject(fragment: AvailableExtrasFragment)

    fun inject(fragment: BookingGuaranteeFragment)

    fun inject(fragment: ReportSpaceProblemFragment)

    fun inject(fragment: SpaceReviewsFragment)

    fun inject(fragment: HowCanWeHelpBottomSheetFragment)

    /**
     * Checkout extras screens for location search, fast track, map confirmation and airport
     * lounges, then the new-vehicle alert; the order of overloads has no effect.
     */
    fun inject(fragment: LocationSearchFragment)

    fun inject(fragment: ConfigureFastTrackFragment)

    fun inject(fragment: ConfirmLocationMapFragment)

    fun inject(fragment: EditFastTrackFragment)

    fun inject(fragment: ConfigureAirportLoungeFragment)

    fun inject(fragment: EditAirportLoungeFragment)

    fun inject(fragment: AddNewVehicleAlertFragment)

}

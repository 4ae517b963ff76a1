/*
 * Declares one method per screen class, mostly fragments and dialogs plus two activities. Each
 * method takes an already-created instance and returns nothing, so any work an implementation does
 * lands on the instance passed in. Methods have distinct names rather than overloads, so each call
 * site picks its method by name. The compiler still checks that the argument has the declared
 * type.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.MainActivity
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
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment
import com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchFragment
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment
import com.welrivex.yourparkingspace.app.presentation.park.ParkSheetFragment
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment

/**
 * Every method is abstract, so adding a screen here requires a matching body in each
 * implementation.
 */
public interface FragmentInjector {
  public abstract fun injectConfirmAndPayExtrasFragment(confirmAndPayExtrasFragment: ConfirmAndPayExtrasFragment)

  public abstract fun injectDebugMenuFragment(debugMenuFragment: DebugMenuFragment)

  public abstract fun injectManageExtrasFragment(manageExtrasFragment: ManageExtrasFragment)

  public abstract fun injectMppExtendSessionFragment(mppExtendSessionFragment: MppExtendSessionFragment)

  public abstract fun injectMyReferralCodesFragment(myReferralCodesFragment: MyReferralCodesFragment)

  public abstract fun injectDriverAccountFragment(driverAccountFragment: DriverAccountFragment)

  public abstract fun injectCancelBookingFragment(cancelBookingFragment: CancelBookingFragment)

  public abstract fun injectChargeFragment(chargeFragment: ChargeFragment)

  public abstract fun injectLocationIdFragment(locationIdFragment: LocationIdFragment)

  /**
   * Takes an activity, not a fragment; screens hosted at activity level go through the same
   * interface.
   */
  public abstract fun injectSpaceOwnerActivity(spaceOwnerActivity: SpaceOwnerActivity)

  public abstract fun injectChargePointFragment(chargePointFragment: ChargePointFragment)

  public abstract fun injectBookingDetailsFragment(bookingDetailsFragment: BookingDetailsFragment)

  public abstract fun injectBookingsFragment(bookingsFragment: BookingsFragment)

  public abstract fun injectMyDetailsFragment(myDetailsFragment: MyDetailsFragment)

  public abstract fun injectShortcutAppFeedbackFragment(shortcutAppFeedbackFragment: ShortcutAppFeedbackFragment)

  public abstract fun injectPaymentPreferencesFragment(paymentPreferencesFragment: PaymentPreferencesFragment)

  public abstract fun injectEditFastTrackFragment(editFastTrackFragment: EditFastTrackFragment)

  /**
   * The parameter name is shorter than the type name, but only the type decides what may be
   * passed.
   */
  public abstract fun injectAddBookingExtrasFragment(extrasFragment: AddBookingExtrasFragment)

  public abstract fun injectAppMapFragment(appMapFragment: AppMapFragment)

  /**
   * The parameter type is BookingsListFragment even though the method is named for a support
   * fragment; callers must pass a BookingsListFragment.
   */
  public abstract fun injectSupportFragment(supportFragment: BookingsListFragment)

  public abstract fun injectReportSpaceProblemFragment(reportSpaceProblemFragment: ReportSpaceProblemFragment)

  public abstract fun injectEditBookingFragment(editBookingFragment: EditBookingFragment)

  public abstract fun injectSpaceReviewsFragment(spaceReviewsFragment: SpaceReviewsFragment)

  public abstract fun injectDriveFragment(driveFragment: DriveFragment)

  public abstract fun injectMyNotificationsFragment(myNotificationsFragment: MyNotificationsFragment)

  public abstract fun injectAppFeedbackFragment(appFeedbackFragment: AppFeedbackFragment)

  public abstract fun injectAccountFragment(accountFragment: AccountFragment)

  public abstract fun injectParkSheetFragment(parkSheetFragment: ParkSheetFragment)

  public abstract fun injectParkFragment(parkFragment: ParkFragment)

  public abstract fun injectSpaceSheetFragment(spaceSheetFragment: SpaceSheetFragment)

  public abstract fun injectMppCheckoutFragment(mppCheckoutFragment: MppCheckoutFragment)

  /**
   * Takes a HelpSupportOptionDialog under a help-fragment name, so call sites must pass that
   * dialog type.
   */
  public abstract fun injectHelpFragment(helpSupportOptionDialog: HelpSupportOptionDialog)

  public abstract fun injectChargeFilterDialogFragment(chargeFilterDialogFragment: ChargeFilterDialogFragment)

  /**
   * Takes a LeaveReviewDialog, although the method name refers to a home fragment; the type, not
   * the name, fixes what is accepted.
   */
  public abstract fun injectHomeFragment(leaveReviewDialog: LeaveReviewDialog)

  /**
   * The second activity-level entry besides SpaceOwnerActivity.
   */
  public abstract fun injectMainActivity(mainActivity: MainActivity)

  /**
   * The parameter is named as a dialog, but its type is ExistingDriveVehicleDetailsFragment.
   */
  public abstract fun injectExistingDriveVehicleDetailsFragment(existingDriveVehicleDetailsDialog: ExistingDriveVehicleDetailsFragment)

  public abstract fun injectSearchFragment(searchFragment: SearchFragment)

  public abstract fun injectSplashFragment(splashFragment: SplashFragment)
}

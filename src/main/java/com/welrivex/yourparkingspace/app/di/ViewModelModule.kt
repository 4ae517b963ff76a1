/*
 * Maps each view model class to the base ViewModel type through one abstract declaration per
 * class, all collected in a single abstract class. Every method takes one concrete view model as
 * its parameter and returns it typed as ViewModel, and its ViewModelKey names that same class, so
 * a lookup by class reaches the matching declaration. The methods share no state and do not call
 * each other. Adding a view model means adding its import and one more declaration of the same
 * shape.
 */
package com.welrivex.yourparkingspace.app.di

import androidx.lifecycle.ViewModel

import com.welrivex.yourparkingspace.app.presentation.MainViewModel
import com.welrivex.yourparkingspace.app.presentation.account.AccountViewModel
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackViewModel
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsViewModel
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListViewModel
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionViewModel
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapViewModel
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchViewModel
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutViewModel
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionViewModel
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdViewModel
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemViewModel
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsViewModel
import com.welrivex.yourparkingspace.app.presentation.splash.SplashViewModel
import com.welrivex.yourparkingspace.common.viewmodel.di.ViewModelKey

/**
 * Abstract so the members can remain declarations without bodies; a view model class not declared
 * here has no entry under its key.
 */
abstract class ViewModelModule {

    /**
     * Rule for every entry: the class in ViewModelKey must be the parameter's own type, otherwise
     * the key would name one class while the entry supplies another.
     */
    @ViewModelKey(MainViewModel::class)
    abstract fun mainViewModel(viewModel: MainViewModel): ViewModel

    /**
     * The return type is widened to ViewModel so that all entries share one value type; the
     * concrete class survives only in the key.
     */
    @ViewModelKey(SplashViewModel::class)
    abstract fun splashViewModel(viewModel: SplashViewModel): ViewModel

    @ViewModelKey(DebugMenuViewModel::class)
    abstract fun debugMenuViewModel(viewModel: DebugMenuViewModel): ViewModel

    @ViewModelKey(ParkViewModel::class)
    abstract fun parkViewModel(viewModel: ParkViewModel): ViewModel

    @ViewModelKey(ChargeViewModel::class)
    abstract fun chargeViewModel(viewModel: ChargeViewModel): ViewModel

    /**
     * The key comes from the annotation, not the method name, so this spaceViewModel entry is
     * filed under SpaceSheetViewModel.
     */
    @ViewModelKey(SpaceSheetViewModel::class)
    abstract fun spaceViewModel(viewModel: SpaceSheetViewModel): ViewModel

    @ViewModelKey(SpaceReviewsViewModel::class)
    abstract fun spaceReviewsViewModel(viewModel: SpaceReviewsViewModel): ViewModel

    @ViewModelKey(LocationIdViewModel::class)
    abstract fun locationIdViewModel(viewModel: LocationIdViewModel): ViewModel

    /**
     * MppCheckoutViewModel and MppExtendSessionViewModel are separate classes and so get separate
     * keys, even though their names share a prefix.
     */
    @ViewModelKey(MppCheckoutViewModel::class)
    abstract fun mppCheckoutViewModel(viewModel: MppCheckoutViewModel): ViewModel

    @ViewModelKey(MppExtendSessionViewModel::class)
    abstract fun mppExtendSessionViewModel(viewModel: MppExtendSessionViewModel): ViewModel

    /**
     * The add prefix here, and on the notifications and referral code entries, changes only the
     * method name; the declaration works like the others.
     */
    @ViewModelKey(DriveViewModel::class)
    abstract fun addDriveViewModel(viewModel: DriveViewModel): ViewModel

    /**
     * Wrapped over several lines only because the parameter type is long; it still has one
     * parameter and follows the same key rule.
     */
    @ViewModelKey(ExistingDriveVehicleDetailsViewModel::class)
    abstract fun addExistingDriveVehicleDetailsViewModel(
        viewModel: ExistingDriveVehicleDetailsViewModel
    ): ViewModel

    /**
     * The booking view models from here on each take their own key; BookingsViewModel and
     * BookingsListViewModel are distinct entries, not one shared one.
     */
    @ViewModelKey(BookingsViewModel::class)
    abstract fun bookingsViewModel(viewModel: BookingsViewModel): ViewModel

    @ViewModelKey(BookingsListViewModel::class)
    abstract fun bookingsListViewModel(viewModel: BookingsListViewModel): ViewModel

    @ViewModelKey(CancelBookingViewModel::class)
    abstract fun cancelBookingViewModel(viewModel: CancelBookingViewModel): ViewModel

    @ViewModelKey(BookingDetailsViewModel::class)
    abstract fun bookingDetailsViewModel(viewModel: BookingDetailsViewModel): ViewModel

    @ViewModelKey(EditBookingViewModel::class)
    abstract fun editBookingViewModel(viewModel: EditBookingViewModel): ViewModel

    /**
     * ManageExtrasViewModel and the extras entries near the end come from different packages, and
     * each has its own declaration.
     */
    @ViewModelKey(ManageExtrasViewModel::class)
    abstract fun manageExtrasViewModel(viewModel: ManageExtrasViewModel): ViewModel

    @ViewModelKey(LeaveReviewViewModel::class)
    abstract fun leaveReviewViewModel(viewModel: LeaveReviewViewModel): ViewModel

    @ViewModelKey(ChargePointViewModel::class)
    abstract fun chargePointViewModel(viewModel: ChargePointViewModel): ViewModel

    /**
     * Account-related view models begin here, matching the account package imports above.
     */
    @ViewModelKey(AccountViewModel::class)
    abstract fun accountViewModel(viewModel: AccountViewModel): ViewModel

    @ViewModelKey(MyDetailsViewModel::class)
    abstract fun myDetailsViewModel(viewModel: MyDetailsViewModel): ViewModel

    @ViewModelKey(AppFeedbackViewModel::class)
    abstract fun appFeedbackViewModel(viewModel: AppFeedbackViewModel): ViewModel

    @ViewModelKey(ReportSpaceProblemViewModel::class)
    abstract fun reportSpaceProblemViewModel(viewModel: ReportSpaceProblemViewModel): ViewModel

    @ViewModelKey(HelpSupportOptionViewModel::class)
    abstract fun helpSupportOptionViewModel(viewModel: HelpSupportOptionViewModel): ViewModel

    @ViewModelKey(PaymentPreferencesViewModel::class)
    abstract fun paymentPreferencesViewModel(viewModel: PaymentPreferencesViewModel): ViewModel

    @ViewModelKey(MyNotificationsViewModel::class)
    abstract fun addMyNotificationsViewModel(viewModel: MyNotificationsViewModel): ViewModel

    @ViewModelKey(MyReferralCodesViewModel::class)
    abstract fun addMyReferralCodesViewModel(viewModel: MyReferralCodesViewModel): ViewModel

    @ViewModelKey(ConfirmAndPayExtrasViewModel::class)
    abstract fun confirmAndPayExtrasViewModel(viewModel: ConfirmAndPayExtrasViewModel): ViewModel

    @ViewModelKey(AddExtrasViewModel::class)
    abstract fun addExtrasViewModel(viewModel: AddExtrasViewModel): ViewModel

    /**
     * SearchViewModel and AppMapViewModel come from the common package, yet they are declared in
     * the same way as the others.
     */
    @ViewModelKey(SearchViewModel::class)
    abstract fun searchViewModel(viewModel: SearchViewModel): ViewModel

    /**
     * This is the last entry; a new view model can go anywhere in the class body, since each
     * declaration stands alone.
     */
    @ViewModelKey(AppMapViewModel::class)
    abstract fun appMapViewModel(viewModel: AppMapViewModel): ViewModel
}

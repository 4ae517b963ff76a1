/*
 * Builds the app's screen-level object graph. Objects exported by a CoreComponent are wrapped as
 * Providers and combined with local factories into one Provider per ViewModel, and forty of those
 * go into a class-keyed map behind a single ViewModelProvider.Factory. An instance comes only from
 * builder(), which requires a CoreComponent and defaults the ViewModelFactoryModule. The private
 * constructor then runs initialize and initialize2 in that order, because the second reads
 * providers the first assigns. Each inject overload writes dependencies into an Activity, Fragment
 * or dialog: mostly the shared factory, sometimes objects fetched straight from CoreComponent or
 * built fresh on every call.
 */
package com.welrivex.yourparkingspace.app.di;

import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl;
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl_Factory;
import com.welrivex.yourparkingspace.app.data.api.SearchApiImpl;
import com.welrivex.yourparkingspace.app.data.api.SearchApiImpl_Factory;
import com.welrivex.yourparkingspace.app.data.repos.BookingRepositoryImpl;
import com.welrivex.yourparkingspace.app.data.repos.BookingRepositoryImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingProductImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingProductImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.DownloadReceiptImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.DownloadReceiptImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingProductsImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingProductsImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingsImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingsImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetCancellationReasonsImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetCancellationReasonsImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingsImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingsImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.RequestPostRideUberCallbackImpl;
import com.welrivex.yourparkingspace.app.data.usecase.bookings.RequestPostRideUberCallbackImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetChargePointsUseCaseImpl;
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetChargePointsUseCaseImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetEVConnectorTypesUseCaseImpl;
import com.welrivex.yourparkingspace.app.data.usecase.charge.GetEVConnectorTypesUseCaseImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetMppSpacesImpl;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetMppSpacesImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetParkSpacesUseCaseImpl;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetParkSpacesUseCaseImpl_Factory;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetSiteIdSpacesImpl;
import com.welrivex.yourparkingspace.app.data.usecase.park.GetSiteIdSpacesImpl_Factory;
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBookings;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback;
import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.app.presentation.MainActivity;
import com.welrivex.yourparkingspace.data.express.GetCardTokenImpl_Factory;
import com.welrivex.yourparkingspace.data.preferences.ApiBranchStore;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;
import unnamed.ApiStore;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack.ConfigureFastTrackFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack.ConfigureFastTrackFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch.LocationSearchFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch.LocationSearchFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.HowCanWeHelpBottomSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.park.HowCanWeHelpBottomSheetFragment_MembersInjector;
import unnamed.LocationSearchViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert.AddNewVehicleAlertFragment;
import unnamed.FastTrackQuotesViewModel;
import unnamed.FastTrackQuotesViewModel_Factory;
import unnamed.LocationSearchViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.MainActivity_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.MainViewModel;
import com.welrivex.yourparkingspace.app.presentation.MainViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.AccountFragment;
import com.welrivex.yourparkingspace.app.presentation.account.AccountFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.AccountViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.AccountViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackFragment;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.ShortcutAppFeedbackFragment;
import com.welrivex.yourparkingspace.app.presentation.account.appFeedback.ShortcutAppFeedbackFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountFragment;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsFragment;
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.myNotifications.MyNotificationsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.mydetails.MyDetailsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesFragment;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesViewModel;
import com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add.AddBookingExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add.AddBookingExtrasFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment;
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListViewModel;
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel;
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment;
import com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment;
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointViewModel;
import com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper;
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog;
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment;
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager;
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchFragment;
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchViewModel;
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel;
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsViewModel;
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutViewModel;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionViewModel;
import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryNotificationScheduler;
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryNotificationScheduler_Factory;
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment;
import com.welrivex.yourparkingspace.app.presentation.park.ParkFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.park.space.availableExtras.AvailableExtrasFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee.BookingGuaranteeFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment;
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews.SpaceReviewsViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerViewModel;
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerViewModel_Factory;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment_MembersInjector;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashViewModel;
import com.welrivex.yourparkingspace.app.presentation.splash.SplashViewModel_Factory;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout;
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;
import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider_Factory;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.data.preferences.AppPreferences;
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk;
import com.welrivex.yourparkingspace.di.CoreComponent;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard;
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes;
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview;
import com.welrivex.yourparkingspace.domain.usecase.FetchAvailableProductsForStandardSpace;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;

import unnamed.AbandonedCartManager;
import unnamed.ApiRequestListener;
import unnamed.EnabledToggle;
import unnamed.StandardSpaceProductFetcher;
import unnamed.TooltipController;

/**
 * Implements AppComponent by wiring provider fields once, at construction, and answering every
 * inject overload from them. The suppressed unchecked and rawtypes warnings cover the raw Provider
 * casts used throughout, which pass implementation-typed providers where interface-typed ones are
 * declared. Each DaggerAppComponent holds its own DoubleCheck wrappers, so two components built by
 * separate Builder.build() calls keep separate scoped instances. Objects fetched from
 * CoreComponent are shared only as far as CoreComponent itself returns the same object.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept beyond construction because the lambdas in initialize, splashViewModel(),
  // localNotificationManager() and several inject helpers call CoreComponent methods long after
  // the constructor returns. It is final and assigned before initialize runs, so none of those
  // reads can see it unset.
  private final CoreComponent coreComponent;

  private final DaggerAppComponent appComponent = this;

  // Passed to fourteen ViewModel factories, from MainViewModel to ReportSpaceProblemViewModel.
  // Each get() asks CoreComponent again, so whether screens share one AppState depends on what
  // CoreComponent.appState() returns, not on this field.
  private Provider<AppState> appStateProvider;

  private Provider<GetClientToken> getClientTokenProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<GetSpaceDetails> getSpaceDetailsProvider;

  // Only SearchApiImpl receives this Retrofit. Booking calls are built on
  // userAuthenticatedRetrofitProvider instead, and both fields share the type Provider<Retrofit>,
  // so swapping them in a create call would still compile and would silently put search traffic on
  // the other instance.
  private Provider<Retrofit> clientAuthenticatedRetrofitProvider;

  // Not wrapped in DoubleCheck, so this component adds no caching around SearchApiImpl. Five
  // use-case implementations are built on it: site-id spaces, park spaces, Mpp spaces, charge
  // points and EV connector types.
  private Provider<SearchApiImpl> searchApiImplProvider;

  private Provider<GetSiteIdSpacesImpl> getSiteIdSpacesImplProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<Retrofit> userAuthenticatedRetrofitProvider;

  private Provider<BookingApiImpl> bookingApiImplProvider;

  // Scoped with DoubleCheck, so within one component nine use-case implementations, from
  // GetBookingsImpl to GetCancellationReasonsImpl, share a single BookingApiImpl instead of each
  // holding its own.
  private Provider<BookingApi> bindsBookingApiProvider;

  private Provider<GetBookingsImpl> getBookingsImplProvider;

  private Provider<GetBookings> bindsGetBookingsProvider;

  private Provider<GetMppBookingsImpl> getMppBookingsImplProvider;

  private Provider<GetMppBookings> bindsGetMppBookingsUseCaseProvider;

  private Provider<UserBookingDao> userBookingDaoProvider;

  private Provider<BookingRepositoryImpl> bookingRepositoryImplProvider;

  // One BookingRepositoryImpl per component, shared by the expiry scheduler and by MainViewModel,
  // BookingsViewModel, BookingsListViewModel, MppCheckoutViewModel, MppExtendSessionViewModel and
  // EditBookingViewModel. Any state the repository keeps is therefore visible across all of those
  // screens.
  private Provider<BookingRepository> bindsBookingsRepositoryProvider;

  // Typed AddReferralCode but filled from CoreComponent.addVoucher(). MainViewModel and
  // MyReferralCodesViewModel both receive it.
  private Provider<AddReferralCode> addVoucherProvider;

  private Provider<GetBookingDetails> getBookingDetailsProvider;

  private Provider<GetMppBookingImpl> getMppBookingImplProvider;

  private Provider<GetMppBooking> bindsGetMppBookingUseCaseProvider;

  private Provider<Context> appContextProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<BookingExpiryAlarmDao> bookingExpiryAlarmDaoProvider;

  private Provider<BookingExpiryNotificationScheduler> bookingExpiryNotificationSchedulerProvider;

  private Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  // Read by MainViewModel alone among the factories here.
  private Provider<ApiRequestListener> apiRequestListenerProvider;

  // Holds a TooltipController under the name tooltipManagerProvider. It is handed to
  // MainViewModel, ParkViewModel and BookingsViewModel.
  private Provider<TooltipController> tooltipManagerProvider;

  // Holds an EnabledToggle from CoreComponent.debugSettingsStore(). MainViewModel and
  // DebugMenuViewModel take it.
  private Provider<EnabledToggle> debugSettingsStoreProvider;

  private Provider<ConfigManager> configManagerProvider;

  // Wraps the dispatcher object read once, when initialize runs. Every get() returns that same
  // object, so ViewModels built later reuse it instead of consulting Dispatchers again.
  private Provider<CoroutineDispatcher> mainDispatcherProvider;

  // Taken by exactly two consumers, SearchViewModel and the lambda that builds
  // StandardSpaceProductFetcher. Every other factory that takes a dispatcher is given
  // mainDispatcherProvider.
  private Provider<CoroutineDispatcher> ioDispatcherProvider;

  private Provider<RefreshVehicleData> refreshVehicleDataProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<UpdateUser> updateUserProvider;

  private Provider<MyDetailsViewModel> myDetailsViewModelProvider;

  private Provider<Logout> logoutProvider;

  private Provider<GetFeatureEnabled> getFeatureEnabledProvider;

  private Provider<AccountViewModel> accountViewModelProvider;

  // A bare String binding. merchantNameProvider has the same Provider<String> type, so the two are
  // told apart only by which field a create call receives, and the compiler cannot catch a swap.
  private Provider<String> versionNameProvider;

  private Provider<SubmitAppFeedback> submitAppFeedbackProvider;

  private Provider<AppFeedbackViewModel> appFeedbackViewModelProvider;

  private Provider<GetPaymentCards> getPaymentCardsProvider;

  private Provider<DeletePaymentCard> deletePaymentCardProvider;

  private Provider<PaymentPreferencesViewModel> paymentPreferencesViewModelProvider;

  private Provider<GetParkSpacesUseCaseImpl> getParkSpacesUseCaseImplProvider;

  private Provider<GetMppSpacesImpl> getMppSpacesImplProvider;

  private Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private Provider<IsUberSupportedArea> isUberAreaProvider;

  private Provider<GetQuoteUseCase> getQuoteProvider;

  private Provider<CurrentLocationProvider> locationProvider;

  private Provider<ParkViewModel> parkViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private Provider<SearchForProducts> searchForProductsProvider;

  private Provider<SpaceSheetViewModel> spaceSheetViewModelProvider;

  private Provider<GetSpaceReviews> getSpaceReviewsProvider;

  private Provider<SpaceReviewsViewModel> spaceReviewsViewModelProvider;

  private Provider<BookingsViewModel> bookingsViewModelProvider;

  // Consumed by GetBookingProductsImpl and ConfirmLocationMapViewModel. Each get() asks
  // CoreComponent for the Geocoder again.
  private Provider<Geocoder> geocoderProvider;

  private Provider<GetBookingProductsImpl> getBookingProductsImplProvider;

  private Provider<GetBookingProducts> bindsGetBookingProductsUseCaseProvider;

  private Provider<BookingsListViewModel> bookingsListViewModelProvider;

  private Provider<GetUserVehicles> getUserVehicleProvider;

  private Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider;

  private Provider<DownloadReceiptImpl> downloadReceiptImplProvider;

  private Provider<DownloadReceipt> bindsDownloadReceiptUseCaseProvider;

  private Provider<UpdateBooking> updateBookingProvider;

  private Provider<GetMppTariff> getMppTariffProvider;

  private Provider<AuthTokenStore> authTokenStoreProvider;

  private Provider<GetPostBookingProductQuotes> getPostBookingProductQuotesProvider;

  private Provider<BookingDetailsViewModel> bookingDetailsViewModelProvider;

  private Provider<CancelBookingProductImpl> cancelBookingProductImplProvider;

  private Provider<CancelBookingProduct> bindsCancelBookingProductUseCaseProvider;

  private Provider<RequestPostRideUberCallbackImpl> requestPostRideUberCallbackImplProvider;

  private Provider<RequestPostRideUberCallback> bindsRequestPostRideUberCallbackProvider;

  // Declared as FetchAvailableProductsForStandardSpace but filled in initialize by a lambda that
  // constructs StandardSpaceProductFetcher. That class must therefore be assignable to this type
  // for the lambda to compile. No scope applies, so every get() yields a new fetcher.
  private Provider<FetchAvailableProductsForStandardSpace> standardSpaceProductFetcherProvider;

  private Provider<ManageExtrasViewModel> manageExtrasViewModelProvider;

  private Provider<SpaceOwnerViewModel> spaceOwnerViewModelProvider;

  // Filled in initialize2 through a raw cast of the factory that builds GetCardTokenImpl on
  // stripeManagerProvider. MppCheckoutViewModel is its only consumer.
  private Provider<GetCardToken> getCardTokenProvider;

  // A lambda fills it with a new ApiBranchStore on each get(). Only DebugMenuViewModel receives
  // it.
  private Provider<ApiStore> apiStoreProvider;

  private Provider<ConfirmLocationMapViewModel> confirmLocationMapViewModelProvider;

  private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

  private Provider<EditFastTrackViewModel> editFastTrackViewModelProvider;

  private Provider<FastTrackQuotesViewModel> fastTrackQuotesViewModelProvider;

  private Provider<ConfigureAirportLoungeViewModel> configureAirportLoungeViewModelProvider;

  private Provider<EditAirportLoungeViewModel> editAirportLoungeViewModelProvider;

  private Provider<DriverAccountViewModel> driverAccountViewModelProvider;

  private Provider<AddExtrasViewModel> addExtrasViewModelProvider;

  // Passed to ConfirmAndPayExtrasViewModel, MppCheckoutViewModel, MppExtendSessionViewModel and
  // EditBookingViewModel.
  private Provider<GooglePayProvider> googlePayProvider;

  private Provider<String> merchantNameProvider;

  // Built locally from merchantNameProvider, with no DoubleCheck or SingleCheck around it.
  // ConfirmAndPayExtrasViewModel and EditBookingViewModel each receive this same unscoped
  // provider.
  private Provider<BraintreeProvider> braintreeProvider;

  private Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private Provider<StripeManager> stripeManagerProvider;

  private Provider<PurchaseBookingExtras> purchaseBookingExtrasProvider;

  private Provider<ConfirmAndPayExtrasViewModel> confirmAndPayExtrasViewModelProvider;

  private Provider<GetChargePointsUseCaseImpl> getChargePointsUseCaseImplProvider;

  private Provider<GetEVConnectorTypesUseCaseImpl> getEVConnectorTypesUseCaseImplProvider;

  private Provider<ChargeViewModel> chargeViewModelProvider;

  private Provider<GetChargePointDetails> getChargePointDetailsProvider;

  private Provider<ChargePointViewModel> chargePointViewModelProvider;

  private Provider<GetNotificationSettings> getNotificationSettingsProvider;

  private Provider<SetNotificationSettings> setNotificationSettingsProvider;

  private Provider<MyNotificationsViewModel> myNotificationsViewModelProvider;

  private Provider<GetUserVouchers> getUserVouchersProvider;

  private Provider<OrderReferralCodes> orderReferralCodesProvider;

  private Provider<MyReferralCodesViewModel> myReferralCodesViewModelProvider;

  private Provider<GetVehicleInformation> getVehicleInformationProvider;

  private Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private Provider<UpdateVehicleDefault> updateVehicleDefaultProvider;

  private Provider<DeleteVehicle> deleteVehicleProvider;

  private Provider<DriveViewModel> driveViewModelProvider;

  private Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private Provider<ExistingDriveVehicleDetailsViewModel> existingDriveVehicleDetailsViewModelProvider;

  private Provider<CancelBookingImpl> cancelBookingImplProvider;

  private Provider<CancelBooking> bindsCancelBookingUseCaseProvider;

  private Provider<GetCancellationReasonsImpl> getCancellationReasonsImplProvider;

  private Provider<GetCancellationReasons> bindsGetCancellationReasonsUseCaseProvider;

  private Provider<CancelBookingViewModel> cancelBookingViewModelProvider;

  private Provider<CreateSpaceReview> createSpaceReviewProvider;

  private Provider<LeaveReviewViewModel> leaveReviewViewModelProvider;

  private Provider<LocationIdViewModel> locationIdViewModelProvider;

  private Provider<GetMppQuote> getMppQuoteProvider;

  private Provider<PurchaseMppSpace> purchaseMppSpaceProvider;

  private Provider<MppCheckoutViewModel> mppCheckoutViewModelProvider;

  private Provider<GetMppExtensionQuote> getMppExtensionQuoteProvider;

  private Provider<UpdateMppPurchase> updateMppPurchaseProvider;

  private Provider<MppExtendSessionViewModel> mppExtendSessionViewModelProvider;

  private Provider<HelpSupportOptionViewModel> helpSupportOptionViewModelProvider;

  private Provider<GetEditBookingQuote> editBookingQuoteProvider;

  private Provider<EditBookingViewModel> editBookingViewModelProvider;

  private Provider<DebugMenuViewModel> debugMenuViewModelProvider;

  private Provider<ReportSpaceProblemToZenDesk> reportSpaceProblemToZendeskProvider;

  private Provider<ReportSpaceProblemViewModel> reportSpaceProblemViewModelProvider;

  // Maps each ViewModel class to the Provider that builds it. The values are Providers, not
  // ViewModels, so no ViewModel exists until something calls get() on an entry.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // The one factory every injected screen shares once it has been created. It depends on the map
  // above, so it is assigned last in initialize2.
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Private, so instances come only through Builder.build(), which has already rejected a missing
  // CoreComponent and supplied a default module if none was set.
  private DaggerAppComponent(ViewModelFactoryModule viewModelFactoryModuleParam,
      CoreComponent coreComponentParam) {
    // Assigned before either initialize call because lambdas created there read this field when
    // they run. initialize itself works from the parameter.
    this.coreComponent = coreComponentParam;
    // Must precede initialize2, which passes fields such as bindsBookingApiProvider,
    // getUserProvider and stripeManagerProvider that only this call assigns. Reversing the two
    // calls would hand nulls to those factories.
    initialize(viewModelFactoryModuleParam, coreComponentParam);
    // Finishes wiring, ending with the ViewModel map and the factory built on it.
    initialize2(viewModelFactoryModuleParam, coreComponentParam);

  }

  // The only public way to obtain a component. The returned Builder starts empty, and only its
  // coreComponent setter is mandatory before build().
  public static Builder builder() {
    return new Builder();
  }

  // Assigns provider fields strictly in dependency order. Each create call receives the current
  // value of the fields it names, so a field read before its own assignment line is still null at
  // that point. For example, refreshVehicleDataProvider is assigned just before
  // DriveViewModel_Factory, its first consumer, uses it.
  @SuppressWarnings("unchecked")
  private void initialize(final ViewModelFactoryModule viewModelFactoryModuleParam,
      final CoreComponent coreComponentParam) {
    // The first of many CoreComponent-backed providers: a small adapter whose get() calls one
    // CoreComponent method. These carry no local caching.
    this.getClientTokenProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getClientToken(coreComponentParam);
    this.appStateProvider = new com_welrivex_yourparkingspace_di_CoreComponent_appState(coreComponentParam);
    this.getUserProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getUser(coreComponentParam);
    this.getSpaceDetailsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getSpaceDetails(coreComponentParam);
    // The search chain starts here: this Retrofit feeds SearchApiImpl on the next line, which in
    // turn feeds the search-based use cases.
    this.clientAuthenticatedRetrofitProvider = new com_welrivex_yourparkingspace_di_CoreComponent_clientAuthenticatedRetrofit(coreComponentParam);
    this.searchApiImplProvider = SearchApiImpl_Factory.create(clientAuthenticatedRetrofitProvider);
    // The raw cast lets a Provider<SearchApiImpl> stand where the factory declares a differently
    // typed Provider. Nothing checks at compile time that SearchApiImpl fits that parameter.
    this.getSiteIdSpacesImplProvider = GetSiteIdSpacesImpl_Factory.create((Provider) searchApiImplProvider);
    this.analyticsManagerProvider = new com_welrivex_yourparkingspace_di_CoreComponent_analyticsManager(coreComponentParam);
    this.userAuthenticatedRetrofitProvider = new com_welrivex_yourparkingspace_di_CoreComponent_userAuthenticatedRetrofit(coreComponentParam);
    // BookingApiImpl is built on the user-authenticated Retrofit, unlike SearchApiImpl.
    this.bookingApiImplProvider = BookingApiImpl_Factory.create(userAuthenticatedRetrofitProvider);
    // DoubleCheck memoizes the first get() under a lock, so every later get(), on any thread,
    // returns the same BookingApiImpl for this component. The raw cast lets the
    // implementation-typed provider be stored as Provider<BookingApi>.
    this.bindsBookingApiProvider = DoubleCheck.provider((Provider) bookingApiImplProvider);
    // Built on the scoped API provider, so every GetBookingsImpl shares that one BookingApiImpl.
    this.getBookingsImplProvider = GetBookingsImpl_Factory.create(bindsBookingApiProvider);
    // Scoping here means the repository and any other holder of bindsGetBookingsProvider receive
    // the same GetBookingsImpl instance.
    this.bindsGetBookingsProvider = DoubleCheck.provider((Provider) getBookingsImplProvider);
    this.getMppBookingsImplProvider = GetMppBookingsImpl_Factory.create(bindsBookingApiProvider);
    // Same wrap-in-DoubleCheck pattern as the line above: the Impl provider is private plumbing,
    // and consumers always take the interface-typed, scoped field.
    this.bindsGetMppBookingsUseCaseProvider = DoubleCheck.provider((Provider) getMppBookingsImplProvider);
    this.userBookingDaoProvider = new com_welrivex_yourparkingspace_di_CoreComponent_userBookingDao(coreComponentParam);
    // The repository receives two scoped use cases plus the DAO. The DAO comes unwrapped from
    // CoreComponent on each get(), while the two use cases stay fixed for the component's
    // lifetime.
    this.bookingRepositoryImplProvider = BookingRepositoryImpl_Factory.create(bindsGetBookingsProvider, bindsGetMppBookingsUseCaseProvider, userBookingDaoProvider);
    // Because this wrapper is scoped, BookingRepositoryImpl is constructed at most once per
    // component, on the first get() from any of its seven consumers.
    this.bindsBookingsRepositoryProvider = DoubleCheck.provider((Provider) bookingRepositoryImplProvider);
    // Fetched from CoreComponent.addVoucher() despite the AddReferralCode type of the field.
    this.addVoucherProvider = new com_welrivex_yourparkingspace_di_CoreComponent_addVoucher(coreComponentParam);
    this.getBookingDetailsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getBookingDetails(coreComponentParam);
    // A third use case on the same BookingApiImpl, distinct from GetMppBookingsImpl two steps
    // above.
    this.getMppBookingImplProvider = GetMppBookingImpl_Factory.create(bindsBookingApiProvider);
    // Scoped like its siblings. MainViewModel receives this shared instance.
    this.bindsGetMppBookingUseCaseProvider = DoubleCheck.provider((Provider) getMppBookingImplProvider);
    this.appContextProvider = new com_welrivex_yourparkingspace_di_CoreComponent_appContext(coreComponentParam);
    // Remote config reaches two consumers here: the expiry scheduler on the next lines and
    // BookingDetailsViewModel.
    this.remoteConfigProvider = new com_welrivex_yourparkingspace_di_CoreComponent_remoteConfig(coreComponentParam);
    this.bookingExpiryAlarmDaoProvider = new com_welrivex_yourparkingspace_di_CoreComponent_bookingExpiryAlarmDao(coreComponentParam);
    // The scheduler combines the application context, the shared booking repository, remote config
    // and the expiry-alarm DAO. Among the factories shown, MainViewModel alone takes it.
    this.bookingExpiryNotificationSchedulerProvider = BookingExpiryNotificationScheduler_Factory.create(appContextProvider, bindsBookingsRepositoryProvider, remoteConfigProvider, bookingExpiryAlarmDaoProvider);
    // Arguments are positional and must match MainViewModel's constructor order, eighteen in all.
    // getSiteIdSpacesImplProvider is passed raw because the factory parameter is not typed as
    // Provider<GetSiteIdSpacesImpl>. bindsBookingsRepositoryProvider and
    // bindsGetMppBookingUseCaseProvider are the scoped instances, so MainViewModel shares them
    // with the booking screens. bookingExpiryNotificationSchedulerProvider is unscoped, so each
    // MainViewModel gets its own scheduler.
    this.recentSearchRepositoryProvider = new com_welrivex_yourparkingspace_di_CoreComponent_recentSearchRepository(coreComponentParam);
    // Listener fetched from CoreComponent on every get(), with no scope added here.
    this.apiRequestListenerProvider = new com_welrivex_yourparkingspace_di_CoreComponent_apiRequestListener(coreComponentParam);
    this.tooltipManagerProvider = new com_welrivex_yourparkingspace_di_CoreComponent_tooltipManager(coreComponentParam);
    // Holds an EnabledToggle despite the store-like name. MainViewModel and DebugMenuViewModel
    // read it.
    this.debugSettingsStoreProvider = new com_welrivex_yourparkingspace_di_CoreComponent_debugSettingsStore(coreComponentParam);
    // ConfigManager reaches nine ViewModel factories through this field.
    // HowCanWeHelpBottomSheetFragment and splashViewModel() bypass it and call CoreComponent
    // directly.
    this.configManagerProvider = new com_welrivex_yourparkingspace_di_CoreComponent_configManager(coreComponentParam);
    // Dispatchers.getMain() runs once here, when the component is built. InstanceFactory rejects a
    // null instance, and every get() afterwards returns this captured object.
    this.mainDispatcherProvider = InstanceFactory.create(Dispatchers.getMain());
    // Captured the same way for the IO dispatcher. Only two consumers read it, so most ViewModels
    // here receive the main dispatcher alone.
    this.ioDispatcherProvider = InstanceFactory.create(Dispatchers.getIO());
    // Registered under MainViewModel.class at the end of initialize2. Until a screen resolves that
    // class through the factory, no MainViewModel is built.
    this.mainViewModelProvider = MainViewModel_Factory.create(getClientTokenProvider, appStateProvider, getUserProvider, getSpaceDetailsProvider, (Provider) getSiteIdSpacesImplProvider, analyticsManagerProvider, bindsBookingsRepositoryProvider, addVoucherProvider, getBookingDetailsProvider, bindsGetMppBookingUseCaseProvider, userBookingDaoProvider, bookingExpiryNotificationSchedulerProvider, recentSearchRepositoryProvider, apiRequestListenerProvider, tooltipManagerProvider, debugSettingsStoreProvider, configManagerProvider, mainDispatcherProvider);
    this.appPreferencesProvider = new com_welrivex_yourparkingspace_di_CoreComponent_appPreferences(coreComponentParam);
    this.getRecentUserLocationProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getRecentUserLocation(coreComponentParam);
    // Backs the SplashViewModel.class map entry. SplashFragment itself is injected with a separate
    // instance from splashViewModel(), which reads the same four inputs straight from
    // CoreComponent and Dispatchers.
    this.splashViewModelProvider = SplashViewModel_Factory.create(appPreferencesProvider, configManagerProvider, getRecentUserLocationProvider, mainDispatcherProvider);
    this.updateUserProvider = new com_welrivex_yourparkingspace_di_CoreComponent_updateUser(coreComponentParam);
    // Three inputs, in constructor order: fetch user, update user, app state.
    this.myDetailsViewModelProvider = MyDetailsViewModel_Factory.create(getUserProvider, updateUserProvider, appStateProvider);
    this.logoutProvider = new com_welrivex_yourparkingspace_di_CoreComponent_logout(coreComponentParam);
    this.getFeatureEnabledProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getFeatureEnabled(coreComponentParam);
    // The first of three factories that take logoutProvider; the other two are SpaceOwnerViewModel
    // and DriverAccountViewModel.
    this.accountViewModelProvider = AccountViewModel_Factory.create(logoutProvider, appStateProvider, getFeatureEnabledProvider);
    this.versionNameProvider = new com_welrivex_yourparkingspace_di_CoreComponent_versionName(coreComponentParam);
    this.submitAppFeedbackProvider = new com_welrivex_yourparkingspace_di_CoreComponent_submitAppFeedback(coreComponentParam);
    // Receives versionNameProvider, one of two Provider<String> fields. Passing
    // merchantNameProvider in its place would also compile.
    this.appFeedbackViewModelProvider = AppFeedbackViewModel_Factory.create(versionNameProvider, getUserProvider, submitAppFeedbackProvider, appStateProvider);
    this.getPaymentCardsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getPaymentCards(coreComponentParam);
    this.deletePaymentCardProvider = new com_welrivex_yourparkingspace_di_CoreComponent_deletePaymentCard(coreComponentParam);
    // Card listing and deletion are paired here with app state. getPaymentCardsProvider is reused
    // by four payment screens further down.
    this.paymentPreferencesViewModelProvider = PaymentPreferencesViewModel_Factory.create(getPaymentCardsProvider, deletePaymentCardProvider, appStateProvider);
    // Built on the unscoped search API provider via a raw cast. BookingDetailsViewModel also takes
    // this park-spaces provider, not only ParkViewModel.
    this.getParkSpacesUseCaseImplProvider = GetParkSpacesUseCaseImpl_Factory.create((Provider) searchApiImplProvider);
    // Mpp spaces come from the same SearchApiImpl factory. ParkViewModel and SearchViewModel both
    // receive this provider.
    this.getMppSpacesImplProvider = GetMppSpacesImpl_Factory.create((Provider) searchApiImplProvider);
    this.getMppSpaceDetailsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getMppSpaceDetails(coreComponentParam);
    this.isUberAreaProvider = new com_welrivex_yourparkingspace_di_CoreComponent_isUberArea(coreComponentParam);
    this.getQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getQuote(coreComponentParam);
    this.locationProvider = new com_welrivex_yourparkingspace_di_CoreComponent_locationProvider(coreComponentParam);
    // Eleven positional inputs. Three use-case providers go in raw-cast, and
    // getSiteIdSpacesImplProvider is the same one MainViewModel, SearchViewModel and
    // LocationIdViewModel receive. ParkViewModel also takes isUberAreaProvider and
    // getQuoteProvider, which no other factory here uses.
    this.parkViewModelProvider = ParkViewModel_Factory.create((Provider) getParkSpacesUseCaseImplProvider, (Provider) getMppSpacesImplProvider, getRecentUserLocationProvider, (Provider) getSiteIdSpacesImplProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, isUberAreaProvider, getQuoteProvider, analyticsManagerProvider, tooltipManagerProvider, mainDispatcherProvider);
    // Both dispatchers are Provider<CoroutineDispatcher>, with main passed before IO. Swapping the
    // last two arguments would compile and would run each kind of work on the other dispatcher.
    this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) getSiteIdSpacesImplProvider, (Provider) getMppSpacesImplProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, analyticsManagerProvider, locationProvider, recentSearchRepositoryProvider, configManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
    this.getLongTermQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getLongTermQuote(coreComponentParam);
    this.getShortTermQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getShortTermQuote(coreComponentParam);
    this.searchForProductsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_searchForProducts(coreComponentParam);
    // Both the long-term and the short-term quote use cases go only to this factory, together with
    // product search and user lookup.
    this.spaceSheetViewModelProvider = SpaceSheetViewModel_Factory.create(getSpaceDetailsProvider, getLongTermQuoteProvider, getShortTermQuoteProvider, appStateProvider, searchForProductsProvider, getUserProvider, analyticsManagerProvider);
    this.getSpaceReviewsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getSpaceReviews(coreComponentParam);
    // A single input: reviews for a space.
    this.spaceReviewsViewModelProvider = SpaceReviewsViewModel_Factory.create(getSpaceReviewsProvider);
    // Shares the scoped booking repository and the tooltip controller with MainViewModel.
    this.bookingsViewModelProvider = BookingsViewModel_Factory.create(bindsBookingsRepositoryProvider, tooltipManagerProvider, appStateProvider);
    this.geocoderProvider = new com_welrivex_yourparkingspace_di_CoreComponent_geocoder(coreComponentParam);
    // GetBookingProductsImpl pairs the shared BookingApiImpl with a Geocoder fetched from
    // CoreComponent on each construction.
    this.getBookingProductsImplProvider = GetBookingProductsImpl_Factory.create(bindsBookingApiProvider, geocoderProvider);
    // Scoped, so BookingsListViewModel, BookingDetailsViewModel and ManageExtrasViewModel all see
    // one GetBookingProductsImpl.
    this.bindsGetBookingProductsUseCaseProvider = DoubleCheck.provider((Provider) getBookingProductsImplProvider);
    this.bookingsListViewModelProvider = BookingsListViewModel_Factory.create(getUserProvider, appStateProvider, bindsBookingsRepositoryProvider, bindsGetBookingProductsUseCaseProvider);
    this.getUserVehicleProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getUserVehicle(coreComponentParam);
    this.getSpaceAccessInfoProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getSpaceAccessInfo(coreComponentParam);
    // Receipt downloads also reuse the one scoped BookingApiImpl.
    this.downloadReceiptImplProvider = DownloadReceiptImpl_Factory.create(bindsBookingApiProvider);
    this.bindsDownloadReceiptUseCaseProvider = DoubleCheck.provider((Provider) downloadReceiptImplProvider);
    this.updateBookingProvider = new com_welrivex_yourparkingspace_di_CoreComponent_updateBooking(coreComponentParam);
    this.getMppTariffProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getMppTariff(coreComponentParam);
    this.authTokenStoreProvider = new com_welrivex_yourparkingspace_di_CoreComponent_authTokenStore(coreComponentParam);
    this.getPostBookingProductQuotesProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getPostBookingProductQuotes(coreComponentParam);
    // Seventeen positional inputs, the longest list in this component. The order must match
    // BookingDetailsViewModel's constructor. getParkSpacesUseCaseImplProvider is raw-cast, while
    // the receipt and booking-products use cases arrive as their scoped interface wrappers.
    this.bookingDetailsViewModelProvider = BookingDetailsViewModel_Factory.create(getUserVehicleProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, getSpaceAccessInfoProvider, bindsDownloadReceiptUseCaseProvider, updateBookingProvider, (Provider) getParkSpacesUseCaseImplProvider, remoteConfigProvider, analyticsManagerProvider, getMppTariffProvider, appStateProvider, getUserProvider, authTokenStoreProvider, searchForProductsProvider, bindsGetBookingProductsUseCaseProvider, getPostBookingProductQuotesProvider, getBookingDetailsProvider);
    this.cancelBookingProductImplProvider = CancelBookingProductImpl_Factory.create(bindsBookingApiProvider);
    // Scoped, and shared by ManageExtrasViewModel and EditBookingViewModel.
    this.bindsCancelBookingProductUseCaseProvider = DoubleCheck.provider((Provider) cancelBookingProductImplProvider);
    this.requestPostRideUberCallbackImplProvider = RequestPostRideUberCallbackImpl_Factory.create(bindsBookingApiProvider);
    // Scoped post-ride callback use case. ManageExtrasViewModel is its only consumer.
    this.bindsRequestPostRideUberCallbackProvider = DoubleCheck.provider((Provider) requestPostRideUberCallbackImplProvider);
    // SpaceOwnerViewModel and DriverAccountViewModel on the next line take the same three inputs
    // in the same order: token store, main dispatcher, logout.
    this.spaceOwnerViewModelProvider = SpaceOwnerViewModel_Factory.create(authTokenStoreProvider, mainDispatcherProvider, logoutProvider);
    this.driverAccountViewModelProvider = DriverAccountViewModel_Factory.create(authTokenStoreProvider, mainDispatcherProvider, logoutProvider);
    // Geocoding for the location-confirmation map comes from the same geocoderProvider as
    // GetBookingProductsImpl.
    this.confirmLocationMapViewModelProvider = ConfirmLocationMapViewModel_Factory.create(analyticsManagerProvider, mainDispatcherProvider, geocoderProvider);
    // The main dispatcher is this factory's only input.
    this.locationSearchViewModelProvider = LocationSearchViewModel_Factory.create(mainDispatcherProvider);
    // A lambda stands in for a wrapper class here. It calls coreComponent.updateFastTrackBooking()
    // on every get(), reading the field rather than the parameter, and throws NullPointerException
    // if that returns null.
    this.editFastTrackViewModelProvider = EditFastTrackViewModel_Factory.create(mainDispatcherProvider, () -> Preconditions.checkNotNullFromComponent(coreComponent.updateFastTrackBooking()), analyticsManagerProvider);
    // Fast-track quotes come through the same kind of lambda. This factory takes no dispatcher at
    // all.
    this.fastTrackQuotesViewModelProvider = FastTrackQuotesViewModel_Factory.create(() -> Preconditions.checkNotNullFromComponent(coreComponent.getFastTrackQuotes()), analyticsManagerProvider);
    // The lounge-quotes lambda goes first, then analytics, then the main dispatcher. The edit
    // variant on the next line uses a different order, so copying argument lists between the two
    // would misplace inputs.
    this.configureAirportLoungeViewModelProvider = ConfigureAirportLoungeViewModel_Factory.create(() -> Preconditions.checkNotNullFromComponent(coreComponent.getAirportLoungeQuotes()), analyticsManagerProvider, mainDispatcherProvider);
    // Two lambdas supply the lounge date-change check and the lounge booking update. Each calls
    // CoreComponent anew on every get().
    this.editAirportLoungeViewModelProvider = EditAirportLoungeViewModel_Factory.create(mainDispatcherProvider, analyticsManagerProvider, () -> Preconditions.checkNotNullFromComponent(coreComponent.checkLoungeDateChange()), () -> Preconditions.checkNotNullFromComponent(coreComponent.updateAirportLoungeBooking()));
    // Each get() calls get() on three providers and constructs a new fetcher. Product search and
    // post-booking quotes are fetched from CoreComponent every time, and the IO dispatcher is the
    // captured instance.
    this.standardSpaceProductFetcherProvider = () -> new StandardSpaceProductFetcher(searchForProductsProvider.get(), getPostBookingProductQuotesProvider.get(), ioDispatcherProvider.get());
    // Receives the fetcher lambda plus three scoped booking use cases. The cancel-product and
    // booking-products instances are the ones shared with other screens.
    this.manageExtrasViewModelProvider = ManageExtrasViewModel_Factory.create(standardSpaceProductFetcherProvider, bindsCancelBookingProductUseCaseProvider, bindsGetBookingProductsUseCaseProvider, bindsRequestPostRideUberCallbackProvider, getUserProvider, analyticsManagerProvider, mainDispatcherProvider);
    // Analytics and the main dispatcher are its only inputs.
    this.addExtrasViewModelProvider = AddExtrasViewModel_Factory.create(analyticsManagerProvider, mainDispatcherProvider);
    this.googlePayProvider = new com_welrivex_yourparkingspace_di_CoreComponent_googlePayProvider(coreComponentParam);
    this.merchantNameProvider = new com_welrivex_yourparkingspace_di_CoreComponent_merchantName(coreComponentParam);
    // BraintreeProvider is built from the merchant name only. Since it is unscoped, each
    // consumer's ViewModel construction asks the factory for a provider object again.
    this.braintreeProvider = BraintreeProvider_Factory.create(merchantNameProvider);
    this.getBraintreeTokenProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getBraintreeToken(coreComponentParam);
    this.stripeManagerProvider = new com_welrivex_yourparkingspace_di_CoreComponent_stripeManager(coreComponentParam);
    this.purchaseBookingExtrasProvider = new com_welrivex_yourparkingspace_di_CoreComponent_purchaseBookingExtras(coreComponentParam);
    // Seven inputs that combine card listing, three payment integrations, the purchase use case
    // and config. Their order must match ConfirmAndPayExtrasViewModel's constructor.
    this.confirmAndPayExtrasViewModelProvider = ConfirmAndPayExtrasViewModel_Factory.create(getPaymentCardsProvider, googlePayProvider, braintreeProvider, getBraintreeTokenProvider, stripeManagerProvider, purchaseBookingExtrasProvider, configManagerProvider);
    // Charge points come from the same unscoped search API provider as the parking searches.
    this.getChargePointsUseCaseImplProvider = GetChargePointsUseCaseImpl_Factory.create((Provider) searchApiImplProvider);
    // The connector-types use case is shared by ChargeViewModel and ChargePointViewModel through
    // this one unscoped provider.
    this.getEVConnectorTypesUseCaseImplProvider = GetEVConnectorTypesUseCaseImpl_Factory.create((Provider) searchApiImplProvider);
    // Both use-case providers are raw-cast, and recent user location sits between them.
    this.chargeViewModelProvider = ChargeViewModel_Factory.create((Provider) getChargePointsUseCaseImplProvider, getRecentUserLocationProvider, (Provider) getEVConnectorTypesUseCaseImplProvider);
    this.getChargePointDetailsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getChargePointDetails(coreComponentParam);
    // Charge point details come from CoreComponent, while connector types come from the local
    // search-based use case.
    this.chargePointViewModelProvider = ChargePointViewModel_Factory.create(getChargePointDetailsProvider, (Provider) getEVConnectorTypesUseCaseImplProvider);
    this.getNotificationSettingsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getNotificationSettings(coreComponentParam);
    this.setNotificationSettingsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_setNotificationSettings(coreComponentParam);
    // The read and write notification-settings use cases both end up here, alongside app state.
    this.myNotificationsViewModelProvider = MyNotificationsViewModel_Factory.create(getNotificationSettingsProvider, setNotificationSettingsProvider, appStateProvider);
    this.getUserVouchersProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getUserVouchers(coreComponentParam);
    this.orderReferralCodesProvider = new com_welrivex_yourparkingspace_di_CoreComponent_orderReferralCodes(coreComponentParam);
    // Receives addVoucherProvider, the AddReferralCode binding also given to MainViewModel.
    this.myReferralCodesViewModelProvider = MyReferralCodesViewModel_Factory.create(getUserVouchersProvider, addVoucherProvider, orderReferralCodesProvider, appStateProvider);
    this.getVehicleInformationProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getVehicleInformation(coreComponentParam);
    this.getVehicleMakeThumbnailProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getVehicleMakeThumbnail(coreComponentParam);
    this.updateVehicleDefaultProvider = new com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDefault(coreComponentParam);
    this.deleteVehicleProvider = new com_welrivex_yourparkingspace_di_CoreComponent_deleteVehicle(coreComponentParam);
    // Assigned here rather than next to its field so it is set before DriveViewModel_Factory uses
    // it on the next line. EditBookingViewModel reads it again in initialize2.
    this.refreshVehicleDataProvider = new com_welrivex_yourparkingspace_di_CoreComponent_refreshVehicleData(coreComponentParam);
    // Nine inputs covering vehicle listing, details, thumbnails, default selection, deletion and
    // refresh, plus app state, config and analytics.
    this.driveViewModelProvider = DriveViewModel_Factory.create(getUserVehicleProvider, getVehicleInformationProvider, getVehicleMakeThumbnailProvider, updateVehicleDefaultProvider, deleteVehicleProvider, refreshVehicleDataProvider, appStateProvider, configManagerProvider, analyticsManagerProvider);
    this.updateVehicleDetailsProvider = new com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDetails(coreComponentParam);
    // The thumbnail use case is the same provider DriveViewModel receives.
    this.existingDriveVehicleDetailsViewModelProvider = ExistingDriveVehicleDetailsViewModel_Factory.create(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider);
  }

  // Continues initialize and depends on it: nearly every create call here names a field assigned
  // there. Anything added here may read earlier fields but must keep its own internal order.
  @SuppressWarnings("unchecked")
  private void initialize2(final ViewModelFactoryModule viewModelFactoryModuleParam,
      final CoreComponent coreComponentParam) {
    // Cancellation reuses bindsBookingApiProvider from initialize.
    this.cancelBookingImplProvider = CancelBookingImpl_Factory.create(bindsBookingApiProvider);
    // Scoped cancel use case with a single consumer, CancelBookingViewModel.
    this.bindsCancelBookingUseCaseProvider = DoubleCheck.provider((Provider) cancelBookingImplProvider);
    this.getCancellationReasonsImplProvider = GetCancellationReasonsImpl_Factory.create(bindsBookingApiProvider);
    this.bindsGetCancellationReasonsUseCaseProvider = DoubleCheck.provider((Provider) getCancellationReasonsImplProvider);
    // Six inputs. The DAO and the booking-details use case also feed MainViewModel, but here the
    // DAO arrives directly, not through the repository.
    this.cancelBookingViewModelProvider = CancelBookingViewModel_Factory.create(bindsCancelBookingUseCaseProvider, bindsGetCancellationReasonsUseCaseProvider, getBookingDetailsProvider, userBookingDaoProvider, getUserProvider, analyticsManagerProvider);
    this.createSpaceReviewProvider = new com_welrivex_yourparkingspace_di_CoreComponent_createSpaceReview(coreComponentParam);
    // Review creation is this factory's single input.
    this.leaveReviewViewModelProvider = LeaveReviewViewModel_Factory.create(createSpaceReviewProvider);
    // Resolves spaces from a site id and then their details. It shares the raw-cast site-id
    // provider with three other factories.
    this.locationIdViewModelProvider = LocationIdViewModel_Factory.create((Provider) getSiteIdSpacesImplProvider, getSpaceDetailsProvider, mainDispatcherProvider);
    this.getMppQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getMppQuote(coreComponentParam);
    this.purchaseMppSpaceProvider = new com_welrivex_yourparkingspace_di_CoreComponent_purchaseMppSpace(coreComponentParam);
    // Raw-cast so the factory's result can be stored as Provider<GetCardToken>. It reads
    // stripeManagerProvider, which initialize has already assigned.
    this.getCardTokenProvider = (Provider) GetCardTokenImpl_Factory.create(stripeManagerProvider);
    // Fourteen positional inputs. Card token, card list and payment manager are all here, along
    // with the scoped booking repository.
    this.mppCheckoutViewModelProvider = MppCheckoutViewModel_Factory.create(appStateProvider, getUserProvider, getMppTariffProvider, getMppQuoteProvider, getCardTokenProvider, getUserVehicleProvider, getVehicleInformationProvider, googlePayProvider, getPaymentCardsProvider, purchaseMppSpaceProvider, stripeManagerProvider, analyticsManagerProvider, bindsBookingsRepositoryProvider, configManagerProvider);
    this.getMppExtensionQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_getMppExtensionQuote(coreComponentParam);
    this.updateMppPurchaseProvider = new com_welrivex_yourparkingspace_di_CoreComponent_updateMppPurchase(coreComponentParam);
    // The extension flow shares the payment-card, booking-repository, user and config providers
    // with MppCheckoutViewModel, but takes its own extension quote and purchase-update use cases.
    this.mppExtendSessionViewModelProvider = MppExtendSessionViewModel_Factory.create(getMppExtensionQuoteProvider, updateMppPurchaseProvider, googlePayProvider, getPaymentCardsProvider, bindsBookingsRepositoryProvider, getUserProvider, configManagerProvider);
    // Needs only the user lookup and the token store.
    this.helpSupportOptionViewModelProvider = HelpSupportOptionViewModel_Factory.create(getUserProvider, authTokenStoreProvider);
    this.editBookingQuoteProvider = new com_welrivex_yourparkingspace_di_CoreComponent_editBookingQuote(coreComponentParam);
    // Fourteen positional inputs. It is the second consumer of braintreeProvider and of
    // refreshVehicleDataProvider, and it shares the scoped cancel-product use case with
    // ManageExtrasViewModel.
    this.editBookingViewModelProvider = EditBookingViewModel_Factory.create(getUserVehicleProvider, getVehicleInformationProvider, getPaymentCardsProvider, editBookingQuoteProvider, updateBookingProvider, googlePayProvider, getBraintreeTokenProvider, braintreeProvider, analyticsManagerProvider, bindsCancelBookingProductUseCaseProvider, bindsBookingsRepositoryProvider, getUserProvider, refreshVehicleDataProvider, configManagerProvider);
    // Each get() builds a new ApiBranchStore on the context CoreComponent returns at that moment.
    // The Provider<ApiStore> field type means ApiBranchStore must be an ApiStore.
    this.apiStoreProvider = () -> new ApiBranchStore(appContextProvider.get());
    // Receives the alarm DAO, config, recent searches, the ApiBranchStore lambda and the
    // EnabledToggle store.
    this.debugMenuViewModelProvider = DebugMenuViewModel_Factory.create(bookingExpiryAlarmDaoProvider, configManagerProvider, recentSearchRepositoryProvider, apiStoreProvider, debugSettingsStoreProvider);
    this.reportSpaceProblemToZendeskProvider = new com_welrivex_yourparkingspace_di_CoreComponent_reportSpaceProblemToZendesk(coreComponentParam);
    // Problem reports are passed with user lookup and app state.
    this.reportSpaceProblemViewModelProvider = ReportSpaceProblemViewModel_Factory.create(getUserProvider, reportSpaceProblemToZendeskProvider, appStateProvider);
    // Forty entries, one per ViewModel class, and the builder is sized for forty. AppMapViewModel
    // is the one entry built inline from AppMapViewModel_Factory.create() with no inputs and no
    // field. Every value is cast raw to Provider<ViewModel>, so a provider placed under the wrong
    // class key would compile.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(40).put(MainViewModel.class, (Provider) mainViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(MyDetailsViewModel.class, (Provider) myDetailsViewModelProvider).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(AppFeedbackViewModel.class, (Provider) appFeedbackViewModelProvider).put(PaymentPreferencesViewModel.class, (Provider) paymentPreferencesViewModelProvider).put(ParkViewModel.class, (Provider) parkViewModelProvider).put(AppMapViewModel.class, (Provider) AppMapViewModel_Factory.create()).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SpaceSheetViewModel.class, (Provider) spaceSheetViewModelProvider).put(SpaceReviewsViewModel.class, (Provider) spaceReviewsViewModelProvider).put(BookingsViewModel.class, (Provider) bookingsViewModelProvider).put(BookingsListViewModel.class, (Provider) bookingsListViewModelProvider).put(BookingDetailsViewModel.class, (Provider) bookingDetailsViewModelProvider).put(ManageExtrasViewModel.class, (Provider) manageExtrasViewModelProvider).put(AddExtrasViewModel.class, (Provider) addExtrasViewModelProvider).put(ConfirmAndPayExtrasViewModel.class, (Provider) confirmAndPayExtrasViewModelProvider).put(ChargeViewModel.class, (Provider) chargeViewModelProvider).put(ChargePointViewModel.class, (Provider) chargePointViewModelProvider).put(MyNotificationsViewModel.class, (Provider) myNotificationsViewModelProvider).put(MyReferralCodesViewModel.class, (Provider) myReferralCodesViewModelProvider).put(DriveViewModel.class, (Provider) driveViewModelProvider).put(ExistingDriveVehicleDetailsViewModel.class, (Provider) existingDriveVehicleDetailsViewModelProvider).put(CancelBookingViewModel.class, (Provider) cancelBookingViewModelProvider).put(LeaveReviewViewModel.class, (Provider) leaveReviewViewModelProvider).put(LocationIdViewModel.class, (Provider) locationIdViewModelProvider).put(MppCheckoutViewModel.class, (Provider) mppCheckoutViewModelProvider).put(MppExtendSessionViewModel.class, (Provider) mppExtendSessionViewModelProvider).put(HelpSupportOptionViewModel.class, (Provider) helpSupportOptionViewModelProvider).put(EditBookingViewModel.class, (Provider) editBookingViewModelProvider).put(DebugMenuViewModel.class, (Provider) debugMenuViewModelProvider).put(ReportSpaceProblemViewModel.class, (Provider) reportSpaceProblemViewModelProvider).put(SpaceOwnerViewModel.class, (Provider) spaceOwnerViewModelProvider).put(DriverAccountViewModel.class, (Provider) driverAccountViewModelProvider).put(ConfirmLocationMapViewModel.class, (Provider) confirmLocationMapViewModelProvider).put(LocationSearchViewModel.class, (Provider) locationSearchViewModelProvider).put(EditFastTrackViewModel.class, (Provider) editFastTrackViewModelProvider).put(FastTrackQuotesViewModel.class, (Provider) fastTrackQuotesViewModelProvider).put(ConfigureAirportLoungeViewModel.class, (Provider) configureAirportLoungeViewModelProvider).put(EditAirportLoungeViewModel.class, (Provider) editAirportLoungeViewModelProvider).build();
    // SingleCheck memoizes without locking. Two threads racing on the first get() may each build a
    // factory, but once one is stored it is returned every time. The first inject call that needs
    // the factory triggers this, by which time the map is complete.
    this.viewModelFactoryProvider = SingleCheck.provider((Provider) ViewModelFactoryModule_ViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Delegates so the three MainActivity injections stay together in injectMainActivity.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);

  }

  // Like most overloads below, this one sets only the shared ViewModelProvider.Factory. The first
  // call anywhere builds that factory, and later calls reuse it.
  @Override
  public void inject(ConfirmLocationMapFragment confirmLocationMapFragment) {
    ConfirmLocationMapFragment_MembersInjector.injectViewModelFactory(confirmLocationMapFragment, viewModelFactoryProvider.get());
  }

  // Same shared factory instance as every other factory-injected screen. Which map entry the
  // fragment asks for is decided in the fragment.
  @Override
  public void inject(ConfigureFastTrackFragment configureFastTrackFragment) {
    ConfigureFastTrackFragment_MembersInjector.injectViewModelFactory(configureFastTrackFragment, viewModelFactoryProvider.get());
  }

  // Only the factory is injected here; the fast-track edit ViewModel's own inputs are resolved
  // when the factory builds it.
  @Override
  public void inject(EditFastTrackFragment editFastTrackFragment) {
    EditFastTrackFragment_MembersInjector.injectViewModelFactory(editFastTrackFragment, viewModelFactoryProvider.get());
  }

  // Only the factory is set. The lounge quotes are supplied through the lambda wired in initialize
  // when that ViewModel is built.
  @Override
  public void inject(ConfigureAirportLoungeFragment configureAirportLoungeFragment) {
    ConfigureAirportLoungeFragment_MembersInjector.injectViewModelFactory(configureAirportLoungeFragment, viewModelFactoryProvider.get());
  }

  // Only the factory is injected. The ViewModel behind it reaches CoreComponent through two
  // lambdas.
  @Override
  public void inject(EditAirportLoungeFragment editAirportLoungeFragment) {
    EditAirportLoungeFragment_MembersInjector.injectViewModelFactory(editAirportLoungeFragment, viewModelFactoryProvider.get());
  }

  // It injects nothing: the alert has no injected fields.
  @Override
  public void inject(AddNewVehicleAlertFragment addNewVehicleAlertFragment) {
  }

  // Only the shared factory is injected.
  @Override
  public void inject(LocationSearchFragment locationSearchFragment) {
    LocationSearchFragment_MembersInjector.injectViewModelFactory(locationSearchFragment, viewModelFactoryProvider.get());
  }

  // The one bottom-sheet overload that receives no factory.
  @Override
  public void inject(HowCanWeHelpBottomSheetFragment howCanWeHelpBottomSheetFragment) {
    // Sets ConfigManager straight from CoreComponent, skipping configManagerProvider. A null from
    // configManager() throws NullPointerException here, before the fragment sees anything.
    HowCanWeHelpBottomSheetFragment_MembersInjector.injectConfigManager(howCanWeHelpBottomSheetFragment, Preconditions.checkNotNullFromComponent(coreComponent.configManager()));
  }

  // Only the factory is set, even though DriverAccountViewModel takes logout and the token store;
  // those reach the ViewModel through the map.
  @Override
  public void inject(DriverAccountFragment driverAccountFragment) {
    DriverAccountFragment_MembersInjector.injectViewModelFactory(driverAccountFragment, viewModelFactoryProvider.get());
  }

  // The second Activity overload; unlike MainActivity it receives the factory alone.
  @Override
  public void inject(SpaceOwnerActivity spaceOwnerActivity) {
    injectSpaceOwnerActivity(spaceOwnerActivity);
  }

  // The only overload that injects a ViewModel instance rather than the factory.
  @Override
  public void inject(SplashFragment splashFragment) {
    // Each call goes through splashViewModel(), so every injection builds a new SplashViewModel.
    injectSplashFragment(splashFragment);

  }

  @Override
  public void inject(MyDetailsFragment myDetailsFragment) {
    injectMyDetailsFragment(myDetailsFragment);

  }

  @Override
  public void inject(AccountFragment accountFragment) {
    // Leads to the factory plus an analytics manager fetched directly from CoreComponent.
    injectAccountFragment(accountFragment);

  }

  @Override
  public void inject(AppFeedbackFragment appFeedbackFragment) {
    injectAppFeedbackFragment(appFeedbackFragment);

  }

  @Override
  public void inject(ShortcutAppFeedbackFragment shortcutAppFeedbackFragment) {
    injectShortcutAppFeedbackFragment(shortcutAppFeedbackFragment);

  }

  @Override
  public void inject(PaymentPreferencesFragment paymentPreferencesFragment) {
    injectPaymentPreferencesFragment(paymentPreferencesFragment);

  }

  @Override
  public void inject(AddPaymentMethodFragment addPaymentMethodFragment) {
    injectAddPaymentMethodFragment(addPaymentMethodFragment);

  }

  @Override
  public void inject(ParkFragment parkFragment) {
    // Leads to three injections: factory, current-location provider and analytics.
    injectParkFragment(parkFragment);

  }

  @Override
  public void inject(AppMapFragment appMapFragment) {
    injectAppMapFragment(appMapFragment);

  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);

  }

  @Override
  public void inject(SpaceSheetFragment spaceSheetFragment) {
    // Also receives a new BookingHelper on every call.
    injectSpaceSheetFragment(spaceSheetFragment);

  }

  // Empty body: this fragment gets no members from here, but the method must exist because
  // AppComponent declares the overload.
  @Override
  public void inject(AvailableExtrasFragment availableExtrasFragment) {

  }

  // Empty for the same reason as the overload above; a call has no effect.
  @Override
  public void inject(BookingGuaranteeFragment bookingGuaranteeFragment) {

  }

  @Override
  public void inject(BookingsFragment bookingsFragment) {
    injectBookingsFragment(bookingsFragment);

  }

  @Override
  public void inject(BookingsListFragment bookingsListFragment) {
    injectBookingsListFragment(bookingsListFragment);

  }

  @Override
  public void inject(BookingDetailsFragment bookingDetailsFragment) {
    // Leads to the factory plus a review requester from CoreComponent.
    injectBookingDetailsFragment(bookingDetailsFragment);

  }

  @Override
  public void inject(ManageExtrasFragment manageExtrasFragment) {
    injectManageExtrasFragment(manageExtrasFragment);

  }

  @Override
  public void inject(AddBookingExtrasFragment addBookingExtrasFragment) {
    injectAddBookingExtrasFragment(addBookingExtrasFragment);

  }

  @Override
  public void inject(ConfirmAndPayExtrasFragment confirmAndPayExtrasFragment) {
    injectConfirmAndPayExtrasFragment(confirmAndPayExtrasFragment);

  }

  @Override
  public void inject(HelpSupportOptionDialog helpSupportOptionDialog) {
    injectHelpSupportOptionDialog(helpSupportOptionDialog);

  }

  @Override
  public void inject(ChargeFragment chargeFragment) {
    // Leads to the factory, the current-location provider and analytics, the same set ParkFragment
    // receives.
    injectChargeFragment(chargeFragment);

  }

  @Override
  public void inject(ChargePointFragment chargePointFragment) {
    injectChargePointFragment(chargePointFragment);

  }

  @Override
  public void inject(ChargeFilterDialogFragment chargeFilterDialogFragment) {
    injectChargeFilterDialogFragment(chargeFilterDialogFragment);

  }

  @Override
  public void inject(SpaceReviewsFragment spaceReviewsFragment) {
    injectSpaceReviewsFragment(spaceReviewsFragment);

  }

  @Override
  public void inject(MyNotificationsFragment myNotificationsFragment) {
    injectMyNotificationsFragment(myNotificationsFragment);

  }

  @Override
  public void inject(ReportSpaceProblemFragment reportSpaceProblemFragment) {
    injectReportSpaceProblemFragment(reportSpaceProblemFragment);

  }

  @Override
  public void inject(MyReferralCodesFragment myReferralCodesFragment) {
    injectMyReferralCodesFragment(myReferralCodesFragment);

  }

  @Override
  public void inject(DriveFragment driveFragment) {
    injectDriveFragment(driveFragment);

  }

  @Override
  public void inject(ExistingDriveVehicleDetailsFragment existingDriveVehicleDetailsFragment) {
    injectExistingDriveVehicleDetailsFragment(existingDriveVehicleDetailsFragment);

  }

  @Override
  public void inject(CancelBookingFragment cancelBookingFragment) {
    injectCancelBookingFragment(cancelBookingFragment);

  }

  @Override
  public void inject(LeaveReviewDialog leaveReviewDialog) {
    injectLeaveReviewDialog(leaveReviewDialog);

  }

  @Override
  public void inject(LocationIdFragment locationIdFragment) {
    injectLocationIdFragment(locationIdFragment);

  }

  @Override
  public void inject(MppCheckoutFragment mppCheckoutFragment) {
    injectMppCheckoutFragment(mppCheckoutFragment);

  }

  @Override
  public void inject(MppExtendSessionFragment mppExtendSessionFragment) {
    injectMppExtendSessionFragment(mppExtendSessionFragment);

  }

  @Override
  public void inject(EditBookingFragment editBookingFragment) {
    injectEditBookingFragment(editBookingFragment);

  }

  @Override
  public void inject(DebugMenuFragment debugMenuFragment) {
    // Leads to the factory plus a new LocalNotificationManager.
    injectDebugMenuFragment(debugMenuFragment);

  }

  // Builds a new SplashViewModel on every call from the same four inputs splashViewModelProvider
  // uses, in the same order. Here they are read directly from CoreComponent and
  // Dispatchers.getMain(), so no provider field or map entry is involved.
  private SplashViewModel splashViewModel() {
    return new SplashViewModel(Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.configManager()), Preconditions.checkNotNullFromComponent(coreComponent.getRecentUserLocation()), Dispatchers.getMain());
  }

  // Constructs a new manager on each call, using the context CoreComponent returns at that moment.
  // DebugMenuFragment is its only caller.
  private LocalNotificationManager localNotificationManager() {
    return new LocalNotificationManager(Preconditions.checkNotNullFromComponent(coreComponent.appContext()));
  }

  // Sets the factory, then analytics, then the abandoned-cart manager. The last two come straight
  // from CoreComponent, so a null from either throws NullPointerException during injection.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MainActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    // abandonedCartManager() is read only here; no provider field wraps it.
    MainActivity_MembersInjector.injectAbandonedCartManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.abandonedCartManager()));
    return instance;
  }

  // Returns its argument so the inject method can stay a single call; the return value is
  // discarded there.
  private SpaceOwnerActivity injectSpaceOwnerActivity(SpaceOwnerActivity instance) {
    SpaceOwnerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SplashFragment injectSplashFragment(SplashFragment instance) {
    // Bypasses the factory map entirely, so this fragment's ViewModel never goes through
    // viewModelFactoryProvider.
    SplashFragment_MembersInjector.injectViewModel(instance, splashViewModel());
    return instance;
  }

  private MyDetailsFragment injectMyDetailsFragment(MyDetailsFragment instance) {
    MyDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    AccountFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Analytics is fetched per injection with no caching here. The fragment gets whatever
    // CoreComponent.analyticsManager() returns at that moment.
    AccountFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    return instance;
  }

  private AppFeedbackFragment injectAppFeedbackFragment(AppFeedbackFragment instance) {
    AppFeedbackFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ShortcutAppFeedbackFragment injectShortcutAppFeedbackFragment(
      ShortcutAppFeedbackFragment instance) {
    ShortcutAppFeedbackFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PaymentPreferencesFragment injectPaymentPreferencesFragment(
      PaymentPreferencesFragment instance) {
    PaymentPreferencesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddPaymentMethodFragment injectAddPaymentMethodFragment(AddPaymentMethodFragment instance) {
    AddPaymentMethodFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ParkFragment injectParkFragment(ParkFragment instance) {
    // The factory is set first. The next two members come straight from CoreComponent, each
    // null-checked.
    ParkFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Uses CoreComponent.locationProvider() directly rather than locationProvider, the wrapper
    // field that only SearchViewModel's factory receives.
    ParkFragment_MembersInjector.injectCurrentLocationProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.locationProvider()));
    ParkFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    return instance;
  }

  private AppMapFragment injectAppMapFragment(AppMapFragment instance) {
    AppMapFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SpaceSheetFragment injectSpaceSheetFragment(SpaceSheetFragment instance) {
    // A new BookingHelper for each injection, never shared with other fragments or with
    // EditBookingFragment's helper.
    SpaceSheetFragment_MembersInjector.injectBookingHelper(instance, new BookingHelper());
    SpaceSheetFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BookingsFragment injectBookingsFragment(BookingsFragment instance) {
    BookingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The same direct analytics lookup as in the account and park helpers.
    BookingsFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    return instance;
  }

  private BookingsListFragment injectBookingsListFragment(BookingsListFragment instance) {
    BookingsListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BookingDetailsFragment injectBookingDetailsFragment(BookingDetailsFragment instance) {
    BookingDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // appReviewRequester() has no provider field. Four helpers call it directly: booking details,
    // referral codes, drive and edit booking.
    BookingDetailsFragment_MembersInjector.injectReviewRequester(instance, Preconditions.checkNotNullFromComponent(coreComponent.appReviewRequester()));
    return instance;
  }

  private ManageExtrasFragment injectManageExtrasFragment(ManageExtrasFragment instance) {
    ManageExtrasFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AddBookingExtrasFragment injectAddBookingExtrasFragment(AddBookingExtrasFragment instance) {
    AddBookingExtrasFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ConfirmAndPayExtrasFragment injectConfirmAndPayExtrasFragment(
      ConfirmAndPayExtrasFragment instance) {
    ConfirmAndPayExtrasFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HelpSupportOptionDialog injectHelpSupportOptionDialog(HelpSupportOptionDialog instance) {
    HelpSupportOptionDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ChargeFragment injectChargeFragment(ChargeFragment instance) {
    ChargeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Identical extras to ParkFragment: location provider, then analytics.
    ChargeFragment_MembersInjector.injectCurrentLocationProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.locationProvider()));
    ChargeFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    return instance;
  }

  private ChargePointFragment injectChargePointFragment(ChargePointFragment instance) {
    ChargePointFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ChargeFilterDialogFragment injectChargeFilterDialogFragment(
      ChargeFilterDialogFragment instance) {
    ChargeFilterDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SpaceReviewsFragment injectSpaceReviewsFragment(SpaceReviewsFragment instance) {
    SpaceReviewsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MyNotificationsFragment injectMyNotificationsFragment(MyNotificationsFragment instance) {
    MyNotificationsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ReportSpaceProblemFragment injectReportSpaceProblemFragment(
      ReportSpaceProblemFragment instance) {
    ReportSpaceProblemFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MyReferralCodesFragment injectMyReferralCodesFragment(MyReferralCodesFragment instance) {
    MyReferralCodesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Review requester taken directly from CoreComponent, as in the booking-details helper.
    MyReferralCodesFragment_MembersInjector.injectReviewRequester(instance, Preconditions.checkNotNullFromComponent(coreComponent.appReviewRequester()));
    return instance;
  }

  // Three members: factory, review requester and analytics.
  private DriveFragment injectDriveFragment(DriveFragment instance) {
    DriveFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    DriveFragment_MembersInjector.injectReviewRequester(instance, Preconditions.checkNotNullFromComponent(coreComponent.appReviewRequester()));
    DriveFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    return instance;
  }

  private ExistingDriveVehicleDetailsFragment injectExistingDriveVehicleDetailsFragment(
      ExistingDriveVehicleDetailsFragment instance) {
    ExistingDriveVehicleDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CancelBookingFragment injectCancelBookingFragment(CancelBookingFragment instance) {
    CancelBookingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LeaveReviewDialog injectLeaveReviewDialog(LeaveReviewDialog instance) {
    LeaveReviewDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LocationIdFragment injectLocationIdFragment(LocationIdFragment instance) {
    LocationIdFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The same two direct lookups as ParkFragment, but with analytics set before the location
    // provider.
    LocationIdFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    LocationIdFragment_MembersInjector.injectCurrentLocationProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.locationProvider()));
    return instance;
  }

  private MppCheckoutFragment injectMppCheckoutFragment(MppCheckoutFragment instance) {
    MppCheckoutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MppExtendSessionFragment injectMppExtendSessionFragment(MppExtendSessionFragment instance) {
    MppExtendSessionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Sets four members, the most of any helper here.
  private EditBookingFragment injectEditBookingFragment(EditBookingFragment instance) {
    EditBookingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A new BookingHelper per injection, separate from the ones SpaceSheetFragment receives.
    EditBookingFragment_MembersInjector.injectBookingHelper(instance, new BookingHelper());
    EditBookingFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager()));
    EditBookingFragment_MembersInjector.injectReviewRequester(instance, Preconditions.checkNotNullFromComponent(coreComponent.appReviewRequester()));
    return instance;
  }

  private DebugMenuFragment injectDebugMenuFragment(DebugMenuFragment instance) {
    DebugMenuFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Gets a new manager on every injection from localNotificationManager().
    DebugMenuFragment_MembersInjector.injectNotificationManager(instance, localNotificationManager());
    return instance;
  }

  // Collects the two inputs and checks them. Setters reject null immediately, and build() enforces
  // that a CoreComponent was given. Calling a setter twice keeps the last value, and each build()
  // call makes an independent component with its own scoped instances.
  public static final class Builder {
    /**
     * Optional: when left null, build() creates a default ViewModelFactoryModule.
     */
    private ViewModelFactoryModule viewModelFactoryModule;

    /**
     * Required: build() fails with IllegalStateException if it was never set.
     */
    private CoreComponent coreComponent;

    /**
     * Private so a Builder comes only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so the default module is
      // used only if this setter is never called.
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Null is rejected here with NullPointerException, so the only way build() sees a missing
      // CoreComponent is when this setter was never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public AppComponent build() {
      // Supplies the default module when the caller skipped the setter.
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      // Throws IllegalStateException naming CoreComponent when the setter was never called, before
      // any wiring starts.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // Each call creates a new component from the current fields.
      return new DaggerAppComponent(viewModelFactoryModule, coreComponent);
    }
  }

  // Adapts CoreComponent.getClientToken() to Provider so local factories can take it. get() calls
  // through every time with no caching, and a null result raises NullPointerException. Each nested
  // class below follows this shape for a different CoreComponent method, and each get() runs
  // whenever a factory holding that provider builds an instance. MainViewModel's factory is this
  // one's only consumer.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getClientToken implements Provider<GetClientToken> {
    /**
     * Stored per instance because the nested class is static and cannot read the outer component's
     * field.
     */
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getClientToken(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetClientToken get() {
      // A null from CoreComponent becomes a NullPointerException here, at the moment a dependent
      // ViewModel is being built.
      return Preconditions.checkNotNullFromComponent(coreComponent.getClientToken());
    }
  }

  // Called every time any of the fourteen app-state consumers is constructed. No local memoization
  // applies.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_appState implements Provider<AppState> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_appState(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appState());
    }
  }

  // User lookup feeds thirteen ViewModel factories, the widest fan-out of any wrapper here.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getUser implements Provider<GetUser> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getUser(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetUser get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getUser());
    }
  }

  // Space details reach MainViewModel, ParkViewModel, SearchViewModel, SpaceSheetViewModel,
  // BookingDetailsViewModel and LocationIdViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getSpaceDetails implements Provider<GetSpaceDetails> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getSpaceDetails(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetSpaceDetails get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getSpaceDetails());
    }
  }

  // Called when SearchApiImpl is built, its only consumer. Because SearchApiImpl is unscoped, this
  // can run for each search-based use case that is built.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_clientAuthenticatedRetrofit implements Provider<Retrofit> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_clientAuthenticatedRetrofit(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.clientAuthenticatedRetrofit());
    }
  }

  // Serves the ViewModel factories. Fragment and activity helpers fetch analytics through
  // CoreComponent directly instead of through this wrapper.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_analyticsManager implements Provider<AnalyticsManager> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_analyticsManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.analyticsManager());
    }
  }

  // Reached only through BookingApiImpl's factory, which sits behind the DoubleCheck in
  // bindsBookingApiProvider.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_userAuthenticatedRetrofit implements Provider<Retrofit> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_userAuthenticatedRetrofit(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userAuthenticatedRetrofit());
    }
  }

  // Three consumers: BookingRepositoryImpl, MainViewModel and CancelBookingViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_userBookingDao implements Provider<UserBookingDao> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_userBookingDao(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserBookingDao get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userBookingDao());
    }
  }

  // The class and method are named after vouchers while the provided type is AddReferralCode. Both
  // MainViewModel and MyReferralCodesViewModel receive it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_addVoucher implements Provider<AddReferralCode> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_addVoucher(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AddReferralCode get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.addVoucher());
    }
  }

  // Feeds MainViewModel, BookingDetailsViewModel and CancelBookingViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getBookingDetails implements Provider<GetBookingDetails> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getBookingDetails(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetBookingDetails get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getBookingDetails());
    }
  }

  // Supplies the context to the expiry scheduler and to each new ApiBranchStore.
  // LocalNotificationManager reads the context through its own direct call.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_appContext implements Provider<Context> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_appContext(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appContext());
    }
  }

  // Remote config goes to the expiry scheduler and to BookingDetailsViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_remoteConfig implements Provider<FirebaseRemoteConfig> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_remoteConfig(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FirebaseRemoteConfig get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.remoteConfig());
    }
  }

  // The same DAO reaches the expiry scheduler and DebugMenuViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_bookingExpiryAlarmDao implements Provider<BookingExpiryAlarmDao> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_bookingExpiryAlarmDao(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BookingExpiryAlarmDao get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.bookingExpiryAlarmDao());
    }
  }

  // Used only by splashViewModelProvider. splashViewModel() asks CoreComponent for preferences
  // directly.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_appPreferences implements Provider<AppPreferences> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_appPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
    }
  }

  // Recent location feeds SplashViewModel, ParkViewModel and ChargeViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getRecentUserLocation implements Provider<GetRecentUserLocation> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getRecentUserLocation(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetRecentUserLocation get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getRecentUserLocation());
    }
  }

  // MyDetailsViewModel is the sole consumer.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_updateUser implements Provider<UpdateUser> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_updateUser(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UpdateUser get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.updateUser());
    }
  }

  // Logout is wired into three ViewModels: Account, SpaceOwner and DriverAccount.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_logout implements Provider<Logout> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_logout(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Logout get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.logout());
    }
  }

  // Feature flags reach AccountViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getFeatureEnabled implements Provider<GetFeatureEnabled> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getFeatureEnabled(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetFeatureEnabled get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getFeatureEnabled());
    }
  }

  // Returns a String, so the null check means an absent version name fails while
  // AppFeedbackViewModel is being built, not later.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_versionName implements Provider<String> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_versionName(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.versionName());
    }
  }

  // Feedback submission goes to AppFeedbackViewModel alone.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_submitAppFeedback implements Provider<SubmitAppFeedback> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_submitAppFeedback(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SubmitAppFeedback get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.submitAppFeedback());
    }
  }

  // Card listing reaches five ViewModels: payment preferences, confirm-and-pay extras, Mpp
  // checkout, Mpp extension and edit booking.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getPaymentCards implements Provider<GetPaymentCards> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getPaymentCards(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetPaymentCards get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPaymentCards());
    }
  }

  // Card deletion is wired only into PaymentPreferencesViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_deletePaymentCard implements Provider<DeletePaymentCard> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_deletePaymentCard(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DeletePaymentCard get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.deletePaymentCard());
    }
  }

  // Mpp space details go to ParkViewModel, SearchViewModel and BookingDetailsViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getMppSpaceDetails implements Provider<GetMppSpaceDetails> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getMppSpaceDetails(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetMppSpaceDetails get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMppSpaceDetails());
    }
  }

  // Wraps CoreComponent.isUberArea(). ParkViewModel is the only factory given it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_isUberArea implements Provider<IsUberSupportedArea> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_isUberArea(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IsUberSupportedArea get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.isUberArea());
    }
  }

  // Provides GetQuoteUseCase from CoreComponent.getQuote(). ParkViewModel alone receives it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getQuote implements Provider<GetQuoteUseCase> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetQuoteUseCase get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getQuote());
    }
  }

  // Only SearchViewModel gets location through this wrapper. ParkFragment, ChargeFragment and
  // LocationIdFragment fetch it from CoreComponent directly.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_locationProvider implements Provider<CurrentLocationProvider> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_locationProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CurrentLocationProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.locationProvider());
    }
  }

  // Long-term quotes go to SpaceSheetViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getLongTermQuote implements Provider<GetLongTermQuote> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getLongTermQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetLongTermQuote get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getLongTermQuote());
    }
  }

  // Short-term quotes likewise reach SpaceSheetViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getShortTermQuote implements Provider<GetShortTermQuote> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getShortTermQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetShortTermQuote get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getShortTermQuote());
    }
  }

  // Besides two ViewModel factories, this runs once per StandardSpaceProductFetcher built by the
  // lambda in initialize.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_searchForProducts implements Provider<SearchForProducts> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_searchForProducts(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SearchForProducts get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.searchForProducts());
    }
  }

  // Feeds SpaceReviewsViewModel alone.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getSpaceReviews implements Provider<GetSpaceReviews> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getSpaceReviews(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetSpaceReviews get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getSpaceReviews());
    }
  }

  // A Geocoder is requested for each GetBookingProductsImpl built and for each
  // ConfirmLocationMapViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_geocoder implements Provider<Geocoder> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_geocoder(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Geocoder get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.geocoder());
    }
  }

  // The wrapper and its CoreComponent method are named in the singular while the type is
  // GetUserVehicles. Four ViewModels take it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getUserVehicle implements Provider<GetUserVehicles> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getUserVehicle(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetUserVehicles get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getUserVehicle());
    }
  }

  // Access info reaches BookingDetailsViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getSpaceAccessInfo implements Provider<GetSpaceAccessInfo> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getSpaceAccessInfo(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetSpaceAccessInfo get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getSpaceAccessInfo());
    }
  }

  // The booking update is shared by BookingDetailsViewModel and EditBookingViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_updateBooking implements Provider<UpdateBooking> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_updateBooking(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UpdateBooking get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.updateBooking());
    }
  }

  // Tariff lookup goes to BookingDetailsViewModel and MppCheckoutViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getMppTariff implements Provider<GetMppTariff> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getMppTariff(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetMppTariff get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMppTariff());
    }
  }

  // Token store consumers: BookingDetails, SpaceOwner, DriverAccount and HelpSupportOption
  // ViewModels.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_authTokenStore implements Provider<AuthTokenStore> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_authTokenStore(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AuthTokenStore get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.authTokenStore());
    }
  }

  // Used by BookingDetailsViewModel and by every new StandardSpaceProductFetcher.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getPostBookingProductQuotes implements Provider<GetPostBookingProductQuotes> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getPostBookingProductQuotes(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetPostBookingProductQuotes get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPostBookingProductQuotes());
    }
  }

  // Four payment screens take this: confirm-and-pay extras, Mpp checkout, Mpp extension and edit
  // booking.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_googlePayProvider implements Provider<GooglePayProvider> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_googlePayProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GooglePayProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.googlePayProvider());
    }
  }

  // The merchant name reaches only BraintreeProvider_Factory, where it is the sole input.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_merchantName implements Provider<String> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_merchantName(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.merchantName());
    }
  }

  // Token lookup for the payment flow, given to ConfirmAndPayExtrasViewModel and
  // EditBookingViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getBraintreeToken implements Provider<GetBraintreeToken> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getBraintreeToken(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetBraintreeToken get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getBraintreeToken());
    }
  }

  // Consumed by ConfirmAndPayExtrasViewModel, by GetCardTokenImpl's factory and by
  // MppCheckoutViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_stripeManager implements Provider<StripeManager> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_stripeManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StripeManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.stripeManager());
    }
  }

  // The extras purchase use case goes only to ConfirmAndPayExtrasViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_purchaseBookingExtras implements Provider<PurchaseBookingExtras> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_purchaseBookingExtras(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PurchaseBookingExtras get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.purchaseBookingExtras());
    }
  }

  // Charge point details reach ChargePointViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getChargePointDetails implements Provider<GetChargePointDetails> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getChargePointDetails(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetChargePointDetails get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getChargePointDetails());
    }
  }

  // Read side of notification settings, for MyNotificationsViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getNotificationSettings implements Provider<GetNotificationSettings> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getNotificationSettings(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetNotificationSettings get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getNotificationSettings());
    }
  }

  // Write side, for the same ViewModel as the read side above.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_setNotificationSettings implements Provider<SetNotificationSettings> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_setNotificationSettings(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SetNotificationSettings get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.setNotificationSettings());
    }
  }

  // Voucher listing for MyReferralCodesViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getUserVouchers implements Provider<GetUserVouchers> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getUserVouchers(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetUserVouchers get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getUserVouchers());
    }
  }

  // Referral code ordering, also for MyReferralCodesViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_orderReferralCodes implements Provider<OrderReferralCodes> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_orderReferralCodes(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public OrderReferralCodes get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.orderReferralCodes());
    }
  }

  // Vehicle information feeds DriveViewModel, MppCheckoutViewModel and EditBookingViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getVehicleInformation implements Provider<GetVehicleInformation> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getVehicleInformation(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetVehicleInformation get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getVehicleInformation());
    }
  }

  // Make thumbnails go to DriveViewModel and ExistingDriveVehicleDetailsViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getVehicleMakeThumbnail implements Provider<GetVehicleMakeThumbnail> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getVehicleMakeThumbnail(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetVehicleMakeThumbnail get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getVehicleMakeThumbnail());
    }
  }

  // Default-vehicle updates are wired only into DriveViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDefault implements Provider<UpdateVehicleDefault> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDefault(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UpdateVehicleDefault get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.updateVehicleDefault());
    }
  }

  // Vehicle deletion is likewise only for DriveViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_deleteVehicle implements Provider<DeleteVehicle> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_deleteVehicle(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DeleteVehicle get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.deleteVehicle());
    }
  }

  // Detail updates go to ExistingDriveVehicleDetailsViewModel alone.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDetails implements Provider<UpdateVehicleDetails> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_updateVehicleDetails(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UpdateVehicleDetails get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.updateVehicleDetails());
    }
  }

  // Review creation for LeaveReviewViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_createSpaceReview implements Provider<CreateSpaceReview> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_createSpaceReview(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CreateSpaceReview get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.createSpaceReview());
    }
  }

  // Mpp quotes reach MppCheckoutViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getMppQuote implements Provider<GetMppQuote> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getMppQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetMppQuote get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMppQuote());
    }
  }

  // The Mpp purchase is also only for MppCheckoutViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_purchaseMppSpace implements Provider<PurchaseMppSpace> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_purchaseMppSpace(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PurchaseMppSpace get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.purchaseMppSpace());
    }
  }

  // Extension quotes for MppExtendSessionViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_getMppExtensionQuote implements Provider<GetMppExtensionQuote> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_getMppExtensionQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetMppExtensionQuote get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMppExtensionQuote());
    }
  }

  // The purchase update, also for MppExtendSessionViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_updateMppPurchase implements Provider<UpdateMppPurchase> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_updateMppPurchase(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UpdateMppPurchase get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.updateMppPurchase());
    }
  }

  // The method is editBookingQuote() while the type is GetEditBookingQuote. EditBookingViewModel
  // is its only consumer.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_editBookingQuote implements Provider<GetEditBookingQuote> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_editBookingQuote(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GetEditBookingQuote get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.editBookingQuote());
    }
  }

  // Problem reporting reaches ReportSpaceProblemViewModel only.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_reportSpaceProblemToZendesk implements Provider<ReportSpaceProblemToZenDesk> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_reportSpaceProblemToZendesk(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ReportSpaceProblemToZenDesk get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.reportSpaceProblemToZendesk());
    }
  }

  // Recent searches are shared by MainViewModel, SearchViewModel and DebugMenuViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_recentSearchRepository implements Provider<RecentSearchRepository> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_recentSearchRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RecentSearchRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.recentSearchRepository());
    }
  }

  // Wired only into MainViewModel.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_apiRequestListener implements Provider<ApiRequestListener> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_apiRequestListener(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ApiRequestListener get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.apiRequestListener());
    }
  }

  // Returns a TooltipController from a method named tooltipManager(). Three ViewModels take it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_tooltipManager implements Provider<TooltipController> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_tooltipManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TooltipController get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.tooltipManager());
    }
  }

  // Returns an EnabledToggle from a method named debugSettingsStore(). MainViewModel and
  // DebugMenuViewModel take it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_debugSettingsStore implements Provider<EnabledToggle> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_debugSettingsStore(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public EnabledToggle get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.debugSettingsStore());
    }
  }

  // Serves nine ViewModel factories. The two direct configManager() calls elsewhere in this
  // component do not pass through it.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_configManager implements Provider<ConfigManager> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_configManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ConfigManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configManager());
    }
  }

  // Vehicle refresh reaches DriveViewModel and EditBookingViewModel. Its field is assigned late in
  // initialize, just before the first of those factories.
  public static final class com_welrivex_yourparkingspace_di_CoreComponent_refreshVehicleData implements Provider<RefreshVehicleData> {
    private final CoreComponent coreComponent;

    public com_welrivex_yourparkingspace_di_CoreComponent_refreshVehicleData(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RefreshVehicleData get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.refreshVehicleData());
    }
  }
}

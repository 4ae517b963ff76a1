/*
 * Dagger factory that builds an EditBookingViewModel from fifteen providers. The constructor and
 * create only store the providers; nothing is resolved until get(), which asks each provider for a
 * value and hands all of them to newInstance, which calls the view model constructor. Each
 * dependency holds the same position in the fields, the constructor, create, get and newInstance,
 * so adding or reordering one means changing all five in step; since every type differs, a
 * mismatch fails to compile.
 */
package unnamed;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingViewModel;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope and qualifier metadata annotations carry no values here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditBookingViewModelFactory implements Factory<EditBookingViewModel> {
    /**
     * Each field holds the provider for the constructor argument in the same position, and a
     * provider is only read inside get().
     */
    public final Provider<GetUserVehicles> userVehiclesProvider;

    public final Provider<GetVehicleInformation> vehicleInformationProvider;

    public final Provider<GetPaymentCards> paymentCardsProvider;

    public final Provider<GetEditBookingQuote> editBookingQuoteProvider;

    public final Provider<UpdateBooking> updateBookingProvider;

    public final Provider<BookingUpdateHandler> bookingUpdateHandlerProvider;

    public final Provider<GetBraintreeToken> braintreeTokenProvider;

    public final Provider<PaymentHandler> paymentHandlerProvider;

    public final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public final Provider<CancelBookingProduct> cancelBookingProductProvider;

    public final Provider<BookingRepository> bookingRepositoryProvider;

    public final Provider<GetUser> userProvider;

    public final Provider<RefreshVehicleData> refreshVehicleDataProvider;

    public final Provider<ConfigManager> configManagerProvider;

    /**
     * Supplies the CoroutineDispatcher passed as the last constructor argument.
     */
    public final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * provider1 to provider15 are assigned to the fields in declaration order; no provider is
     * called here, so building the factory creates no dependencies.
     */
    public EditBookingViewModelFactory(Provider<GetUserVehicles> provider1, Provider<GetVehicleInformation> provider2,
                                        Provider<GetPaymentCards> provider3, Provider<GetEditBookingQuote> provider4, Provider<UpdateBooking> provider5,
                                        Provider<BookingUpdateHandler> provider6, Provider<GetBraintreeToken> provider7, Provider<PaymentHandler> provider8,
                                        Provider<AnalyticsTracker> provider9, Provider<CancelBookingProduct> provider10, Provider<BookingRepository> provider11,
                                        Provider<GetUser> provider12, Provider<RefreshVehicleData> provider13, Provider<ConfigManager> provider14,
                                        Provider<CoroutineDispatcher> provider15) {
        userVehiclesProvider = provider1;
        vehicleInformationProvider = provider2;
        paymentCardsProvider = provider3;
        editBookingQuoteProvider = provider4;
        updateBookingProvider = provider5;
        bookingUpdateHandlerProvider = provider6;
        braintreeTokenProvider = provider7;
        paymentHandlerProvider = provider8;
        analyticsTrackerProvider = provider9;
        cancelBookingProductProvider = provider10;
        bookingRepositoryProvider = provider11;
        userProvider = provider12;
        refreshVehicleDataProvider = provider13;
        configManagerProvider = provider14;
        dispatcherProvider = provider15;
    }

    @Override
    public EditBookingViewModel get() {
        // Java evaluates arguments left to right, so the providers are asked in the listed order;
        // if one throws, later providers are not called and no view model is built. Each call to
        // get() creates a new view model and calls every provider again, and whether those
        // providers return new or shared objects depends on their own bindings.
        return newInstance(userVehiclesProvider.get(), vehicleInformationProvider.get(),
                paymentCardsProvider.get(), editBookingQuoteProvider.get(),
                updateBookingProvider.get(), bookingUpdateHandlerProvider.get(), braintreeTokenProvider.get(), paymentHandlerProvider.get(), analyticsTrackerProvider.get(), cancelBookingProductProvider.get(), bookingRepositoryProvider.get(), userProvider.get(), refreshVehicleDataProvider.get(), configManagerProvider.get(), dispatcherProvider.get());
    }

    /**
     * Static entry point that forwards provider0 to provider14 to the constructor by position; the
     * numbering is one lower than the constructor's parameter names, but the order is the same.
     */
    public static EditBookingViewModelFactory create(Provider<GetUserVehicles> provider0, Provider<GetVehicleInformation> provider1,
                                                     Provider<GetPaymentCards> provider2, Provider<GetEditBookingQuote> provider3, Provider<UpdateBooking> provider4,
                                                     Provider<BookingUpdateHandler> provider5, Provider<GetBraintreeToken> provider6, Provider<PaymentHandler> provider7,
                                                     Provider<AnalyticsTracker> provider8, Provider<CancelBookingProduct> provider9, Provider<BookingRepository> provider10,
                                                     Provider<GetUser> provider11, Provider<RefreshVehicleData> provider12, Provider<ConfigManager> provider13,
                                                     Provider<CoroutineDispatcher> provider14) {
        return new EditBookingViewModelFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Builds the view model directly from ready instances and skips the providers; get() routes
     * through here, so this class calls the view model's constructor from only one place.
     */
    public static EditBookingViewModel newInstance(GetUserVehicles getUserVehicles, GetVehicleInformation getVehicleInformation,
                                                   GetPaymentCards getPaymentCards, GetEditBookingQuote getEditBookingQuote,
                                                   UpdateBooking updateBooking, BookingUpdateHandler bookingUpdateHandler, GetBraintreeToken getBraintreeToken, PaymentHandler paymentHandler,
                                                   AnalyticsTracker analyticsTracker, CancelBookingProduct cancelBookingProduct, BookingRepository bookingRepository,
                                                   GetUser getUser, RefreshVehicleData refreshVehicleData, ConfigManager configManager,
                                                   CoroutineDispatcher coroutineDispatcher) {
        return new EditBookingViewModel(getUserVehicles, getVehicleInformation, getPaymentCards, getEditBookingQuote, updateBooking, bookingUpdateHandler, getBraintreeToken, paymentHandler, analyticsTracker, cancelBookingProduct, bookingRepository, getUser, refreshVehicleData, configManager, coroutineDispatcher);
    }
}

/*
 * Builds MppCheckoutViewModel instances for Dagger from fifteen javax.inject Providers, one per
 * constructor argument of the view model. create and the constructor only store the providers;
 * nothing is resolved until get, which calls each provider's get once and hands the results to
 * newInstance. newInstance is a plain constructor call that needs no providers. Parameter order is
 * the same in the constructor, create, get and newInstance, and it matches the
 * MppCheckoutViewModel constructor call, so adding or removing a dependency means changing all
 * four in step.
 */
package unnamed;

import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;
import com.welrivex.yourparkingspace.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;
import com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds providers only and keeps no view model, so each get builds a new MppCheckoutViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MppPresenterFactory implements Factory<MppCheckoutViewModel> {
  /**
   * First argument of the view model; like every field here it is public and final, set once by
   * the constructor.
   */
  public final Provider<AppState> stateProvider;

  public final Provider<GetUser> userProvider;

  public final Provider<GetMppTariff> tariffProvider;

  public final Provider<GetMppQuote> quoteProvider;

  public final Provider<GetCardToken> cardTokenProvider;

  public final Provider<GetUserVehicles> vehiclesProvider;

  public final Provider<GetVehicleInformation> vehicleInfoProvider;

  public final Provider<BookingVehicleUseCase> bookingVehicleUseCaseProvider;

  public final Provider<GetPaymentCards> paymentCardsProvider;

  public final Provider<PurchaseMppSpace> purchaseProvider;

  public final Provider<StripeManager> stripeManagerProvider;

  /**
   * Supplies the AnalyticsManager despite its name; it is the twelfth argument everywhere.
   */
  public final Provider<AnalyticsManager> resourceProvider;

  public final Provider<BookingRepository> bookingRepositoryProvider;

  public final Provider<ConfigManager> configProvider;

  /**
   * Last argument in every signature; supplies the CoroutineDispatcher handed to the view model.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores references; no provider is called here, so no dependency is created at
   * construction time.
   */
  public MppPresenterFactory(Provider<AppState> stateProvider, Provider<GetUser> userProvider,
      Provider<GetMppTariff> tariffProvider, Provider<GetMppQuote> quoteProvider,
      Provider<GetCardToken> cardTokenProvider, Provider<GetUserVehicles> vehiclesProvider,
      Provider<GetVehicleInformation> vehicleInfoProvider,
      Provider<BookingVehicleUseCase> bookingVehicleUseCaseProvider, Provider<GetPaymentCards> paymentCardsProvider,
      Provider<PurchaseMppSpace> purchaseProvider, Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> resourceProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<ConfigManager> configProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.stateProvider = stateProvider;
    this.userProvider = userProvider;
    this.tariffProvider = tariffProvider;
    this.quoteProvider = quoteProvider;
    this.cardTokenProvider = cardTokenProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.vehicleInfoProvider = vehicleInfoProvider;
    this.bookingVehicleUseCaseProvider = bookingVehicleUseCaseProvider;
    this.paymentCardsProvider = paymentCardsProvider;
    this.purchaseProvider = purchaseProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.resourceProvider = resourceProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MppCheckoutViewModel get() {
    // Calls each provider's get in parameter order, left to right, so any side effects of the
    // providers happen in that order; an exception from a provider propagates and no view model is
    // built.
    return newInstance(stateProvider.get(), userProvider.get(), tariffProvider.get(), quoteProvider.get(), cardTokenProvider.get(), vehiclesProvider.get(), vehicleInfoProvider.get(), bookingVehicleUseCaseProvider.get(), paymentCardsProvider.get(), purchaseProvider.get(), stripeManagerProvider.get(), resourceProvider.get(), bookingRepositoryProvider.get(), configProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same fifteen providers.
   */
  public static MppPresenterFactory create(Provider<AppState> stateProvider,
      Provider<GetUser> userProvider, Provider<GetMppTariff> tariffProvider,
      Provider<GetMppQuote> quoteProvider, Provider<GetCardToken> cardTokenProvider,
      Provider<GetUserVehicles> vehiclesProvider,
      Provider<GetVehicleInformation> vehicleInfoProvider,
      Provider<BookingVehicleUseCase> bookingVehicleUseCaseProvider, Provider<GetPaymentCards> paymentCardsProvider,
      Provider<PurchaseMppSpace> purchaseProvider, Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> resourceProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<ConfigManager> configProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MppPresenterFactory(stateProvider, userProvider, tariffProvider, quoteProvider, cardTokenProvider, vehiclesProvider, vehicleInfoProvider, bookingVehicleUseCaseProvider, paymentCardsProvider, purchaseProvider, stripeManagerProvider, resourceProvider, bookingRepositoryProvider, configProvider, dispatcherProvider);
  }

  /**
   * Takes resolved dependencies directly, passing each unchanged to the MppCheckoutViewModel
   * constructor in the same order.
   */
  public static MppCheckoutViewModel newInstance(AppState state, GetUser getUser,
      GetMppTariff getMppTariff, GetMppQuote getMppQuote, GetCardToken getCardToken,
      GetUserVehicles getUserVehicles, GetVehicleInformation getVehicleInformation,
      BookingVehicleUseCase bookingVehicleUseCase, GetPaymentCards getPaymentCards,
      PurchaseMppSpace purchaseMppSpace, StripeManager stripeManager,
      AnalyticsManager analyticsManager, BookingRepository bookingRepository,
      ConfigManager configManager, CoroutineDispatcher dispatcher) {
    // Arguments go in exactly as received; no null checks are made here.
    return new MppCheckoutViewModel(state, getUser, getMppTariff, getMppQuote, getCardToken, getUserVehicles, getVehicleInformation, bookingVehicleUseCase, getPaymentCards, purchaseMppSpace, stripeManager, analyticsManager, bookingRepository, configManager, dispatcher);
  }
}

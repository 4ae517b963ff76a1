/*
 * Creates ConfirmAndPayViewModel instances for Dagger from twelve providers kept in final fields.
 * The constructor and create() only store the providers, so nothing is resolved when the factory
 * is built. get() resolves all of them and hands the values to newInstance, which passes them to
 * the view model's constructor in the same order. That order must match across the fields,
 * create(), newInstance and the constructor, because every one of these parameter lists is
 * positional.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies ConfirmAndPayViewModel with its twelve dependencies: payment cards, Google Pay, purchasing,
 * Braintree and its token, the card token, analytics, the user, the local booking DAO, remote config
 * and the main and IO dispatchers.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmAndPayViewModel_Factory implements Factory<ConfirmAndPayViewModel> {
  // Providers are held rather than values so that each get() obtains its dependencies at that
  // time. The fields are final and set once by the constructor.
  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<PurchaseSpaces> purchaseSpacesProvider;

  private final Provider<BraintreeProvider> braintreeProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private final Provider<GetCardToken> getCardTokenProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<UserBookingDao> userBookingDaoProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // The main and IO dispatchers share the type CoroutineDispatcher, so the compiler cannot catch
  // them being swapped in any of the four parameter lists. A swap would hand the IO dispatcher to
  // the view model's main-dispatcher parameter, and the reverse.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ConfirmAndPayViewModel_Factory(Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<GetCardToken> getCardTokenProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<GetUser> getUserProvider,
      Provider<UserBookingDao> userBookingDaoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.googlePayProvider = googlePayProvider;
    this.purchaseSpacesProvider = purchaseSpacesProvider;
    this.braintreeProvider = braintreeProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.getCardTokenProvider = getCardTokenProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.getUserProvider = getUserProvider;
    this.userBookingDaoProvider = userBookingDaoProvider;
    this.configManagerProvider = configManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Java evaluates the arguments left to right. If a provider throws, for example
  // configManagerProvider, then mainDispatcherProvider and ioDispatcherProvider are never asked
  // and no view model is created, while the earlier providers have already been called.
  @Override
  public ConfirmAndPayViewModel get() {
    // All twelve providers are resolved on every call, whether or not the view model later uses
    // them. Each call returns a new ConfirmAndPayViewModel.
    return newInstance(getPaymentCardsProvider.get(), googlePayProvider.get(), purchaseSpacesProvider.get(), braintreeProvider.get(), getBraintreeTokenProvider.get(), getCardTokenProvider.get(), analyticsManagerProvider.get(), getUserProvider.get(), userBookingDaoProvider.get(), configManagerProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  // This static entry point only wraps the twelve providers in a new factory, and the same
  // positional order applies. There is no null check, so a null provider only surfaces when get()
  // calls it.
  public static ConfirmAndPayViewModel_Factory create(
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<GetCardToken> getCardTokenProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<GetUser> getUserProvider,
      Provider<UserBookingDao> userBookingDaoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConfirmAndPayViewModel_Factory(getPaymentCardsProvider, googlePayProvider, purchaseSpacesProvider, braintreeProvider, getBraintreeTokenProvider, getCardTokenProvider, analyticsManagerProvider, getUserProvider, userBookingDaoProvider, configManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  // Builds a view model straight from ready dependencies without any provider. It does nothing
  // beyond calling the constructor, so every call yields a distinct object.
  public static ConfirmAndPayViewModel newInstance(GetPaymentCards getPaymentCards,
      GooglePayProvider googlePayProvider, PurchaseSpaces purchaseSpaces,
      BraintreeProvider braintreeProvider, GetBraintreeToken getBraintreeToken,
      GetCardToken getCardToken, AnalyticsManager analyticsManager, GetUser getUser,
      UserBookingDao userBookingDao, ConfigManager configManager,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    // Arguments pass through unchanged and in declaration order. Here googlePayProvider and
    // braintreeProvider are the dependencies themselves, not javax.inject providers like the
    // factory's similarly named fields.
    return new ConfirmAndPayViewModel(getPaymentCards, googlePayProvider, purchaseSpaces, braintreeProvider, getBraintreeToken, getCardToken, analyticsManager, getUser, userBookingDao, configManager, mainDispatcher, ioDispatcher);
  }
}

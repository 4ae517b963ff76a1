/*
 * Creates MppExtendSessionViewModel instances for Dagger from seven providers covering the
 * extension quote, the purchase update, Google Pay, payment cards, bookings, the user and config.
 * create wraps the providers, get resolves them all and newInstance passes the results to the view
 * model constructor. The factory stores nothing but the providers, so every get builds a new view
 * model.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote;
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MppExtendSessionViewModel_Factory implements Factory<MppExtendSessionViewModel> {
  private final Provider<GetMppExtensionQuote> getMppExtensionQuoteProvider;

  private final Provider<UpdateMppPurchase> updateMppPurchaseProvider;

  // Holds a Provider of GooglePayProvider; the name lacks a Provider suffix only because the
  // wrapped type already ends in it.
  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // Shares five dependency types with the checkout factory (GooglePayProvider, GetPaymentCards,
  // BookingRepository, GetUser, ConfigManager) but takes an extension quote and UpdateMppPurchase
  // instead of the checkout's tariff, quote and purchase use cases.
  public MppExtendSessionViewModel_Factory(
      Provider<GetMppExtensionQuote> getMppExtensionQuoteProvider,
      Provider<UpdateMppPurchase> updateMppPurchaseProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<GetUser> getUserProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.getMppExtensionQuoteProvider = getMppExtensionQuoteProvider;
    this.updateMppPurchaseProvider = updateMppPurchaseProvider;
    this.googlePayProvider = googlePayProvider;
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.getUserProvider = getUserProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public MppExtendSessionViewModel get() {
    // Resolves all seven providers on every call, so each view model gets dependencies fetched at
    // that moment and no instance is kept here.
    return newInstance(getMppExtensionQuoteProvider.get(), updateMppPurchaseProvider.get(), googlePayProvider.get(), getPaymentCardsProvider.get(), bookingRepositoryProvider.get(), getUserProvider.get(), configManagerProvider.get());
  }

  public static MppExtendSessionViewModel_Factory create(
      Provider<GetMppExtensionQuote> getMppExtensionQuoteProvider,
      Provider<UpdateMppPurchase> updateMppPurchaseProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<GetUser> getUserProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new MppExtendSessionViewModel_Factory(getMppExtensionQuoteProvider, updateMppPurchaseProvider, googlePayProvider, getPaymentCardsProvider, bookingRepositoryProvider, getUserProvider, configManagerProvider);
  }

  // Parameter order differs from the checkout view model's: here GetUser comes after
  // BookingRepository rather than second, so argument lists cannot be copied between the two
  // factories unchanged.
  public static MppExtendSessionViewModel newInstance(GetMppExtensionQuote getMppExtensionQuote,
      UpdateMppPurchase updateMppPurchase, GooglePayProvider googlePayProvider,
      GetPaymentCards getPaymentCards, BookingRepository bookingRepository, GetUser getUser,
      ConfigManager configManager) {
    return new MppExtendSessionViewModel(getMppExtensionQuote, updateMppPurchase, googlePayProvider, getPaymentCards, bookingRepository, getUser, configManager);
  }
}

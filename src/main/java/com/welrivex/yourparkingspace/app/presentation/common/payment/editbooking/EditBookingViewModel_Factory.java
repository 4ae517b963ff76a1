/*
 * Creates EditBookingViewModel instances for Dagger from nineteen providers covering
 * authentication state, vehicles, vouchers, payment cards, five kinds of quote, referral codes,
 * purchase and booking update, Google Pay and Braintree payment, a BookingHelper, Rx schedulers
 * and analytics. The constructor and create only store the providers. get() resolves every
 * provider and hands the values to newInstance, which alone calls the view model constructor.
 * Parameter order is the same across the constructor, create, get and newInstance, and the final
 * fields are never reassigned after construction.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking;

import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper;
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditBookingViewModel_Factory implements Factory<EditBookingViewModel> {
  /**
   * Source of AuthenticationStateChanges; newInstance receives it first, as authenticationState.
   */
  private final Provider<AuthenticationStateChanges> authenticationStateProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<GetUserVouchers> getUserVouchersProvider;

  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  /**
   * This field and the next four supply the quote use cases (short-term, edit-booking, multi,
   * long-term and referral), and they are passed through to the view model in this order.
   */
  private final Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private final Provider<GetEditBookingQuote> getEditBookingQuoteProvider;

  private final Provider<GetMultiQuote> getMultiQuoteProvider;

  private final Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private final Provider<GetReferralQuote> getReferralQuoteProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<PurchaseSpaces> purchaseSpacesProvider;

  private final Provider<UpdateBooking> updateBookingProvider;

  /**
   * Google Pay, the Braintree token lookup and the Braintree provider are three separate
   * providers, and get() resolves each of them independently.
   */
  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private final Provider<BraintreeProvider> braintreeProvider;

  /**
   * BookingHelper is also injected into EditBookingFragment by its members injector; whether both
   * receive the same instance depends on how this provider is scoped.
   */
  private final Provider<BookingHelper> bookingHelperProvider;

  /**
   * Passed to newInstance as its schedulers parameter; the name differs, but position decides
   * which argument it becomes.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only assignments happen here, so building the factory triggers no use case or payment setup.
   * Providers are not null-checked, and a null one fails only when get() calls it.
   */
  public EditBookingViewModel_Factory(Provider<AuthenticationStateChanges> authenticationStateProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetEditBookingQuote> getEditBookingQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<UpdateBooking> updateBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider, Provider<BookingHelper> bookingHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authenticationStateProvider = authenticationStateProvider;
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.getUserVouchersProvider = getUserVouchersProvider;
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.getShortTermQuoteProvider = getShortTermQuoteProvider;
    this.getEditBookingQuoteProvider = getEditBookingQuoteProvider;
    this.getMultiQuoteProvider = getMultiQuoteProvider;
    this.getLongTermQuoteProvider = getLongTermQuoteProvider;
    this.getReferralQuoteProvider = getReferralQuoteProvider;
    this.addReferralCodeProvider = addReferralCodeProvider;
    this.purchaseSpacesProvider = purchaseSpacesProvider;
    this.updateBookingProvider = updateBookingProvider;
    this.googlePayProvider = googlePayProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.braintreeProvider = braintreeProvider;
    this.bookingHelperProvider = bookingHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public EditBookingViewModel get() {
    // Arguments are evaluated left to right, so the nineteen providers are queried in field order
    // on every call, and each call yields a new EditBookingViewModel. If any provider throws, the
    // ones after it are not asked and no view model is built.
    return newInstance(authenticationStateProvider.get(), getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), getUserVouchersProvider.get(), getPaymentCardsProvider.get(), getShortTermQuoteProvider.get(), getEditBookingQuoteProvider.get(), getMultiQuoteProvider.get(), getLongTermQuoteProvider.get(), getReferralQuoteProvider.get(), addReferralCodeProvider.get(), purchaseSpacesProvider.get(), updateBookingProvider.get(), googlePayProvider.get(), getBraintreeTokenProvider.get(), braintreeProvider.get(), bookingHelperProvider.get(), rxSchedulersProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns the concrete factory type, which
   * callers can hold as a Dagger Factory or Provider.
   */
  public static EditBookingViewModel_Factory create(
      Provider<AuthenticationStateChanges> authenticationStateProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetEditBookingQuote> getEditBookingQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<UpdateBooking> updateBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider, Provider<BookingHelper> bookingHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditBookingViewModel_Factory(authenticationStateProvider, getUserVehiclesProvider, getVehicleInformationProvider, getUserVouchersProvider, getPaymentCardsProvider, getShortTermQuoteProvider, getEditBookingQuoteProvider, getMultiQuoteProvider, getLongTermQuoteProvider, getReferralQuoteProvider, addReferralCodeProvider, purchaseSpacesProvider, updateBookingProvider, googlePayProvider, getBraintreeTokenProvider, braintreeProvider, bookingHelperProvider, rxSchedulersProvider, analyticsManagerProvider);
  }

  /**
   * Positional contract with the EditBookingViewModel constructor: every parameter type differs,
   * so a misordering fails to compile. It can be called directly to build the view model from
   * hand-made collaborators without any providers.
   */
  public static EditBookingViewModel newInstance(AuthenticationStateChanges authenticationState,
      GetUserVehicles getUserVehicles, GetVehicleInformation getVehicleInformation,
      GetUserVouchers getUserVouchers, GetPaymentCards getPaymentCards,
      GetShortTermQuote getShortTermQuote, GetEditBookingQuote getEditBookingQuote,
      GetMultiQuote getMultiQuote, GetLongTermQuote getLongTermQuote,
      GetReferralQuote getReferralQuote, AddReferralCode addReferralCode,
      PurchaseSpaces purchaseSpaces, UpdateBooking updateBooking, GooglePayProvider googlePayProvider,
      GetBraintreeToken getBraintreeToken, BraintreeProvider braintreeProvider,
      BookingHelper bookingHelper, RxSchedulers schedulers, AnalyticsManager analyticsManager) {
    // No argument is checked or wrapped; whatever reaches newInstance, null included, goes
    // straight to the constructor.
    return new EditBookingViewModel(authenticationState, getUserVehicles, getVehicleInformation, getUserVouchers, getPaymentCards, getShortTermQuote, getEditBookingQuote, getMultiQuote, getLongTermQuote, getReferralQuote, addReferralCode, purchaseSpaces, updateBooking, googlePayProvider, getBraintreeToken, braintreeProvider, bookingHelper, schedulers, analyticsManager);
  }
}

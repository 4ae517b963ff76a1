/*
 * Builds ConfirmPayViewModel instances from twenty dependencies. These are authentication state
 * changes and lookups for vehicles, vehicle information, vouchers and payment cards. Next come
 * short-term, edit-booking, multi, long-term and referral quotes, then referral-code adding, space
 * purchase and booking edits. The rest are Google Pay and Braintree providers with a Braintree
 * token use case, a booking helper, Rx schedulers, analytics and current location. The constructor
 * or create stores one Provider per dependency without resolving any of them. get resolves all
 * twenty and passes them to newInstance, which calls the view model constructor, so every get call
 * yields a new view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment;

import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper;
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.data.CurrentLocationProvider;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.usecase.EditBooking;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmPayViewModel_Factory implements Factory<ConfirmPayViewModel> {
  // The field name drops the Changes suffix of its type. newInstance receives the resolved value
  // as authenticationState and passes it first to the view model.
  private final Provider<AuthenticationStateChanges> authenticationStateProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<GetUserVouchers> getUserVouchersProvider;

  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  // get resolves each of the five quote Providers on every call. This factory resolves none of
  // them lazily.
  private final Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private final Provider<GetEditBookingQuote> getEditBookingQuoteProvider;

  private final Provider<GetMultiQuote> getMultiQuoteProvider;

  private final Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private final Provider<GetReferralQuote> getReferralQuoteProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<PurchaseSpaces> purchaseSpacesProvider;

  private final Provider<EditBooking> editBookingProvider;

  // Holds a Provider whose value is itself a GooglePayProvider, so get calls get on this field
  // once to obtain that object. The same doubling applies to braintreeProvider and
  // currentLocationProvider.
  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private final Provider<BraintreeProvider> braintreeProvider;

  // ConfirmPayFragment_MembersInjector also takes Providers of BookingHelper and AnalyticsManager.
  // Whether the fragment and its view model end up with the same instances depends on how those
  // Providers are scoped, not on either class.
  private final Provider<BookingHelper> bookingHelperProvider;

  // Passed through like the others. This factory schedules no work itself.
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  // Parameters map one to one onto fields of the same name. Nothing is checked or resolved here,
  // so a null Provider only fails later, when get calls it.
  public ConfirmPayViewModel_Factory(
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
      Provider<EditBooking> editBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider, Provider<BookingHelper> bookingHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // Each assignment only stores the Provider reference. The same Provider objects are then
    // reused by every later get call.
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
    this.editBookingProvider = editBookingProvider;
    this.googlePayProvider = googlePayProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.braintreeProvider = braintreeProvider;
    this.bookingHelperProvider = bookingHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  // Java evaluates the twenty get calls left to right, in newInstance's parameter order. If one
  // throws, the Providers after it are not queried and no view model is built.
  @Override
  public ConfirmPayViewModel get() {
    return newInstance(authenticationStateProvider.get(), getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), getUserVouchersProvider.get(), getPaymentCardsProvider.get(), getShortTermQuoteProvider.get(), getEditBookingQuoteProvider.get(), getMultiQuoteProvider.get(), getLongTermQuoteProvider.get(), getReferralQuoteProvider.get(), addReferralCodeProvider.get(), purchaseSpacesProvider.get(), editBookingProvider.get(), googlePayProvider.get(), getBraintreeTokenProvider.get(), braintreeProvider.get(), bookingHelperProvider.get(), rxSchedulersProvider.get(), analyticsManagerProvider.get(), currentLocationProvider.get());
  }

  // Takes the same twenty Providers in the same order as the constructor and only forwards them.
  // Adding or removing a dependency means editing the fields, constructor, create, get and
  // newInstance together, keeping the order identical across them, since arguments are matched by
  // position.
  public static ConfirmPayViewModel_Factory create(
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
      Provider<EditBooking> editBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider, Provider<BookingHelper> bookingHelperProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new ConfirmPayViewModel_Factory(authenticationStateProvider, getUserVehiclesProvider, getVehicleInformationProvider, getUserVouchersProvider, getPaymentCardsProvider, getShortTermQuoteProvider, getEditBookingQuoteProvider, getMultiQuoteProvider, getLongTermQuoteProvider, getReferralQuoteProvider, addReferralCodeProvider, purchaseSpacesProvider, editBookingProvider, googlePayProvider, getBraintreeTokenProvider, braintreeProvider, bookingHelperProvider, rxSchedulersProvider, analyticsManagerProvider, currentLocationProvider);
  }

  // Takes values that are already resolved, bypassing the Providers, so a caller with the
  // dependencies in hand can build the view model directly. Each parameter has its own declared
  // type, and they follow the same order as the fields and the Provider arguments.
  public static ConfirmPayViewModel newInstance(
      AuthenticationStateChanges authenticationState, GetUserVehicles getUserVehicles,
      GetVehicleInformation getVehicleInformation, GetUserVouchers getUserVouchers,
      GetPaymentCards getPaymentCards, GetShortTermQuote getShortTermQuote,
      GetEditBookingQuote getEditBookingQuote, GetMultiQuote getMultiQuote,
      GetLongTermQuote getLongTermQuote, GetReferralQuote getReferralQuote,
      AddReferralCode addReferralCode, PurchaseSpaces purchaseSpaces, EditBooking editBooking,
      GooglePayProvider googlePayProvider, GetBraintreeToken getBraintreeToken,
      BraintreeProvider braintreeProvider, BookingHelper bookingHelper, RxSchedulers rxSchedulers,
      AnalyticsManager analyticsManager, CurrentLocationProvider currentLocationProvider) {
    // Arguments go to the ConfirmPayViewModel constructor by position and unchecked. A null passed
    // in reaches the constructor as is.
    return new ConfirmPayViewModel(authenticationState, getUserVehicles, getVehicleInformation, getUserVouchers, getPaymentCards, getShortTermQuote, getEditBookingQuote, getMultiQuote, getLongTermQuote, getReferralQuote, addReferralCode, purchaseSpaces, editBooking, googlePayProvider, getBraintreeToken, braintreeProvider, bookingHelper, rxSchedulers, analyticsManager, currentLocationProvider);
  }
}

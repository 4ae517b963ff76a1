/*
 * Operations the presenter calls on its screen. They show cards, quotes, errors and loading,
 * toggle Google Pay, supply the chosen times through a callback, build and return the Braintree
 * fragment for PayPal, and start confirmation with a client secret.
 */
package com.welrivex.yourparkingspace.bookingitem.extend.payment;

import com.braintreepayments.api.BraintreeFragment;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.models.Card;
import com.welrivex.yourparkingspace.models.ParkingSpace;

import java.util.ArrayList;

public interface ExtendPaymentView {
    void showPaymentMethods(ArrayList<Card> cards);

    void showQuoteError(String message);

    /**
     * The presenter passes the new total including the fee difference first, and the amount
     * already paid second.
     */
    void showQuote(double refundAmount, double originalAmount);

    void openSuccess();

    void showError(ErrorEvent event);

    void showParkingSpace(ParkingSpace parking);

    void getUpdatedTimes(ExtendPaymentPresenter.UpdateTimesCallback updateTimesCallback);

    void addBraintreeFragment(String nonce);

    BraintreeFragment getBraintreeFragment();

    void showNoChange(double originalAmount);

    void enableAndroidPay();

    void disableAndroidPay();

    void showLoading();

    void hideLoading();

    void confirmPayment(String clientSecret);
}

/*
 * Drives the screen for changing a booking's times and paying any price difference. It reads the
 * booking from the sticky BookingEvent on the event bus and keeps the latest extension quote.
 * Requests go out through the data managers, and their results come back as bus events to the
 * @Subscribe handlers, which update the weakly held view. Payment can go by saved card, by PayPal
 * through Braintree, or by Google Pay tokenised for Stripe, and each path gets the chosen times
 * from the view before it sends the update. start() must run first so the handlers are registered,
 * and setupAndroidPay must come before any Google Pay call.
 */
package com.welrivex.yourparkingspace.bookingitem.extend.payment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.models.PayPalRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.welrivex.yourparkingspace.GooglePayPaymentUtils;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.StripeDataManager;
import com.welrivex.yourparkingspace.UserDataManager;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.eventbus.AndroidPayCanceledEvent;
import com.welrivex.yourparkingspace.eventbus.BookingEvent;
import com.welrivex.yourparkingspace.eventbus.BookingUpdatedEvent;
import com.welrivex.yourparkingspace.eventbus.BraintreeTokenEvent;
import com.welrivex.yourparkingspace.eventbus.CardsEvent;
import com.welrivex.yourparkingspace.eventbus.ConfirmPaymentErrorEvent;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.ExtensionQuoteEvent;
import com.welrivex.yourparkingspace.eventbus.PurchaseConfirmEvent;
import com.welrivex.yourparkingspace.eventbus.QuoteError;
import com.welrivex.yourparkingspace.eventbus.SpaceReservationEvent;
import com.welrivex.yourparkingspace.eventbus.internal.ActivityResultEvent;
import com.welrivex.yourparkingspace.eventbus.internal.TestAndroidPayEmailEvent;
import com.welrivex.yourparkingspace.models.Booking;
import com.welrivex.yourparkingspace.models.Card;
import com.welrivex.yourparkingspace.models.Quote;
import com.stripe.android.model.Token;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ExtendPaymentPresenter {
    /**
     * Filled by getQuotes. The first value is the extension quote's value, or the original booking
     * value while no quote has arrived; the second is always the original booking value.
     */
    public interface QuoteAmountsCallback {
        void quoteAmounts(double toPay, double bookingCost);
    }

    /**
     * Request code given to AutoResolveHelper for the Google Pay sheet; onActivityResult uses it
     * to tell that result apart from the ones it hands to the Stripe manager.
     */
    public static final int LOAD_PAYMENT_DATA_REQUEST = 394;

    private EventBus eventBus;
    private UserDataManager dataManager;
    private StripeDataManager stripeDataManager;
    /**
     * Stays null until the first ExtensionQuoteEvent; getPayPalToken and makeAndroidPayRequest
     * read its value, so a quote must have arrived before either is called.
     */
    private @Nullable
    Quote extensionQuote;
    private AnalyticsManager analyticsManager;
    /**
     * Null until setupAndroidPay runs; androidPaySetup reports whether it has been set.
     */
    private PaymentsClient client;

    /**
     * Held weakly so the presenter does not keep the view alive; view() returns null once the view
     * has been collected or onDestroy has dropped the reference.
     */
    private WeakReference<ExtendPaymentView> view;
    private ExtendPaymentView view() {
        if (view != null) {
            return view.get();
        } else {
            System.out.println("View unavailable");
            return null;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onBooking(BookingEvent response) {

    }

    /**
     * Uses the end of the first booking in the cached BookingEvent; with no cached event it
     * returns the current time.
     */
    @SuppressWarnings("unused")
    public Calendar getCurrentEndTime() {
        BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);
        Calendar calendar = Calendar.getInstance();
        if (bookingEvent != null) {
            calendar.setTime(bookingEvent.getBooking().get(0).getEnd());
        }
        return calendar;
    }

    /**
     * Hides the loading state, logs the failure and posts an ErrorEvent, which this presenter's
     * own onError handler then receives to show the message.
     */
    @Subscribe
    public void onAndroidPayCanceled(AndroidPayCanceledEvent event) {
        view().hideLoading();
        analyticsManager.logPaymentFailure();
        eventBus.post(new ErrorEvent(R.string.gpay_payment_failed));
    }

    @Inject
    public ExtendPaymentPresenter(ExtendPaymentView view, EventBus eventBus, UserDataManager dataManager, AnalyticsManager analyticsManager, StripeDataManager stripeDataManager) {
        this.view = new WeakReference<>(view);
        this.eventBus = eventBus;
        this.dataManager = dataManager;
        this.stripeDataManager = stripeDataManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * With no cached CardsEvent the list is fetched and arrives later in onPaymentMethods. With
     * one cached, it is only shown again when isRefresh is true, because registering already
     * redelivers the sticky event; start() relies on this when it passes false.
     */
    void refreshPaymentMethods(boolean isRefresh) {
        CardsEvent cardsListSuccess = eventBus.getStickyEvent(CardsEvent.class);
        if (cardsListSuccess == null) {
            dataManager.getPaymentMethods();
        } else {
            if (isRefresh) {
                onPaymentMethods(cardsListSuccess);
            }
        }
    }

    /**
     * Sticky, so a cached card list is shown as soon as the presenter registers; it runs on the
     * main thread because it touches the view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPaymentMethods(CardsEvent paymentMethodsEvent) {
        view().showPaymentMethods(paymentMethodsEvent.getCards());
    }

    @Subscribe
    public void onBookingUpdated(BookingUpdatedEvent bookingUpdatedEvent) {
        view().hideLoading();
        view().openSuccess();
    }

    /**
     * Shows the new price including the same service fee as the original booking. Example: a
     * booking valued at 10.00 that was paid 12.50 with fee has a fee of 2.50, so a quote of 15.00
     * is shown as 17.50 against 12.50. Needs the sticky BookingEvent to be present.
     */
    @Subscribe
    public void onExtensionQuote(ExtensionQuoteEvent quote) {
        extensionQuote = quote.getQuote();
        Booking oldQuote = eventBus.getStickyEvent(BookingEvent.class).getBooking().get(0);
        double difference = oldQuote.getPricePaidWithServiceFee() - oldQuote.getValue();
        view().showQuote(extensionQuote.getValue() + difference, oldQuote.getPricePaidWithServiceFee());
    }

    @Subscribe
    public void onQuoteError(QuoteError bookingError) {
        view().showQuoteError(bookingError.getError().getMessage());
    }

    @Subscribe
    public void onBraintreeToken(BraintreeTokenEvent tokenEvent) {
        // The view builds its Braintree fragment from this token; getPayPalToken and
        // makePayPalPayment need that fragment.
        view().addBraintreeFragment(tokenEvent.getToken());
    }

    /**
     * Drops any cached SpaceReservationEvent so it is not redelivered to sticky subscribers, then
     * clears the loading state and shows the error.
     */
    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        eventBus.removeStickyEvent(SpaceReservationEvent.class);
        view().hideLoading();
        view().showError(errorEvent);
    }

    /**
     * Registers before anything else so that replies to the requests below, and any cached sticky
     * events, reach the handlers. The view's current times go straight to getExtensionQuote
     * through the callback, and the Braintree token is requested last.
     */
    public void start() {
        eventBus.register(this);
        refreshPaymentMethods(false);
        ExtendPaymentPresenter.UpdateTimesCallback updateTimesCallback = this::getExtensionQuote;
        view().getUpdatedTimes(updateTimesCallback);
        dataManager.getBraintreeToken();
    }

    /**
     * Unregisters so no handler touches the view while the screen is stopped; start() registers
     * again.
     */
    void stop() {
        eventBus.unregister(this);
    }

    /**
     * Builds the Google Pay client and at once asks whether Google Pay can be used, which toggles
     * the option through paymentReady.
     */
    void setupAndroidPay(Context context, Wallet.WalletOptions walletOptions) {
        client = Wallet.getPaymentsClient(context, walletOptions);
        paymentReady();
    }

    public boolean androidPaySetup() {
        return client != null;
    }

    /**
     * Clears any cached reservation and shows loading. It then gathers Braintree device data
     * asynchronously, and only once that data is ready does it send the PayPal nonce with biller
     * code "braintree".
     */
    void makePayPalPayment(BraintreeFragment braintreeFragment, final String paymentMethodNonce) {
        eventBus.removeStickyEvent(SpaceReservationEvent.class);
        view().showLoading();
        DataCollector.collectDeviceData(braintreeFragment, deviceData -> updateWithToken("braintree", paymentMethodNonce, deviceData));
    }

    void getPayPalToken() {
        view().showLoading();
        // Charges only the gap between the quote value and the original booking value, as the
        // Google Pay path does, sent with two decimals in GBP. extensionQuote must already be set.
        double weNeedToPay = extensionQuote.getValue() - eventBus.getStickyEvent(BookingEvent.class).getBooking().get(0).getValue();
        PayPalRequest request = new PayPalRequest(String.format(Locale.US, "%.2f", weNeedToPay))
                .currencyCode("GBP")
                .intent("sale");
        // Starts the PayPal one-time payment through the fragment the view built in
        // addBraintreeFragment.
        PayPal.requestOneTimePayment(view().getBraintreeFragment(), request);
    }

    /**
     * Asks Google Pay asynchronously whether payment is possible, then enables or disables the
     * option. The view is checked because the answer can arrive after the view is gone; an
     * ApiException is only logged and leaves the option as it was.
     */
    public void paymentReady() {
        IsReadyToPayRequest isReadyToPayRequest =
                GooglePayPaymentUtils.Companion.getIsReadyToPayRequest();
        Task<Boolean> task = client.isReadyToPay(isReadyToPayRequest);
        task.addOnCompleteListener(completedTask -> {
            try {
                boolean result =
                        completedTask.getResult(ApiException.class);

                if(view() != null) {
                    if (result) {
                        view().enableAndroidPay();
                    } else {
                        view().disableAndroidPay();
                    }
                }
            } catch (ApiException exception) {
                Timber.e(exception);
            }
        });
    }

    /**
     * Times are compared as strings in YpsApp.dateFormat, so the caller must pass them in that
     * format. When both match, the view shows the amount already paid with fee and no request goes
     * out; otherwise a quote is requested for the booking id and the new times.
     */
    public void getExtensionQuote(String newBookingStart, String newBookingEnd) {
        Booking oldQuote = eventBus.getStickyEvent(BookingEvent.class).getBooking().get(0);
        String oldBookingStart = YpsApp.dateFormat.format(oldQuote.getStart());
        String oldBookingEnd = YpsApp.dateFormat.format(oldQuote.getEnd());

        if (newBookingStart.equals(oldBookingStart) && newBookingEnd.equals(oldBookingEnd)) {
            view().showNoChange(oldQuote.getPricePaidWithServiceFee());
        } else {
            dataManager.getExtensionQuote(oldQuote.getId(), newBookingStart, newBookingEnd);
        }
    }

    /**
     * Charges only the quote value minus the original value, without the fee; for example, 15.00 −
     * 10.00 = 5.00. The sheet's outcome is handled in onActivityResult under
     * LOAD_PAYMENT_DATA_REQUEST.
     */
    void makeAndroidPayRequest(Activity activity) {
        BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);

        double weNeedToPay = extensionQuote.getValue() - bookingEvent.getBooking().get(0).getValue();

        view().showLoading();
        AutoResolveHelper.resolveTask(
                client.loadPaymentData(createPaymentDataRequest(weNeedToPay)),
                activity, LOAD_PAYMENT_DATA_REQUEST);
    }

    /**
     * pos indexes the cached CardsEvent list, the one shown by onPaymentMethods, so positions must
     * match that list. Nothing is sent until the view returns the chosen times, and a vehicle id
     * of -1 means the booking has no vehicle.
     */
    void updateWithCard(final int pos) {
        ExtendPaymentPresenter.UpdateTimesCallback updateTimesCallback = (times, time) -> {
            view().showLoading();

            Card selectedCard = eventBus.getStickyEvent(CardsEvent.class).getCards().get(pos);
            BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);
            long vehicleId = bookingEvent != null && bookingEvent.getBooking().get(0).getVehicle() != null
                    ? bookingEvent.getBooking().get(0).getVehicle().getId()
                    : -1;
            Booking booking = bookingEvent.getBooking().get(0);
            dataManager.updateBookingCard(
                    booking.getId(),
                    times,
                    time,
                    selectedCard.getId(),
                    vehicleId,
                    booking.isPayByMobile()
            );
        };
        view().getUpdatedTimes(updateTimesCallback);
    }

    /**
     * Sends the booking update with a payment token. Biller code "braintree" comes with a PayPal
     * nonce and device data, and "stripe" comes with a Google Pay token id and null device data.
     * Loading is already on from makePayPalPayment or makeAndroidPayRequest, so it is not shown
     * here.
     */
    private void updateWithToken(String billerCode, String nonce, String deviceData) {
        ExtendPaymentPresenter.UpdateTimesCallback updateTimesCallback = (times, time) -> {
            BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);
            long vehicleId = bookingEvent != null && bookingEvent.getBooking().get(0).getVehicle() != null
                    ? bookingEvent.getBooking().get(0).getVehicle().getId()
                    : -1;
            Booking booking = bookingEvent.getBooking().get(0);
            dataManager.updateBookingToken(
                    booking.getId(),
                    times,
                    time,
                    billerCode,
                    nonce,
                    deviceData,
                    vehicleId,
                    booking.isPayByMobile()
            );
        };
        view().getUpdatedTimes(updateTimesCallback);
    }

    /**
     * Sends only the new times and the vehicle, with no card or token, once the view supplies the
     * chosen times.
     */
    void updateRefundOrSame() {
        ExtendPaymentPresenter.UpdateTimesCallback updateTimesCallback = (times, time) -> {
            view().showLoading();
            BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);
            Booking booking = bookingEvent.getBooking().get(0);
            long vehicleId = bookingEvent != null && booking.getVehicle() != null
                    ? booking.getVehicle().getId()
                    : -1;
            dataManager.updateBookingTimes(booking.getId(), times, time, vehicleId, booking.isPayByMobile());
        };
        view().getUpdatedTimes(updateTimesCallback);
    }

    /**
     * Creates an instance of {@link PaymentDataRequest} for a given string price point.
     *
     * @param price the price of the purchase you'd like to make
     * @return an instance of {@link PaymentDataRequest}
     */
    private PaymentDataRequest createPaymentDataRequest(double price) {
        // Uses a point for decimals, no grouping and at least two decimals, so 1005.5 becomes "1005.50".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setGroupingUsed(false);

        String priceString = format.format(price);

        // Builds the request JSON around the formatted price and parses it into the Play services
        // request object.
        PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(
                GooglePayPaymentUtils.Companion.getPaymentDataRequest(priceString).toString());
        return paymentDataRequest;
    }


    /**
     * Posted sticky so a subscriber that registers later still receives the email.
     */
    public void sendTestAndroidPayEmail(String email) {
        eventBus.postSticky(new TestAndroidPayEmailEvent(email));
    }

    /**
     * Before any quote both values equal the original value, say 10.00 and 10.00; after a quote of
     * 15.00 they are 15.00 and 10.00. Unlike onExtensionQuote, neither value includes the service
     * fee.
     */
    public void getQuotes(QuoteAmountsCallback callback) {
        BookingEvent bookingEvent = eventBus.getStickyEvent(BookingEvent.class);
        double originalPrice = bookingEvent.getBooking().get(0).getValue();

        double oldNumber = extensionQuote != null ? extensionQuote.getValue() : originalPrice;
        double originalNumber = bookingEvent.getBooking().get(0).getValue();
        callback.quoteAmounts(oldNumber, originalNumber);
    }

    /**
     * The view calls updateTimes with the chosen start and end strings; start() uses it to request
     * a quote, and the update methods use it to send the change.
     */
    public interface UpdateTimesCallback {
        void updateTimes(String start, String end);
    }

    /**
     * After this, view() returns null and no more bus events arrive.
     */
    public void onDestroy() {
        view = null;
        eventBus.unregister(this);
    }

    /**
     * When the payment needs further customer action, the client secret goes to the view so it can
     * be confirmed; otherwise the event is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseConfirm(PurchaseConfirmEvent event) {
        if (event.getRequiresAction()) {
            view().confirmPayment(event.getClientSecret());
        } else {
            Timber.tag("payment").e("intent does not require action");
        }
    }

    /**
     * Hands confirmation to the Stripe manager along with the activity it needs.
     */
    void confirmPayment(Activity activity, String clientSecret) {
        stripeDataManager.confirmPayment(activity, clientSecret);
    }

    /**
     * For the Google Pay request code, a successful result is turned into a Stripe token through
     * its JSON and sent with biller code "stripe". A cancelled result, missing data or a null
     * token falls through to a general error. Any other request code goes to the Stripe manager's
     * payment-intent handling, and a JSONException from parsing propagates out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(ActivityResultEvent event) throws JSONException {
        if (event.getRequest() == LOAD_PAYMENT_DATA_REQUEST) {
            // value passed in AutoResolveHelper
            if (event.getResult() == Activity.RESULT_OK && event.getData() != null) {
                PaymentData paymentData = PaymentData.getFromIntent(event.getData());

                String tokenFromPayment = GooglePayPaymentUtils.getTokenFromPayment(new JSONObject(paymentData.toJson()));
                Token token = Token.fromJson(new JSONObject(tokenFromPayment));
                if (token != null) {
                    updateWithToken("stripe", token.getId(), null);
                    return;
                }
            }
            view().hideLoading();
            view().showError(new ErrorEvent(R.string.error_general));
        } else {
            stripeDataManager.handlePaymentIntent(event.getRequest(), event.getData(), false);
        }
    }

    /**
     * Clears the loading state and shows the payment confirmation error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmPaymentErrorEvent(ConfirmPaymentErrorEvent event) {
        view().hideLoading();
        view().showError(new ErrorEvent(R.string.payment_confirmation_error));
    }
}

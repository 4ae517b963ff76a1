/*
 * Runs a bottom-sheet checkout for a parking space that covers single daily bookings, monthly or
 * season bookings, multi-day bookings and post-pay ANPR payments. The fragment is the PaymentView
 * for an injected PaymentPresenter. User actions and picked times become ReserveRequest builders
 * or quote requests for the presenter, and the presenter calls the show and open methods back to
 * fill in vehicles, cards, vouchers, quotes, totals and errors. Selection state (vehicle index,
 * payment index, voucher, times, multi-day dates) is kept in fields, written in
 * onSaveInstanceState and read back in onCreateDialog. After most changes, updateButtonValid works
 * out the pay buttons again from that state.
 */
package com.welrivex.yourparkingspace.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.joanzapata.iconify.widget.IconTextView;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.QuoteCallback;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.SupportUtilsKt;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.booking.TimeClickListener;
import com.welrivex.yourparkingspace.bookingitem.BookingItemActivity;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.InfoEventType;
import com.welrivex.yourparkingspace.eventbus.InfoSheetEvent;
import com.welrivex.yourparkingspace.eventbus.MultiDayPaymentErrorEvent;
import com.welrivex.yourparkingspace.eventbus.MultiDayReservationErrorEvent;
import com.welrivex.yourparkingspace.eventbus.QuoteError;
import com.welrivex.yourparkingspace.eventbus.VrnArrivalEvent;
import com.welrivex.yourparkingspace.libs.LockableBottomSheetBehavior;
import com.welrivex.yourparkingspace.models.AddressLookupResult;
import com.welrivex.yourparkingspace.models.Booking;
import com.welrivex.yourparkingspace.models.Card;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Quote;
import com.welrivex.yourparkingspace.models.Referral;
import com.welrivex.yourparkingspace.models.Reservation;
import com.welrivex.yourparkingspace.models.SeasonPricing;
import com.welrivex.yourparkingspace.models.Vehicle;
import com.welrivex.yourparkingspace.models.Voucher;
import com.welrivex.yourparkingspace.models.analytics.BookingReservedEvent;
import com.welrivex.yourparkingspace.models.analytics.DailyBookNowEvent;
import com.welrivex.yourparkingspace.models.analytics.LoginType;
import com.welrivex.yourparkingspace.models.analytics.MonthlyBookNowEvent;
import com.welrivex.yourparkingspace.models.analytics.ParkingType;
import com.welrivex.yourparkingspace.models.analytics.PaymentSuccessEvent;
import com.welrivex.yourparkingspace.models.analytics.ProceedToPaymentEvent;
import com.welrivex.yourparkingspace.models.analytics.SpaceBooking;
import com.welrivex.yourparkingspace.models.requests.ReserveRequest;
import com.welrivex.yourparkingspace.modules.AuthModule;
import com.welrivex.yourparkingspace.modules.GetAddressModule;
import com.welrivex.yourparkingspace.modules.StripeModule;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.payment.error.MultiDayBookingFailedActivity;
import com.welrivex.yourparkingspace.payment.select.SelectPaymentActivity;
import com.welrivex.yourparkingspace.payment.select.SelectVehicleActivity;
import com.welrivex.yourparkingspace.payment.success.multiday.MultiDaySuccessActivity;
import com.welrivex.yourparkingspace.signup.SignupActivity;
import com.welrivex.yourparkingspace.signup.SignupStep;
import com.welrivex.yourparkingspace.timepicker.CustomTimePicker;
import com.welrivex.yourparkingspace.timepicker.DatePickerDialog;
import com.welrivex.yourparkingspace.timepicker.DateUtils;
import com.welrivex.yourparkingspace.timepicker.DurationTimePicker;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimePickerDialog;
import com.welrivex.yourparkingspace.update.AppUpdateActivity;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;

import timber.log.Timber;

public class PaymentDialogFragment extends BottomSheetDialogFragment implements PaymentView {

    /**
     * These are flag keys that newInstance copies from the caller's bundle into the arguments.
     * SHOW_TBC is also forwarded to SelectVehicleActivity and to the signup vehicle step.
     */
    public static final String BOOK_NOW = "bookNow";
    public static final String PAY_BY_PHONE = "payByPhone";
    public static final String POST_PAY_ANPR = "postPayAnpr";
    public static final String SHOW_TBC = "showTbc";
    public static final String UPGRADE_SEASON_TICKET = "upgradeSeasonTicket";
    public static final String UPGRADE_BOOKING = "upgradeBooking";

    /**
     * getPaymentMethod hands this payment index to the presenter instead of paymentSelected while
     * noPayment is true.
     */
    static final int NO_PAYMENT = -10;

    /**
     * These keys are written in onSaveInstanceState and read back in onCreateDialog when the
     * fragment is recreated.
     */
    private static final String CURRENT_VEHICLE = "currentVehicle";
    private static final String CURRENT_METHOD = "currentMethod";
    private static final String CURRENT_VOUCHER = "currentVoucher";
    private static final String CURRENT_VOUCHER_CODE = "currentVoucherCode";

    private static final String ORIGINAL_QUOTE = "originalQuote";
    private static final String PRE_DISCOUNT_QUOTE = "preDiscountQuote";
    private static final String QUOTE_VALID = "quoteValid";

    private static final String START_TIME = "startTime";
    private static final String END_TIME = "endTime";

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult. Sign-in and the
     * vehicle signup step use the literal codes 351 and 289 instead of constants.
     */
    private static final int CREATE_PASSWORD = 641;
    private static final int ADD_MOBILE = 642;
    private static final int CREATE_VEHICLE = 643;
    private static final int SELECT_PAYMENT = 644;
    private static final int SELECT_VEHICLE = 645;
    private static final int ADD_VOUCHER = 305;

    private static final String VEHICLE_TEXT = "vehicleText";

    public static final String TAG = "PAYMENT";

    /**
     * These multi-day keys are written only when isMultiDay is true, so they are read back only
     * under the restored IS_MULTIDAY flag.
     */
    private static final String IS_MULTIDAY = "isMultiday";
    private static final String MULTIDAY_TIMES = "multidayTimes";
    private static final String MULTIDAY_CAN_ADD = "canAddBooking";

    /**
     * Both fields are filled by presenterComponent.inject in onCreate. presenter is set to null in
     * onDestroy, which is why several methods check it before use.
     */
    @Inject PaymentPresenter presenter;
    @Inject AnalyticsManager analytics;

    @BindView(R.id.snackbar_attach) CoordinatorLayout snackbarContainer;
    @BindView(R.id.payment_vehicle) PaymentItemView paymentVehicle;
    @BindView(R.id.payment_method) PaymentItemView paymentMethod;
    @BindView(R.id.payment_discount) Spinner paymentDiscount;
    @BindView(R.id.payment_promo_code) LinearLayout paymentPromoCode;
    @BindView(R.id.payment_add_code) TextView addCode;
    @BindView(R.id.payment_long_term) LongTermInfoView paymentLongTermInfo;
    @BindView(R.id.payment_short_term) ShortTermInfoView paymentShortTermInfo;
    @BindView(R.id.multi_day_rcv) RecyclerView multiDayBookingsRecycler;
    @BindView(R.id.multi_day_add_booking) TextView addBookingBtn;
    @BindView(R.id.add_dates_btn) TextView addDatesBtn;
    @BindView(R.id.payment_buttons) PaymentButtonsView paymentButtonsView;
    @BindView(R.id.payment_top) ViewGroup paymentTop;
    @BindView(R.id.booking_price) TextView bookingPrice;
    @BindView(R.id.service_fee) TextView serviceFee;
    @BindView(R.id.grand_total) TextView grandTotal;
    @BindView(R.id.spinner_postcode_lookup) Spinner postcodeLookupAddressesSpinner;
    @BindView(R.id.edit_postcode) EditText postcodeLookupField;
    @BindView(R.id.guideline_postcode_addresses) LinearLayout postcodeLookupAddressFields;
    @BindView(R.id.edit_address_1) EditText address1Field;
    @BindView(R.id.edit_address_2) EditText address2Field;
    @BindView(R.id.edit_city) EditText cityField;
    @BindView(R.id.edit_post) EditText postcodeField;
    @BindView(R.id.street_address_layout) ConstraintLayout streetAddressLayout;
    @BindView(R.id.season_savings) View seasonSavingsContainer;
    @BindView(R.id.season_saving_btn) TextView seasonSavingsBtn;
    @BindView(R.id.season_saving_text) TextView seasonSavingsText;
    @BindView(R.id.season_saving_icon) IconTextView seasonSavingsIcon;
    @BindView(R.id.bookingPrice_title) TextView bookingPriceTitle;
    @BindView(R.id.service_fee_title) TextView serviceFeeTitle;
    @BindView(R.id.upgrade_text) TextView upgradeText;
    @BindView(R.id.multi_day_postcode_enter_manually) TextView postcodeEnterManually;
    @BindView(R.id.grand_total_layout) ConstraintLayout grandTotalLayout;
    @BindView(R.id.grand_total_divider) View grandTotalDivider;
    @BindView(R.id.service_fee_group) Group serviceFeeGroup;

    /**
     * Booking start and end in epoch milliseconds. They hold -1 when the arguments or saved state
     * lack them, and showParkingSpace then does nothing.
     */
    private long startTime;
    private long endTime;

    private Unbinder unbinder;
    private boolean isDaily;
    private boolean showTbc;
    private boolean bookNow;
    private boolean payByPhone;
    /**
     * -1 means no booking is being upgraded. The value is read in onCreate and passed to
     * PaymentModule.
     */
    private long upgradeBooking = -1;
    private boolean postPayAnpr;
    private boolean isMultiDay = false;

    /**
     * Each BookingDate holds a start, an end, a quote value and an error flag. Every change to
     * this list runs the callback registered in onCreateView, which sorts the list and works out
     * validity and service fees again.
     */
    private ObservableArrayList<BookingDate> multiDayDates = new ObservableArrayList<>();
    private MultiDayBookingAdapter multiDayBookingAdapter;

    /**
     * This is either an index into the presenter's vehicle list or a marker: -1 means nothing
     * chosen, -4 means the signup step reported "noVehicle", and -5 means a registration was typed
     * during signup and is kept in addedVehicleReg. updateButtonValid counts every value except -1
     * as a valid vehicle.
     */
    private int vehicleSelected = -1;
    /**
     * This is either a card index or a marker: -1 means use the default card, -2 means Google Pay
     * and -3 means PayPal. It starts at -2 with paymentChosen false, so the first
     * showPaymentMethods call still searches for a default card before falling back.
     */
    private int paymentSelected = -2;
    private boolean paymentChosen = false;
    /**
     * The voucher's position in the paymentDiscount spinner and its code. A null code means no
     * voucher is applied.
     */
    private int voucherSelectedIndex = 0;
    private String selectedVoucherCode = null;

    private String addedVehicleReg;

    /**
     * When the sheet is hidden, the fragment dismisses itself, except after state has been saved,
     * where a dismiss would throw. Locking on expand stops the content from dragging the sheet;
     * only the top bar can unlock it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (!isStateSaved()) {
                    dismiss();
                }
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (behavior instanceof LockableBottomSheetBehavior) {
                    ((LockableBottomSheetBehavior) behavior).setLocked(true);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The behavior is installed by setupBehaviour and stays null until then. The instanceof checks
     * let the touch and state callbacks cope with any other behavior type.
     */
    private CoordinatorLayout.Behavior behavior;

    // Unlock the sheet while the top bar is pressed so it can be dragged, lock it again on release
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();

            if (action == MotionEvent.ACTION_DOWN) {
                if (behavior instanceof LockableBottomSheetBehavior) {
                    ((LockableBottomSheetBehavior) behavior).setLocked(false);
                }
                // Consuming ACTION_DOWN is what makes the view deliver the matching ACTION_UP to
                // this listener, so the sheet is always locked again after a press.
                return true;
            }

            if (action == MotionEvent.ACTION_UP) {
                if (behavior instanceof LockableBottomSheetBehavior) {
                    ((LockableBottomSheetBehavior) behavior).setLocked(true);
                }
                return true;
            }

            return false;
        }
    };

    private BraintreeFragment braintreeFragment;
    /**
     * The cancel handler works through paymentDiscount.post so that hiding the loading dialog and
     * showing the snackbar run on the view's UI thread queue.
     */
    private final BraintreeCancelListener braintreeCancelListener = new BraintreeCancelListener() {
        @Override
        public void onCancel(int requestCode) {
            paymentDiscount.post(() -> {
                hideLoading();
                showError(new ErrorEvent(R.string.booking_cancelled_error));
                analytics.logPaymentFailure();
            });
        }
    };

    /**
     * Hiding the loading dialog is skipped once the presenter has been released in onDestroy. The
     * failure is logged every time, but a snackbar is shown only when the exception has a message.
     */
    private final BraintreeErrorListener braintreeErrorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception error) {
            if (presenter != null) {
                hideLoading();
            }

            analytics.logPaymentFailure();

            if (error.getLocalizedMessage() != null) {
                showError(new ErrorEvent(error.getLocalizedMessage()));
                analytics.logCustomEvent("PayPal", error.getLocalizedMessage());
            }
        }
    };

    /**
     * The nonce from the PayPal flow goes back to the presenter together with isMultiDay, so the
     * presenter can tell a single payment from a multi-day one.
     */
    private final PaymentMethodNonceCreatedListener paymentMethodNonceCreatedListener = new PaymentMethodNonceCreatedListener() {
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            presenter.makePayPalPayment(braintreeFragment, paymentMethodNonce.getNonce(), isMultiDay);
        }
    };

    /**
     * This is false only after a post-pay VRN lookup found the vehicle. updateBookingTimes then
     * makes the start time read-only in post-pay ANPR mode.
     */
    private boolean allowStartEdit = true;
    /**
     * The season ticket being upgraded, or -1 for none. Any value above -1 shows upgradeText and
     * is passed to paymentLongTermInfo.
     */
    private int currentSeasonTicket = -1;

    /**
     * Only the listed flags are copied from bookingArgs, each with its default. When bookingArgs
     * is null, SHOW_TBC is absent, so onCreateDialog reads showTbc as true even though every other
     * flag reads as false.
     */
    public static PaymentDialogFragment newInstance(boolean isDaily, long startTime, long endTime, Bundle bookingArgs) {

        Bundle args = new Bundle();
        args.putBoolean("rentalType", isDaily);
        args.putLong(START_TIME, startTime);
        args.putLong(END_TIME, endTime);

        if (bookingArgs != null) {
            args.putBoolean(POST_PAY_ANPR, bookingArgs.getBoolean(POST_PAY_ANPR, false));
            args.putBoolean(SHOW_TBC, bookingArgs.getBoolean(SHOW_TBC, false));
            args.putBoolean(BOOK_NOW, bookingArgs.getBoolean(BOOK_NOW, false));
            args.putBoolean(PAY_BY_PHONE, bookingArgs.getBoolean(PAY_BY_PHONE, false));
            args.putInt(UPGRADE_SEASON_TICKET, bookingArgs.getInt(UPGRADE_SEASON_TICKET, -1));
            args.putLong(UPGRADE_BOOKING, bookingArgs.getLong(UPGRADE_BOOKING, -1));
        }

        PaymentDialogFragment fragment = new PaymentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resetting the quote and dismissing are both skipped once instance state is saved, because
     * dismiss would throw at that point.
     */
    @OnClick(R.id.payment_close_button)
    public void onPaymentCloseClicked() {
        if (!isStateSaved()) {
            presenter.resetQuoteToOriginalPrice();
            dismiss();
        }
    }

    /**
     * In post-pay ANPR mode the vehicle comes from the VRN lookup, so clicks are ignored. A
     * signed-in user gets the vehicle picker (result SELECT_VEHICLE). Everyone else goes to the
     * signup vehicle step (result 289), which can return a typed registration or "noVehicle".
     */
    @OnClick(R.id.payment_vehicle)
    public void onPaymentVehicleClicked() {

        if (!postPayAnpr) {
            analytics.logAddYourVehicleEvent(isDaily);

            boolean tbc = showTbc;

            // When the presenter requires a registration for this start time, the "to be
            // confirmed" option is withheld even if the arguments allowed it.
            if (presenter.shouldForceVrn(startTime)) {
                tbc = false;
            }

            if (checkLogin()) {

                Intent intent = new Intent(getContext(), SelectVehicleActivity.class);
                intent.putExtra(SHOW_TBC, tbc);
                intent.putExtra(CURRENT_VEHICLE, vehicleSelected);
                startActivityForResult(intent, SELECT_VEHICLE);
            } else {

                Intent i = new Intent(getContext(), SignupActivity.class);
                i.putExtra("fragmentType", SignupStep.Vehicle.ordinal());
                i.putExtra("payment_signup", true);

                Bundle bundle = new Bundle();
                bundle.putBoolean("performCreate", false);
                bundle.putBoolean(SHOW_TBC, tbc);

                i.putExtra("fragmentArgument", bundle);
                startActivityForResult(i, 289);
            }
        }
    }

    /**
     * The current selection, which may be a marker such as -2 or -3, is passed to the picker. The
     * picker's answer comes back under SELECT_PAYMENT.
     */
    @OnClick(R.id.payment_method)
    public void onPaymentMethodClicked() {
        Intent intent = new Intent(getContext(), SelectPaymentActivity.class);
        intent.putExtra("currentSelection", paymentSelected);
        intent.putExtra("payment_signup", true);
        startActivityForResult(intent, SELECT_PAYMENT);
    }

    /**
     * A successful voucher entry comes back under ADD_VOUCHER. onActivityResult then resets the
     * spinner index to 0 and fetches vouchers again.
     */
    @OnClick(R.id.payment_add_code)
    public void onAddCodeClicked() {
        Intent intent = new Intent(getContext(), SignupActivity.class);
        intent.putExtra("fragmentType", SignupStep.Voucher.ordinal());
        intent.putExtra("payment_signup", true);
        startActivityForResult(intent, ADD_VOUCHER);
    }

    /**
     * Switches the long-term view to a 12-interval billing count unless it is already set to 12.
     * Both the icon and the button share this handler.
     */
    @OnClick({R.id.season_saving_icon, R.id.season_saving_btn})
    public void onSeasonSavingsClick() {
        if (paymentLongTermInfo.getIntervalCount() != 12) {
            paymentLongTermInfo.setInterval(12);
        }
    }

    public void showServiceFeeInfoSheet() {
        presenter.sendInfoSheetEvent(new InfoSheetEvent(InfoEventType.SERVICE_FEE_INFO));
    }

    @Override
    public boolean isDaily() {
        return isDaily;
    }

    /**
     * For a DialogFragment, onCreateDialog runs before onCreateView, so the views bound there
     * already exist. That is why the presenter is started and the view listeners are wired here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter.start(isDaily, postPayAnpr);

        paymentLongTermInfo.setFrequencyInfoListener(frequencyInfoListener);

        // After recreation the child fragment manager restores the existing-login dialog, but not
        // its click listener, so the listener is attached again here.
        Fragment existingLogin = getChildFragmentManager().findFragmentByTag("existingLogin");

        if (existingLogin != null) {
            ((ExistingLoginDialog) existingLogin).setClickListener((dialogInterface, i) -> openLogin());
        }

        multiDayBookingAdapter = new MultiDayBookingAdapter(multiDayDates, getChildFragmentManager(), presenter);
        multiDayBookingsRecycler.setAdapter(multiDayBookingAdapter);

        // Every kind of list change goes through onUpdateMultiDayBookings, so validity and service
        // fees always reflect the current dates.
        multiDayDates.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<BookingDate>>() {
            @Override
            public void onChanged(ObservableList<BookingDate> sender) {
                onUpdateMultiDayBookings(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<BookingDate> sender, int positionStart, int itemCount) {
                onUpdateMultiDayBookings(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<BookingDate> sender, int positionStart, int itemCount) {
                onUpdateMultiDayBookings(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<BookingDate> sender, int fromPosition, int toPosition, int itemCount) {
                onUpdateMultiDayBookings(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<BookingDate> sender, int positionStart, int itemCount) {
                // The removal event is only logged when dates remain. This skips the empty-list
                // notification that clearing the list sends.
                if (multiDayDates.size() > 0) {
                    analytics.logRemoveAdditionalDateEvent();
                }

                onUpdateMultiDayBookings(sender);
                checkBookingsCountBelowLimit();

                // Dropping to one date turns multi-day mode off. That date's times become the
                // single booking's times, a new quote is requested, and setIsMultiDay(false)
                // clears the list, which sends one more removal notification with an empty list.
                if (sender.size() == 1) {
                    startTime = sender.get(0).getStart();
                    endTime = sender.get(0).getEnd();

                    updateBookingTimes();
                    quoteRequest();

                    setIsMultiDay(false);
                }
            }
        });

        if (isDaily) {
            logDailyBookNowEvent();
        } else {
            logMonthlyBookNowEvent();
        }

        // After recreation, multiDayDates holds the dates restored in onCreateDialog. They are
        // copied, the list is cleared, and each date is added again through addNewBookingDate so
        // it gets a fresh quote before the multi-day layout is shown.
        if (isMultiDay && presenter != null) {
            ArrayList<BookingDate> dates = new ArrayList<>(multiDayDates);

            multiDayDates.clear();

            for (BookingDate date : dates) {
                addNewBookingDate(date.getStart(), date.getEnd());
            }

            paymentShortTermInfo.setVisibility(View.GONE);
            multiDayBookingsRecycler.setVisibility(View.VISIBLE);
            addBookingBtn.setVisibility(View.VISIBLE);
            addDatesBtn.setVisibility(View.GONE);

            allowReferralCodes(false);
            setNoPayment(false);

            showGrandTotal();
        }

        // In post-pay ANPR mode the vehicle cannot be edited and no duration is shown, because
        // both come from the VRN lookup.
        if (postPayAnpr) {
            paymentVehicle.hideEditButtons(true);
            paymentShortTermInfo.showDuration(false);
        }

        // The content view was already set on the dialog in onCreateDialog. This returns whatever
        // the superclass provides.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void allowReferralCodes(boolean allowed) {
        paymentPromoCode.setVisibility(allowed ? View.VISIBLE : View.GONE);
        addCode.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Duration is reported in hours, so a 90-minute booking (5,400,000 ms) is logged as 1.5. The
     * space fields and both analytics calls are skipped when the presenter has no parking space
     * yet.
     */
    private void logDailyBookNowEvent() {
        DailyBookNowEvent dailyBookNowEvent = analytics.getDailyBookNowEvent();
        dailyBookNowEvent.setArrival(new Date(startTime));
        dailyBookNowEvent.setDeparture(new Date(endTime));
        dailyBookNowEvent.setDuration((endTime - startTime) / (1000.0 * 60 * 60));

        ParkingSpace parkingSpace = presenter.parkingSpace;
        if (parkingSpace != null) {
            dailyBookNowEvent.setSpaceLocation(parkingSpace.getAddress() != null ? parkingSpace.getAddress().getPostcode() : "");

            Quote quote = parkingSpace.getQuote();
            if (quote != null) {
                dailyBookNowEvent.setPrice(quote.getValue());
            }

            dailyBookNowEvent.setSiteId((int) parkingSpace.getSiteId());
            dailyBookNowEvent.setSpaceType((parkingSpace.getSpaceType() != null) ? parkingSpace.getSpaceType() : "");
            dailyBookNowEvent.setFeatures(parkingSpace.getFeaturesText());
            dailyBookNowEvent.setDescription(parkingSpace.getDescription() != null ? parkingSpace.getDescription() : "");
            dailyBookNowEvent.setAirportSpace(parkingSpace.getAirportSpace() != null ? parkingSpace.getAirportSpace() : false);

            analytics.logBookingStarted(parkingSpace, getPaymentValue(), isDaily);
            analytics.logDailyBookNowEvent();
        }
    }

    /**
     * Monthly bookings log only a start date, and the quote value is reported as the monthly
     * price.
     */
    private void logMonthlyBookNowEvent() {
        MonthlyBookNowEvent monthlyBookNowEvent = analytics.getMonthlyBookNowEvent();
        monthlyBookNowEvent.setStart(new Date(startTime));

        ParkingSpace parkingSpace = presenter.parkingSpace;
        if (parkingSpace != null) {
            monthlyBookNowEvent.setSpaceLocation(parkingSpace.getAddress() != null ? parkingSpace.getAddress().getPostcode() : "");

            Quote quote = parkingSpace.getQuote();
            if (quote != null) {
                monthlyBookNowEvent.setMonthlyPrice(quote.getValue());
            }

            monthlyBookNowEvent.setSiteId((int) parkingSpace.getSiteId());
            monthlyBookNowEvent.setSpaceType((parkingSpace.getSpaceType() != null) ? parkingSpace.getSpaceType() : "");
            monthlyBookNowEvent.setFeatures(parkingSpace.getFeaturesText());
            monthlyBookNowEvent.setDescription(parkingSpace.getDescription() != null ? parkingSpace.getDescription() : "");

            analytics.logBookingStarted(parkingSpace, getPaymentValue(), isDaily);
            analytics.logMonthlyBookNowEvent();
        }
    }

    /**
     * Locks the activity to the orientation family it is in now, so the sheet is not recreated by
     * a rotation. onDetach hands orientation back to the sensor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Sorting in place keeps the dates in start order. createReservation sends each date's
     * position, and showError(MultiDayPaymentErrorEvent) uses the returned indexes as positions in
     * this list. Any single date that failed to quote makes the whole quote invalid.
     */
    private void onUpdateMultiDayBookings(List<BookingDate> bookingDates) {
        Collections.sort(bookingDates, (o1, o2) -> Long.compare(o1.getStart(), o2.getStart()));

        isQuoteValid = true;
        for (BookingDate booking : bookingDates) {
            if (booking.getHasError()) {
                isQuoteValid = false;
                break;
            }
        }

        updateButtonValid();
        fetchServiceFees();
    }

    /**
     * Service fees are requested on the sum of the date quotes. For example, quotes of 6.00 and
     * 8.00 request a fee on 14.00; an empty list requests it on 0.
     */
    private void fetchServiceFees() {
        double total = 0;
        for (BookingDate date : multiDayDates) {
            total += date.getQuote();
        }

        presenter.fetchServiceFee(total);
    }


    /**
     * Amounts are formatted as UK currency. The grand total always includes serviceFee, even when
     * the fee rows are hidden: a booking total of 14.00 and a fee of 1.50 show as £15.50.
     */
    @Override
    public void showMultidayTotals(double bookingTotal, double serviceFee) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);

        if (presenter.isServiceFeeEnabled()) {
            serviceFeeGroup.setVisibility(View.VISIBLE);
            this.bookingPrice.setText(format.format(bookingTotal));
            this.serviceFee.setText(format.format(serviceFee));
        } else {
            serviceFeeGroup.setVisibility(View.GONE);
        }
        grandTotal.setText(format.format(bookingTotal + serviceFee));
    }

    private void showGrandTotal() {
        grandTotalLayout.setVisibility(View.VISIBLE);
        grandTotalDivider.setVisibility(View.VISIBLE);
    }

    private void hideGrandTotal() {
        grandTotalLayout.setVisibility(View.GONE);
        grandTotalDivider.setVisibility(View.GONE);
    }

    /**
     * Binds the layout with ButterKnife, restores or reads the booking state, picks the short- or
     * long-term view, wires the time pickers and pay buttons, and finally installs the lockable
     * bottom-sheet behavior.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_payment, null);
        unbinder = ButterKnife.bind(this, view);

        // Add-to-cart is logged only on a fresh creation, not after recreation. logAddToCart
        // clears the flag, so it is logged at most once.
        shouldLog = savedInstanceState == null;

        if (savedInstanceState != null) {
            vehicleSelected = savedInstanceState.getInt(CURRENT_VEHICLE, -1);
            // The restored payment index defaults to -1 rather than the initial -2, and
            // paymentChosen is set so that showPaymentMethods keeps a restored Google Pay or
            // PayPal choice.
            paymentSelected = savedInstanceState.getInt(CURRENT_METHOD, -1);
            paymentChosen = true;
            voucherSelectedIndex = savedInstanceState.getInt(CURRENT_VOUCHER, 0);
            selectedVoucherCode = savedInstanceState.getString(CURRENT_VOUCHER_CODE, null);
            combinedVehicleText = savedInstanceState.getString(VEHICLE_TEXT, "");

            presenter.refreshVehicles(true);
            presenter.refreshPaymentMethods(true);

            startTime = savedInstanceState.getLong(START_TIME, -1);
            endTime = savedInstanceState.getLong(END_TIME, -1);

            isDaily = savedInstanceState.getBoolean("rentalType");

            presenter.originalQuote = savedInstanceState.getParcelable(ORIGINAL_QUOTE);
            presenter.preDiscountQuote = savedInstanceState.getParcelable(PRE_DISCOUNT_QUOTE);

            isQuoteValid = savedInstanceState.getBoolean(QUOTE_VALID, true);

            isMultiDay = savedInstanceState.getBoolean(IS_MULTIDAY, false);

            // The restored multi-day dates are put back into the list here. onCreateView then
            // quotes each of them again.
            if (isMultiDay) {
                ArrayList<BookingDate> mutliDayTimes = savedInstanceState.getParcelableArrayList(MULTIDAY_TIMES);
                boolean canAdd = savedInstanceState.getBoolean(MULTIDAY_CAN_ADD);

                if (mutliDayTimes != null) {
                    multiDayDates.addAll(mutliDayTimes);
                    addBookingBtn.setEnabled(canAdd);
                }
            }
        } else {
            startTime = getArguments().getLong(START_TIME, -1);
            endTime = getArguments().getLong(END_TIME, -1);

            isDaily = getArguments().getBoolean("rentalType");
        }

        // showTbc defaults to true when the argument is absent, which happens when newInstance got
        // a null bookingArgs.
        showTbc = getArguments().getBoolean(SHOW_TBC, true);
        currentSeasonTicket = getArguments().getInt(UPGRADE_SEASON_TICKET, -1);

        if (currentSeasonTicket > -1) {
            upgradeText.setVisibility(View.VISIBLE);
        } else {
            upgradeText.setVisibility(View.GONE);
        }

        paymentLongTermInfo.setCurrentSeasonTicket(currentSeasonTicket);

        // Daily bookings use the short-term view and monthly bookings use the long-term view. Each
        // view gets its own TimeDisplayPresenter, which timeSelectedListener later reads the
        // adjusted times back from.
        if (isDaily) {
            paymentShortTermInfo.setVisibility(View.VISIBLE);
            paymentLongTermInfo.setVisibility(View.GONE);

            timeDisplayPresenter = new TimeDisplayPresenter(paymentShortTermInfo);
            paymentShortTermInfo.setPresenter(timeDisplayPresenter);
        } else {
            paymentShortTermInfo.setVisibility(View.GONE);
            paymentLongTermInfo.setVisibility(View.VISIBLE);

            timeDisplayPresenter = new TimeDisplayPresenter(paymentLongTermInfo);
            paymentLongTermInfo.setPresenter(timeDisplayPresenter);
        }

        // A tap on a start field opens the start picker and a tap on the short end field opens the
        // end picker. Any other view id opens the duration picker.
        TimeClickListener timeClickListener = viewId -> {
            switch (viewId) {
                case R.id.short_start:
                case R.id.long_start:
                    showPickerDialog(timeSelectedListener(false), false);
                    break;
                case R.id.short_end:
                    showPickerDialog(timeSelectedListener(true), true);
                    break;
                default:
                    // The duration picker works in half-hour steps, where step i means (i + 1) ×
                    // 30 minutes. A 2-hour booking gives val 2.0 and initial round(4.0) − 1 = 3,
                    // and choosing step 3 sets the end to start + 120 minutes.
                    float val = DateUtils.getFloatHourDifference(startTime, endTime);
                    int initial = Math.round(val * 2) - 1;

                    DurationTimePicker picker = DurationTimePicker.Companion.newInstance(initial);
                    picker.setOnDurationSelected((i) -> {
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTimeInMillis(startTime);

                        startCalendar.add(Calendar.MINUTE, (i + 1) * 30);
                        endTime = startCalendar.getTimeInMillis();

                        updateBookingTimes();
                        quoteRequest();

                        return Unit.INSTANCE;
                    });

                    picker.show(getChildFragmentManager(), "duration");
                    break;
            }
        };

        paymentShortTermInfo.setListener(timeClickListener);

        paymentShortTermInfo.setInfoListener(this::showServiceFeeInfoSheet);

        paymentLongTermInfo.setTimeClickListener(timeClickListener);

        // Changing the billing interval rewrites the savings text, requests a new quote, and
        // records the count on the proceed-to-payment event. At 12 intervals the "saved" text
        // replaces the "saving" offer, and the button and icon are hidden.
        paymentLongTermInfo.setIntervalListener(count -> {
            double savings = presenter.getSeasonSavings();
            String savingsString = NumberFormat.getCurrencyInstance(Locale.UK).format(savings);

            String text;

            if (count == 12) {
                text = String.format(getString(R.string.season_saved_text_format), savingsString);
                seasonSavingsBtn.setVisibility(View.GONE);
                seasonSavingsIcon.setVisibility(View.GONE);
            } else {
                text = String.format(getString(R.string.season_saving_text_format), savingsString);
                seasonSavingsBtn.setVisibility(View.VISIBLE);
                seasonSavingsIcon.setVisibility(View.VISIBLE);
            }

            seasonSavingsText.setText(text);
            quoteRequest();

            analytics.getProceedToPaymentEvent().setBillingInterval(count);
        });

        updateButtonValid();

        // On a fresh start paymentSelected is -2, so the method row first shows the Google Pay
        // label. A restored -3 shows PayPal.
        if (paymentSelected < -1) {
            showOtherPaymentMethods(paymentSelected);
        }

        // Google Pay is configured for the production wallet environment with the light theme, and
        // the presenter decides whether it is available.
        setupAndroidPay();

        paymentButtonsView.setListener(new PaymentButtonsView.PaymentButtonListener() {
            @Override
            public void onPaymentButtonClick() {
                checkVersionAndPay(false);
            }

            @Override
            public void onGooglePayClick() {
                checkVersionAndPay(true);
            }
        });

        // Voucher codes are offered only to signed-in users outside multi-day mode who have
        // vouchers. hasVouchers is still false here until showVouchers runs.
        allowReferralCodes(checkLogin() && !isMultiDay && hasVouchers);

        dialog.setContentView(view);

        setupBehaviour(dialog, view);

        return dialog;
    }

    /**
     * Before paying, Remote Config is fetched and the app version is compared with
     * minimum_app_version_android, and an unsupported version opens the update screen. The card
     * path needs a signed-in user and a complete permit address, then reserves with method -1. The
     * Google Pay path needs only the permit address. If the fetch fails, a payment-unavailable
     * error is shown.
     */
    private void checkVersionAndPay(boolean googlePay) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        String minVersion = FirebaseRemoteConfig.getInstance().getString("minimum_app_version_android");
                        if (!SupportUtilsKt.isCurrentVersionSupported(minVersion)) {
                            forceUpdate();
                        } else {
                            if (!googlePay) {
                                if (!presenter.isLoggedIn()) {
                                    presenter.initRegistrationEvent(LoginType.ANONYMOUS);
                                }
                                if (checkLogin() && checkPermit()) {
                                    logProceedToPayment();
                                    createReservation(-1);
                                }
                            } else {
                                if (checkPermit()) {
                                    logProceedToPayment();
                                    makeAndroidPayRequest();
                                }
                            }
                        }
                    }

                    private void sendTestEmailAndRetry(final EditText input, DialogInterface dialog, int i) {
                        String email = input.getText().toString();

                        presenter.sendTestAndroidPayEmail(email);

                        makeAndroidPayRequest();
                    }

                    private void retryAndroidPay(DialogInterface dialog) {
                        makeAndroidPayRequest();
                    }
                })
                .addOnFailureListener(e -> openPaymentMethodFailed());
    }


    /**
     * Fills the shared ProceedToPaymentEvent with the vehicle text, payment value, service fee and
     * airport flag before logging it. It assumes the presenter's parking space is set.
     */
    private void logProceedToPayment() {
        ProceedToPaymentEvent event = analytics.getProceedToPaymentEvent();
        event.setVehicle(combinedVehicleText);

        if (!isDaily) {
            event.setBillingInterval(1);
        }

        event.setValue(getPaymentValue());
        event.setServiceFee(presenter.getServiceFee(isDaily, isMultiDay));
        event.setAirportSpace(presenter.parkingSpace.getAirportSpace() != null ? presenter.parkingSpace.getAirportSpace() : false);

        analytics.logProceedToPayment();
    }



    /**
     * Builds one analytics item per multi-day date, carrying that date's quote, or a single item
     * otherwise. The list is empty once the presenter has been released.
     */
    private List<SpaceBooking> getSpaceBookingItems() {
        List<SpaceBooking> spaceBookings = new ArrayList<>();

        if (presenter != null) {
            ParkingSpace space = presenter.getParkingSpace();
            if (isMultiDay) {
                for (BookingDate date : multiDayDates) {
                    spaceBookings.add(new SpaceBooking(isDaily, space, date.getQuote()));
                }
            } else {
                spaceBookings.add(new SpaceBooking(isDaily, space));
            }
        }

        return spaceBookings;
    }

    /**
     * Like getSpaceBookingItems, but multi-day dates are merged into one item whose value is the
     * sum of the date quotes. Returns null when the presenter has been released.
     */
    private SpaceBooking getSpaceBookingFlatItem() {
        if (presenter != null) {
            ParkingSpace space = presenter.getParkingSpace();

            if (isMultiDay) {
                double total = 0;

                for (BookingDate date : multiDayDates) {
                    total += date.getQuote();
                }

                return new SpaceBooking(isDaily, space, total);
            } else {
                return new SpaceBooking(isDaily, space);
            }

        }

        return null;
    }

    /**
     * A single daily booking is worth the quote value plus its service fee, or 0.0 without a
     * quote. Multi-day bookings use getMultiDayTotal, and monthly bookings use the amount computed
     * by the long-term view.
     */
    private double getPaymentValue() {
        if (isDaily) {
            if (isMultiDay) {
                return getMultiDayTotal();
            } else {
                Quote quote = presenter.getParkingSpace().getQuote();
                return (quote != null) ? quote.getValue() + quote.getServiceFee() : 0.0;
            }
        } else {
            return paymentLongTermInfo.totalPaymentAmt;
        }
    }

    /**
     * In multi-day mode the date list and the add button are shown. Otherwise the "add dates"
     * option is offered only for daily, not book-now bookings whose space allows multiple
     * bookings, and only if the presenter's asynchronous check succeeds and the payment is not
     * post-pay ANPR.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isMultiDay) {
            multiDayBookingsRecycler.setVisibility(View.VISIBLE);
            addBookingBtn.setVisibility(View.VISIBLE);
            addDatesBtn.setVisibility(View.GONE);
            showGrandTotal();
        } else {
            hideGrandTotal();
            addBookingBtn.setVisibility(View.GONE);
            if (!bookNow && isDaily && presenter.getParkingSpace() != null && presenter.getParkingSpace().getMultiBookings() != null && presenter.getParkingSpace().getMultiBookings().isAllowed()) {
                presenter.isMultiDayBookingsEnabled(result -> {
                    // The answer can arrive after onDestroyView, when ButterKnife has already
                    // unbound these views and set them to null.
                    if (multiDayBookingsRecycler != null && addDatesBtn != null) {
                        if (result && !postPayAnpr) {
                            multiDayBookingsRecycler.setVisibility(View.VISIBLE);
                            addDatesBtn.setVisibility(View.VISIBLE);
                        } else {
                            multiDayBookingsRecycler.setVisibility(View.GONE);
                            addDatesBtn.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Multi-day Google Pay charges the summed date quotes plus the multi-day fee. Otherwise the
     * daily flag and the long-term total are passed on.
     */
    private void makeAndroidPayRequest() {
        if (isMultiDay) {
            presenter.makeAndroidPayMultiDayRequest(getActivity(), getMultiDayTotal());
        } else {
            presenter.makeAndroidPayRequest(getActivity(), isDaily, paymentLongTermInfo.totalPaymentAmt);
        }
    }

    /**
     * Adds up the date quotes plus the presenter's multi-day service fee. For example, dates of
     * 6.00 and 8.00 with a fee of 1.50 total 15.50.
     */
    private double getMultiDayTotal() {
        double builder = 0;

        for (BookingDate date : multiDayDates) {
            builder += date.getQuote();
        }

        builder += presenter.getMultiDayServiceFee();

        return builder;
    }

    private void forceUpdate() {
        startActivity(new Intent(requireActivity(), AppUpdateActivity.class));
    }

    /**
     * Replaces the dialog's default behavior with a LockableBottomSheetBehavior that skips the
     * collapsed state and can be hidden. Combined with the state callback and the touch listener
     * on paymentTop, only the top bar can drag the sheet.
     */
    protected void setupBehaviour(Dialog dialog, View contentView) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = new LockableBottomSheetBehavior<>();

        layoutParams.setBehavior(behavior);

        this.behavior = behavior;

        if (this.behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) this.behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            ((BottomSheetBehavior) this.behavior).setSkipCollapsed(true);
            ((BottomSheetBehavior) this.behavior).setHideable(true);
        }

        // The sheet opens straight into the expanded state, which also locks it through
        // mBottomSheetBehaviorCallback.
        dialog.setOnShowListener(dialog1 -> ((BottomSheetBehavior) this.behavior).setState(BottomSheetBehavior.STATE_EXPANDED));

        paymentTop.setOnTouchListener(touchListener);
    }

    private boolean checkLogin() {
        return presenter.isLoggedIn();
    }

    private boolean checkPermit() {
        boolean complete = true;

        if (!isDaily && presenter.getParkingSpace().isPermitRequired()) {
            if (address1Field.getText().toString().isEmpty() || postcodeField.getText().toString().isEmpty() || cityField.getText().toString().isEmpty()) {
                complete = false;
            }
        }

        if (!complete) {
            showError(new ErrorEvent(R.string.address_lookup_required));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void enableAndroidPay() {
        paymentButtonsView.enableAndroidPay();
    }

    @Override
    public void disableAndroidPay() {
        paymentButtonsView.disableAndroidPay();
    }

    /**
     * Sign-in results come back under request code 351, and onActivityResult then asks the
     * presenter to refresh login state whatever the result code.
     */
    @Override
    public void openLogin() {
        Intent intent = new Intent(getContext(), SignupActivity.class);
        intent.putExtra("payment_signup", true);
        startActivityForResult(intent, 351);
    }

    /**
     * Maps each returned activity to a state change. Vehicle and payment pickers store the chosen
     * index and refresh the lists. Signup code 289 stores a marker and possibly a registration,
     * and a new voucher resets the spinner. A new mobile number retries the reservation, and the
     * password step always opens the success screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_VEHICLE && resultCode == Activity.RESULT_OK) {
            vehicleSelected = data.getIntExtra("selectedVehicle", 0);

            presenter.refreshVehicles(true);
        } else if (requestCode == SELECT_PAYMENT && resultCode == Activity.RESULT_OK) {
            int paymentMethodIndex = data.getIntExtra("selectedPayment", -1);
            paymentSelected = paymentMethodIndex;
            paymentChosen = true;
            // A card index or -1 needs the card list refreshed. -2 and -3 only change the label.
            if (paymentMethodIndex > -2) {
                presenter.refreshPaymentMethods(true);
            } else {
                showOtherPaymentMethods(paymentMethodIndex);
            }
        } else if (requestCode == 351) {
            presenter.refreshLogin();
        } else if (requestCode == 289 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The signup step reported that the user chose no vehicle, so -4 is stored and the
                // row is redrawn without a vehicle list.
                if (data.getBooleanExtra("noVehicle", false)) {
                    vehicleSelected = -4;

                    showVehicles(null, null);
                } else if (data.getStringExtra("vehicleRegistration") != null) {
                    vehicleSelected = -5;
                    addedVehicleReg = data.getStringExtra("vehicleRegistration");
                }
            }
        } else if (requestCode == ADD_VOUCHER && resultCode == Activity.RESULT_OK) {
            voucherSelectedIndex = 0;
            presenter.fetchVouchers(isDaily);
        } else if (requestCode == ADD_MOBILE && resultCode == Activity.RESULT_OK) {
            createReservation(-1);
        } else if (requestCode == CREATE_PASSWORD) {
            // A cancelled password step clears the new user's data, but the success screen still
            // opens because the booking has already been made.
            if (resultCode != Activity.RESULT_OK) {
                presenter.clearNewUserData();
            }

            if (isMultiDay) {
                openMultiDaySuccess(new ArrayList<>(presenter.getRecentBookings()));
            } else {
                openSuccess(presenter.getRecentBookings().get(0));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the reservation request and passes it to the presenter with the chosen method, which
     * is -1 from the pay button. A multi-day request lists each date with its position in
     * multiDayDates. A single request carries its start, the end only when daily, a positive
     * interval count and an optional permit address.
     */
    @Override
    public void createReservation(int method) {

        ReserveRequest.Builder reservationBuilder = new ReserveRequest.Builder()
                .bookNow(bookNow)
                .payByPhone(payByPhone);

        if (isMultiDay) {
            // Times are sent as ISO 8601 local timestamps with milliseconds and a colon-separated
            // offset such as +01:00, or Z when the offset is zero.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            ArrayList<ReserveRequest.ReservationQuote> quotes = new ArrayList<>();

            for (BookingDate date : multiDayDates) {
                quotes.add(new ReserveRequest.ReservationQuote(format.format(date.getStart()), format.format(date.getEnd()), multiDayDates.indexOf(date)));
            }

            reservationBuilder.reservations(quotes);
        } else {
            reservationBuilder.start(new Date(startTime));

            if (isDaily) {
                reservationBuilder.end(new Date(endTime));
            }

            int intervalCount = paymentLongTermInfo.getIntervalCount();
            if (intervalCount > 0) {
                reservationBuilder.intervalCount(intervalCount);
            }

            // The permit address is sent only when the postcode field itself is visible and holds
            // text.
            if (postcodeField.getVisibility() == View.VISIBLE && !postcodeField.getText().toString().isEmpty()) {
                reservationBuilder.permitAddress(new Reservation.Address(address1Field.getText().toString(), address2Field.getText().toString(), cityField.getText().toString(), postcodeField.getText().toString()));
            }
        }

        PaymentPresenterKt.reserveSpace(presenter, requireActivity(), reservationBuilder, method, vehicleSelected, addedVehicleReg);
    }

    /**
     * When the lookup is not in honesty mode, the found registration fills the vehicle row. A
     * found vehicle fixes the start and price from the lookup. If the vehicle was not found, the
     * start is set two hours before the end and an honesty quote is requested. In honesty mode
     * only the price is updated, through the selected voucher when there is one.
     */
    @Override
    public void onVrnArrivalLookUp(VrnArrivalEvent vrnArrival) {
        if (!vrnArrival.getHonestyMode()) {
            paymentVehicle.setText(vrnArrival.getVrn());
            addedVehicleReg = vrnArrival.getVrn();
            combinedVehicleText = "," + addedVehicleReg + ",";


            // Without an end from the lookup, the current time is used as the end.
            endTime = (vrnArrival.getEnd() != null) ? vrnArrival.getEnd().getTime() : new Date().getTime();
            allowStartEdit = !vrnArrival.getVrnFound();

            if (vrnArrival.getVrnFound()) {
                if (vrnArrival.getStart() != null) {
                    startTime = vrnArrival.getStart().getTime();
                }

                if (vrnArrival.getAmount() != null) {
                    paymentShortTermInfo.setBookingData(vrnArrival.getAmount(), -1, 0, presenter.isServiceFeeEnabled());
                }
            } else {
                // 1000 × 60 × 60 × 2 is 7,200,000 ms, so an unmatched vehicle defaults to a
                // two-hour stay ending at endTime.
                startTime = endTime - (1000 * 60 * 60 * 2);


                presenter.getHonestyQuote(vrnArrival.getVrn(), startTime, endTime);

                paymentShortTermInfo.showVrnLookupMessage(true);
            }
        } else {
            if (vrnArrival.getAmount() != null) {
                // With a voucher selected, applyReferral is asked to price the booking, so the
                // discounted price replaces the raw amount.
                if (selectedVoucherCode != null) {
                    presenter.applyReferral(selectedVoucherCode);
                } else {
                    paymentShortTermInfo.setBookingData(vrnArrival.getAmount(), -1, 0, presenter.isServiceFeeEnabled());
                }
            }
        }

        setShortTermAnprData(vrnArrival);
    }

    private void setShortTermAnprData(VrnArrivalEvent vrnArrival) {
        updateBookingTimes();
        paymentShortTermInfo.setPostPayAnprData(vrnArrival.getDurationLabel(), vrnArrival.getEndDisplay());
    }

    private String combinedVehicleText;

    /**
     * Sets the add state and picks the vehicle row's text. A marker -4 or an out-of-range index
     * shows the "none" registration, and a valid index shows that vehicle. Otherwise a
     * registration typed during signup is matched first, then the default vehicle, then the first
     * vehicle, and with no vehicles the add prompt is shown.
     */
    @Override
    public void showVehicles(ArrayList<Vehicle> vehicles, String additionalReg) {
        if (vehicles != null && vehicles.size() > 0) {
            paymentVehicle.showAdd(false);
        } else {
            paymentVehicle.showAdd(true);
        }

        // vehicleSelected == -4 is tested first, so the showVehicles(null, null) call from
        // onActivityResult reaches this branch without reading the null list.
        if (vehicleSelected == -4 || vehicleSelected >= vehicles.size()) {
            // "No vehicle" chosen, or the selection is out of range
            String reg = requireContext().getString(R.string.vehicle_none_reg);
            paymentVehicle.setText(reg);
            combinedVehicleText = reg + ", , ";
        } else {
            // -1 (nothing chosen yet) and -5 (a registration typed during signup) both fall
            // through to the automatic choice below.
            if (vehicleSelected != -1 && vehicleSelected != -5) {
                Vehicle v = vehicles.get(vehicleSelected);
                paymentVehicle.setText(v.getRegistration());
                combinedVehicleText = v.getVehicleCombinedText();
            } else {
                // Registration entered before signup - find it by registration
                if (additionalReg != null && !additionalReg.isEmpty()) {
                    // checkAdditionalReg updates the selection only on an exact match. Returning
                    // here means that a registration with no match skips the default-vehicle
                    // fallback and the final updateButtonValid.
                    checkAdditionalReg(vehicles, additionalReg);

                    return;
                }

                for (int i = 0; i < vehicles.size(); i++) {
                    Vehicle vehicle = vehicles.get(i);
                    if (vehicle.isDefault()) {
                        vehicleSelected = i;

                        paymentVehicle.setText(vehicle.getRegistration());
                        combinedVehicleText = vehicle.getVehicleCombinedText();

                        updateButtonValid();

                        // Default found - else continue
                        return;
                    }
                }

                // With no default vehicle, the first one is chosen so the booking still has a
                // vehicle.
                if (vehicles.size() > 0) {
                    Vehicle vehicle = vehicles.get(0);
                    vehicleSelected = 0;

                    paymentVehicle.setText(vehicle.getRegistration());
                    combinedVehicleText = vehicle.getVehicleCombinedText();

                    updateButtonValid();

                    return;
                } else {
                    paymentVehicle.setText(requireContext().getString(R.string.booking_vehicle_add));
                }
            }
        }

        updateButtonValid();
    }

    /**
     * Compares registrations with exact, case-sensitive equals. With no match, the selection,
     * label and combinedVehicleText stay as they were.
     */
    @Override
    public void checkAdditionalReg(ArrayList<Vehicle> vehicles, String additionalReg) {
        for (int i = 0; i < vehicles.size(); i++) {
            Vehicle v = vehicles.get(i);
            if (v.getRegistration().equals(additionalReg)) {
                vehicleSelected = i;

                paymentVehicle.setText(v.getRegistration());
                combinedVehicleText = v.getVehicleCombinedText();
                updateButtonValid();

                return;
            }
        }
    }

    /**
     * The typed registration is shown with empty make and model parts, matching the "reg, , " text
     * shape used for the "none" vehicle.
     */
    @Override
    public void showAdditionalReg(String additionalReg) {
        paymentVehicle.setText(additionalReg);
        combinedVehicleText = additionalReg + ", , ";
        updateButtonValid();
    }

    private void logAddToCart(ParkingSpace parkingSpace) {
        analytics.logAddToCart(parkingSpace, isDaily);
        shouldLog = false;
    }

    private boolean shouldLog = false;

    /**
     * Called with the presenter's parking space. Each call refreshes the pay buttons, logs
     * add-to-cart once, updates the booking times (except in post-pay ANPR mode, where the lookup
     * owns them), pushes the quote into both info views, and shows the season offer and the permit
     * address form when they apply.
     */
    @Override
    public void showParkingSpace(final ParkingSpace parkingSpace, boolean serviceFeeOn) {

        // Times of -1 mean no start or end came from the arguments or saved state, so nothing is
        // drawn.
        if (startTime == -1 || endTime == -1) {
            return;
        }

        if (parkingSpace == null) {
            return;
        }

        updateButtonValid();

        if (shouldLog && parkingSpace.getQuote() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            logAddToCart(parkingSpace);
        }

        if (!postPayAnpr) {
            updateBookingTimes();
        }

        if (parkingSpace.getQuote() != null) {
            List<SeasonPricing> seasonPrices = null;

            if (parkingSpace.getLtSeasonPricing() != null && parkingSpace.getLtSeasonPricing().getData() != null) {
                seasonPrices = parkingSpace.getLtSeasonPricing().getData();
            }

            // -1 is passed where showReferral passes the pre-discount price, and the season price
            // list is handed on so the long-term view can price other intervals.
            paymentLongTermInfo.setBookingData(parkingSpace.getQuote().getValue(), -1, parkingSpace.getQuote().getDeposit(), -1, (ArrayList<SeasonPricing>) seasonPrices);

            paymentShortTermInfo.setBookingData(parkingSpace.getQuote().getValue(), -1, parkingSpace.getQuote().getServiceFee(), serviceFeeOn);
        }

        // Season Savings Offer
        if (!isDaily &&
                parkingSpace.getLtSeasonPricing() != null &&
                parkingSpace.getLtSeasonPricing().getData() != null &&
                parkingSpace.getLtSeasonPricing().getData().size() > 1) {
            seasonSavingsContainer.setVisibility(View.VISIBLE);

        } else {
            seasonSavingsContainer.setVisibility(View.GONE);
        }



        // Only monthly bookings on permit spaces show the street-address form that checkPermit and
        // createReservation read.
        if (parkingSpace.isPermitRequired() && !isDaily) {
            showPostcodeField();
        } else {
            hidePostcodeField();
        }
    }


    /**
     * Applies a voucher price. When the quote has a deposit, the discounted price replaces the
     * deposit and the quote value is kept as the price; otherwise the discounted price becomes the
     * price itself.
     */
    @Override
    public void showReferral(Referral referral, Quote quote, ArrayList<SeasonPricing> seasonPricings, boolean serviceFeeEnabled) {
        double oldPrice = Double.parseDouble(referral.getPrice().getOldPrice());
        double newPrice = Double.parseDouble(referral.getPrice().getNewPrice());

        double deposit = quote.getDeposit();
        double price;

        // With a deposit the discounted price applies to the deposit, otherwise to the price
        if (quote.getDeposit() > 0) {
            price = quote.getValue();
            deposit = newPrice;
        } else {
            price = newPrice;
        }

        paymentLongTermInfo.setBookingData(price, oldPrice, deposit, quote.getDeposit(), seasonPricings);

        paymentShortTermInfo.setBookingData(price, oldPrice, referral.getPrice().getServiceFee(), serviceFeeEnabled);

        paymentShortTermInfo.hideError();
        paymentLongTermInfo.hideError();

        // The discount logged for a single daily booking is old minus new price, so 10.00 down to
        // 8.00 logs 2.00. Multi-day logs 0. Monthly logs the deposit difference, so a 50.00
        // deposit cut to 40.00 logs 10.00.
        analytics.getPaymentSuccessEvent().setDiscountAmount((isDaily) ? ((isMultiDay) ? 0 : oldPrice - price) : quote.getDeposit() - deposit);
    }

    /**
     * Only an automatically applied voucher shows the error text, falling back to a generic
     * referral message. Otherwise any error is cleared.
     */
    @Override
    public void showReferralError(boolean autoApply, String error) {
        if (autoApply) {
            paymentShortTermInfo.showError((error != null) ? error : getString(R.string.referral_error));
            paymentLongTermInfo.showError((error != null) ? error : getString(R.string.referral_error));
        } else {
            paymentShortTermInfo.hideError();
            paymentLongTermInfo.hideError();
        }
    }

    /**
     * While noPayment is true, getPaymentMethod sends NO_PAYMENT instead of the chosen method. The
     * buttons are re-evaluated with the new value.
     */
    @Override
    public void setNoPayment(boolean noPayment) {
        this.noPayment = noPayment;
        updateButtonValid();
    }

    /**
     * A non-negative paymentSelected shows that card's last four digits. With -1 or no explicit
     * choice yet, the default card is searched for, and without one the row falls back to Google
     * Pay when the presenter reports it is set up, otherwise to PayPal. A chosen -2 or -3 keeps
     * its label.
     */
    @Override
    public void showPaymentMethods(ArrayList<Card> cards) {
        if (cards != null && cards.size() > 0) {
            paymentMethod.showAdd(false);
        } else {
            paymentMethod.showAdd(true);
        }

        if (paymentSelected > -1) {
            Card card = cards.get(paymentSelected);
            paymentMethod.setText(String.format(getString(R.string.payment_method_ending_digits_format), card.getLast4()));
        } else if (paymentSelected == -1 || !paymentChosen) {
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (card.isDefault()) {
                    paymentSelected = i;

                    paymentMethod.setText(String.format(getString(R.string.payment_method_ending_digits_format), card.getLast4()));
                    updateButtonValid();

                    return;
                }
            }

            if (isAndroidPay()) {
                showOtherPaymentMethods(-2);
            } else {
                showOtherPaymentMethods(-3);
            }
        }

        updateButtonValid();
    }

    /**
     * An existing-login dialog already in the child fragment manager is reused, so repeated calls
     * do not create a second instance, and its button always leads to openLogin.
     */
    @Override
    public void showExistingLogin() {
        ExistingLoginDialog existingLoginDialog;
        Fragment existingLogin = getChildFragmentManager().findFragmentByTag("existingLogin");

        if (existingLogin == null) {
            existingLoginDialog = new ExistingLoginDialog();
        } else {
            existingLoginDialog = (ExistingLoginDialog) existingLogin;
        }

        existingLoginDialog.setClickListener((dialogInterface, i) -> openLogin());

        existingLoginDialog.show(getChildFragmentManager(), "existingLogin");
    }

    /**
     * The phone step is opened in mid-payment mode. A successful result under ADD_MOBILE makes
     * onActivityResult retry createReservation(-1).
     */
    @Override
    public void openMobile() {
        Intent i = new Intent(getContext(), SignupActivity.class);
        i.putExtra("fragmentType", SignupStep.Phone.ordinal());
        Bundle args = new Bundle();
        args.putBoolean("midPayment", true);
        i.putExtra("fragmentArgument", args);
        startActivityForResult(i, ADD_MOBILE);
    }

    private boolean noPayment = false;

    private boolean isAndroidPay() {
        return presenter.androidPaySetup();
    }

    /**
     * -2 selects Google Pay. Every other value is stored as -3 and shows PayPal.
     */
    private void showOtherPaymentMethods(int index) {
        if (index == -2) {
            paymentSelected = -2;
            paymentMethod.setText(getString(R.string.payment_android_pay));
        } else {
            paymentSelected = -3;
            paymentMethod.setText(getString(R.string.payment_paypal));
        }

        updateButtonValid();
    }

    private boolean isQuoteValid = true;

    /**
     * Marks the quote invalid, which disables paying. In multi-day mode the error is attached to
     * each date whose start and end match the failed quote to the millisecond, with a generic
     * message when the error has none. Otherwise both info views show the message.
     */
    @Override
    public void showQuoteError(QuoteError quote) {
        isQuoteValid = false;
        updateButtonValid();

        if (isMultiDay) {
            for (BookingDate date : multiDayDates) {
                if (date.getStart() == quote.getStart().getTime() && date.getEnd() == quote.getEnd().getTime()) {
                    date.setHasError(true);
                    date.setErrorMessage((quote.getError() != null && !quote.getError().getMessage().isEmpty()) ? quote.getError().getMessage() : getString(R.string.multi_day_booking_error));
                }
            }
        } else {
            paymentShortTermInfo.showError((quote.getError() != null) ? quote.getError().getMessage() : "");
            paymentLongTermInfo.showError((quote.getError() != null) ? quote.getError().getMessage() : "");
        }
    }

    /**
     * The Braintree fragment receives the nonce, cancel and error listeners. If the key is
     * rejected, the exception is only logged and braintreeFragment keeps its previous value.
     */
    @Override
    public void addBraintreeFragment(String paypalKey) {
        try {
            braintreeFragment = BraintreeFragment.newInstance(getActivity(), paypalKey);

            braintreeFragment.addListener(paymentMethodNonceCreatedListener);
            braintreeFragment.addListener(braintreeCancelListener);
            braintreeFragment.addListener(braintreeErrorListener);
        } catch (InvalidArgumentException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Logs the booking-reserved event and then answers the presenter with NO_PAYMENT (-10) or the
     * current paymentSelected.
     */
    @Override
    public void getPaymentMethod(PaymentPresenter.PaymentMethodCallback callback) {
        try {
            logBookingReserved();

            if (noPayment) {
                callback.paymentMethod(NO_PAYMENT);
            } else {
                callback.paymentMethod(paymentSelected);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logBookingReserved() {
        BookingReservedEvent event = new BookingReservedEvent(getPaymentValue(), getSpaceBookingFlatItem());
        analytics.logBookingReservedEvent(event);
    }

    /**
     * The multi-day PayPal amount is the summed date quotes plus the multi-day service fee, the
     * same sum as getMultiDayTotal. The agreement text is built from the parking description.
     */
    @Override
    public void getPaypalPaymentInfo(String parkingDescription) {
        if (isMultiDay) {
            double total = 0;

            for (BookingDate date : multiDayDates) {
                total += date.getQuote();
            }

            total += presenter.getMultiDayServiceFee();

            presenter.getPayPalTokenMultiDay(braintreeFragment, isDaily, String.format(getString(R.string.paypal_agreement_description), parkingDescription), total);
        } else {
            presenter.getPayPalToken(braintreeFragment, isDaily, String.format(getString(R.string.paypal_agreement_description), parkingDescription));
        }
    }

    private boolean hasVouchers = false;

    /**
     * Vouchers are offered only outside multi-day mode. Picking one stores its index and code,
     * tags both analytics events with the code, and applies it through the presenter. The sheet is
     * expanded in either case.
     */
    @Override
    public void showVouchers(final ArrayList<Voucher> vouchers) {
        if (!isMultiDay) {
            PromoCodesAdapter adapter = new PromoCodesAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, vouchers);
            adapter.setDropDownViewRes(android.R.layout.simple_spinner_dropdown_item);

            paymentDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    voucherSelectedIndex = position;
                    // A position at or beyond the voucher list size gives a null code, which
                    // applies no voucher.
                    selectedVoucherCode = (position < vouchers.size()) ? vouchers.get(position).getCode() : null;

                    analytics.getProceedToPaymentEvent().setCoupon((position < vouchers.size()) ? vouchers.get(position).getCode() : null);

                    analytics.getPaymentSuccessEvent().setCoupon((position < vouchers.size()) ? vouchers.get(position).getCode() : null);

                    presenter.applyReferral(selectedVoucherCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    selectedVoucherCode = null;
                    presenter.applyReferral(null);
                }
            });
            paymentDiscount.setAdapter(adapter);
            // The saved index, reset to 0 after a new voucher is added, is selected again on the
            // new adapter.
            paymentDiscount.setSelection(voucherSelectedIndex);

            hasVouchers = vouchers.size() > 0;

            allowReferralCodes(vouchers.size() > 0);
        }

        ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The loading dialog is found by tag so repeated calls never add a second one.
     * commitAllowingStateLoss lets it appear even after instance state has been saved.
     */
    @Override
    public void showLoading() {
        LoadingDialog dialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");

        if (dialog == null) {
            dialog = LoadingDialog.newInstance(getString(R.string.booking_loading));
        }

        if (!dialog.isAdded()) {
            getChildFragmentManager().beginTransaction().add(dialog, "loadingDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Only a loading dialog that is currently added is dismissed, and this is allowed after state
     * has been saved.
     */
    @Override
    public void hideLoading() {
        LoadingDialog dialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");

        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showError(ErrorEvent error) {
        Snackbar.make(snackbarContainer, error.getError(getContext()), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Logs the payment and the purchase, clears the presenter's space quote, and opens the booking
     * screen. Monthly bookings also pass the amount paid. The sheet is dismissed only while state
     * is not yet saved.
     */
    @Override
    public void openSuccess(Booking booking) {
        logPaymentSuccessEvent(booking);
        logPurchase(booking);
        presenter.clearSpaceEventQuote();

        Intent intent = new Intent(getContext(), BookingItemActivity.class);
        intent.putExtra("postBooking", true);
        if (!isDaily) {
            intent.putExtra("ltAmountPaid", paymentLongTermInfo.totalPaymentAmt);
        }
        startActivity(intent);

        if (!isStateSaved()) {
            dismiss();
        }
    }

    /**
     * Daily bookings report the booking's price including service fee, and monthly bookings report
     * the long-term total. It assumes the presenter's parking space is set.
     */
    private void logPaymentSuccessEvent(Booking booking) {
        PaymentSuccessEvent event = analytics.getPaymentSuccessEvent();

        if (isDaily) {
            event.setPaymentAmount(booking.getPricePaidWithServiceFee());
        } else {
            event.setPaymentAmount(paymentLongTermInfo.totalPaymentAmt);
        }

        event.setServiceFee(presenter.getServiceFee(isDaily, isMultiDay));
        event.setBookingType(isDaily ? ParkingType.HOURLY : ParkingType.MONTHLY);
        event.setTransactionId(booking.getId());
        event.setValue(getPaymentValue());
        event.setItems(getSpaceBookingItems());
        event.setSpace(presenter.parkingSpace);
        event.setAirportSpace(presenter.parkingSpace.getAirportSpace() != null ? presenter.parkingSpace.getAirportSpace() : false);

        analytics.logPaymentSuccessEvent();
    }

    /**
     * Logs a purchase for every booking and opens the multi-day success screen with the address of
     * the first booking's space. An empty list would have no first booking to read.
     */
    @Override
    public void openMultiDaySuccess(ArrayList<Booking> bookings) {
        logPurchase(bookings.toArray(new Booking[0]));

        Intent intent = new Intent(getContext(), MultiDaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("address", bookings.get(0).getSpace().getAddress().getAddress());

        intent.putExtras(bundle);
        startActivity(intent);

        if (!isStateSaved()) {
            dismiss();
        }
    }

    /**
     * One purchase is logged per booking, all with the same booking source from the presenter.
     */
    private void logPurchase(Booking... bookings) {
        String source = presenter.getBookingSource();

        for (Booking booking : bookings) {
            analytics.logPurchase(booking, source);
        }
    }

    /**
     * The password step's result comes back under CREATE_PASSWORD, and the success screen follows
     * whether or not the user sets a password.
     */
    @Override
    public void openPassword() {
        Intent i = new Intent(getContext(), SignupActivity.class);
        i.putExtra("fragmentType", SignupStep.Password.ordinal());
        i.putExtra("payment_signup", true);
        startActivityForResult(i, CREATE_PASSWORD);
    }

    /**
     * A successful quote clears earlier errors and marks the quote valid. The total goes to both
     * info views, and the long-term view also gets the deposit and any season prices.
     */
    @Override
    public void showQuote(final double quoteTotal, final double quoteDeposit, final double serviceFee, boolean serviceFeeEnabled) {
        isQuoteValid = true;
        paymentShortTermInfo.hideError();
        paymentLongTermInfo.hideError();

        paymentShortTermInfo.setBookingData(quoteTotal, -1, serviceFee, serviceFeeEnabled);

        List<SeasonPricing> seasonPrices = null;
        if (presenter.getParkingSpace().getLtSeasonPricing() != null && presenter.getParkingSpace().getLtSeasonPricing().getData() != null) {
            seasonPrices = presenter.getParkingSpace().getLtSeasonPricing().getData();
        }

        paymentLongTermInfo.setBookingData(quoteTotal, -1, quoteDeposit, -1, (ArrayList<SeasonPricing>) seasonPrices);

        updateButtonValid();
    }

    /**
     * Keeps the selection indexes, voucher, quotes held by the presenter, vehicle text, times,
     * rental type and quote validity. The multi-day dates and add-button state are kept only in
     * multi-day mode.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(CURRENT_VEHICLE, vehicleSelected);
        outState.putInt(CURRENT_METHOD, paymentSelected);
        outState.putInt(CURRENT_VOUCHER, voucherSelectedIndex);
        outState.putString(CURRENT_VOUCHER_CODE, selectedVoucherCode);

        outState.putParcelable(ORIGINAL_QUOTE, presenter.originalQuote);
        outState.putParcelable(PRE_DISCOUNT_QUOTE, presenter.preDiscountQuote);
        outState.putString(VEHICLE_TEXT, combinedVehicleText);

        outState.putLong(START_TIME, startTime);
        outState.putLong(END_TIME, endTime);

        outState.putBoolean(IS_MULTIDAY, isMultiDay);
        if (isMultiDay) {
            outState.putParcelableArrayList(MULTIDAY_TIMES, multiDayDates);
            outState.putBoolean(MULTIDAY_CAN_ADD, addBookingBtn.isEnabled());
        }
        outState.putBoolean("rentalType", isDaily);

        outState.putBoolean(QUOTE_VALID, isQuoteValid);
    }

    /**
     * The flags are read before the Dagger component is built because PaymentModule takes bookNow
     * and upgradeBooking. The analytics events are set up here so later steps can fill them in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bookNow = getArguments().getBoolean(BOOK_NOW, false);
            payByPhone = getArguments().getBoolean(PAY_BY_PHONE, false);
            upgradeBooking = getArguments().getLong(UPGRADE_BOOKING, -1);
            postPayAnpr = getArguments().getBoolean(POST_PAY_ANPR, false);
        }

        PaymentComponent presenterComponent = DaggerPaymentComponent.builder()
                .appComponent(((YpsApp) getContext().getApplicationContext()).getAppComponent())
                .paymentModule(new PaymentModule(this, bookNow, upgradeBooking))
                .authModule(new AuthModule())
                .stripeModule(new StripeModule(getContext()))
                .userDataModule(new UserDataModule())
                .getAddressModule(new GetAddressModule())
                .build();

        presenterComponent.inject(this);

        analytics.initProceedToPaymentEvent();
        analytics.initPaymentSuccessEvent();
    }

    /**
     * The presenter is released and set to null. Later callbacks that check for null then do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /**
     * ButterKnife unbinding sets the bound view fields to null. Stopping the presenter afterwards
     * keeps it from calling back into released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.stop();
    }

    /**
     * Pushes the times to both info views. In post-pay ANPR mode the end is never editable, and
     * the start is editable only if the VRN lookup did not find the vehicle. Otherwise both are
     * editable unless this is a book-now booking.
     */
    private void updateBookingTimes() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);

        boolean startEditable = postPayAnpr ? allowStartEdit : !bookNow;
        boolean endEditable = postPayAnpr ? false : !bookNow;

        paymentShortTermInfo.setBookingTimes(startCal, endCal, startEditable, endEditable, postPayAnpr);

        paymentLongTermInfo.setStartTime(startCal);
    }

    /**
     * The vehicle counts as valid with any index or marker other than -1, a registration held by
     * the presenter, or post-pay ANPR mode. The button view decides the rest from the payment
     * index, noPayment, quote validity and the space.
     */
    private void updateButtonValid() {
        if (presenter == null) {
            return;
        }

        String additionalReg = presenter.getAdditionalReg();

        boolean isVehicleValid = (vehicleSelected != -1) || (additionalReg != null && !additionalReg.isEmpty()) || postPayAnpr;

        paymentButtonsView.updateButtons(isVehicleValid, paymentSelected, noPayment, isQuoteValid, presenter.getParkingSpace(), analytics);
    }

    private TimeDisplayPresenter timeDisplayPresenter;

    /**
     * A daily start uses a time picker limited by the space's start restrictions, with 15-minute
     * steps for post-pay ANPR and 30 otherwise. A monthly start uses a date picker from today to
     * 12 months ahead. The end picker starts at the current end and allows from 30 minutes after
     * the start to 9 months from now.
     */
    private void showPickerDialog(CustomTimePicker.TimeSelectedListener listener, boolean end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        if (!end) {
            if (isDaily) {
                presenter.getParkingSpace().getStartTimeRestrictions((minTime, maxTime) -> {
                    int inc = (postPayAnpr) ? 15 : 30;

                    TimePickerDialog timePicker = TimePickerDialog.newInstance(calendar, minTime, maxTime, getString(R.string.set_time_start), inc);
                    timePicker.setListener(listener);
                    timePicker.show(getChildFragmentManager(), timePicker.getTag());

                    return Unit.INSTANCE;
                });
            } else {

                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();

                maxDate.add(Calendar.MONTH, 12);
                minDate.add(Calendar.DAY_OF_YEAR, 0);

                DatePickerDialog timePicker = DatePickerDialog.newInstance(calendar, minDate, maxDate, getString(R.string.set_date_start));
                timePicker.setListener(listener);
                timePicker.show(getChildFragmentManager(), timePicker.getTag());
            }
        } else {
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.MONTH, 9);

            calendar.add(Calendar.MINUTE, 30);

            Calendar endTime = Calendar.getInstance();
            endTime.setTimeInMillis(this.endTime);

            TimePickerDialog timePicker = TimePickerDialog.newInstance(endTime, calendar, maxDate, getString(R.string.set_time_end));
            timePicker.setListener(listener);
            timePicker.show(getChildFragmentManager(), timePicker.getTag());
        }
    }

    /**
     * Stores the picked time. In post-pay ANPR mode, picking a start also moves the end to now and
     * hides the VRN lookup message. After the views are updated, the times are read back from
     * timeDisplayPresenter so the stored values match what is displayed. Post-pay ANPR then asks
     * for an honesty quote, and other modes request a normal quote.
     */
    private CustomTimePicker.TimeSelectedListener timeSelectedListener(boolean end) {
        return (calendar) -> {

            if (end) {
                endTime = calendar.getTimeInMillis();
            } else {
                startTime = calendar.getTimeInMillis();

                if (postPayAnpr) {
                    Calendar c = Calendar.getInstance(calendar.getTimeZone());
                    c.setTime(new Date());
                    endTime = c.getTimeInMillis();

                    paymentShortTermInfo.showVrnLookupMessage(false);
                }
            }

            updateBookingTimes();

            if (!end) {
                startTime = timeDisplayPresenter.getStartDate().getTimeInMillis();
            }

            endTime = timeDisplayPresenter.getEndDate().getTimeInMillis();

            if (postPayAnpr) {
                presenter.getHonestyQuote(addedVehicleReg, startTime, endTime);
            } else {
                quoteRequest();
            }
        };
    }

    private void setupAndroidPay() {
        Wallet.WalletOptions options = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .setTheme(WalletConstants.THEME_LIGHT)
                .build();

        presenter.setupAndroidPay(getContext(), options);
    }

    /**
     * Builds a quote request from the current times, with the end only for daily bookings and the
     * interval count only when positive. Post-pay ANPR quotes skip availability and rounding.
     */
    @Override
    public void quoteRequest() {
        ReserveRequest.Builder builder = new ReserveRequest.Builder()
                .start(new Date(startTime))
                .bookNow(bookNow);

        if (isDaily) {
            builder.end(new Date(endTime));
        }

        int intervalCount = paymentLongTermInfo.getIntervalCount();

        if (intervalCount > 0) {
            builder.intervalCount(intervalCount);
        }

        if (postPayAnpr) {
            builder.setSkipAvailability(true);
            builder.setSkipRounding(true);
        }

        presenter.getQuote(builder.create());
    }

    @OnClick(R.id.add_dates_btn)
    public void onAddDates() {
        setIsMultiDay(true);
    }

    /**
     * Each extra date starts the day after the last date ends, at 09:00:00, and lasts two hours. A
     * date ending at 17:30 is followed by 09:00–11:00 the next day. With no dates yet, the new
     * date runs from now for 7,200,000 ms.
     */
    @OnClick(R.id.multi_day_add_booking)
    public void onAddBooking() {
        if (multiDayDates.size() > 0) {
            BookingDate lastBooking = multiDayDates.get(multiDayDates.size() - 1);

            Calendar newStart = Calendar.getInstance();
            newStart.setTimeInMillis(lastBooking.getEnd());
            newStart.add(Calendar.DAY_OF_YEAR, 1);
            newStart.set(Calendar.HOUR_OF_DAY, 9);
            newStart.set(Calendar.MINUTE, 0);
            newStart.set(Calendar.SECOND, 0);

            long newStartTime = newStart.getTimeInMillis();

            Calendar newEnd = (Calendar) newStart.clone();
            newEnd.add(Calendar.HOUR_OF_DAY, 2);

            long newEndTime = newEnd.getTimeInMillis();

            addNewBookingDate(newStartTime, newEndTime);
        } else {
            addNewBookingDate(System.currentTimeMillis(), System.currentTimeMillis() + (1000 * 60 * 60 * 2));
        }
    }

    @Override
    public void setAddBookingEnabled(boolean enabled) {
        addBookingBtn.setEnabled(enabled);
    }

    /**
     * The date is added whether or not quoting succeeds. On failure it is added with a quote of 0
     * and an error, which makes onUpdateMultiDayBookings mark the whole quote invalid. The add
     * button is then re-checked against the limit.
     */
    private void addNewBookingDate(long newStartTime, long newEndTime) {

        presenter.getQuote(newStartTime, newEndTime, new QuoteCallback() {
            @Override
            public void onQuote(Quote quote) {
                analytics.logAddAdditionalDateEvent(new Date(newStartTime));
                BookingDate bookingDate = new BookingDate(newStartTime, newEndTime, quote.getValue(), false, null, false);
                multiDayDates.add(bookingDate);

                checkBookingsCountBelowLimit();
            }

            @Override
            public void onError(String error) {
                BookingDate bookingDate = new BookingDate(newStartTime, newEndTime, 0, true, getString(R.string.multi_day_booking_error), false);
                multiDayDates.add(bookingDate);

                checkBookingsCountBelowLimit();
            }
        });
    }

    /**
     * The current single booking is quoted and becomes the first date. Only on success is a second
     * date added through onAddBooking, so a failed first quote leaves one date with an error.
     */
    private void initializeMultiDayBookings(final long startTime, final long endTime) {

        presenter.getQuote(startTime, endTime, new QuoteCallback() {
            @Override
            public void onQuote(Quote quote) {
                BookingDate bookingDate = new BookingDate(startTime, endTime, quote.getValue(), false, null, false);
                multiDayDates.add(bookingDate);

                onAddBooking();
            }

            @Override
            public void onError(String error) {
                BookingDate bookingDate = new BookingDate(startTime, endTime, 0, true, getString(R.string.multi_day_booking_error), false);
                multiDayDates.add(bookingDate);
            }
        });
    }

    /**
     * The add button stays enabled while the number of dates is below the space's multi-booking
     * limit. With a limit of 3, it is disabled once three dates exist. Without a parking space it
     * is simply enabled.
     */
    @Override
    public void checkBookingsCountBelowLimit() {
        if (presenter.getParkingSpace() == null) {
            addBookingBtn.setEnabled(true);

            return;
        }

        boolean underLimit = multiDayDates.size() < presenter.getParkingSpace().getMultiBookings().getLimit();

        addBookingBtn.setEnabled(underLimit);
    }

    @Override
    public void openPaymentMethodFailed() {
        showError(new ErrorEvent(R.string.booking_payment_method_unavailable));
    }

    /**
     * The dates the server reports as unavailable, and the second of an overlapping pair, are
     * flagged at those positions in multiDayDates and redrawn. The failure screen then opens.
     * Without additional data only the message is shown, if there is one.
     */
    @Override
    public void showError(MultiDayPaymentErrorEvent error) {
        if (error.getAdditionalData() != null) {
            if (error.getAdditionalData().getUnavailable() != null) {
                for (Integer index : error.getAdditionalData().getUnavailable()) {
                    multiDayDates.get(index).setHasError(true);
                    multiDayDates.get(index).setErrorMessage(getString(R.string.multi_day_booking_error));
                    multiDayBookingAdapter.notifyItemChanged(index);
                }
            }

            if (error.getAdditionalData().getOverlappingQuotes() != null) {
                MultiDayPaymentErrorEvent.AdditionalData.OverlappingQuotes overlapping = error.getAdditionalData().getOverlappingQuotes();
                multiDayDates.get(overlapping.getSecondQuoteId()).setHasError(true);
                multiDayDates.get(overlapping.getSecondQuoteId()).setErrorMessage(getString(R.string.multi_day_overlap_error));
                multiDayBookingAdapter.notifyItemChanged(overlapping.getSecondQuoteId());
            }

            Intent intent = new Intent(getContext(), MultiDayBookingFailedActivity.class);

            startActivity(intent);
        } else if (error.getMessage() != null) {
            showError(new ErrorEvent(error.getMessage()));
        }
    }

    @Override
    public void showError(MultiDayReservationErrorEvent error) {
        Intent intent = new Intent(getContext(), MultiDayBookingFailedActivity.class);

        startActivity(intent);
    }

    /**
     * Turning multi-day on quotes the current times as the first date, hides the single-booking
     * view and voucher codes, clears the coupon on both analytics events, and shows the grand
     * total. Turning it off empties the list and restores the single-booking layout.
     */
    @Override
    public void setIsMultiDay(boolean isMultiDay) {
        if (isMultiDay) {
            this.isMultiDay = true;
            initializeMultiDayBookings(startTime, endTime);

            paymentShortTermInfo.setVisibility(View.GONE);
            multiDayBookingsRecycler.setVisibility(View.VISIBLE);
            addBookingBtn.setVisibility(View.VISIBLE);
            allowReferralCodes(false);
            addDatesBtn.setVisibility(View.GONE);
            analytics.getProceedToPaymentEvent().setCoupon(null);
            analytics.getPaymentSuccessEvent().setCoupon(null);

            setNoPayment(false);
            showGrandTotal();
        } else {
            this.isMultiDay = false;

            // Clearing the list sends one removal notification with an empty list. This resets
            // isQuoteValid to true and requests a fee on a total of 0.
            multiDayDates.clear();

            paymentShortTermInfo.setVisibility(View.VISIBLE);
            multiDayBookingsRecycler.setVisibility(View.GONE);
            addBookingBtn.setVisibility(View.GONE);
            addDatesBtn.setVisibility(View.VISIBLE);
            allowReferralCodes(checkLogin() && hasVouchers);
            hideGrandTotal();
        }
    }

    @Override
    public void showPostcodeField() {
        streetAddressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePostcodeField() {
        streetAddressLayout.setVisibility(View.GONE);
    }

    /**
     * An empty postcode is ignored. Otherwise the keyboard is hidden and any earlier address
     * choice is hidden until the presenter returns results.
     */
    @OnClick(R.id.button_postcode_lookup)
    public void findPostcode() {
        String postcode = postcodeLookupField.getText().toString();
        if (!postcode.isEmpty()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(postcodeLookupField.getWindowToken(), 0);

            postcodeLookupAddressesSpinner.setVisibility(View.GONE);
            postcodeLookupAddressFields.setVisibility(View.GONE);

            presenter.lookupAddress(postcode);
        }
    }

    /**
     * Shows the manual address fields empty except for the postcode, which is copied from the
     * lookup box. The lookup spinner's adapter is removed.
     */
    @OnClick(R.id.multi_day_postcode_enter_manually)
    @Override
    public void enterPostcodeManually() {
        postcodeLookupAddressesSpinner.setVisibility(View.GONE);
        postcodeEnterManually.setVisibility(View.GONE);
        postcodeLookupAddressFields.setVisibility(View.VISIBLE);

        postcodeLookupAddressesSpinner.setAdapter(null);
        address1Field.setText("");
        address2Field.setText("");
        cityField.setText("");
        postcodeField.setText(postcodeLookupField.getText().toString());
    }


    /**
     * Each address is shown as its non-empty formatted lines joined by ", ". Choosing one fills
     * the address fields and takes the postcode from the lookup result. Choosing nothing empties
     * the fields and keeps the typed postcode.
     */
    @Override
    public void showAddresses(final AddressLookupResult result) {

        final List<AddressLookupResult.Address> list = result.getAddresses();

        postcodeEnterManually.setVisibility(View.GONE);

        ArrayList<String> addresses = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AddressLookupResult.Address address = list.get(i);

            ArrayList<String> formattedAddresses = new ArrayList<>();
            for (int a = 0; a < address.getFormattedAddress().size(); a++) {
                if (!address.getFormattedAddress().get(a).isEmpty()) {
                    formattedAddresses.add(address.getFormattedAddress().get(a));
                }
            }

            // Lines "1 High St", "" and "Town" become "1 High St, Town".
            addresses.add(TextUtils.join(", ", formattedAddresses));
        }

        ArrayAdapter<String> addressesAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, addresses);

        addressesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        postcodeLookupAddressesSpinner.setVisibility(View.VISIBLE);
        postcodeLookupAddressesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                postcodeLookupAddressFields.setVisibility(View.VISIBLE);
                AddressLookupResult.Address address = list.get(i);
                address1Field.setText(address.getLine1());
                address2Field.setText(address.getLine2());
                cityField.setText(address.getTownOrCity());
                postcodeField.setText(result.getPostcode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                address1Field.setText("");
                address2Field.setText("");
                cityField.setText("");
                postcodeField.setText(postcodeLookupField.getText().toString());
            }
        });
        postcodeLookupAddressesSpinner.setAdapter(addressesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setScreenName("Pay for Parking", null);
    }

    /**
     * Starts the update screen from the fragment's context with NEW_TASK and CLEAR_TOP. Nothing
     * happens once the fragment has no context.
     */
    @Override
    public void openUpdate() {
        if (getContext() == null) {
            return;
        }

        Intent i = new Intent(getContext(), AppUpdateActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }

    @Override
    public boolean isMultiDay() {
        return isMultiDay;
    }

    @Override
    public void confirmPayment(String clientSecret) {
        presenter.confirmPayment(getActivity(), clientSecret);
    }

    /**
     * Opens an information screen whose title and text depend on the help icon tapped.
     * Cancellation and first-payment texts differ between plain monthly (interval count 0) and
     * season billing, and the first-payment text also depends on whether the quote has a deposit.
     */
    private View.OnClickListener frequencyInfoListener = view -> {
        Intent intent = new Intent(getContext(), MonthlyInfoActivity.class);

        int intervalCount = paymentLongTermInfo.getIntervalCount();

        switch (view.getId()) {
            case R.id.monthly_cancel_help:
                if (intervalCount == 0) {
                    intent.putExtra("textMain", getString(R.string.cancel_monthly_info_text));
                    intent.putExtra("textTitle", getString(R.string.monthly_info_cancel_title));
                } else {
                    intent.putExtra("textMain", getString(R.string.cancel_season_info_text));
                    intent.putExtra("textTitle", getString(R.string.season_info_cancel_title));
                }
                break;
            case R.id.monthly_deposit_help:
                intent.putExtra("textTitle", getString(R.string.booking_monthly_deposit_text));
                intent.putExtra("textMain", getString(R.string.monthly_info_deposit));
                break;
            case R.id.monthly_first_payment_help:
                String mainText;

                if (intervalCount == 0) {
                    mainText = (presenter.getParkingSpace().getQuote().getDeposit() > 0) ? getString(R.string.booking_monthly_info_text) : getString(R.string.booking_monthly_info_text_nodeposit);
                } else {
                    mainText = (presenter.getParkingSpace().getQuote().getDeposit() > 0) ? getString(R.string.monthly_payment_cycle_deposit_season) : getString(R.string.monthly_payment_cycle_no_deposit_season);
                }

                // Turns the literal backslash-n sequences in the text into real line breaks before
                // it is shown.
                mainText = mainText.replace("\\n", "\n");

                intent.putExtra("textTitle", getString(R.string.booking_monthly_first_payment_help));
                intent.putExtra("textMain", mainText);
                break;
        }

        startActivity(intent);
    };
}

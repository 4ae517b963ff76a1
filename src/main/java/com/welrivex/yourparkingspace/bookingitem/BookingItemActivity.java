/*
 * Shows one existing parking booking and turns the user's taps on it into follow-up actions:
 * upgrading, extending or changing dates, booking again, cancelling, changing the vehicle, and
 * getting receipts, directions, calendar entries and support. Dagger injects a
 * BookingItemPresenter and a ReceiptPresenter in onCreate, and they call back into the activity
 * through its view methods (showBooking, showParkingSpace, showUpgrade, showSuccess and the
 * receipt callbacks). Screen content is held in a replaceable ShowBookingView, which setupContents
 * rebuilds; showBooking and showParkingSpace then fill it in. Results from child activities, the
 * wallet flow and the storage permission request are routed back through onActivityResult and
 * onRequestPermissionsResult, keyed by request codes held as constants.
 */
package com.welrivex.yourparkingspace.bookingitem;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewKt;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.Utils;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.bookingitem.cancel.BookingCancelActivity;
import com.welrivex.yourparkingspace.bookingitem.extend.payment.ExtendBookingPaymentDialog;
import com.welrivex.yourparkingspace.bookingitem.review.ReviewDialog;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity;
import com.welrivex.yourparkingspace.databinding.ActivityBookingItemBinding;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.help.FaqActivity;
import com.welrivex.yourparkingspace.main.MainActivity;
import com.welrivex.yourparkingspace.models.Address;
import com.welrivex.yourparkingspace.models.Booking;
import com.welrivex.yourparkingspace.models.Image;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Vehicle;
import com.welrivex.yourparkingspace.models.analytics.CancelRequestEvent;
import com.welrivex.yourparkingspace.models.analytics.SpaceBooking;
import com.welrivex.yourparkingspace.modules.ClientDataModule;
import com.welrivex.yourparkingspace.payment.PaymentDialogFragment;
import com.welrivex.yourparkingspace.payment.select.SelectVehicleActivity;
import com.welrivex.yourparkingspace.payment.success.PaymentSuccessDialog;
import com.welrivex.yourparkingspace.promotions.ChristmasPromotion;
import com.welrivex.yourparkingspace.promotions.PromotionDialog;
import com.welrivex.yourparkingspace.qr.QrDisplayDialogFragment;
import com.welrivex.yourparkingspace.space.info.reviews.ReviewListActivity;
import com.welrivex.yourparkingspace.space.spacelocationdata.ImagePagerDialog;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;
import com.welrivex.yourparkingspace.space.spacelocationdata.StreetViewActivity;
import com.welrivex.yourparkingspace.space.spacelocationdata.VideoActivity;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayViewImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import zendesk.messaging.android.Messaging;

/**
 * The activity serves as the booking view and the receipt view for its presenters, as the receipt
 * dialog's listener and as the image-dialog listener for the embedded location view, so one
 * instance receives callbacks from all of them.
 */
public class BookingItemActivity extends BaseTrackingActivity implements BookingItemView, ReceiptView, ReceiptDialog.ReceiptDialogListener, LocationDataView.ImageDialogListener {

    /**
     * Set by the Dagger component built in onCreate; it stays null until injection runs and is
     * cleared again in onDestroy.
     */
    @Inject
    BookingItemPresenter presenter;
    @Inject
    ReceiptPresenter receiptPresenter;

    /**
     * Request code for BookingCancelActivity; a RESULT_OK under this code refreshes both the
     * bookings and the cancellation state.
     */
    private static final int BOOKING_CANCEL = 407;
    /**
     * Request code for SelectVehicleActivity; its result carries the chosen vehicle id under
     * "selectedVehicle".
     */
    private static final int SELECT_VEHICLE = 971;

    public static final String BOOKING_EXTEND_PAYMENT_TAG = "bookingExtendPaymentTag";

    private static final String FRAGMENT_PROMOTION = "promotion";

    /**
     * Intent extra flag marking that the screen was opened straight after paying; it controls the
     * success dialog in onCreate and the back-navigation behaviour.
     */
    public static final String POST_BOOKING = "postBooking";
    /**
     * Intent extra holding the amount just paid as a double; it is read only when POST_BOOKING is
     * true and defaults to 0.
     */
    public static final String LT_AMOUNT_PAID = "ltAmountPaid";
    /**
     * Storage-permission request codes; onRequestPermissionsResult uses them to decide whether to
     * open or to share the receipt once access is granted.
     */
    private static final int RC_STORAGE_OPEN = 0;
    private static final int RC_STORAGE_SHARE = 1;

    /**
     * Copied from the POST_BOOKING extra in onCreate and passed to BookingItemModule, so the
     * injected presenter is built knowing the entry path.
     */
    private boolean postBooking = false;
    /**
     * Recomputed in showUpgrade each time the presenter reports a non-null parking space.
     */
    private boolean isSeasonTicket = false;

    /**
     * The authority passed to FileProvider.getUriForFile; it has to match a provider declared for
     * the app, or building the receipt content URI throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.welrivex.yourparkingspace.fileprovider";
    private static final String FRAGMENT_REVIEW = "fragmentReview";
    private static final String IMAGE_TAG = "imageDialog";

    /**
     * Created by setContentView in onCreate; every view lookup in this class goes through it, so
     * no method touching it can run before onCreate.
     */
    private ActivityBookingItemBinding binding;
    /**
     * The current content view inside nestedScroll, swapped by setupContents; showBooking,
     * showParkingSpace and showUpgrade all forward to it.
     */
    private ShowBookingView bookingView;

    /**
     * Time of the last accepted click in milliseconds, with -1 meaning none yet; bookingViewClick
     * uses it to debounce.
     */
    private long prevClick = -1;

    /**
     * Picks the action from the tapped view's id. A click is accepted only when it comes more than
     * 1000 ms after the last accepted one: with an accepted click at t=5000, taps at 5800 and at
     * exactly 6000 are dropped and a tap at 6001 goes through. Ids that match no case are silently
     * ignored, but they still reset the debounce time.
     */
    public void bookingViewClick(final View view) {
        // Ignore clicks that follow the previous one within a second
        if (prevClick == -1 || (System.currentTimeMillis() - prevClick > 1000)) {
            prevClick = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.booking_upgrade:
                    // Vouchers are cleared before each payment-type flow (upgrade, extend, book
                    // again, change dates), so no earlier voucher carries into the new payment.
                    presenter.clearVouchers();
                    Bundle data = new Bundle();
                    // The upgrade bundle passes the billing interval count and the booking id so
                    // the payment dialog can treat the payment as an upgrade of this booking and
                    // not a new one.
                    data.putInt("upgradeSeasonTicket", presenter.getBooking().getBillingIntervalCount());
                    data.putLong("upgradeBooking", presenter.getBooking().getId());
                    // The new season-ticket start is the booking's start rolled forward month by
                    // month until it is no longer before now; see getNewSeasonTicketStart.
                    Calendar newStartDate = getNewSeasonTicketStart(presenter.getBooking().getStart());
                    PaymentDialogFragment paymentDialogFragment = PaymentDialogFragment.newInstance(
                            presenter.isDaily(),
                            newStartDate.getTimeInMillis(),
                            Calendar.getInstance().getTimeInMillis(),
                            data
                    );
                    analyticsManager.initDailyBookNowEvent("Booking Upgrade");
                    paymentDialogFragment.show(getSupportFragmentManager(), "PAYMENT");
                    break;
                case R.id.booking_item_extend:
                    presenter.clearVouchers();
                    // The booking times arrive through a callback, so the dialog is shown only
                    // once the presenter supplies them, with the booking's own start and end as
                    // the initial range.
                    presenter.getBookingTimes((startDate, endDate) -> {
                        Calendar currentDate = Calendar.getInstance();

                        if (currentDate.after(startDate)) {
                            currentDate.setTime(startDate.getTime());
                        }

                        currentDate.add(Calendar.MONTH, 9);
                        currentDate.add(Calendar.MINUTE, -180);

                        // The third argument is false here and true in the change-dates case; both
                        // flows otherwise use the same dialog and the same fragment tag.
                        ExtendBookingPaymentDialog extendBookingPaymentDialog = ExtendBookingPaymentDialog.newInstance(
                                startDate.getTimeInMillis(),
                                endDate.getTimeInMillis(),
                                false,
                                presenter.getBooking().isPayByMobile()
                        );

                        extendBookingPaymentDialog.show(getSupportFragmentManager(), BOOKING_EXTEND_PAYMENT_TAG);
                    });
                    break;
                case R.id.booking_item_book_again:
                    presenter.clearVouchers();
                    bookAgain();
                    break;
                case R.id.booking_item_change_dates:
                    presenter.clearVouchers();
                    presenter.getBookingTimes((startDate, endDate) -> {
                        Calendar currentDate = Calendar.getInstance();

                        if (currentDate.after(startDate)) {
                            currentDate.setTime(startDate.getTime());
                        }

                        currentDate.add(Calendar.MONTH, 9);
                        currentDate.add(Calendar.MINUTE, -180);

                        ExtendBookingPaymentDialog extendBookingPaymentDialog = ExtendBookingPaymentDialog.newInstance(
                                startDate.getTimeInMillis(),
                                endDate.getTimeInMillis(),
                                true,
                                presenter.getBooking().isPayByMobile()
                        );

                        extendBookingPaymentDialog.show(getSupportFragmentManager(), BOOKING_EXTEND_PAYMENT_TAG);
                    });
                    break;
                case R.id.qr_cta:
                    openQrDialog();
                    break;
                case R.id.booking_calendar:
                    // Without a parking space the calendar entry has no title or address to build,
                    // so the tap does nothing.
                    if (presenter.getParkingSpace() != null) {
                        openCalendar();
                    }
                    break;
                case R.id.booking_item_directions:
                    // The location comes back asynchronously; only latitude and longitude are used
                    // and the third value is ignored.
                    presenter.getSpaceLocation((latitude, longitude, urn) -> openDirections(latitude, longitude));
                    break;
                case R.id.vehicle_select:
                    // The current vehicle id is passed only when one exists, so the picker can
                    // preselect it. existingBooking is true and showTbc is false, which tells the
                    // picker that this is an existing booking and that the to-be-confirmed option
                    // is not offered.
                    Intent selectVehicle = new Intent(this, SelectVehicleActivity.class);
                    Vehicle vehicle = presenter.getVehicle();
                    if (vehicle != null) {
                        selectVehicle.putExtra("currentVehicleId", vehicle.getId());
                    }

                    selectVehicle.putExtra("existingBooking", true);

                    selectVehicle.putExtra("showTbc", false);
                    startActivityForResult(selectVehicle, SELECT_VEHICLE);
                    break;
                case R.id.booking_item_cancel:
                    // The cancellation analytics event is filled in before the cancel screen
                    // opens, so it records the booking as it was at the time of the request.
                    initBookingCancellationEvent();
                    startActivityForResult(new Intent(this, BookingCancelActivity.class), BOOKING_CANCEL);
                    break;
                case R.id.booking_item_receipt:
                    openReceipt();
                    break;
                case R.id.booking_item_review:
                    openRating();
                    break;
                case R.id.booking_item_help_contact:
                    // Contact is offered only when the presenter has a landlord; otherwise the tap
                    // is ignored.
                    if (presenter.getLandlord() != null) {
                        contactOwner(presenter.getLandlord().getMobile(), presenter.getLandlord().getFirstName());
                    }
                    break;
                case R.id.booking_item_help_support:
                    contactSupport();
                    break;
            }
        }
    }

    /**
     * Fills the cancellation analytics event with the booking id, the price paid including the
     * service fee, and a single SpaceBooking line item of that same value. If the presenter or the
     * booking is missing, the event is initialised but left without these fields.
     */
    private void initBookingCancellationEvent() {
        analyticsManager.initCancellationRequest();
        CancelRequestEvent cancelRequestEvent = analyticsManager.getCancelRequestEvent();
        if (presenter != null) {
            Booking booking = presenter.getBooking();
            if (booking != null) {
                cancelRequestEvent.setTransactionId(booking.getId());
                cancelRequestEvent.setValue(booking.getPricePaidWithServiceFee());
                ArrayList<SpaceBooking> items = new ArrayList<>();
                items.add(new SpaceBooking(true, booking.getSpace(), booking.getPricePaidWithServiceFee()));
                cancelRequestEvent.setItems(items);
            }
        }
    }

    /**
     * Hides the success banner that showSuccess reveals.
     */
    public void closeExtendBooking() {
        binding.bookingExtendSuccess.setVisibility(View.GONE);
    }

    /**
     * Goes through onBackPressed, so the post-booking navigation rule applies here too.
     */
    public void close() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before the Dagger component is built, because the modules
        // receive this activity as their view and the presenter may call back into it from
        // start().
        binding = DataBindingUtil.setContentView(this, R.layout.activity_booking_item);
        ButterKnife.bind(this);

        postBooking = getIntent().getBooleanExtra(POST_BOOKING, false);

        // BookingItemModule receives the postBooking flag, which is why the extra is read before
        // injection.
        DaggerBookingItemComponent.builder()
                .appComponent(((YpsApp) getApplication()).getAppComponent())
                .bookingItemModule(new BookingItemModule(this, this.postBooking))
                .clientDataModule(new ClientDataModule())
                .receiptModule(new ReceiptModule(this))
                .build()
                .inject(this);

        // presenter.start() must follow inject(); before that the field is null.
        presenter.start();

        // The savedInstanceState check stops the payment-success dialog and the bookings refresh
        // from repeating when the activity is recreated after a configuration change.
        if (savedInstanceState == null && postBooking) {
            PaymentSuccessDialog
                    .newInstance(getIntent().getDoubleExtra(LT_AMOUNT_PAID, 0d))
                    .show(getSupportFragmentManager(), "paymentSuccess");

            presenter.refreshBookings();
        }

        // After the header is laid out, the image container's top margin and the collapsing
        // toolbar's minimum height are both set to the header height, so the images start below it
        // and it stays visible when collapsed. The lambda returns Unit because doOnLayout is a
        // Kotlin API.
        ViewKt.doOnLayout(binding.header, view -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)binding.bookingImagesContainer.getLayoutParams();
            params.topMargin = view.getMeasuredHeight();
            binding.collapsingToolbar.setMinimumHeight(view.getMeasuredHeight());

            return Unit.INSTANCE;
        });
        binding.spaceReviewsCount.setOnClickListener(v -> showReviewsList());
    }

    void showReviewsList() {
        startActivity(new Intent(this, ReviewListActivity.class));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A vehicle result is used only with RESULT_OK and non-null data; a missing extra falls
        // back to id 0.
        if (requestCode == SELECT_VEHICLE && resultCode == RESULT_OK && data != null) {
            int vehicleId = data.getIntExtra("selectedVehicle", 0);
            presenter.refreshVehicle(vehicleId);
        } else if (requestCode == BOOKING_CANCEL && resultCode == RESULT_OK) {
            presenter.refreshBookings();
            presenter.refreshCancellation();
        } else if (requestCode == 394) {
            switch (resultCode) {
                case RESULT_OK:
                    PaymentData paymentData = PaymentData.getFromIntent(data);
                    presenter.onAndroidPaySuccess(paymentData);
                    break;
                case RESULT_CANCELED:
                case AutoResolveHelper.RESULT_ERROR:
                    presenter.onAndroidPayCanceled();
                    break;
                default:
                    // Do nothing.
            }
        } else {
            // Any result not handled above is forwarded to the presenter and then to the
            // superclass, so fragments or flows started elsewhere still get their results.
            presenter.sendActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showBooking(Booking booking, boolean vrnUpdate) {
        // On a registration-number-only update the existing content view is kept and just
        // refreshed; any other update rebuilds it first.
        if (!vrnUpdate) {
            setupContents();
        }

        final String status = booking.getStatus();

        // Daily bookings include the time of day, while other bookings show only dates.
        SimpleDateFormat dateFormat;
        if (booking.isDaily()) {
            dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm");
        } else {
            dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
        }

        // The format string embeds a markup token between the two dates for the subtitle view to
        // render. A null end date means an open-ended monthly booking, so "TBC (ROLLING MONTHLY)"
        // stands in for the end.
        String dateRange = String.format(
                "%s {yps-forward @color/ypsAccentColor} %s",
                dateFormat.format(booking.getStart()).toUpperCase(),
                booking.getEnd() != null ? dateFormat.format(booking.getEnd()).toUpperCase() : "TBC (ROLLING MONTHLY)"
        );
        binding.parkingSubtitle.setText(dateRange);
        // A cancelled booking hides the date subtitle, shows the cancelled title on a red
        // background and turns the id texts white; any other status restores the light background
        // and the primary text colour.
        if (status.equals("cancelled")) {
            binding.parkingSubtitle.setVisibility(View.GONE);
            binding.parkingTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.yps_red));
            binding.parkingCancelledTitle.setVisibility(View.VISIBLE);
            binding.parkingIdLabel.setTextColor(Color.WHITE);
            binding.parkingId.setTextColor(Color.WHITE);
        } else {
            binding.parkingSubtitle.setVisibility(View.VISIBLE);
            binding.parkingTitleContainer.setBackgroundResource(R.color.blueVeryLight);
            binding.parkingCancelledTitle.setVisibility(View.GONE);
            binding.parkingIdLabel.setTextColor(getResources().getColor(R.color.ypsPrimaryTextColor));
            binding.parkingId.setTextColor(getResources().getColor(R.color.ypsPrimaryTextColor));
        }
        binding.parkingId.setText("#" + booking.getId());
        // The presenter's location is passed along with the booking so the content view can use
        // it.
        bookingView.showBooking(booking, presenter.getLocation(), getSupportFragmentManager());
    }

    /**
     * Rebuilds the image slider from the space's non-street-view images. The container is hidden
     * when the space or its images are null, or when no image qualifies: with three images all
     * flagged as street view, addedImages stays 0 and the container is hidden.
     */
    private void showImages(final ParkingSpace parkingSpace) {
        // Old slides are removed first, so repeated calls do not add duplicates.
        binding.bookingItemImages.removeAllSliders();
        if (parkingSpace != null && parkingSpace.getImages() != null) {
            ArrayList<Image> images = parkingSpace.getImages().getData();

            int addedImages = 0;
            for (Image image : images) {
                if (!image.isStreetview()) {
                    DefaultSliderView textSliderView = new DefaultSliderView(this);
                    textSliderView
                            .image(image.getLarge());

                    binding.bookingItemImages.addSlider(textSliderView);
                    addedImages += 1;
                }
            }
            binding.bookingItemImages.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);

            if (images.isEmpty() || addedImages == 0) {
                binding.bookingImagesContainer.setVisibility(View.GONE);
            } else {
                binding.bookingImagesContainer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.bookingImagesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Stops the slider's auto-cycling while the activity is not visible.
        binding.bookingItemImages.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void setStatus(String status) {
        setupContents();
    }

    /**
     * Replaces whatever is in nestedScroll with a fresh BookingInfoCurrentView and makes it the
     * bookingView. The listeners and the analytics manager are set on each new instance, because
     * the old one is discarded.
     */
    private void setupContents() {
        if (binding.nestedScroll.getChildCount() != 0 || bookingView != null) {
            binding.nestedScroll.removeAllViews();
        }

        BookingInfoCurrentView bookingInfoCurrentView = new BookingInfoCurrentView(this);

        // Support taps inside the content view go to contactSupport, the same handler as the
        // support button.
        bookingInfoCurrentView.setOnClickListener(this::contactSupport);
        bookingInfoCurrentView.setImageDialogListener(this);
        bookingInfoCurrentView.setAnalyticsManager(analyticsManager);
        bookingView = bookingInfoCurrentView;

        binding.nestedScroll.addView((View) bookingInfoCurrentView);
    }

    @Override
    public void showParkingSpace(ParkingSpace parkingSpace) {
        binding.spaceTitle.setText(parkingSpace.getTitle());
        showImages(parkingSpace);
        // With at least one review the count is shown underlined, with the average and the count
        // formatted in; with none the view is hidden.
        if (parkingSpace.getReviews().getCount() > 0) {
            int reviewCount = parkingSpace.getReviews().getCount();
            String reviewString = getResources().getString(R.string.space_reviews_format, parkingSpace.getReviews().getAverage(), reviewCount);
            binding.spaceReviewsCount.setText(Utils.getUnderlinedSpannable(reviewString));
        } else {
            binding.spaceReviewsCount.setVisibility(View.GONE);
        }
        bookingView.showParkingSpace(parkingSpace, getSupportFragmentManager());
    }

    /**
     * Scrolls to the top and expands the app bar so the result is visible. A vehicle update always
     * shows its own banner. Otherwise the two quotes are compared: paid 20 and new 25 shows the
     * extension banner, 20 and 20 shows the change banner, and paid 25 with new 20 shows a
     * refund-style PaymentSuccessDialog and no banner.
     */
    @Override
    public void showSuccess(double paidQuote, double newQuote, boolean vrnUpdate) {

        binding.nestedScroll.scrollTo(0,0);
        binding.appbar.setExpanded(true, true);

        if (vrnUpdate) {
            binding.bookingExtendSuccess.setVisibility(View.VISIBLE);
            binding.bookingExtendSuccessText.setText(R.string.booking_change_vrn_title);
        } else if (newQuote > paidQuote) {
            binding.bookingExtendSuccess.setVisibility(View.VISIBLE);
            binding.bookingExtendSuccessText.setText(R.string.booking_extend_success_title);
        } else if (newQuote == paidQuote) {
            binding.bookingExtendSuccess.setVisibility(View.VISIBLE);
            binding.bookingExtendSuccessText.setText(R.string.booking_change_success_title);
        } else {
            PaymentSuccessDialog
                    .newInstance(paidQuote, newQuote)
                    .show(getSupportFragmentManager(), "refundSuccess");
        }
    }

    @Override
    public void showUpgrade(ParkingSpace parkingSpace, boolean hasExtended) {
        if (parkingSpace != null) {
            // Counts as a season ticket only when the space has non-empty season pricing and the
            // booking is not daily; the pricing list is passed on only in that case, otherwise
            // null.
            isSeasonTicket = parkingSpace.getLtSeasonPricing() != null
                    && parkingSpace.getLtSeasonPricing().getData() != null
                    && !parkingSpace.getLtSeasonPricing().getData().isEmpty()
                    && !presenter.isDaily();
            bookingView.showUpgrade(
                    isSeasonTicket ? parkingSpace.getLtSeasonPricing().getData() : null,
                    presenter.getBooking(),
                    hasExtended
            );
        }
    }

    @Override
    public void hideReviews() {
        if (bookingView != null)
            bookingView.hideReviews();
    }

    @Override
    public void showPromotionSuccess() {
        // Title, message and button text all come from the promotion's string resources.
        PromotionDialog.newInstance(
                getString(ChristmasPromotion.getTitle()),
                getString(ChristmasPromotion.getSuccessMessage()),
                getString(ChristmasPromotion.getSuccessButton()))
                .show(getSupportFragmentManager(), FRAGMENT_PROMOTION);
    }

    private void showReceiptOptions() {
        new ReceiptDialog().show(getSupportFragmentManager(), null);
    }

    /**
     * Downloads the receipt right away if storage write permission is already granted; otherwise
     * it asks for it with RC_STORAGE_OPEN, and onRequestPermissionsResult resumes the open on
     * approval.
     */
    @Override
    public void openReceipt() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            receiptPresenter.downloadReceipt(ReceiptPresenter.ReceiptAction.Open);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    RC_STORAGE_OPEN
            );
        }
    }

    @Override
    public void showError(ErrorEvent event) {
        // The snackbar is anchored to spaceTitle, and the event resolves its own message text
        // using this context.
        Snackbar.make(binding.spaceTitle, event.getError(this), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array (an interrupted request) and a denial both stop here; only the
        // first result is checked because each request asks for a single permission.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (requestCode == RC_STORAGE_SHARE) {
            receiptPresenter.downloadReceipt(ReceiptPresenter.ReceiptAction.Share);
        } else if (requestCode == RC_STORAGE_OPEN) {
            receiptPresenter.downloadReceipt(ReceiptPresenter.ReceiptAction.Open);
        }
    }

    @Override
    public void openReceipt(String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(file)));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no installed app can handle the URI, a dialog explains this and nothing is launched,
        // so startActivity never meets an unresolvable intent.
        if (!canOpenIntent(intent)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.booking_receipt_cant_open)
                    .setPositiveButton(R.string.button_ok, null)
                    .show();
            return;
        }

        startActivity(intent);
    }

    /**
     * Uses queryIntentActivities with no flags; any match counts as openable.
     */
    private boolean canOpenIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List list =  packageManager.queryIntentActivities(intent,
                0);
        return !list.isEmpty();
    }

    @Override
    public void shareReceipt() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            receiptPresenter.downloadReceipt(ReceiptPresenter.ReceiptAction.Share);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    RC_STORAGE_SHARE
            );
        }
    }

    @Override
    public void shareReceipt(String file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(file)));
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    @Override
    public void showDownloadingReceipt() {
        // Looks the dialog up by tag and shows it only if it is not already added, so repeated
        // calls never stack duplicate loading dialogs.
        LoadingDialog loadingDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.receipt_downloading));
        }

        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
        }
    }

    @Override
    public void hideDownloadingReceipt() {
        LoadingDialog loadingDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog != null) {
            // Dismissing while allowing state loss lets this run after the activity has saved its
            // state, for example when a download finishes in the background.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters get onDestroy and are then nulled, which is why
        // initBookingCancellationEvent checks presenter for null.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        if (receiptPresenter != null) {
            receiptPresenter.onDestroy();
            receiptPresenter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button uses the same back logic, including the post-booking
            // redirect.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns early without a parking space. Otherwise the start and end times come from a new
     * TimeDisplayPresenter, and showTbc is the inverse of the space's force-VRN flag, so spaces
     * that demand a registration number do not offer the to-be-confirmed option.
     */
    private void bookAgain() {
        if (presenter.getParkingSpace() == null) {
            return;
        }
        TimeDisplayPresenter timeDisplayPresenter = new TimeDisplayPresenter(new TimeDisplayViewImpl(this));
        presenter.showSource();

        Bundle params = new Bundle();

        params.putBoolean("showTbc", !presenter.getParkingSpace().isForceVrn());

        PaymentDialogFragment paymentDialogFragment = PaymentDialogFragment.newInstance(
                presenter.isDaily(),
                timeDisplayPresenter.getStartDate().getTimeInMillis(),
                timeDisplayPresenter.getEndDate().getTimeInMillis(),
                params
        );
        analyticsManager.initDailyBookNowEvent("Book Again");
        paymentDialogFragment.show(getSupportFragmentManager(), "PAYMENT");
    }

    /**
     * Builds a directions URI from a format resource and pins it to the Google Maps app package;
     * if that app is not installed the intent does not resolve and nothing happens.
     */
    private void openDirections(double latitude, double longitude) {
        final String directions = String.format(getString(R.string.booking_directions_format), latitude, longitude);

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directions));
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void openFaqs() {
        final Intent intent = new Intent(this, FaqActivity.class);
        intent.putExtra("postSeasonTicket", isSeasonTicket);
        startActivity(intent);
    }

    private void openRating() {
        final ReviewDialog reviewDialog = ReviewDialog.newInstance(false);
        reviewDialog.setReviewDialogListener(new ReviewDialog.ReviewDialogListener() {
            @Override
            public void onReviewAdded() {
                presenter.refreshReview();
            }

            @Override
            public void onSkip() {
                // Nothing to do!
            }
        });
        reviewDialog.show(getSupportFragmentManager(), FRAGMENT_REVIEW);
    }

    /**
     * Creates a calendar insert intent with the title, address, description and a
     * free-availability flag. An open-ended booking (null end) becomes an all-day event with only
     * a start time; otherwise both start and end are set and all-day is false. This relies on the
     * parking space, its address and the booking all being non-null.
     */
    private void openCalendar() {
        final Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, String.format(getString(R.string.booking_calendar_title_format), presenter.getParkingSpace().getTitle(), presenter.getBookingId()));
        final Address address = presenter.getParkingSpace().getAddress();
        final String addressString = String.format(getString(R.string.booking_item_address_format), address.getAddress(), address.getCity(), address.getPostcode());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, addressString);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, presenter.getParkingSpace().getDescription());

        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, presenter.getBooking().getStart().getTime());
        if (presenter.getBooking().getEnd() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, presenter.getBooking().getEnd().getTime());
        } else {
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        }
        startActivity(intent);
    }

    /**
     * When both remote-config flags are off, the contact page opens directly. Otherwise a dialog
     * always offers email as the positive button, adds WhatsApp as the negative button and chat as
     * the neutral button only when their flags are on, and the single listener maps the pressed
     * button back to its channel.
     */
    private void contactSupport() {
        if (!isChatEnabled() && !isWhatsAppEnabled()) {
            openUrl("https://www.parking-company.example/contact-us");
        } else {
            DialogInterface.OnClickListener clickListener = (dialogInterface, i) -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    openUrl("https://www.parking-company.example/contact-us");
                } else if (i == DialogInterface.BUTTON_NEGATIVE) {
                    openUrl("https://wa.me/440000000000");
                } else if (i == DialogInterface.BUTTON_NEUTRAL) {
                    analyticsManager.logContactCustomerService("Zendesk");
                    // The neutral button logs the contact channel and opens in-app messaging.
                    Messaging.instance().showMessaging(this);
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.booking_item_support_title)
                    .setPositiveButton(R.string.booking_item_support_email_label, clickListener);

            if (isWhatsAppEnabled()) {
                builder.setNegativeButton(R.string.whatsapp_button_title, clickListener);
            }

            if (isChatEnabled()) {
                builder.setNeutralButton(R.string.help_call_title, clickListener);
            }
            AlertDialog dialog = builder.create();

            // The buttons are coloured after show(), since the dialog's Button views are available
            // only once it has been shown.
            dialog.show();
            setButtonColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE), R.color.ypsAccentColor);
            setButtonColor(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), R.color.ypsAccentColor);
            setButtonColor(dialog.getButton(AlertDialog.BUTTON_NEUTRAL), R.color.ypsAccentColor);
        }
    }

    /**
     * Opens given URL using a browser.
     *
     * @param url to open
     */
    private void openUrl(@NonNull String url) {
        // Opens the URL only if some app resolves it; otherwise the call does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void setButtonColor(final Button button, final @ColorRes int color) {
        button.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * Both flags are read from Firebase Remote Config on every call, so they follow whatever
     * values are currently active there.
     */
    private boolean isChatEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("chat_with_us_enabled");
    }

    private boolean isWhatsAppEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("whatsapp_support_enabled");
    }

    /**
     * Offers a call (positive) or a text message (negative) to the given number through a chooser,
     * logging which one was picked. The neutral button has no listener and only closes the dialog;
     * the intent stays null in that case, so nothing is started.
     */
    private void contactOwner(final String mobile, final String firstName) {
        DialogInterface.OnClickListener clickListener = (dialogInterface, i) -> {
            Intent intent = null;
            String title = null;
            Uri data = null;

            if (i == DialogInterface.BUTTON_POSITIVE) {
                intent = new Intent(Intent.ACTION_DIAL);
                data = Uri.fromParts("tel", mobile, null);
                title = getString(R.string.booking_landlord_phone_text);
                analyticsManager.logContactSpaceOwner("Call");
            } else if (i == DialogInterface.BUTTON_NEGATIVE) {
                intent = new Intent(Intent.ACTION_VIEW);
                data = Uri.fromParts("sms", mobile, null);
                title = getString(R.string.booking_landlord_sms_text);
                analyticsManager.logContactSpaceOwner("SMS");
            }

            if (intent != null) {

                if (data != null) {
                    intent.setData(data);
                }

                startActivity(Intent.createChooser(intent, title));
            }
        };

        new AlertDialog.Builder(this)
                .setTitle(String.format(getString(R.string.booking_info_contact_title_format), firstName))
                .setPositiveButton(R.string.booking_info_contact_call, clickListener)
                .setNegativeButton(R.string.booking_info_contact_text, clickListener)
                .setNeutralButton(R.string.booking_item_support_cancel, null)
            .create()
            .show();
    }

    @Override
    public void openImageDialog(int pos) {
        // Reuses a dialog already registered under IMAGE_TAG and just moves it to the new
        // position, and shows it only when it is not already added, so there is never more than
        // one image pager.
        ImagePagerDialog imagePagerDialog = (ImagePagerDialog) getSupportFragmentManager().findFragmentByTag(IMAGE_TAG);
        if (imagePagerDialog == null) {
            imagePagerDialog = ImagePagerDialog.newInstance(pos);
        } else {
            imagePagerDialog.setStartPos(pos);
        }

        if (!imagePagerDialog.isAdded()) {
            imagePagerDialog.show(getSupportFragmentManager(), IMAGE_TAG);
        }
    }

    @Override
    public void openStreetviewDialog() {
        Intent streetviewIntent = new Intent(this, StreetViewActivity.class);
        startActivity(streetviewIntent);
    }

    @Override
    public void openVideo(String video) {
        final Intent videoIntent = new Intent(this, VideoActivity.class);
        // The video address is passed to VideoActivity under the "videoUrl" extra.
        videoIntent.putExtra("videoUrl", video);
        startActivity(videoIntent);
    }

    private void openQrDialog() {
        QrDisplayDialogFragment dialogFragment = new QrDisplayDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "qr_display");
    }

    @Override
    public void onBackPressed() {
        // After a fresh booking, back goes to MainActivity and finishes every activity in this
        // task, so the payment screens below are not returned to.
        if (postBooking) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Moves the booking start forward one month at a time while now is still after it. For
     * example, a start of 15 Jan with today on 20 Mar steps through 15 Feb and 15 Mar to 15 Apr
     * and returns that; a start still in the future is returned unchanged.
     */
    private Calendar getNewSeasonTicketStart(Date start) {
        final Calendar startDate = Calendar.getInstance();
        final Calendar currentDate = Calendar.getInstance();
        presenter.getBooking().getBillingIntervalCount();
        startDate.setTime(start);

        while (currentDate.after(startDate)) {
            startDate.add(Calendar.MONTH, 1);
        }

        return startDate;
    }

    @Override
    public String screenName() {
        return "Booking Details";
    }

    interface SupportClickListener {
        void supportClick();
    }
}

/*
 * Displays an extension's start and end times, its duration, and the existing, updated and
 * difference totals. Taps on either time go to a TimeClickListener along with the tapped view's
 * id. A TimeDisplayPresenter owns the times and reports them back through the TimeDisplayView
 * methods, and setBookingTimes forwards new times to it. All amounts are formatted as UK currency.
 */
package com.welrivex.yourparkingspace.bookingitem.extend.payment;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.booking.TimeClickListener;
import com.welrivex.yourparkingspace.timepicker.DateUtils;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExtensionInfoView extends ConstraintLayout implements TimeDisplayView {
    /**
     * The doubled quote prints a literal apostrophe before the two-digit year.
     */
    private static final String TIME_FORMAT = "EE dd MMM ''yy - HH:mm";

    /**
     * No locale is given, so day and month names follow the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT);

    @BindView(R.id.booking_item_short_departure)
    TextView shortDeparture;

    @BindView(R.id.booking_item_short_duration)
    TextView shortDuration;

    @BindView(R.id.booking_item_short_total)
    TextView shortTotal;

    @BindView(R.id.booking_item_short_total_title)
    TextView shortTotalTitle;

    @BindView(R.id.booking_item_total_discounted)
    TextView totalDiscounted;

    @BindView(R.id.booking_error)
    TextView error;

    @BindView(R.id.booking_item_short_arrival_title)
    TextView shortArrivalTitle;

    @BindView(R.id.booking_item_short_arrival)
    TextView shortArrival;

    @BindView(R.id.booking_item_short_departure_title)
    TextView shortDepartureTitle;

    @BindView(R.id.existing_total_title)
    TextView existingTitle;

    @BindView(R.id.existing_total)
    TextView existingTotal;

    @BindView(R.id.updated_total_title)
    TextView updatedTitle;

    @BindView(R.id.updated_total)
    TextView updatedTotal;


    private TimeClickListener listener;
    private TimeDisplayPresenter presenter;

    public ExtensionInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ExtensionInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Taps that come before a listener has been set are ignored.
     */
    @OnClick({ R.id.booking_item_short_arrival, R.id.booking_item_short_departure })
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onTimeClicked(view.getId());
        }
    }

    /**
     * The layout is inflated into this view before binding, because binding looks up required
     * children by id and needs them present. Width matches the parent and height wraps the
     * content. The discounted total gets a strike-through so it reads as the superseded price.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_extension_info, this);

        ButterKnife.bind(this);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        int padding = getResources().getDimensionPixelSize(R.dimen.extend_booking_padding );
        this.setPadding(padding, padding, padding, padding);

        totalDiscounted.setPaintFlags(totalDiscounted.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        shortArrivalTitle.setText(R.string.booking_item_start);
        shortDepartureTitle.setText(R.string.booking_item_end);
    }

    public void setDeparture(Date departure) {
        String date = timeFormat.format(departure);
        shortDeparture.setText(date);
    }

    public void setArrival(Date arrival) {
        String date = timeFormat.format(arrival);
        shortArrival.setText(date);
    }

    /**
     * Shows the gap under the extra-payment or the refund title, always as a positive amount.
     * Example: updated 15.00 against original 10.00 gives an extra payment of 5.00, while updated
     * 8.00 against 10.00 gives a refund of 2.00. Equal totals count as an extra payment of 0.00.
     */
    public void setTotal(double updatedQuote, double originalQuote) {
        double number = updatedQuote - originalQuote;
        if (number >= 0) {
            shortTotalTitle.setText(R.string.booking_extend_extra_payment_title);
        } else {
            shortTotalTitle.setText(R.string.booking_extend_refund_title);
            number = originalQuote - updatedQuote;
        }
        // Locale.UK gives pound amounts with two decimals, such as £5.00.
        String amountToPay = NumberFormat.getCurrencyInstance(Locale.UK).format(number);
        String bookingCost = NumberFormat.getCurrencyInstance(Locale.UK).format(originalQuote);
        String updatedTotalPrice = NumberFormat.getCurrencyInstance(Locale.UK).format(updatedQuote);

        updatedTotal.setText(updatedTotalPrice);
        existingTotal.setText(bookingCost);
        shortTotal.setText(amountToPay);
    }

    @Override
    public void showStartDate(Calendar start) {
        setArrival(start.getTime());
    }

    @Override
    public void showEndDate(Calendar end) {
        setDeparture(end.getTime());
    }

    @Override
    public void showCounter(Calendar start, Calendar end) {
        this.shortDuration.setText(DateUtils.getTimePluralsText(getContext(), start, end));
    }

    /**
     * Monthly bookings show only the end time, under a different title.
     */
    @Override
    public void showMonthly() {
        this.shortArrival.setVisibility(GONE);
        this.shortArrivalTitle.setVisibility(GONE);
        this.shortDepartureTitle.setText(R.string.booking_extend_end_title);
    }

    @Override
    public void showDaily() {
        this.shortArrival.setVisibility(VISIBLE);
        this.shortArrivalTitle.setVisibility(VISIBLE);
    }

    /**
     * Nothing to show for this case.
     */
    @Override
    public void diffGreaterThan30() {
        // noOp
    }

    public TimeClickListener getListener() {
        return listener;
    }

    public void setListener(TimeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored until setPresenter has run.
     */
    public void setBookingTimes(Calendar start, Calendar end) {
        if (presenter != null) {
            this.presenter.setStartDate(start);
            this.presenter.setEndDate(end);
        }
    }

    /**
     * A bookingCost of -1 means there is no original cost and hides the struck-through total; any
     * other value is shown struck through beside amountToPay.
     */
    public void setBookingData(double amountToPay, double bookingCost) {
        String cost = NumberFormat.getCurrencyInstance(Locale.UK).format(amountToPay);
        this.shortTotal.setText(cost);
        if (bookingCost != -1) {
            totalDiscounted.setVisibility(VISIBLE);
            cost = NumberFormat.getCurrencyInstance(Locale.UK).format(bookingCost);
            totalDiscounted.setText(cost);
        } else {
            totalDiscounted.setVisibility(GONE);
        }
    }

    public TimeDisplayPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(TimeDisplayPresenter presenter) {
        this.presenter = presenter;
    }

    public void showError(String message) {
        this.error.setVisibility(VISIBLE);
        this.error.setText(message);
    }

    /**
     * Only hides the label; the last message text stays set.
     */
    public void hideError() {
        this.error.setVisibility(GONE);
    }
}

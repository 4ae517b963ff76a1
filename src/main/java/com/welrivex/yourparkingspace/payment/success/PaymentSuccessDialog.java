/*
 * Dialog that confirms a booking payment or a booking change. One factory takes an old and a new
 * quote; the other takes a long-term amount paid. The arguments are read into fields in
 * onViewCreated and onStart. onStart then registers for a sticky BookingEvent, whose delivery
 * fills the amount, title and dates. That order matters: registering hands over the pending sticky
 * event at once, so the fields must already be set.
 */
package com.welrivex.yourparkingspace.payment.success;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.eventbus.BookingEvent;
import com.welrivex.yourparkingspace.models.Booking;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentSuccessDialog extends DialogFragment {


    /**
     * The doubled quote prints a literal apostrophe before the two-digit year.
     */
    private static final String TIME_FORMAT_SHORT = "EE dd MMM ''yy - HH:mm";
    private static final String TIME_FORMAT_LONG = "EE dd MMM ''yy";
	public static final String QUOTE_OLD = "oldQuote";
	public static final String QUOTE_NEW = "newQuote";
	public static final String LT_AMOUNT_PAID = "ltAmountPaid";

	private EventBus eventBus;

	@BindView(R.id.payment_success_amount)
	TextView paymentSuccessAmount;
	@BindView(R.id.payment_success_title)
	TextView paymentSuccessTitle;
	@BindView(R.id.payment_success_text)
	TextView paymentSuccessText;

	@BindView(R.id.payment_success_start_field)
	TextView paymentSuccessStartField;
	@BindView(R.id.payment_success_start)
	LinearLayout paymentSuccessStart;

	@BindView(R.id.payment_success_end_field)
	TextView paymentSuccessEndField;
	@BindView(R.id.payment_success_end)
	LinearLayout paymentSuccessEnd;

	@BindView(R.id.payment_success_btn)
	Button paymentSuccessBtn;
	private final SimpleDateFormat dfShort = new SimpleDateFormat(TIME_FORMAT_SHORT);
	private final SimpleDateFormat dfLong = new SimpleDateFormat(TIME_FORMAT_LONG);
	/**
	 * -1 means no quote was given. onBooking then takes the success branch instead of the change
	 * branch.
	 */
	private double oldQuote = -1;
	private double newQuote = -1;
	private double ltAmountPaid = 0;


	@OnClick(R.id.payment_success_btn)
	public void onViewClicked() {
		dismiss();
	}

	@OnClick(R.id.payment_success_close)
	public void onCloseClicked() {
		dismiss();
	}


	public static PaymentSuccessDialog newInstance(double oldQuote, double newQuote) {

		Bundle args = new Bundle();
		args.putDouble(QUOTE_OLD, oldQuote);
		args.putDouble(QUOTE_NEW, newQuote);
		PaymentSuccessDialog fragment = new PaymentSuccessDialog();
		fragment.setArguments(args);
		return fragment;
	}

	public static PaymentSuccessDialog newInstance(double ltAmountPaid) {

		Bundle args = new Bundle();
		args.putDouble(LT_AMOUNT_PAID, ltAmountPaid);

		PaymentSuccessDialog fragment = new PaymentSuccessDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_payment_success, container, false);
		ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Bundle.getDouble with no default returns 0.0 when the key is absent, so dialogs built
		// from quotes get ltAmountPaid 0. requireArguments throws if there are no arguments.
		ltAmountPaid = requireArguments().getDouble(LT_AMOUNT_PAID);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onBooking(BookingEvent event) {
		// Only the first booking in the event is shown. An empty list would throw here.
		final Booking booking = event.getBooking().get(0);

		String text;
		String price;

		if (oldQuote == -1) {
			//booking success

			double priceCur = ltAmountPaid ;
			// Daily bookings show the price with service fee instead of the long-term amount.
			if(booking.isDaily()) {
				priceCur = booking.getPricePaidWithServiceFee();
			}

			price =
					NumberFormat.getCurrencyInstance(Locale.UK).format(priceCur);

		}
		else {

			//booking changed
			price =
					NumberFormat.getCurrencyInstance(Locale.UK).format(oldQuote - newQuote);
			// The price shown is the difference between the quotes. For example, old 20.0 and new
			// 12.5 format in UK currency as £7.50. It appears inside booking_cancel_text while the
			// amount view is hidden.
			paymentSuccessAmount.setVisibility(View.GONE);
			text = String.format(getString(R.string.booking_cancel_text), price);
			paymentSuccessText.setText(text);
			paymentSuccessBtn.setText(R.string.booking_cancel_confirm_btn);

		}
		paymentSuccessAmount.setText(price);
		paymentSuccessTitle.setText(booking.getSpace().getTitle());


		// Daily bookings show start and end with times. Other bookings show only a start date, and
		// the end row is hidden.
		if (booking.isDaily()) {
			final String dateStart = dfShort.format(booking.getStart());
			final String dateEnd = dfShort.format(booking.getEnd());
			paymentSuccessStartField.setText(dateStart);
			paymentSuccessEndField.setText(dateEnd);
			paymentSuccessEnd.setVisibility(View.VISIBLE);
		} else {
			final String dateStart = dfLong.format(booking.getStart());
			paymentSuccessStartField.setText(dateStart);
			paymentSuccessEnd.setVisibility(View.GONE);
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		if (getArguments() != null) {
			// Missing quote keys keep the -1 default, so a dialog built from an amount paid stays
			// in the success branch.
			oldQuote = getArguments().getDouble(QUOTE_OLD, -1);
			newQuote = getArguments().getDouble(QUOTE_NEW, -1);
		}

		YpsApp app = (YpsApp) getActivity().getApplication();
		eventBus = app.getAppComponent().getEventBus();
		// A sticky main-thread subscriber gets the latest BookingEvent during register, so
		// onBooking can run before this method returns.
		eventBus.register(this);
		// Sizes the dialog window to full width and content height once the dialog exists.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so events stop reaching a stopped dialog.
		eventBus.unregister(this);
	}
}

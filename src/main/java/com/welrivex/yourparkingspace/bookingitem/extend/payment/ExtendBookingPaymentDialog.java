/*
 * Bottom-sheet dialog in which the user extends a booking, changes its times or, in bookNow mode,
 * lengthens it by a chosen duration, and then pays any difference. Start and end are kept as epoch
 * millis and given to a TimeDisplayPresenter that has this fragment as its view. After each time
 * change, getUpdatedTimes formats both values and passes them to presenter.getExtensionQuote.
 * Results come back through showQuote, showNoChange or showQuoteError, and each of these refreshes
 * the buttons through updateButtonValid. Payment choice is held in paymentSelected, and PayPal
 * nonces from Braintree go back to the presenter.
 */
package com.welrivex.yourparkingspace.bookingitem.extend.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import com.google.android.gms.wallet.Wallet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.booking.TimeClickListener;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.libs.LockableBottomSheetBehavior;
import com.welrivex.yourparkingspace.models.Card;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.analytics.BookingUpdatedEvent;
import com.welrivex.yourparkingspace.modules.StripeModule;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.payment.PaymentItemView;
import com.welrivex.yourparkingspace.payment.select.SelectPaymentActivity;
import com.welrivex.yourparkingspace.spaceid.TimerSpinnerAdapter;
import com.welrivex.yourparkingspace.timepicker.CustomTimePicker;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayView;
import com.welrivex.yourparkingspace.timepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the view for two presenters: the injected ExtendPaymentPresenter for quotes and
 * payment, and a TimeDisplayPresenter for the displayed dates.
 */
public class ExtendBookingPaymentDialog extends BottomSheetDialogFragment implements ExtendPaymentView, TimeDisplayView {
	/**
	 * Keys written in onSaveInstanceState and read back in onCreateDialog; IS_CHANGE is also an
	 * argument key set by newInstance.
	 */
	public static final String CURRENT_METHOD = "currentMethod";
	public static final String IS_CHANGE = "isChange";
	public static final String QUOTE_VALID = "quoteValid";

	/**
	 * Shared by the arguments bundle and the saved state, so a restore reads the same keys that
	 * newInstance wrote.
	 */
	private static final String START_TIME = "startTime";
	private static final String END_TIME = "endTime";
	/**
	 * Request code for SelectPaymentActivity; onActivityResult ignores any other code.
	 */
	private static final int SELECT_PAYMENT = 644;

	@BindView(R.id.extend_payment_title) TextView               title;
	@BindView(R.id.booking_extension_info) ExtensionInfoView    extendPaymentTimes;
	@BindView(R.id.extend_payment_method) PaymentItemView       extendPaymentMethod;
	@BindView(R.id.extend_payment_buttons) ExtendPaymentButtonsView extendPaymentButtons;
	@BindView(R.id.duration_spinner) Spinner durationSpinner;
	@BindView(R.id.duration_title) TextView durationTitle;
	@BindView(R.id.extend_arrival_field) TextView arrivalField;
	@BindView(R.id.arrival_title) TextView arrivalTitle;
	@BindView(R.id.extend_departure_field) TextView departureField;
	@BindView(R.id.departure_title) TextView departureTitle;
	@Inject ExtendPaymentPresenter presenter;
	@Inject AnalyticsManager analytics;
	/**
	 * Holds the LockableBottomSheetBehavior installed by setupBehaviour, so the sheet callback and
	 * the show listener can lock it.
	 */
	private CoordinatorLayout.Behavior behavior;

	/**
	 * Created only in bookNow mode, by initTimeSelector.
	 */
	private TimerSpinnerAdapter spinnerAdapter;

	/**
	 * Epoch millis; either value is -1 if its key is absent from the bundle.
	 */
	private long startTime;
	private long endTime;
	/**
	 * Format for the arrival and departure text fields, applied in showStartDate and showEndDate.
	 */
	private final SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy - HH:mm");

	/**
	 * Stays null until addBraintreeFragment succeeds; getBraintreeFragment returns it to the
	 * presenter.
	 */
	private BraintreeFragment braintreeFragment;
	private final BraintreeCancelListener braintreeCancelListener = new BraintreeCancelListener() {
		@Override
		public void onCancel(int requestCode) {
			// Queued with View.post so that hiding the loader and showing the Snackbar run on the
			// UI thread.
			extendPaymentButtons.post(() -> {
				hideLoading();
				showError(new ErrorEvent(R.string.booking_cancelled_error));
			});
		}
	};

	private final BraintreeErrorListener braintreeErrorListener = new BraintreeErrorListener() {
		@Override
		public void onError(Exception error) {
			// presenter is cleared in onDestroy, so the loader is hidden only while the fragment
			// has not been destroyed.
			if(presenter != null) {
				hideLoading();
			}

			// An error without a localized message is neither shown nor logged.
			if (error.getLocalizedMessage() != null) {
				showError(new ErrorEvent(error.getLocalizedMessage()));
				analytics.logCustomEvent("PayPal", error.getLocalizedMessage());
			}
		}
	};
	private Unbinder unbinder;
	private TimeDisplayPresenter timeDisplayPresenter;

	private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
			new BottomSheetBehavior.BottomSheetCallback() {

				@Override
				public void onStateChanged(@NonNull View bottomSheet, int newState) {
					// After the sheet reaches the expanded state it is locked through
					// setLocked(true).
					if (newState == BottomSheetBehavior.STATE_EXPANDED) {
					    if(behavior instanceof LockableBottomSheetBehavior) {
                            ((LockableBottomSheetBehavior) behavior).setLocked(true);
                        }
					}

					// A hidden sheet dismisses the whole fragment so that no empty dialog remains.
					if (newState == BottomSheetBehavior.STATE_HIDDEN) {
						dismiss();
					}
				}

				@Override
				public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				}
			};

	/**
	 * Payment codes: 0 or more is an index into the card list given to showPaymentMethods, -1
	 * means none chosen, -2 means Google Pay and -3 means PayPal.
	 */
	private int paymentSelected = -1;
	private boolean bookNow = false;

	private final PaymentMethodNonceCreatedListener paymentMethodNonceCreatedListener = new PaymentMethodNonceCreatedListener() {
		@Override
		public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
			// The one-time nonce goes to the presenter together with the fragment that produced
			// it.
			presenter.makePayPalPayment(braintreeFragment, paymentMethodNonce.getNonce());
		}
	};

	private boolean isChange = false;

	TimeClickListener timeClickListener = new TimeClickListener() {

		@Override
		public void onTimeClicked(final int viewRes) {
			// Only the departure field counts as an end click; any other view id edits the start.
			final boolean endClicked = viewRes == R.id.extend_departure_field;
			final CustomTimePicker.TimeSelectedListener listener = timeSelectedListener(endClicked);

			showPickerDialog(listener, endClicked);
		}
	};

	/**
	 * Set false by showQuoteError and showNoChange and true by showQuote; saved across recreation
	 * and passed to the buttons as their validity flag.
	 */
	private boolean isQuoteValid = true;

	/**
	 * The only intended way to create the dialog, because onCreateDialog reads its arguments
	 * without a null check; bookNow is stored under a literal key rather than a constant.
	 */
	public static ExtendBookingPaymentDialog newInstance(long startTime, long endTime, boolean isChange, boolean bookNow) {
		Bundle bundle = new Bundle();
		bundle.putLong(START_TIME, startTime);
		bundle.putLong(END_TIME, endTime);
		bundle.putBoolean(IS_CHANGE, isChange);
		bundle.putBoolean("bookNow", bookNow);

		ExtendBookingPaymentDialog fragment = new ExtendBookingPaymentDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

	@OnClick(R.id.extend_payment_close)
	public void onExtendPaymentCloseClicked() {
		dismiss();
	}

	@OnClick(R.id.extend_payment_method)
	public void onExtendPaymentMethodClicked() {
		Intent intent = new Intent(getContext(), SelectPaymentActivity.class);
		// Sends the current code so the picker can mark it; the picker's answer comes back in
		// onActivityResult.
		intent.putExtra("currentSelection", paymentSelected);
		startActivityForResult(intent, SELECT_PAYMENT);
	}

	@OnClick({R.id.extend_arrival_field, R.id.extend_departure_field})
	public void onTimeClick(View v) {
		timeClickListener.onTimeClicked(v.getId());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		View contentView = View.inflate(getContext(), R.layout.dialog_booking_extend_payment, null);
		unbinder = ButterKnife.bind(this, contentView);

		isChange = getArguments().getBoolean(IS_CHANGE);
		bookNow = getArguments().getBoolean("bookNow");

		// On restore the card list is fetched again so showPaymentMethods can re-render the saved
		// index, and the saved times replace the arguments.
		if (savedInstanceState != null) {
			paymentSelected = savedInstanceState.getInt(CURRENT_METHOD, -1);
			presenter.refreshPaymentMethods(true);
			startTime = savedInstanceState.getLong(START_TIME, -1);
			endTime = savedInstanceState.getLong(END_TIME, -1);
			isQuoteValid = savedInstanceState.getBoolean(QUOTE_VALID, true);
		} else {
			startTime = getArguments().getLong(START_TIME, -1);
			endTime = getArguments().getLong(END_TIME, -1);

			// The two-hour push runs only on first creation, because a restored endTime already
			// includes it. Example: a passed end of 14:00 becomes 16:00.
			if(bookNow) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(endTime);
				calendar.add(Calendar.HOUR, 2);
				endTime = calendar.getTimeInMillis();
			}
		}

		// Three modes: bookNow shows only the duration spinner, change shows arrival and departure
		// pickers, and the default extend mode shows departure only with a monthly layout.
		if(bookNow) {
			extendPaymentTimes.showDaily();
			title.setText(R.string.booking_update_title);
			arrivalTitle.setVisibility(View.GONE);
			arrivalField.setVisibility(View.GONE);
			departureTitle.setVisibility(View.GONE);
			departureField.setVisibility(View.GONE);
			durationTitle.setVisibility(View.VISIBLE);
			durationSpinner.setVisibility(View.VISIBLE);
			initTimeSelector();
		} else if(isChange) {
			extendPaymentTimes.showDaily();
			title.setText(R.string.booking_change_times_title);
			arrivalField.setVisibility(View.VISIBLE);
			arrivalTitle.setVisibility(View.VISIBLE);
			durationTitle.setVisibility(View.GONE);
			durationSpinner.setVisibility(View.GONE);
		} else {
			extendPaymentTimes.showMonthly();
			title.setText(R.string.booking_extend_title);
			arrivalField.setVisibility(View.GONE);
			arrivalTitle.setVisibility(View.GONE);
			durationTitle.setVisibility(View.GONE);
			durationSpinner.setVisibility(View.GONE);
		}

		// Both dates are given to the display presenter, which renders them through this
		// fragment's TimeDisplayView methods.
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);

		timeDisplayPresenter = new TimeDisplayPresenter(this);
		extendPaymentTimes.setPresenter(timeDisplayPresenter);

		timeDisplayPresenter.setStartDate(start);
		timeDisplayPresenter.setEndDate(end);

		// Runs before any quote arrives, using isQuoteValid as it stands: true on first creation,
		// or the restored value.
		updateButtonValid();

		// Restored Google Pay or PayPal codes have no card-list entry, so they are shown at once;
		// card indices and -1 wait for showPaymentMethods.
		if (paymentSelected < -1) {
			showOtherPaymentMethods(paymentSelected);
		}

		setupAndroidPay();

		// Each button maps to one presenter call; the card payment reads paymentSelected at click
		// time, not at setup time.
		extendPaymentButtons.setListener(new ExtendPaymentButtonsView.ExtendPaymentButtonsListener() {
			@Override
			public void onPayPalButtonClick() {
				presenter.getPayPalToken();
			}

			@Override
			public void onRefundButtonClick() {
				presenter.updateRefundOrSame();
			}

			@Override
			public void onPaymentButtonClick() {
				presenter.updateWithCard(paymentSelected);
			}

			@Override
			public void onGooglePayClick() {
				presenter.makeAndroidPayRequest(getActivity());
			}
		});

		// Must come before setupBehaviour, which reads the layout params of contentView's parent,
		// a parent that only exists once the view is inside the dialog.
		dialog.setContentView(contentView);
		setupBehaviour(dialog, contentView);
		presenter.start();
		// The first quote request is deferred with post, and getUpdatedTimes reads startTime and
		// endTime when it runs, so any change made before then is included.
		extendPaymentTimes.post(new Runnable() {
			@Override
			public void run() {
				getUpdatedTimes(new ExtendPaymentPresenter.UpdateTimesCallback() {
					@Override
					public void updateTimes(String start, String end) {
						presenter.getExtensionQuote(start, end);
					}
				});
			}
		});
		return dialog;
	}

	/**
	 * Swaps the sheet's default behavior for a lockable wrapper, then expands and locks the sheet
	 * once it is shown.
	 */
	protected void setupBehaviour(Dialog dialog, View contentView) {
		// set the bottom sheet behavior to lockable
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

		// The existing BottomSheetBehavior is wrapped, and the field then holds the wrapper read
		// back from the params.
		layoutParams.setBehavior(new LockableBottomSheetBehavior<>((BottomSheetBehavior) behavior));
		this.behavior = layoutParams.getBehavior();

		// The state callback is attached only when the installed behavior is a
		// BottomSheetBehavior.
		if (this.behavior != null && this.behavior instanceof BottomSheetBehavior) {
			((BottomSheetBehavior) this.behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
		}

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
			    if(ExtendBookingPaymentDialog.this.behavior instanceof LockableBottomSheetBehavior) {
                    ((LockableBottomSheetBehavior) ExtendBookingPaymentDialog.this.behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((LockableBottomSheetBehavior) ExtendBookingPaymentDialog.this.behavior).setLocked(true);
                }
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing extra yields -1, which takes the refresh path and so lets showPaymentMethods
		// pick the default card.
		if (requestCode == SELECT_PAYMENT && resultCode == Activity.RESULT_OK) {
			final int selected = data.getIntExtra("selectedPayment", -1);
			paymentSelected = selected;

			// -1 or a card index needs the card list, so it is refreshed; -2 and -3 are shown
			// directly.
			if (selected > -2) {
				presenter.refreshPaymentMethods(true);
			} else {
				showOtherPaymentMethods(selected);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showPaymentMethods(ArrayList<Card> paymentMethods) {
		// A null or empty list shows the add-card option.
		if (paymentMethods != null && paymentMethods.size() > 0) {
			extendPaymentMethod.showAdd(false);
		} else {
			extendPaymentMethod.showAdd(true);
		}

		// A chosen card index is read straight from the list, so it must still fall inside the
		// list when it returns.
		if (paymentSelected > -1) {
			Card card = paymentMethods.get(paymentSelected);
			extendPaymentMethod.setText(String.format(
					getString(R.string.payment_method_ending_digits_format),
					card.getLast4()
			));
		} else {
			// With nothing chosen, the first card marked default is selected; the method returns
			// early because the buttons are refreshed there.
			for (int i = 0; i < paymentMethods.size(); i++) {
				Card card = paymentMethods.get(i);

				if (card.isDefault()) {
					paymentSelected = i;

					extendPaymentMethod.setText(String.format(
							getString(R.string.payment_method_ending_digits_format),
							card.getLast4()
					));
					updateButtonValid();

					return;
				}
			}

			// With no default card, the method falls back to Google Pay when the presenter reports
			// it is set up, and to PayPal otherwise.
			if (isAndroidPay()) {
				showOtherPaymentMethods(-2);
			} else {
				// Show PayPal
				showOtherPaymentMethods(-3);
			}
		}

		updateButtonValid();
	}

	@Override
	public void showParkingSpace(ParkingSpace parkingSpace) {
		updateBookingTimes();
	}

	/**
	 * Any value other than -2 is treated as PayPal and stored as -3.
	 */
	private void showOtherPaymentMethods(int selected) {
		if (selected == -2) {
			paymentSelected = -2;
			extendPaymentMethod.setText(getString(R.string.payment_android_pay));
		} else {
			paymentSelected = -3;
			extendPaymentMethod.setText(getString(R.string.payment_paypal));
		}

		updateButtonValid();
	}

	private boolean isAndroidPay() {
		return presenter.androidPaySetup();
	}

	@Override
	public void showQuoteError(String message) {
		isQuoteValid = false;

		updateButtonValid();

		extendPaymentTimes.showError(message);
	}

	@Override
	public void showNoChange(double change) {
		// No price difference: the quote is marked invalid so the buttons reflect it, the amount
		// is shown as both total and change, and the payment method row is hidden.
		isQuoteValid = false;

		extendPaymentTimes.hideError();

		extendPaymentTimes.setTotal(change, change);
		extendPaymentMethod.setVisibility(View.GONE);

		updateButtonValid();
	}

	@Override
	public void addBraintreeFragment(String authToken) {
		try {
			// Requires the host activity to be an AppCompatActivity. On InvalidArgumentException
			// the failure is only logged and braintreeFragment keeps its previous value.
			braintreeFragment = BraintreeFragment.newInstance((AppCompatActivity) getActivity(), authToken);

			// Listeners
			braintreeFragment.addListener(paymentMethodNonceCreatedListener);
			braintreeFragment.addListener(braintreeCancelListener);
			braintreeFragment.addListener(braintreeErrorListener);
		} catch (InvalidArgumentException e) {
			Timber.e(e);
		}
	}

	@Override
	public void openSuccess() {
		// Analytics are logged before dismiss, while the time fields still hold the final booking.
		logBookingUpdatedEvent();
		dismiss();
	}

	private void logBookingUpdatedEvent() {
		final BookingUpdatedEvent bookingUpdatedEvent = analytics.getBookingUpdateEvent();

		// Duration is the millis difference divided by 3.6E06 millis per hour, as a double.
		// Example: 7,200,000 ms / 3,600,000 = 2.0 hours.
		bookingUpdatedEvent.setArrival(new Date(startTime));
		bookingUpdatedEvent.setDeparture(new Date(endTime));
		// duration in hours
		bookingUpdatedEvent.setDuration(
				(endTime - startTime) / 3.6E06
		);
		analytics.logBookingUpdated();
	}

	@Override
	public void showLoading() {
		// Looked up by tag so that repeated calls reuse one loader instead of stacking several.
		LoadingDialog loading = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");

		if (loading == null) {
			loading = LoadingDialog.newInstance(getString(R.string.booking_loading));
		}

		if (!loading.isAdded()) {
			loading.show(
					getChildFragmentManager(),
					"loadingDialog"
			);
		}
	}

	@Override
	public void hideLoading() {
		LoadingDialog loading = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");
		if (loading != null && loading.isAdded()) {
			// The state-loss variant lets this run even after the fragment's state has been saved,
			// as can happen in Braintree callbacks.
			loading.dismissAllowingStateLoss();
		}
	}

	@Override
	public void showError(ErrorEvent event) {
		Snackbar.make(extendPaymentButtons, event.getError(getContext()), Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public void showQuote(double total, double change) {
		isQuoteValid = true;

		extendPaymentTimes.hideError();
		analytics.getBookingUpdateEvent().setPrice(total);
		extendPaymentTimes.setTotal(total, change);

		// The payment row appears only when total exceeds change. Example: 12.50 against 10.00
		// shows it, while equal amounts hide it.
		if (total > change) {
			extendPaymentMethod.setVisibility(View.VISIBLE);
		} else {
			extendPaymentMethod.setVisibility(View.GONE);
		}

		updateButtonValid();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Restored in onCreateDialog, so the chosen method, the times and the quote validity
		// survive recreation.
		outState.putInt(CURRENT_METHOD, paymentSelected);
		outState.putLong(START_TIME, startTime);
		outState.putLong(END_TIME, endTime);
		outState.putBoolean(QUOTE_VALID, isQuoteValid);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection happens here because onCreate runs before onCreateDialog, which already uses
		// presenter and analytics.
		DaggerExtendPaymentComponent.builder()
				.appComponent(((YpsApp) getActivity().getApplication()).getAppComponent())
				.extendPaymentModule(new ExtendPaymentModule(this))
				.userDataModule(new UserDataModule())
				.stripeModule(new StripeModule(getContext()))
				.build()
				.inject(this);

		// Starts the booking-updated analytics event that showQuote and logBookingUpdatedEvent
		// later fill in.
		analytics.initBookingUpdatedEvent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if(presenter != null) {
			presenter.onDestroy();
			// Cleared so that the Braintree error listener can tell the fragment has been
			// destroyed.
			presenter = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onDestroyView runs before onDestroy, so presenter is still set when it is stopped here.
		unbinder.unbind();
		presenter.stop();
	}

	private void updateBookingTimes() {
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);

		extendPaymentTimes.setBookingTimes(start, end);
	}

	private void updateButtonValid() {
		// Button state is set in the presenter's callback, using paymentSelected and isQuoteValid
		// as they are when the amounts arrive.
		presenter.getQuotes(new ExtendPaymentPresenter.QuoteAmountsCallback() {
			@Override
			public void quoteAmounts(final double total, final double change) {
				extendPaymentButtons.updateButtons(0, paymentSelected, isQuoteValid, null, total, change);
			}
		});
	}

	/**
	 * The start picker offers now up to nine months less 180 minutes ahead, opening at the current
	 * start. The end picker offers up to nine months ahead and opens at the current end. Its
	 * minimum is start plus 30 minutes in change mode (a 10:00 start gives 10:30), or otherwise
	 * the presenter's current end time.
	 */
	private void showPickerDialog(CustomTimePicker.TimeSelectedListener listener, boolean endClicked) {
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		BottomSheetDialogFragment dialog;
		Calendar oldMax = Calendar.getInstance();

		if (!endClicked) {
			oldMax.add(Calendar.MONTH, 9);
			oldMax.add(Calendar.MINUTE, -180);

			dialog = TimePickerDialog.newInstance(
					start,
					Calendar.getInstance(),
					oldMax, getString(R.string.set_time_start));

			((TimePickerDialog) dialog).setListener(listener);
		} else {
			oldMax.add(Calendar.MONTH, 9);

			if (isChange) {
				start.add(Calendar.MINUTE, 30);
			} else {
				start = presenter.getCurrentEndTime();
			}

			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(endTime);

			dialog = TimePickerDialog.newInstance(
					end,
					start,
					oldMax,
					getString(R.string.set_time_end)
			);

			((TimePickerDialog) dialog).setListener(listener);
		}

		dialog.show(getChildFragmentManager(), dialog.getTag());
	}

	private CustomTimePicker.TimeSelectedListener timeSelectedListener(final boolean endClicked) {
		return new CustomTimePicker.TimeSelectedListener() {
			@Override
			public void onTimeSelected(Calendar c) {
				if (endClicked) {
					// The picked time is stored first so that updateBookingTimes can pass it to
					// the display.
					endTime = c.getTimeInMillis();
				} else {
					startTime = c.getTimeInMillis();
				}

				updateBookingTimes();

				// Both fields are then read back from timeDisplayPresenter, so they follow
				// whatever dates it holds after the update; a start change also re-reads the end.
				if (endClicked) {
					endTime = timeDisplayPresenter.getEndDate().getTimeInMillis();
				} else {
					startTime = timeDisplayPresenter.getStartDate().getTimeInMillis();
					endTime = timeDisplayPresenter.getEndDate().getTimeInMillis();
				}

				// A fresh quote is requested for the adjusted times.
				getUpdatedTimes(new ExtendPaymentPresenter.UpdateTimesCallback() {
					@Override
					public void updateTimes(String startTime, String endTime) {
						presenter.getExtensionQuote(startTime, endTime);
					}
				});
			}
		};
	}

	private void setupAndroidPay() {
		Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
				.setEnvironment(1)
				.setTheme(1)
				.build();

		// The presenter takes these wallet options; its androidPaySetup result later decides the
		// fallback in showPaymentMethods.
		presenter.setupAndroidPay(getContext(), walletOptions);
	}

	@Override
	public void enableAndroidPay() {
		extendPaymentButtons.enableAndroidPay();
	}

	@Override
	public void disableAndroidPay() {
		extendPaymentButtons.disableAndroidPay();
	}

	@Override
	public BraintreeFragment getBraintreeFragment() {
		return this.braintreeFragment;
	}

	@Override
	public void getUpdatedTimes(final ExtendPaymentPresenter.UpdateTimesCallback callback) {
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);

		final String startString = YpsApp.dateFormat.format(start.getTime());

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);

		final String endString = YpsApp.dateFormat.format(end.getTime());

		callback.updateTimes(startString, endString);
	}

	@Override
	public void showStartDate(Calendar c) {
		extendPaymentTimes.showStartDate(c);

		String dateString = df.format(c.getTime());
		arrivalField.setText(dateString);
	}

	@Override
	public void showEndDate(Calendar c) {
		extendPaymentTimes.showEndDate(c);

		String dateString = df.format(c.getTime());
		departureField.setText(dateString);
	}

	@Override
	public void showCounter(Calendar start, Calendar end) {
		extendPaymentTimes.showCounter(start, end);
	}

	@Override
	public void showMonthly() {
		extendPaymentTimes.showMonthly();
	}

	@Override
	public void showDaily() {
		extendPaymentTimes.showDaily();
	}

	@Override
	public void diffGreaterThan30() {
		extendPaymentTimes.diffGreaterThan30();
	}

	@Override
	public void confirmPayment(String clientSecret) {
		presenter.confirmPayment(getActivity(), clientSecret);
	}

	/**
	 * Used only in bookNow mode. The offset from the presenter's current end is mapped to a
	 * spinner position, and then the initial selection is set.
	 */
	public void initTimeSelector() {
		spinnerAdapter = new TimerSpinnerAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, false);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

		durationSpinner.setAdapter(spinnerAdapter);

		// On first creation this offset is the two-hour push applied in onCreateDialog, that is
		// 7,200,000 ms.
		final long diff = endTime - presenter.getCurrentEndTime().getTimeInMillis();
		final int position = spinnerAdapter.positionForDuration(diff);

		durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// This position parameter shadows the outer position. Items below 48 set the end
				// to current end plus that item's duration, while higher positions leave endTime
				// unchanged.
				spinnerAdapter.setSelectedItem(position);
				if (position < 48) {
					final long add = spinnerAdapter.getDurationMillis(position);
					endTime = presenter.getCurrentEndTime().getTimeInMillis() + add;
				}

				updateBookingTimes();

				// Each selection refreshes the displayed times and requests a new quote.
				getUpdatedTimes((startTime, endTime) -> presenter.getExtensionQuote(startTime, endTime));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// A mapped position of 48 selects the last item, any other positive value selects position
		// - 1, and 0 sets no selection.
		if (position == 48) {
			durationSpinner.setSelection(spinnerAdapter.getCount() - 1);
		} else if (position > 0) {
			durationSpinner.setSelection(position - 1);
		}
	}
}

/*
 * Shows the price summary for a long-term booking: start date, first or next payment date, monthly
 * or season cost, an optional struck-through full price and the amount due now. setBookingData
 * picks a plain monthly quote (setQuote) or season-ticket pricing (setSeasonPricing). The season
 * path also fills a duration spinner whose selection updates the frequency, the per-month cost and
 * the next payment date. Both paths read isNow, set by showStartDate, so the totals reflect
 * whatever isNow held when setBookingData ran. currentSeasonTicket locks the start date and
 * preselects a duration; the presenter supplies the start date, and without one dates count from
 * the current time.
 */
package com.welrivex.yourparkingspace.payment;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.booking.TimeClickListener;
import com.welrivex.yourparkingspace.models.SeasonPricing;
import com.welrivex.yourparkingspace.payment.season.SeasonSpinnerAdapter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class LongTermInfoView extends ConstraintLayout implements TimeDisplayView {

	/**
	 * The start view's id; onStartPressed passes the clicked view's id to the time listener, so
	 * callers can compare it with this.
	 */
	public static final int START_RES = R.id.long_start;

	TextView longStart;
	TextView monthlyCost;
	TextView totalDiscounted;
	TextView total;
	TextView error;
	TextView totalTitle;
	TextView firstPaymentHelp;
	TextView cancelHelp;
	TextView depositHelp;
    TextView firstPaymentTitle;
    TextView firstPayment;
    TextView seasonDurationTitle;
    Spinner seasonDurationField;
    TextView frequencyField;
    Group seasonTicketViews;
    TextView costTitle;
    TextView perMonthCost;

	/**
	 * Uses the default locale. The doubled quote prints a literal apostrophe before the two-digit
	 * year.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT);
	private TimeDisplayPresenter presenter;
	private TimeClickListener timeClickListener;

    private static final String TIME_FORMAT = "EE dd MMM ''yy";

    /**
     * True when the start date is today. Then the first month and the deposit are charged
     * together, and the payment title reads as the next payment.
     */
    private boolean isNow = false;

    private View.OnClickListener frequencyInfoListener;

    private IntervalChangeListener intervalListener;

    /**
     * Set by setBookingData from deposit > 0 and passed on to setShowNextPaymentDate.
     */
    private boolean hasDeposit = true;
    /**
     * Last amount written into total by updateTotalPaymentPrice.
     */
    double totalPaymentAmt = 0.0;

    /**
     * Created on the first season pricing and only then, so later price lists do not reach the
     * spinner. Null means no season pricing has been shown, and several methods test for that.
     */
    private SeasonSpinnerAdapter adapter;


    public LongTermInfoView(Context context) {
		super(context);
		initView(context);
	}

	public LongTermInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The start is editable only while no season ticket is current (-1 or 0); otherwise taps are
	 * ignored.
	 */
	public void onStartPressed(View view) {
        if(currentSeasonTicket <= 0) {
            timeClickListener.onTimeClicked(view.getId());
        }
	}

    /**
     * All three help texts share this handler; the listener can tell them apart by view id.
     */
    public void onClick(View view) {
        if(frequencyInfoListener != null) {
            frequencyInfoListener.onClick(view);
        }
    }

    /**
     * Without a presenter this call has no effect.
     */
    public void setStartTime(final Calendar calendar) {
		if (presenter != null) {
			presenter.setStartDate(calendar);
		}
	}

	/**
	 * Inflates into this view and then binds, so the fields exist before the strike-through flag
	 * is added to the discounted total.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_long_term_info, this);
		ButterKnife.bind(this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        totalDiscounted.setPaintFlags(totalDiscounted.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override public void showStartDate(final Calendar calendar) {


	    String startTime = timeFormat.format(calendar.getTime());

        // The edit icon marks an editable start and matches the check in onStartPressed.
        if(currentSeasonTicket <= 0) {
            longStart.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0);
        }          else {
            longStart.setCompoundDrawables(null,null,null,null);

        }

		longStart.setText(startTime);
		// Replaced at once by setShowNextPaymentDate below, which counts from the presenter's
		// start date (or from now without a presenter), not from this calendar.
		firstPayment.setText(startTime);

        // Today at the start's time of day; equal only when the start is today
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        now.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        now.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        now.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));

        isNow = now.compareTo(calendar) == 0;

        // With season pricing, the next payment lies the selected interval ahead: a 3-month choice
        // moves it three months from the start. Without season pricing, one month is used.
        if(adapter != null) {
            setShowNextPaymentDate(adapter.getItem(seasonDurationField.getSelectedItemPosition()).getBilling().getIntervalCount(), hasDeposit);
        } else {
            setShowNextPaymentDate(1, hasDeposit);
        }
    }

    @Override public void showEndDate(final Calendar calendar) {
	}

	@Override public void showDaily() {
	}

	@Override public void showMonthly() {
	}

	@Override public void diffGreaterThan30() {}

	@Override public void showCounter(final Calendar startTime, final Calendar endTime) {
	}

    public View.OnClickListener getFrequencyInfoListener() {
        return frequencyInfoListener;
    }

    public void setFrequencyInfoListener(View.OnClickListener frequencyInfoListener) {
        this.frequencyInfoListener = frequencyInfoListener;
    }

    /**
     * A fullPrice of -1 means there is no full price to show. A null or empty pricing list hides
     * the season views and shows a plain monthly quote.
     */
    public void setBookingData(double price, double fullPrice,  double deposit, double fullDeposit, ArrayList<SeasonPricing> seasonTicketPricings) {
        hasDeposit = deposit > 0;


        if(seasonTicketPricings == null || seasonTicketPricings.isEmpty()) {
            seasonTicketViews.setVisibility(GONE);
            costTitle.setText(R.string.booking_long_monthly_cost);
            setQuote(price, fullPrice,  deposit, fullDeposit);
        } else {
            seasonTicketViews.setVisibility(VISIBLE);
            costTitle.setText(R.string.season_cost_title);
            setSeasonPricing(price, fullPrice, deposit, fullDeposit, seasonTicketPricings);
        }

    }

    private void setSeasonPricing(double price, double fullPrice, double deposit, double fullDeposit, ArrayList<SeasonPricing> pricings) {
        String formattedPrice = NumberFormat.getCurrencyInstance(Locale.UK).format(price);



        // -1 marks no full price, so the struck-through total is hidden.
        if (fullPrice != -1) {
            totalDiscounted.setVisibility(VISIBLE);

            // Example: with a deposit due today, fullPrice 50 and fullDeposit 20 show 70 struck
            // through.
            double fullPaymentPrice = (deposit > 0 && isNow) ? fullPrice + fullDeposit : fullPrice;

            String formatted = NumberFormat.getCurrencyInstance(Locale.UK).format(fullPaymentPrice);

            totalDiscounted.setText(formatted);

            // With no deposit, the main cost repeats the full price; with a deposit, it shows the
            // discounted price.
            if(deposit == 0) {
                monthlyCost.setText(formatted);
            } else {
                monthlyCost.setText(formattedPrice);
            }
        } else {
            totalDiscounted.setVisibility(GONE);
            monthlyCost.setText(formattedPrice);
        }


        // The branch below replaces this with the next-payment title when there is no deposit.
        if(isNow) {
            firstPaymentTitle.setText(R.string.booking_monthly_next_payment_title);
        } else {
            firstPaymentTitle.setText(R.string.booking_monthly_first_payment_title);
        }

        // Due now is the price alone when there is no deposit. Starting today adds the deposit
        // (price 50, deposit 20 gives 70); a later start charges only the deposit.
        if (deposit <= 0) {
            totalTitle.setText(R.string.booking_long_deposit_none);
            depositHelp.setVisibility(GONE);
            updateTotalPaymentPrice(price);

            firstPaymentTitle.setText(R.string.booking_monthly_next_payment_title);
        } else {
            depositHelp.setVisibility(VISIBLE);

            if (isNow) {
                totalTitle.setText(R.string.booking_long_deposit_instant);
                updateTotalPaymentPrice(price + deposit);
            } else {
                totalTitle.setText(R.string.booking_long_deposit);
                updateTotalPaymentPrice(deposit);
            }
        }

        if(adapter == null) {
            adapter = new SeasonSpinnerAdapter(getContext(),
                    R.layout.item_spinner_season_duration_selected,
                    pricings);
            seasonDurationField.setAdapter(adapter);
            seasonDurationField.setOnItemSelectedListener(durationSelectedListener);

            // For a current season ticket, this preselects the longest interval: counts 1, 3, 12
            // select index 2. Ties keep the first, and if every count is 0, index 0 stays
            // selected.
            if (currentSeasonTicket > 0) {
                int largest = 0;
                int largestIndex = 0;
                for (int i = 0; i < pricings.size(); i++) {
                    int size = pricings.get(i).getBilling().getIntervalCount();
                    if(size > largest){
                        largest = size;
                        largestIndex = i;
                    }
                }
                seasonDurationField.setSelection(largestIndex);
            }
        }
    }

    /**
     * On each selection it updates the duration text and shows a per-month cost only for intervals
     * other than one. It then notifies intervalListener and moves the payment date by the
     * interval.
     */
    private AdapterView.OnItemSelectedListener durationSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            SeasonPricing pricing = adapter.getItem(i);

            // The interval count both picks the plural form and fills in the number.
            String durationText = getResources().getQuantityString(R.plurals.billing_frequency_durations, pricing.getBilling().getIntervalCount(), pricing.getBilling().getIntervalCount());

            frequencyField.setText(durationText);

            String perMonthFormatted = NumberFormat.getCurrencyInstance(Locale.UK).format(pricing.getCost().getPerMonth());

            if (pricing.getBilling().getIntervalCount() != 1) {
                perMonthCost.setVisibility(VISIBLE);
                String montlyCostText = String.format(getResources().getString(R.string.season_monthly_cost_format), perMonthFormatted);
                perMonthCost.setText(montlyCostText);
            } else {
                perMonthCost.setVisibility(GONE);
                perMonthCost.setText("");
            }

            if (intervalListener != null) {
                intervalListener.onIntervalChange(pricing.getBilling().getIntervalCount());
            }

            setShowNextPaymentDate(pricing.getBilling().getIntervalCount(), hasDeposit);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
	
	/**
	 * Always formats with the UK locale, whatever the device locale: 70.0 shows as £70.00.
	 */
	void updateTotalPaymentPrice(double price) {
		String formatted = NumberFormat.getCurrencyInstance(Locale.UK).format(price);
		total.setText(formatted);
		totalPaymentAmt = price;
	}

	/**
	 * Starts from the presenter's start date, or from the current time without a presenter.
	 * Calendar.add clamps the day, so a start on the 31st plus one month lands on the last day of
	 * a shorter month.
	 */
	public void setShowNextPaymentDate(int months, boolean addDeposit) {

        Calendar calendar = Calendar.getInstance();

        if(presenter != null) {
            calendar.setTime(presenter.getStartDate().getTime());
        }

        calendar.add(Calendar.MONTH, months);

        String startTime = timeFormat.format(calendar.getTime());

        firstPayment.setText(startTime);
    }


    /**
     * Always places the payment date one month ahead. Unlike the season path, the main cost shows
     * the full price whenever one is given, deposit or not.
     */
    private void setQuote(double price, double fullPrice, double deposit, double fullDeposit) {
        setShowNextPaymentDate(1, deposit > 0);

        if (fullPrice != -1) {
            totalDiscounted.setVisibility(VISIBLE);

            double fullPaymentPrice = (deposit > 0 && isNow) ? fullPrice + fullDeposit : fullPrice;

            String formatted = NumberFormat.getCurrencyInstance(Locale.UK).format(fullPaymentPrice);

            totalDiscounted.setText(formatted);
            monthlyCost.setText(formatted);
        } else {
            String formattedPrice = NumberFormat.getCurrencyInstance(Locale.UK).format(price);

            monthlyCost.setText(formattedPrice);
            totalDiscounted.setVisibility(GONE);
        }

        if (deposit <= 0) {
            totalTitle.setText(R.string.booking_long_deposit_none);
            depositHelp.setVisibility(GONE);
            firstPaymentTitle.setText(R.string.booking_monthly_next_payment_title);
            updateTotalPaymentPrice(price);
        } else {
            firstPaymentTitle.setText(R.string.booking_monthly_first_payment_title);
            depositHelp.setVisibility(VISIBLE);

            if (isNow) {
                totalTitle.setText(R.string.booking_long_deposit_instant);
                updateTotalPaymentPrice(price + deposit);
            } else {
                totalTitle.setText(R.string.booking_long_deposit);
                updateTotalPaymentPrice(deposit);
            }
        }
    }

	public TimeDisplayPresenter getPresenter() {
		return this.presenter;
	}

	public void setPresenter(final TimeDisplayPresenter presenter) {
		this.presenter = presenter;
	}

	public TimeClickListener getTimeClickListener() {
		return timeClickListener;
	}

	public void setTimeClickListener(final TimeClickListener timeClickListener) {
		this.timeClickListener = timeClickListener;
	}

	public void showError(String error) {
		this.error.setVisibility(VISIBLE);
		this.error.setText(error);
	}

	public void hideError() {
		this.error.setVisibility(GONE);
	}

    /**
     * Returns 0 until season pricing has created the adapter.
     */
    public int getIntervalCount() {
        return adapter != null ? adapter.getItem(seasonDurationField.getSelectedItemPosition()).getBilling().getIntervalCount() : 0;
    }

    /**
     * -1 means no current season ticket. Values of 0 or less keep the start editable and skip the
     * longest-interval preselection.
     */
    private int currentSeasonTicket = -1;

    /**
     * Refreshes the start text and its icon only when a presenter exists. A positive count with an
     * adapter also selects the matching interval in the spinner.
     */
    public void setCurrentSeasonTicket(int months) {
        currentSeasonTicket = months;

        if (presenter != null) {
            String startTime = timeFormat.format(presenter.getStartDate().getTime());

            if (months <= 0) {
                longStart.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0);
            } else {
                longStart.setCompoundDrawables(null, null, null, null);
            }

            longStart.setText(startTime);
        }

        if(months > 0 && adapter != null) {
            seasonDurationField.setSelection(adapter.getPositionForInterval(months));
        }
    }

    public IntervalChangeListener getIntervalListener() {
        return intervalListener;
    }

    public void setIntervalListener(IntervalChangeListener intervalListener) {
        this.intervalListener = intervalListener;
    }

    /**
     * Has no effect until season pricing has created the adapter; the spinner position comes from
     * the adapter's lookup for the month count.
     */
    public void setInterval(int months) {
        if(adapter != null) {
            int pos = adapter.getPositionForInterval(months);
            seasonDurationField.setSelection(pos);
        }
    }

    /**
     * Receives the billing interval in months each time the spinner selection changes.
     */
    public interface IntervalChangeListener {

        void onIntervalChange(int months);
    }




}

/*
 * Shows a sheet for one parking space found by site ID, where the user books either "now" (a
 * duration picked from a spinner) or "later" (start and end picked in dialogs), and asks the
 * presenter for a price quote whenever that window changes. The fields startTime and duration hold
 * the shared state: spinner selections, picker callbacks and showBasicData all rewrite them,
 * updateDisplays pushes them into two TimeDisplayPresenters, and quoteRequest builds a
 * ReserveRequest from getStartTime() and duration. For post-pay ANPR spaces the time selector,
 * booking button and notice are hidden, and a vehicle registration entry with a continue button is
 * shown instead. onCreate restores state and injects the presenter before onCreateView calls
 * presenter.start(), and onViewCreated then sets the layout for the ANPR or normal mode.
 */
package com.welrivex.yourparkingspace.spaceid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.Utils;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.extensions.CalendarKt;
import com.welrivex.yourparkingspace.models.Feature;
import com.welrivex.yourparkingspace.models.Location;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Quote;
import com.welrivex.yourparkingspace.models.requests.ReserveRequest;
import com.welrivex.yourparkingspace.modules.ClientDataModule;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.space.ParkingSpaceModule;
import com.welrivex.yourparkingspace.space.ParkingSpacePresenter;
import com.welrivex.yourparkingspace.space.SpaceDisplayView;
import com.welrivex.yourparkingspace.space.info.reviews.ReviewListActivity;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;
import com.welrivex.yourparkingspace.space.spacelocationdata.VideoActivity;
import com.welrivex.yourparkingspace.timepicker.CustomTimePicker;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayView;
import com.welrivex.yourparkingspace.timepicker.TimePickerDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SpaceIdDialog extends SpaceDisplayView implements OnMapReadyCallback {

    /**
     * Bundle keys used both in the fragment arguments and in the saved instance state, so a first
     * launch and a recreation read the same names.
     */
    public static final String RENTAL_TYPE = "rentalType";
    public static final String START_TIME = "startTime";
    public static final String DURATION = "duration";
    public static final String SEARCH_TYPE = "search_type";
    /**
     * Used in two ways: as the number of hours added to the start for the minimum of the end
     * picker, and multiplied by 24 (giving 48) as the spinner position at which the start switches
     * from the live clock to a rounded time.
     */
    public static final int DEFAULT_BOOKING_HOURS = 2;

    /**
     * Street View image endpoint; getStreetviewPreview appends the location and the maps key
     * string resource as query parameters.
     */
    public static final String STREETVIEW_BASE_URL = "https://maps.googleapis.com/maps/api/streetview?";

    @BindView(R.id.space_id_title_now)
    TextView nowTitle;
    @BindView(R.id.space_id_field_now)
    TextView nowField;
    @BindView(R.id.space_id_start_title)
    TextView descriptionTitle;
    @BindView(R.id.space_id_start_field)
    TextView spaceIdStartField;
    @BindView(R.id.space_id_end_field)
    TextView spaceIdEndField;
    @BindView(R.id.space_id_length_count)
    TextView spaceIdLengthCount;
    @BindView(R.id.space_title)
    TextView spaceTitle;
    @BindView(R.id.space_view_id)
    TextView spaceIdView;
    @BindView(R.id.space_unavailable)
    TextView spaceUnavailable;
    @BindView(R.id.space_reviews_count)
    TextView spaceReviewsCount;
    @BindView(R.id.duration_spinner)
    Spinner durationSpinner;
    @BindView(R.id.space_id_layout_now)
    LinearLayout spaceIdLayoutNow;
    @BindView(R.id.space_id_layout_later)
    LinearLayout spaceIdLayoutLater;
    @BindView(R.id.space_description)
    TextView spaceDescription;
    @BindView(R.id.container)
    View spaceIdContainer;
    @BindView(R.id.space_id_btn)
    MaterialButton spaceIdBtn;
    @BindView(R.id.vrn_entry)
    LinearLayout vrnEntry;
    @BindView(R.id.booking_notice)
    ConstraintLayout bookingNotice;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Injected in onCreate and set to null in onDestroy, which is why onMapReady and onDestroy
     * check it for null.
     */
    @Inject
    ParkingSpacePresenter presenter;
    @BindView(R.id.peek_layout)
    ConstraintLayout peekLayout;
    @BindView(R.id.location_data)
    LocationDataView locationDataView;
    @BindView(R.id.space_id_time)
    RadioGroup spaceIdTime;
    @BindView(R.id.space_id_time_now)
    RadioButton spaceIdTimeNow;
    @BindView(R.id.space_id_time_later)
    RadioButton spaceIdTimeLater;
    @BindView(R.id.vehicle_reg)
    EditText vehicleReg;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.continue_btn)
    MaterialButton continueBtn;

    /**
     * Three hours, which is 10,800,000 ms; used when neither the arguments nor the saved state
     * supply DURATION.
     */
    private final long DEFAULT_DURATION = TimeUnit.HOURS.toMillis(3);

    /**
     * The trimmed registration must have at least this many characters before the continue button
     * is enabled.
     */
    private final int MIN_VRN_LENGTH = 1;

    /**
     * Both formatters use the default locale, so month names follow the device language.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy - HH:mm");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private GoogleMap googleMap;
    private String locationIdFormat;
    private TimerSpinnerAdapter spinnerAdapter;
    /**
     * -1 means no start has been chosen yet; onCreateView replaces it with the default 09:00
     * start.
     */
    private long startTime = -1;
    private long duration = DEFAULT_DURATION;
    private boolean isSearchByLocationName = false;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(START_TIME, startTime);
        outState.putLong(DURATION, duration);
        outState.putBoolean(SEARCH_TYPE, isSearchByLocationName);
    }

    /**
     * getStartTime() is read once for the start and once for the end, and in "now" mode below
     * position 48 each read takes the current clock.
     */
    private void quoteRequest() {
        ReserveRequest.Builder builder = new ReserveRequest.Builder()
                .start(new Date(getStartTime()))
                .bookNow(false);

        builder.end(new Date(getStartTime() + duration));

        // For post-pay ANPR spaces the builder's skip-availability and skip-rounding flags are set
        // before the request is sent.
        if (isPostPayAnpr()) {
            builder.setSkipAvailability(true);
            builder.setSkipRounding(true);
        }

        presenter.getQuote(builder.create());
    }

    @OnClick(R.id.review)
    public void onReviewClick() {
        openReviews();
    }

    /**
     * All three time handlers pass their own view id, which decides both the picker's limits in
     * showPickerDialog and which field timeSelectedListener updates.
     */
    @OnClick(R.id.space_id_start_field)
    public void onSpaceIdStartFieldClicked(View view) {
        showPickerDialog(timeSelectedListener(view.getId()), view.getId());
    }

    @OnClick(R.id.end_span_display)
    public void onSpaceIdEndFieldClicked(View view) {
        showPickerDialog(timeSelectedListener(view.getId()), view.getId());
    }

    @OnClick(R.id.space_id_end_field)
    public void onEndClicked(View view) {
        showPickerDialog(timeSelectedListener(view.getId()), view.getId());
    }

    public void expandSheet() {
        if (listener != null) {
            listener.expandSheet();
        }
    }

    @OnClick(R.id.continue_btn)
    public void onVrnContinueClicked() {
        // The registration is trimmed and upper-cased before the arrival check; the input filter
        // has already removed any character that is not an ASCII letter or digit.
        presenter.checkVrnArrival(vehicleReg.getText().toString().trim().toUpperCase());
    }

    @OnClick(R.id.space_id_btn)
    public void onViewClicked() {
        startBooking(false);
    }

    @Override
    public void startBooking(boolean isPostPayAnpr) {
        // The same spaceIdTimeNow state is passed for the last two arguments, and the end is
        // getStartTime() + duration, as in quoteRequest.
        presenter.showSource(true);
        if (paymentListener != null) {
            paymentListener.showPayment(
                    isDaily,
                    isPostPayAnpr,
                    getStartTime(),
                    getStartTime() + duration,
                    false,
                    spaceIdTimeNow.isChecked(),
                    spaceIdTimeNow.isChecked()
            );
        }
    }


    public void onClose() {
        listener.closeSheet();
    }

    @Override
    public String screenName() {
        return "Site ID Space sheet";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read only on a first creation; after recreation the saved bundle wins.
        // Injection has to finish here because onCreateView calls presenter.start().
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            if (getArguments() != null) {
                startTime = getArguments().getLong(START_TIME, -1);
                duration = getArguments().getLong(DURATION, DEFAULT_DURATION);
            }
        } else {
            startTime = savedInstanceState.getLong(START_TIME, -1);
            duration = savedInstanceState.getLong(DURATION, DEFAULT_DURATION);
        }

        // ParkingSpaceModule receives this fragment, so the presenter it provides can call back
        // into this sheet.
        DaggerSpaceIdComponent
                .builder()
                .appComponent(((YpsApp) getActivity().getApplication()).getAppComponent())
                .clientDataModule(new ClientDataModule())
                .userDataModule(new UserDataModule())
                .parkingSpaceModule(new ParkingSpaceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_space_id, container, false);
        ButterKnife.bind(this, view);

        if (savedInstanceState == null) {
            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments, so a first launch must always pass a bundle.
            Bundle args = requireArguments();
            isSearchByLocationName = args.getBoolean(SEARCH_TYPE, false);
        } else {
            isSearchByLocationName = savedInstanceState.getBoolean(SEARCH_TYPE, false);
        }

        locationIdFormat = getString(R.string.space_id_subtitle_format);

        // The listener is attached before onViewCreated calls initUiVisibility, so the check()
        // made there already runs checkRadioGroup.
        spaceIdTime.setOnCheckedChangeListener((radioGroup, id) -> checkRadioGroup(id));
        // Both display presenters must exist before initTimeSelector, because spinner selections
        // call updateDisplays.
        nowDisplayPresenter = new TimeDisplayPresenter(nowDisplayView);
        laterDisplayPresenter = new TimeDisplayPresenter(laterDisplayView);

        Calendar startCalendar = Calendar.getInstance();
        // Default start: the next 09:00 (today if it is before nine, tomorrow otherwise). Only the
        // hour is set, so the minutes still hold the current time until CalendarKt.round adjusts
        // them.
        if (startTime == -1) {
            setDefaultStartDay(startCalendar);
            startCalendar.set(Calendar.HOUR_OF_DAY, 9);
            CalendarKt.round(startCalendar);
            startTime = startCalendar.getTimeInMillis();
        }

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.map_fragment);

        // If the layout holds no map fragment, onMapReady never runs and the map stays empty.
        if (fragment != null) {
            SupportMapFragment frag = (SupportMapFragment) fragment;
            frag.getMapAsync(this);
        }

        initTimeSelector();

        presenter.start();

        // Touching the peek area lets the sheet scroll again; returning false lets the touch
        // continue to the views.
        peekLayout.setOnTouchListener((view1, motionEvent) -> {
            presenter.allowSheetScroll(true);
            return false;
        });

        // While the inner ScrollView is touched, the sheet's own scrolling is turned off.
        scrollview.setOnTouchListener(preventSheetScrollListener);

        locationDataView.setListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpVrnEntry();
        // isPostPayAnpr reads presenter.getSpace(); if the space has not loaded yet it returns
        // false and the normal layout is shown.
        initUiVisibility(isPostPayAnpr());
    }

    private void setUpVrnEntry() {
        vehicleReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows the trimmed text, so entering only spaces keeps it
                // disabled.
                continueBtn.setEnabled(s.toString().trim().length() >= MIN_VRN_LENGTH);
            }
        });

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = getValidChars(source.toString());
                if (text.length() >= source.length()) {
                    return null;
                } else {
                    return text;
                }
            }
        };

        // The character filter goes first and any filters already set on the field follow, so
        // those filters see text that has already been stripped.
        List<InputFilter> filters = new ArrayList<>();
        filters.add(filter);
        filters.addAll(Arrays.asList(vehicleReg.getFilters()));
        // The list always holds at least the new filter, so toArray returns an array sized to the
        // list.
        vehicleReg.setFilters(filters.toArray(new InputFilter[1]));
    }

    private final String vrnValidChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Keeps the order of the characters and drops any that are not in vrnValidChars; an empty
     * input returns an empty string.
     */
    private String getValidChars(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (vrnValidChars.indexOf(c) != -1) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private View.OnTouchListener preventSheetScrollListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only a cancelled gesture gives scrolling back to the sheet; every other action,
            // including ACTION_UP, turns it off. Returning false still lets the ScrollView handle
            // the touch.
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                presenter.allowSheetScroll(true);
            } else {
                presenter.allowSheetScroll(false);
            }
            return false;
        }
    };

    private void setDefaultStartDay(Calendar startCalendar) {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) >= 9) {
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    private void showPickerDialog(CustomTimePicker.TimeSelectedListener listener, int viewId) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(getStartTime());

        if (viewId == R.id.space_id_start_field) {
            // The start picker is only shown once the space delivers its allowed minimum and
            // maximum, so it opens asynchronously.
            presenter.getSpace().getStartTimeRestrictions((min, max) -> {
                TimePickerDialog dialog = TimePickerDialog.newInstance(startCalendar, min, max, getString(R.string.set_time_start));
                dialog.setListener(listener);
                dialog.show(getChildFragmentManager(), dialog.getTag());
                return null;
            });
        } else {
            // The end picker opens on the current end (start + duration) and allows up to nine
            // months from now. Its minimum is start + 30 minutes for the end field and start + 2
            // hours for the span display.
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.MONTH, 9);

            if (viewId == R.id.space_id_end_field) {
                startCalendar.add(Calendar.MINUTE, 30);
            } else {
                startCalendar.add(Calendar.HOUR_OF_DAY, DEFAULT_BOOKING_HOURS);
            }

            Calendar currentDuration = Calendar.getInstance();
            currentDuration.setTimeInMillis(getStartTime() + duration);

            TimePickerDialog dialog = TimePickerDialog.newInstance(currentDuration, startCalendar, maxCalendar, getString(R.string.set_time_end));
            dialog.setListener(listener);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    private void checkRadioGroup(int id) {
        // ANPR spaces keep their fixed layout and send no quote from here.
        if (isPostPayAnpr()) {
            return;
        }

        if (id == R.id.space_id_time_now) {
            spaceIdLayoutNow.setVisibility(View.VISIBLE);
            spaceIdLayoutLater.setVisibility(View.GONE);

            // Maps the current duration back to a spinner position, using the same mapping as
            // initTimeSelector: 48 selects the last item and any other positive value selects the
            // item before it. For example, 3 selects item 2, and 0 or a negative value leaves the
            // selection unchanged.
            int pos = spinnerAdapter.positionForDuration(duration);

            if (pos == 48) {
                durationSpinner.setSelection(spinnerAdapter.getCount() - 1);
            } else if (pos > 0) {
                durationSpinner.setSelection(pos - 1);
            }
        } else {
            spaceIdLayoutNow.setVisibility(View.GONE);
            spaceIdLayoutLater.setVisibility(View.VISIBLE);
        }

        quoteRequest();
    }

    private boolean isPostPayAnpr() {
        // A missing space or a null flag both count as false, which avoids unboxing a null
        // Boolean.
        return presenter.getSpace() != null && presenter.getSpace().getPostPayAnpr() != null ?
                presenter.getSpace().getPostPayAnpr() : false;
    }

    private void initUiVisibility(boolean postPayAnprVisible) {
        vrnEntry.setVisibility(postPayAnprVisible ? View.VISIBLE : View.GONE);
        spaceIdBtn.setVisibility(postPayAnprVisible ? View.GONE : View.VISIBLE);
        spaceIdContainer.setVisibility(postPayAnprVisible ? View.GONE : View.VISIBLE);

        if (postPayAnprVisible) {
            spaceIdBtn.setText(R.string.continue_button_text);
        }

        bookingNotice.setVisibility(postPayAnprVisible ? View.GONE : View.VISIBLE);

        // ANPR spaces always force "later" but hide both time layouts. Otherwise "later" is chosen
        // only for a location-name search whose saved start is still in the future.
        if (postPayAnprVisible || (isSearchByLocationName && startTime > System.currentTimeMillis())) {
            spaceIdTime.check(R.id.space_id_time_later);
            spaceIdLayoutNow.setVisibility(View.GONE);
            spaceIdLayoutLater.setVisibility(postPayAnprVisible ? View.GONE : View.VISIBLE);
        } else {
            spaceIdTime.check(R.id.space_id_time_now);
            spaceIdLayoutNow.setVisibility(View.VISIBLE);
            spaceIdLayoutLater.setVisibility(View.GONE);
        }
    }

    private void showNowField(boolean show) {
        if (show) {
            // Reached only from the spinner with show true when the position is at least 48, so
            // this branch normally takes the rounded time.
            if (durationSpinner.getSelectedItemPosition() < DEFAULT_BOOKING_HOURS * 24) {
                startTime = Calendar.getInstance().getTimeInMillis();
            } else {
                Calendar calendar = Calendar.getInstance();
                CalendarKt.round(calendar);
                startTime = calendar.getTimeInMillis();
            }
            nowTitle.setVisibility(View.VISIBLE);
            nowField.setVisibility(View.VISIBLE);
            // The now-field takes the length count's place: one of the two is visible at a time.
            spaceIdLengthCount.setVisibility(View.GONE);
        } else {
            Calendar calendar = Calendar.getInstance();
            CalendarKt.round(calendar);
            startTime = calendar.getTimeInMillis();
            nowTitle.setVisibility(View.GONE);
            nowField.setVisibility(View.GONE);
            spaceIdLengthCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the start and end fields are written; the other callbacks do nothing in this sheet.
     */
    private TimeDisplayView laterDisplayView = new TimeDisplayView() {
        @Override
        public void showStartDate(Calendar startTime) {
            String startDate = df.format(startTime.getTime());
            spaceIdStartField.setText(startDate);
        }

        @Override
        public void showEndDate(Calendar endTime) {
            String endDate = df.format(endTime.getTime());
            spaceIdEndField.setText(endDate);
        }

        @Override
        public void diffGreaterThan30() {

        }

        @Override
        public void showCounter(Calendar start, Calendar end) {

        }

        @Override
        public void showDaily() {

        }

        @Override
        public void showMonthly() {

        }
    };

    /**
     * Only the end matters in "now" mode. It is shown as HH:mm with a "tomorrow" suffix when it
     * falls on the next calendar day. Comparing both YEAR and DAY_OF_YEAR keeps this correct
     * across a year boundary.
     */
    private TimeDisplayView nowDisplayView = new TimeDisplayView() {
        @Override
        public void showStartDate(Calendar startTime) {
        }

        @Override
        public void showEndDate(Calendar end) {
            String time = timeFormat.format(end.getTime());

            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            if (end.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                    && end.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                time = time + " " + getString(R.string.space_id_length_end_tomorrow);
            }

            String lengthText = String.format(getResources().getString(R.string.space_id_length_end), time);
            spaceIdLengthCount.setText(lengthText);

            String endDate = df.format(end.getTime());
            nowField.setText(endDate);
        }

        @Override
        public void diffGreaterThan30() {
        }

        @Override
        public void showCounter(Calendar start, Calendar end) {
        }

        @Override
        public void showDaily() {
        }

        @Override
        public void showMonthly() {
        }
    };

    private TimeDisplayPresenter nowDisplayPresenter;
    private TimeDisplayPresenter laterDisplayPresenter;

    /**
     * The now presenter starts from getStartTime(), which reads the live clock for short
     * durations, and its end is built from the start the presenter reports back. The later
     * presenter always uses the stored startTime.
     */
    private void updateDisplays() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(getStartTime());
        nowDisplayPresenter.setStartDate(nowCalendar);
        long start = nowDisplayPresenter.getStartDate().getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(start + duration);
        nowDisplayPresenter.setEndDate(endCalendar);

        Calendar laterStartCalendar = Calendar.getInstance();
        laterStartCalendar.setTimeInMillis(startTime);
        laterDisplayPresenter.setStartDate(laterStartCalendar);
        Calendar laterEndCalendar = Calendar.getInstance();
        laterEndCalendar.setTimeInMillis(startTime + duration);
        laterDisplayPresenter.setEndDate(laterEndCalendar);
    }

    public void initTimeSelector() {
        spinnerAdapter = new TimerSpinnerAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, true);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        durationSpinner.setAdapter(spinnerAdapter);
        int pos = spinnerAdapter.positionForDuration(duration);

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerAdapter.setSelectedItem(position);
                if (position < DEFAULT_BOOKING_HOURS * 24) {
                    startTime = Calendar.getInstance().getTimeInMillis();
                    duration = spinnerAdapter.getDurationMillis(position);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    CalendarKt.round(calendar);

                    startTime = calendar.getTimeInMillis();

                    Calendar endTime = Calendar.getInstance();
                    // At this point getStartTime() returns the startTime set just above, because
                    // the selected position is at least 48.
                    endTime.setTimeInMillis(getStartTime());
                    endTime.add(Calendar.MINUTE, 24 * 60 + 30);

                    while (endTime.get(Calendar.MINUTE) % 30 != 0) { // Increment to nearest 30 minute time
                        endTime.add(Calendar.MINUTE, 1);
                    }

                    duration = endTime.getTimeInMillis() - getStartTime();
                }

                showNowField(position >= DEFAULT_BOOKING_HOURS * 24);
                updateDisplays();
                quoteRequest();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The listener is already attached, so this initial selection also updates the displays
        // and sends the first quote.
        if (pos == 48) {
            durationSpinner.setSelection(spinnerAdapter.getCount() - 1);
        } else if (pos > 0) {
            durationSpinner.setSelection(pos - 1);
        }
    }

    private CustomTimePicker.TimeSelectedListener timeSelectedListener(final int id) {
        return calendar -> {
            // For the now-specific end, the duration is measured from the rounded current time.
            // For the end fields it is measured from startTime: with a 10:00 start, picking 15:30
            // gives a 5.5-hour duration. Picking a new start keeps the duration, so the end moves
            // with it.
            if (id == R.id.now_specific_end_field) {
                Calendar nowCalendar = Calendar.getInstance();
                CalendarKt.round(nowCalendar);
                duration = calendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
            } else if (id == R.id.space_id_end_field || id == R.id.end_span_display) {
                duration = calendar.getTimeInMillis() - startTime;
            } else {
                startTime = calendar.getTimeInMillis();
            }

            updateDisplays();

            // The stored window is read back from the later presenter after updateDisplays, so the
            // quote uses whatever start and end that presenter now holds.
            long timeInMillis = laterDisplayPresenter.getStartDate().getTimeInMillis();
            startTime = timeInMillis;

            duration = laterDisplayPresenter.getEndDate().getTimeInMillis() - timeInMillis;
            quoteRequest();
        };
    }

    @Override
    public void showBasicData(ParkingSpace parkingSpace, boolean serviceFeeEnabled) {
        spaceTitle.setText(parkingSpace.getTitle());
        String location = String.format(locationIdFormat, parkingSpace.getSiteId());
        spaceIdView.setText(location);

        // The review line shows only when there is at least one review; it is underlined text
        // built from the average and the count.
        if (parkingSpace.getReviews().getCount() > 0) {
            spaceReviewsCount.setVisibility(View.VISIBLE);
            int reviewsCount = parkingSpace.getReviews().getCount();

            String reviewText = getResources().getString(R.string.space_reviews_format, parkingSpace.getReviews().getAverage(), reviewsCount);
            spaceReviewsCount.setText(Utils.getUnderlinedSpannable(reviewText));

        } else {
            spaceReviewsCount.setVisibility(View.GONE);
        }

        // The peek height is reported here and again at the end of the method, after the time
        // section and quote have changed the layout.
        peekHeightListener.onPeekHeight(getPeekHeight());

        String description = parkingSpace.getDescription();
        if (description != null) {
            // <strong> tags become <b>, and "\n\r" becomes a blank line, before the text is parsed
            // as HTML.
            String displayDescription = description.replace("<strong>", "<b>").replace("</strong>", "</b>").replace("\n\r", "\n\n");

            Spanned spanned = Utils.fromHtml(displayDescription);
            spaceDescription.setText(spanned);
        }

        // If the map is not ready yet, onMapReady shows the location once it arrives.
        if (googleMap != null && parkingSpace.getLocation() != null) {
            showLocation(parkingSpace.getLocation());
        }

        updateDisplays();

        if (!parkingSpace.getAllowPhonePrebookings() && (parkingSpace.getPostPay() == null || !parkingSpace.getPostPay().getAllow())) { //  No booking options available
            spaceIdContainer.setVisibility(View.GONE);
        } else if (!isPostPayAnpr()) { // Container is only visible if not post pay anpr
            spaceIdContainer.setVisibility(View.VISIBLE);
            // Each payment timing type changes only the "later" button label; any type other than
            // 2, 3 or 4 keeps the label from the layout.
            switch (parkingSpace.getPaymentTimingType()) {
                case 2:
                    spaceIdTimeLater.setText(R.string.space_id_time_later);
                    break;

                case 3:
                    spaceIdTimeLater.setText(R.string.space_id_time_earlier);
                    break;

                case 4:
                    spaceIdTimeLater.setText(R.string.space_id_time_both);
                    break;
            }
        }

        // Re-applies the selected mode now that the space (and its ANPR flag) is known; outside
        // ANPR this also sends a quote before the one below.
        checkRadioGroup(spaceIdTime.getCheckedRadioButtonId());
        long timeInMillis = laterDisplayPresenter.getStartDate().getTimeInMillis();

        startTime = timeInMillis;

        quoteRequest();

        peekHeightListener.onPeekHeight(getPeekHeight());

        setScrollingTouch(listener.getScrollListener());

        if (parkingSpace.getAddress() != null) {
            // Images are optional; the Street View preview and video are passed only when the
            // space has an address.
            ArrayList images = null;

            if (parkingSpace.getImages() != null) {
                images = (ArrayList) parkingSpace.getImages().getData();
            }

            locationDataView.setImages(
                    images,
                    getStreetviewPreview(parkingSpace.getLocation()),
                    parkingSpace.getVideo(),
                    getChildFragmentManager()
            );
        }

        analyticsManager.updateAndLogParkingSpaceViewedEvent(parkingSpace, true);
    }

    private String getStreetviewPreview(Location location) {
        // The location is written as "lat,lng" in decimal form.
        String url = STREETVIEW_BASE_URL + "location=" + location.getLat() + "," + location.getLng();
        url += "&key=" + getString(R.string.google_maps_key);

        return url;
    }

    private void showLocation(Location loc) {
        final LatLng latLng = new LatLng(loc.getLat(), loc.getLng());
        MarkerOptions marker = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_yps_pin));
        // Zoom 15 is used for both camera moves, so the shift below changes only the centre.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f);

        googleMap.moveCamera(cu);
        googleMap.clear();
        googleMap.addMarker(marker);

        // Posted through nowField, so it runs as a later UI task after this method returns. Moving
        // the centre up by booking_map_offset pixels makes the pin appear that many pixels below
        // the centre of the map.
        nowField.post(() -> {
            Projection projection = googleMap.getProjection();
            Point markerPoint = projection.toScreenLocation(latLng);

            markerPoint.y += -getResources().getDimensionPixelSize(R.dimen.booking_map_offset);

            CameraUpdate newCU = CameraUpdateFactory.newLatLngZoom(projection.fromScreenLocation(markerPoint), 15.0f);
            googleMap.moveCamera(newCU);
        });
    }

    @Override
    public void hideSheet(FragmentManager fragmentManager) {
        // Not needed here
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // All gestures are disabled, so the map acts as a still preview.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        if (presenter != null) {
            Location loc = presenter.getLocation();

            if (loc != null) {
                showLocation(loc);
            }
        }
    }

    @Override
    public void openReviews() {
        Intent intent = new Intent(getContext(), ReviewListActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public int getPeekHeight() {
        // The measured height plus the top and bottom margins: for example, 200 + 16 + 8 gives 224
        // px. Before layout the measured height is 0.
        int height = peekLayout.getMeasuredHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) peekLayout.getLayoutParams();
        height += params.bottomMargin + params.topMargin;

        return height;
    }

    @Override
    public void setScrollingTouch(View.OnTouchListener listener) {
        frame.setOnTouchListener(listener);
    }

    @Override
    public void resetScroll() {
        scrollview.scrollTo(0, 0);
    }

    public long getStartTime() {
        // In "now" mode with a position below 48, the start is always the current clock; otherwise
        // it is the stored startTime.
        if (spaceIdTime.getCheckedRadioButtonId() == R.id.space_id_time_now) {
            if (durationSpinner.getSelectedItemPosition() < DEFAULT_BOOKING_HOURS * 24) {
                return Calendar.getInstance().getTimeInMillis();
            }
        }

        return startTime;
    }

    @Override
    public void showFeatures(Feature[] lastSuppliedFeatures) {
        // Features are not shown in site id
    }

    @Override
    public void showQuote(Quote quote) {
        // The price button is shown only outside ANPR. The total is formatted as UK currency, so
        // 12.5 becomes "£12.50".
        spaceUnavailable.setVisibility(View.GONE);

        if (!isPostPayAnpr()) {
            spaceIdBtn.setVisibility(View.VISIBLE);
            spaceIdBtn.setEnabled(true);
            String total = NumberFormat.getCurrencyInstance(Locale.UK).format(quote.getValue());
            spaceIdBtn.setText(
                    String.format(getString(R.string.space_id_btn_format), total)
            );
            spaceIdBtn.setIconResource(R.drawable.ic_credit_card);
        }
    }

    @Override
    public void showQuoteError(String error) {
        // On an error the message replaces the button, which stays disabled until a later
        // successful quote re-enables it.
        spaceUnavailable.setVisibility(View.VISIBLE);
        spaceUnavailable.setText(error);
        spaceIdBtn.setEnabled(false);
        spaceIdBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released here, and the null checks elsewhere guard callbacks that
        // arrive after this.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void openVideo(String videoUrl) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        // VideoActivity receives the URL under the "videoUrl" extra key.
        intent.putExtra("videoUrl", videoUrl);
        startActivity(intent);
    }
}

/*
 * Runs the main parking search screen: a daily/monthly tab bar, a start/end time display with
 * pickers, a bottom sheet that holds a child fragment showing one space, EV filter dialogs and a
 * rate prompt. The fragment is the view for an injected SearchPresenter: user actions pass through
 * retrieveSearchTimes and end in presenter.performSearch, and the presenter calls back through the
 * SearchView methods to move the sheet, set times or show dialogs. The time presenter is created
 * in onCreateView. The search presenter is injected in onViewCreated and set to null in
 * onDestroyView, so the callbacks that can run later check it for null first. The bottom sheet's
 * callback, the touch listener and the lifecycle methods share three flags: contentsShouldScroll,
 * prevState and stateOk.
 */
package com.welrivex.yourparkingspace.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.OnBackPressedListener;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.bookingitem.review.ReviewDialog;
import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.main.MainActivity;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.analytics.SearchType;
import com.welrivex.yourparkingspace.modules.ClientDataModule;
import com.welrivex.yourparkingspace.payment.PaymentDialogFragment;
import com.welrivex.yourparkingspace.promotions.ChristmasPromotion;
import com.welrivex.yourparkingspace.promotions.PromotionDialog;
import com.welrivex.yourparkingspace.search.ev.FilterFragment;
import com.welrivex.yourparkingspace.search.ev.IntroFragment;
import com.welrivex.yourparkingspace.search.map.SingleSpaceBottomSheet;
import com.welrivex.yourparkingspace.search.searchlist.SearchActivity;
import com.welrivex.yourparkingspace.space.ParkingSpaceSheet;
import com.welrivex.yourparkingspace.space.SpaceDisplayView;
import com.welrivex.yourparkingspace.spaceid.SpaceIdDialog;
import com.welrivex.yourparkingspace.timepicker.CustomTimePicker;
import com.welrivex.yourparkingspace.timepicker.DatePickerDialog;
import com.welrivex.yourparkingspace.timepicker.DateUtils;
import com.welrivex.yourparkingspace.timepicker.LongTermDialog;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayPresenter;
import com.welrivex.yourparkingspace.timepicker.TimeDisplayViewImpl;
import com.welrivex.yourparkingspace.timepicker.TimePickerDialog;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class SearchFragment extends BaseFragment
        implements SearchView, SingleSpaceBottomSheet.ParkingSpaceOpenedListener,
        SpaceDisplayView.ParkingSpaceListener, OnBackPressedListener, SpaceDisplayView.PaymentListener, SpaceDisplayView.PeekHeightListener {
    public static final String CATEGORY_DAILY = "daily";
    public static final String CATEGORY_MONTHLY = "monthly";
    private static final String TAB_POSITION = "tabPosition";
    public static final String SHOW_EV_MODAL = "show_ev_modal";
    private static final String START_MILLIS = "startMillis";
    private static final String END_MILLIS = "endMillis";
    private static final String BOTTOMSHEET_STATE = "bottomSheetState";
    private static final String FRAGMENT_REVIEW = "review";
    private static final String FRAGMENT_SPACE = "fragmentSpace";

    private static final String FRAGMENT_EV_INTRO = "fragmentEvIntro";
    private static final String FRAGMENT_EV_FILTER = "fragmentEvFilter";
    private static final String SEARCH_TYPE = "search_type";
    /**
     * Set true while the sheet is expanded, both here at start-up and by the sheet callback. The
     * touch listener reads it to decide whether inner content may take the scroll gesture from the
     * parent.
     */
    private boolean contentsShouldScroll = false;

    private static final String FRAGMENT_PROMOTION = "promotion";
    // remind me after 14 days
    private static final int SNOOZE_FOR_DAYS = 14;
    /**
     * Holds a time in seconds since the epoch, written when the rate dialog is snoozed.
     */
    public static final String KEY_REMIND_AFTER = "remind_after";
    /**
     * Once true, shouldShowRateDialog returns false for good.
     */
    private static final String KEY_NEVER_RATE = "never_rate";
    /**
     * Copy of presenter.isSearchByLocationName, so onSaveInstanceState still has the value after
     * onDestroyView has released the presenter.
     */
    private boolean isLocationNameSearch = false;

    /**
     * 60 * 60 * 24 = 86,400 seconds.
     */
    private static final int SECONDS_PER_DAY = 60 * 60 * 24;

    /**
     * Attached to the sheet's scrolling content so its scroll gesture is not taken over by the
     * sheet while the sheet is expanded.
     */
    private final View.OnTouchListener scrollingTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Asks the parent not to intercept the gesture, so the content scrolls instead of
            // dragging the sheet.
            if (contentsShouldScroll) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Releases the hold when the finger lifts, so the next gesture can drag the sheet
            // again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent()
                        .requestDisallowInterceptTouchEvent(false);
            }

            // Returning false leaves the event unconsumed, so the view still handles it normally.
            return false;
        }
    };

    ToggleButton evButton;
    Button searchButton;

    /**
     * Marks the analytics search event as an exact "search here" from this screen before the
     * presenter runs the search, so the event already holds these values.
     */
    public void searchHere() {
        analyticsManager.getSearchEvent().setSearchEntryPoint(screenName());
        analyticsManager.getSearchEvent().setSearchHere(true);
        analyticsManager.getSearchEvent().setSearchType(SearchType.EXACT);
        presenter.searchHere();
    }

    /**
     * Called by the space view once it knows how tall its collapsed part is; until then
     * initBottomSheet keeps the peek height at 1 pixel.
     */
    @Override
    public void onPeekHeight(int peekHeight) {
        behavior.setPeekHeight(peekHeight);
        singleSpaceContainer.requestLayout();
    }

    /**
     * Receives the times to search with; rentalType is filled from timeDisplayPresenter.isDaily(),
     * so true means daily.
     */
    public interface SearchTimesCallback {
        void onSearchTimes(Calendar startTime, Calendar endTime, boolean rentalType);
    }

    public static final String HAS_BOOKED = "r3";
    public static final String OLD_HAS_BOOKED = "hasBooked";
    public static final String HAS_ELIGIBLE_BOOKING_POST_V5 = "has_booked_v5";
    /**
     * Request code for the SearchActivity launched in openSearch.
     */
    private static final int SEARCH_REQUEST = 6856;
    @BindView(R.id.tablayout) TabLayout tabLayout;
    @BindView(R.id.time_display_view) TimeDisplayViewImpl timeDisplayView;
    @BindView(R.id.single_space_container) FrameLayout singleSpaceContainer;
    @Inject SearchPresenter presenter;
    @Inject SharedPreferences preferences;

    /**
     * Zero means no time was saved; onCreate fills both from saved state and onCreateView applies
     * them to the time display.
     */
    private long startMillis = 0;
    private long endMillis = 0;
    private PreventScrollBottomSheetBehaviour behavior;
    private TimeDisplayPresenter timeDisplayPresenter;
    private SpaceDisplayView singleParkingSpace;
    private TextView searchTextView;
    private String locationName;
    /**
     * Screen height in pixels, set in onResume and used by setSheetState to size the sheet
     * container.
     */
    private int height;

    /**
     * Last state reported to the sheet callback; -1 until the first change. The callback uses it
     * to decide whether the sheet may be hidden.
     */
    private int prevState = -1;
    /**
     * True between onResume and onSaveInstanceState; the sheet callback only commits a fragment
     * removal while it is true.
     */
    private boolean stateOk = false;

    /**
     * The cast needs the host to be an AppCompatActivity. Back presses are routed here only when
     * the host is a MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ActionBar supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        if (context instanceof MainActivity) {
            ((MainActivity) context).setBackPressedListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the times are restored here; the tab, the sheet state and the search type are read
        // back from the same bundle in onCreateView, initBottomSheet and onViewCreated.
        if (savedInstanceState != null) {
            startMillis = savedInstanceState.getLong(START_MILLIS, 0);
            endMillis = savedInstanceState.getLong(END_MILLIS, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, root);
        setHasOptionsMenu(true);

        // Tabs are added in array order. Other code treats position 0 as daily and position 1 as
        // monthly.
        String[] tabs = getResources().getStringArray(R.array.search_tabs);
        for (String tabText : tabs) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabText);
            tabLayout.addTab(tab);
        }

        // When either picker returns a start time, the time display is updated and a new search
        // runs with the checked times.
        timeDisplayView.setStartClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTimePicker.TimeSelectedListener listener = new CustomTimePicker.TimeSelectedListener() {
                    @Override
                    public void onTimeSelected(Calendar calendar) {
                        timeDisplayPresenter.setStartDate(calendar);
                        retrieveSearchTimes(new SearchTimesCallback() {
                            @Override
                            public void onSearchTimes(Calendar startTime, Calendar endTime, boolean rentalType) {
                                presenter.performSearch(startTime, endTime, rentalType, false, -1);
                                updateAnalyticsSearchEvent();
                            }
                        });
                    }
                };

                Calendar start;
                BottomSheetDialogFragment dialogFragment;
                // Monthly searches pick only a date. The start hour is forced to 9:00, and the
                // dialog gets now and a date twelve months ahead as its other bounds.
                if (v.getId() == R.id.time_picker_monthly) {
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.DAY_OF_YEAR, 0);
                    start = Calendar.getInstance();
                    start.add(Calendar.MONTH, 12); // 12 months from now
                    Calendar initial = timeDisplayPresenter.getStartDate();
                    initial.set(Calendar.HOUR_OF_DAY, 9);
                    initial.set(Calendar.MINUTE, 0);
                    dialogFragment = DatePickerDialog.newInstance(initial, end, start, getString(R.string.set_date_start));
                    ((DatePickerDialog) dialogFragment).setListener(listener);
                } else {
                    // Daily picker: the third argument is nine months ahead less three hours, for
                    // example 12:00 today gives 09:00 on the same day nine months from now. The
                    // second argument is now.
                    start = Calendar.getInstance();
                    start.add(Calendar.MONTH, 9);
                    start.add(Calendar.MINUTE, -3 * 60);
                    dialogFragment = TimePickerDialog.newInstance(
                            timeDisplayPresenter.getStartDate(),
                            Calendar.getInstance(),
                            start,
                            getString(R.string.set_time_start)
                    );

                    ((TimePickerDialog) dialogFragment).setListener(listener);
                }

                // The dialog is a child fragment, so it belongs to this fragment's lifecycle.
                dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
            }
        });
        timeDisplayView.setEndClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cloned so that adding 30 minutes does not move the
                                            // displayed start time. For example, a start of 10:00
                                            // gives an earliest end of 10:30, and the latest end
                                            // is nine months from now.
                                            Calendar start = (Calendar) timeDisplayPresenter.getStartDate().clone();
                                            Calendar maxEnd = Calendar.getInstance();
                                            maxEnd.add(Calendar.MONTH, 9);
                                            start.add(Calendar.MINUTE, 30); // 30 mins ahead of start

                                            TimePickerDialog dialog = TimePickerDialog.newInstance(
                                                    timeDisplayPresenter.getEndDate(),
                                                    start,
                                                    maxEnd,
                                                    getString(R.string.set_time_end));

                                            dialog.setListener(new CustomTimePicker.TimeSelectedListener() {
                                                @Override
                                                public void onTimeSelected(Calendar calendar) {
                                                    timeDisplayPresenter.setEndDate(calendar);
                                                    retrieveSearchTimes(new SearchTimesCallback() {
                                                        @Override
                                                        public void onSearchTimes(Calendar startTime, Calendar endTime, boolean rentalType) {
                                                            presenter.performSearch(startTime, endTime, rentalType, false, -1);
                                                            updateAnalyticsSearchEvent();
                                                        }
                                                    });
                                                }
                                            });

                                            dialog.show(getChildFragmentManager(), dialog.getTag());
                                        }
                                    }
        );
        // Runs when the time display reports a long gap between start and end; the dialog lets the
        // user switch to a monthly search instead.
        timeDisplayView.setDifferenceListener(() -> {
            LongTermDialog dialog1 = LongTermDialog.newInstance(timeDisplayPresenter.getStartDate());

            dialog1.setMonthlySelectedListener(start -> {
                // Selecting the monthly tab runs tabSelectedListener before the new start is set,
                // so that listener's 9:00 adjustment and search happen first.
                tabLayout.getTabAt(1).select(); // Monthly
                timeDisplayPresenter.setStartDate(start);
                // Increment end time by 2 hours
                Calendar end1 = Calendar.getInstance();
                end1.setTime(start.getTime());
                end1.add(Calendar.HOUR_OF_DAY, 2);
                timeDisplayPresenter.setEndDate(end1);
            });
            dialog1.show(getChildFragmentManager(), dialog1.getTag());
        });

        // Must exist before the restore code below and before any listener that calls it.
        timeDisplayPresenter = new TimeDisplayPresenter(timeDisplayView);
        timeDisplayView.setPresenter(timeDisplayPresenter);

        if (startMillis != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startMillis);
            timeDisplayPresenter.setStartDate(cal);
        }
        if (endMillis != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(endMillis);
            timeDisplayPresenter.setEndDate(cal);
        }
        // The daily flag is set to match the restored tab before the tab listener is attached, so
        // restoring does not start a search.
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt(TAB_POSITION, 0);
            tabLayout.getTabAt(position).select();
            timeDisplayPresenter.setDaily(position == 0);
        }
        // Attached only after the first tab and any restored tab have been selected, so building
        // the view does not count as a user change.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The sheet's behaviour is set in code on the container's CoordinatorLayout params and not
        // in the layout; the callback then follows every state change.
        behavior = new PreventScrollBottomSheetBehaviour();
        ((CoordinatorLayout.LayoutParams) singleSpaceContainer.getLayoutParams()).setBehavior(behavior);
        singleSpaceContainer.requestLayout();
        behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

        // Deferred to a posted runnable; the isAdded check skips it if the fragment was removed
        // before the runnable ran.
        container.post(() -> {
            if (isAdded()) {
                initBottomSheet(savedInstanceState);
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection happens first, so presenter and preferences are set before anything below uses
        // them.
        DaggerSearchComponent.builder()
                .appComponent(((YpsApp) getContext().getApplicationContext()).getAppComponent())
                .searchModule(new SearchModule(this))
                .clientDataModule(new ClientDataModule())
                .build()
                .inject(this);

        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the search type into the new presenter before start() runs.
            presenter.isSearchByLocationName = savedInstanceState.getBoolean(SEARCH_TYPE, false);
        }

        presenter.start();

        updateAnalyticsSearchEvent();

        if (shouldShowRateDialog()) {
            showRateDialog();
        }

        // Shows the EV intro only on a fresh creation with the flag set in the arguments, so
        // recreating the fragment does not show it again.
        if (getArguments() != null && savedInstanceState == null && getArguments().getBoolean(SHOW_EV_MODAL)) {
            showEvIntroModal();
        }
        // A ToggleButton flips its own state on click, so this sets it back. The checked state
        // then changes only when filters are applied in applyEvFilters.
        evButton.setOnClickListener(b -> {
            evButton.setChecked(!evButton.isChecked());
            showEvFilter();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here until onSaveInstanceState, fragment transactions may be committed.
        stateOk = true;
        height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // in case EV filters have been removed from search activity,
        // reset the state of the button to match it in case it isn't
        // in agreement with the current state of the presenter
        evButton.setChecked(!presenter.evSearchState.getSelectedSlugs().isEmpty());
    }

    /**
     * Switching to monthly moves the start to 9:00 and to no earlier than 9:00 two days from
     * today. A search runs only when the category really changes.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            boolean oldCategory = timeDisplayPresenter.isDaily();
            boolean isDaily = tab.getPosition() == 0;

            if (!isDaily) {
                Calendar start = timeDisplayPresenter.getStartDate();
                start.set(Calendar.HOUR_OF_DAY, 9);
                start.set(Calendar.MINUTE, 0);

                // Today at midnight, plus 9 hours, plus 2 days. For example, on Monday this gives
                // Wednesday 09:00.
                Calendar min = Calendar.getInstance();
                DateUtils.clearTime(min);
                min.add(Calendar.HOUR_OF_DAY, 9);
                min.add(Calendar.DAY_OF_YEAR, 2);

                // A start of Monday 09:00 is not after Wednesday 09:00, so it is replaced. A start
                // of Friday 09:00 is kept.
                if (!start.after(min)) timeDisplayPresenter.setStartDate(min);
            }

            // Compared against the daily flag read before the change. When setSearchData has
            // already set the flag, no second search runs here.
            if (oldCategory != isDaily) {
                timeDisplayPresenter.setDaily(isDaily);
                updateAnalyticsSearchEvent();
                retrieveSearchTimes(new SearchTimesCallback() {
                    @Override
                    public void onSearchTimes(Calendar startTime, Calendar endTime, boolean rentalType) {
                        presenter.performSearch(startTime, endTime, rentalType, false, -1);
                    }
                });
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }

        @Override
        public void onTabReselected(TabLayout.Tab tab) { }
    };

    /**
     * The prompt appears when the eligible-booking flag is set and the user has not chosen never
     * to rate.
     */
    private boolean shouldShowRateDialog() {
        if (preferences.getBoolean(KEY_NEVER_RATE, false)) return false;
        return preferences.getBoolean(HAS_ELIGIBLE_BOOKING_POST_V5, false);
    }

    private void showRateDialog() {
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
          switch (which) {
              case AlertDialog.BUTTON_POSITIVE:
                  // Opens the app's store page through an ACTION_VIEW intent and records that no
                  // more prompts are wanted.
                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url))));
                  preferences.edit().putBoolean(KEY_NEVER_RATE, true).apply();
                  dialog.dismiss();
                  break;
              case AlertDialog.BUTTON_NEGATIVE:
                  // Stores a reminder time in seconds, now plus 14 × 86,400 = 1,209,600 seconds,
                  // and clears the eligibility flag so the prompt stops until something sets the
                  // flag again.
                  preferences.edit().putLong(KEY_REMIND_AFTER, System.currentTimeMillis()/1000 + SNOOZE_FOR_DAYS*SECONDS_PER_DAY).apply();
                  preferences.edit().putBoolean(HAS_ELIGIBLE_BOOKING_POST_V5, false).apply();

                  break;
              case AlertDialog.BUTTON_NEUTRAL:
                  // Both "no" and rating set the never flag; only the negative button leaves a way
                  // back.
                  preferences.edit().putBoolean(KEY_NEVER_RATE, true).apply();
                  break;
          }
        };

        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, clickListener)
                .setNeutralButton(R.string.rate_dialog_no, clickListener)
                .setNegativeButton(R.string.rate_dialog_cancel, clickListener)
                .create()
                .show();
    }

    /**
     * Sets the starting sheet state: the saved state if there is one, expanded when the arguments
     * ask to open a space ID, and hidden otherwise.
     */
    private void initBottomSheet(Bundle savedInstanceState) {
        int type = BottomSheetBehavior.STATE_HIDDEN;
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(BOTTOMSHEET_STATE, BottomSheetBehavior.STATE_HIDDEN);
        } else if (getArguments() != null && getArguments().getBoolean("openSpaceId", false)) {
            type = BottomSheetBehavior.STATE_EXPANDED;
        }
        // Matches the scroll flag to the starting state, because the sheet callback only sets it
        // on a later change.
        contentsShouldScroll = type == BottomSheetBehavior.STATE_EXPANDED;
        behavior.setHideable(true);
        // The 1-pixel peek keeps a collapsed sheet almost invisible until onPeekHeight sets the
        // real height.
        behavior.setPeekHeight(1);
        setSheetState(type);

        // re-attach sheet to new activity
        Fragment fragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_SPACE);
        if (fragment != null) {
            singleParkingSpace = (SpaceDisplayView) fragment;
        }
        if (singleParkingSpace != null) {
            singleParkingSpace.setScrollingTouch(scrollingTouchListener);
        }

        if (singleParkingSpace != null && singleParkingSpace.isAdded()) {
            // Posted so the peek height is read after the view has been laid out.
            singleSpaceContainer.post(() -> onPeekHeight(singleParkingSpace.getPeekHeight()));
        }
    }

    @Override
    public void showReviewDialog() {
        ReviewDialog.newInstance(false).show(getChildFragmentManager(), FRAGMENT_REVIEW);
    }

    @Override
    public void showPromotion() {
        PromotionDialog dialog = PromotionDialog.newInstance(
            getString(ChristmasPromotion.getTitle()),
            getString(ChristmasPromotion.getNotificationMessage()),
            getString(ChristmasPromotion.getNotificationButton())
        );

        dialog.setListener(() -> {
            // The presenter may already be released when the dialog is dismissed.
            if (presenter != null) presenter.promotionSeen();
        });
        dialog.show(getChildFragmentManager(), FRAGMENT_PROMOTION);
    }

    @Override
    public void resetTime() {
        timeDisplayPresenter.initDates();
    }

    @Override
    public void setStartTime(Calendar time) {
        timeDisplayPresenter.setStartDate(time);
    }

    @Override
    public void setEndTime(Calendar time) {
        timeDisplayPresenter.setEndDate(time);
    }

    @Override
    public void closeBottomSheet() {
        // Ignored when the sheet is already hidden, so a hide request does not repeat the
        // hidden-state work in the callback.
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    /**
     * The search field is an action view in the toolbar. Tapping it opens the search screen, and
     * it is refilled with the last location name, which may have arrived before the menu existed.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        View view = item.getActionView();

        searchTextView = view.findViewById(R.id.search_text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        if (locationName != null && !locationName.isEmpty()) {
            searchTextView.setText(locationName);
        }
    }

    /**
     * The sheet is hidden first. The launch is posted with a 10 ms delay and carries the current
     * start and end in milliseconds plus the daily flag.
     */
    private void openSearch() {
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);

        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("startTime", timeDisplayPresenter.getStartDate().getTimeInMillis());
        intent.putExtra("endTime", timeDisplayPresenter.getEndDate().getTimeInMillis());
        intent.putExtra("rentalType", timeDisplayPresenter.isDaily());

        singleSpaceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, SEARCH_REQUEST);
            }
        }, 10);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before saving so the sheet callback no longer commits fragment removals, which
        // the fragment manager rejects once state is saved.
        stateOk = false;
        super.onSaveInstanceState(outState);
        outState.putLong(START_MILLIS, timeDisplayPresenter.getStartDate().getTimeInMillis());
        outState.putLong(END_MILLIS, timeDisplayPresenter.getEndDate().getTimeInMillis());
        outState.putInt(TAB_POSITION, tabLayout.getSelectedTabPosition());
        outState.putInt(BOTTOMSHEET_STATE, behavior.getState());
        // The value is read from the presenter while it exists. After onDestroyView, the copy
        // taken there is used, because the presenter is released there.
        if (presenter != null) isLocationNameSearch = presenter.isSearchByLocationName;
        outState.putBoolean(SEARCH_TYPE, isLocationNameSearch);
    }

    @Override
    public void showLocation(String locationName) {
        // A null name falls back to the default search text.
        if (locationName == null) locationName = getString(R.string.search_default);

        // Kept for onPrepareOptionsMenu in case the toolbar field does not exist yet.
        this.locationName = locationName;
        if (searchTextView != null) {
            searchTextView.setText(locationName);
        }
    }

    /**
     * Resets the dates when the start, plus 30 minutes, is already in the past, then hands the
     * current values to the callback. For example, at 10:00 a start of 09:20 gives 09:50 and is
     * reset, while 09:40 gives 10:10 and is kept.
     */
    @Override
    public void retrieveSearchTimes(SearchTimesCallback callback) {
        Calendar now = Calendar.getInstance();

        Calendar startDate = (Calendar) timeDisplayPresenter.getStartDate().clone();
        startDate.add(Calendar.MINUTE, 30);

        if (startDate.before(now)) {
            timeDisplayPresenter.initDates();
        }

        callback.onSearchTimes(
            timeDisplayPresenter.getStartDate(),
            timeDisplayPresenter.getEndDate(),
            timeDisplayPresenter.isDaily()
        );
    }

    private void updateAnalyticsSearchEvent() {
        analyticsManager.getSearchEvent().setSearchEntryPoint(screenName());
    }

    /**
     * Skipped once the fragment is detached. Otherwise the sheet is expanded or collapsed, and the
     * space view gets the current times so its prices match the search.
     */
    @Override
    public void openSpace(boolean expand) {
        if (!isAdded() || isDetached() || getActivity() == null) return;

        int sheetState =  (expand) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
        setSheetState(sheetState);

        if (singleParkingSpace != null) {
            singleParkingSpace.setTimeData(
                    timeDisplayPresenter.isDaily(),
                    timeDisplayPresenter.getStartDate().getTimeInMillis(),
                    timeDisplayPresenter.getEndDate().getTimeInMillis()
            );
        }
    }

    /**
     * The times are read when the runnable runs, 100 ms later, not when this method is called.
     */
    @Override
    public void openDelayed(SearchTimesCallback callback) {
        Runnable performSearch = () -> {
            callback.onSearchTimes(
                    timeDisplayPresenter.getStartDate(),
                    timeDisplayPresenter.getEndDate(),
                    timeDisplayPresenter.isDaily()
            );
        };
        singleSpaceContainer.postDelayed(performSearch, 100);
    }

    /**
     * Before any state change the container is sized to the screen height less the top offset. For
     * example, with 2,000 px and an offset of 200 px the sheet is 1,800 px tall.
     */
    private void setSheetState(final int sheetState) {
        if (!isAdded() || isDetached() || getActivity() == null) return;

        int offset = getResources().getDimensionPixelSize(R.dimen.bottomsheet_top_offset);

        ViewGroup.LayoutParams lp = singleSpaceContainer.getLayoutParams();
        lp.height = height - offset;

        singleSpaceContainer.requestLayout();
        // Hidden is requested only while the sheet is hideable. Settling is a passing state and
        // not a target, so it is never requested.
        if (sheetState != BottomSheetBehavior.STATE_HIDDEN || behavior.isHideable()) {
            if (sheetState != BottomSheetBehavior.STATE_SETTLING) {
                behavior.setState(sheetState);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes a copy of the search type for onSaveInstanceState, then releases the presenter;
        // later callbacks check it for null.
        if (presenter != null) {
            isLocationNameSearch = presenter.isSearchByLocationName;
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onParkingSpaceOpened(ParkingSpace space, boolean opened) {
        analyticsManager.logSpaceOpened(space, timeDisplayPresenter.isDaily());
        analyticsManager.initSpaceViewedEvent(screenName());
        if (presenter != null) {
            // Tab position 1 is the monthly tab.
            presenter.selectSpace(space, opened, tabLayout.getSelectedTabPosition() == 1);
        }
    }

    /**
     * Works as a toggle: any state other than expanded expands the sheet, and expanded hides it.
     */
    @Override
    public void expandSheet() {
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            setSheetState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void closeSheet() {
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The flags go in a bundle for the payment dialog. The dialog is shown on the activity's
     * fragment manager, not as a child of this fragment.
     */
    @Override
    public void showPayment(boolean isDaily, boolean isPostPayAnpr, long startTime, long endTime, boolean showTbc, boolean bookNow, boolean payByPhone) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTbc", showTbc);
        bundle.putBoolean("bookNow", bookNow);
        bundle.putBoolean("payByPhone", payByPhone);
        bundle.putBoolean("postPayAnpr", isPostPayAnpr);

        if (isDaily) {
            analyticsManager.initDailyBookNowEvent(screenName());
        } else {
            analyticsManager.initMonthlyBookNowEvent(screenName());
        }
        PaymentDialogFragment newFragment = PaymentDialogFragment.newInstance(
                isDaily,
                startTime,
                endTime,
                bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "PAYMENT");
    }

    @Override
    public void allowSheetScroll(boolean allowed) {
        behavior.setAllowDragging(allowed);
    }

    @Override
    public void setSearchData(boolean daily, Calendar start, @Nullable Calendar end) {
        // The daily flag is set before the tab is selected, so the tab listener sees no category
        // change and starts no search. The start given here then replaces any 9:00 adjustment that
        // listener made.
        timeDisplayPresenter.setDaily(daily);
        tabLayout.getTabAt(daily ? 0 : 1).select();
        timeDisplayPresenter.setStartDate(start);
        if (end != null) timeDisplayPresenter.setEndDate(end);
    }

    /**
     * The back press is used only to hide a sheet that is visible and hideable; otherwise it goes
     * back to the activity.
     */
    @Override
    public boolean onBackPressed() {
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN && behavior.isHideable()) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        return false;
    }

    @Override
    public String screenName() {
        return "Main Search";
    }

    /**
     * Looks up an existing dialog by tag first, so repeated calls do not stack several loading
     * dialogs.
     */
    @Override
    public void showLoading() {
        LoadingDialog loadingDialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getString(R.string.loading));
        }
        if (!loadingDialog.isAdded()) loadingDialog.show(getChildFragmentManager(), "loadingDialog");
    }

    @Override
    public void hideLoading() {
        LoadingDialog loadingDialog = (LoadingDialog) getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showSearchHere(boolean show) {
        // GONE removes the button from the layout. onSlide uses INVISIBLE, which keeps its space.
        searchButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showEvIntroModal() {
        // When the intro finishes it opens the filter dialog through showEvFilter.
        IntroFragment.Companion.newInstance(this::showEvFilter).show(getChildFragmentManager(), null);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference.
     */
    public Unit showEvFilter() {
        FilterFragment.Companion.newInstance(this::applyEvFilters).show(getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }

    /**
     * The EV button is checked only when at least one filter slug is selected. The lists are then
     * passed on to the presenter.
     */
    private kotlin.Unit applyEvFilters(List<String> slugs, List<String> names, boolean showOnlyEv) {
        evButton.setChecked(!slugs.isEmpty());
        presenter.applyEvFilters(slugs, names, showOnlyEv);

        return Unit.INSTANCE;
    }

    /**
     * The tag lets initBottomSheet find the fragment again after recreation.
     */
    private void switchChildFragment(Fragment newFragment, String TAG) {
        getChildFragmentManager().beginTransaction().replace(R.id.single_space_container, newFragment, TAG).commit();
    }

    @Override
    public void showParkingSpaceSheet() {
        SpaceDisplayView newFragment = ParkingSpaceSheet.newInstance(
                timeDisplayPresenter.isDaily(),
                timeDisplayPresenter.getStartDate().getTimeInMillis(),
                timeDisplayPresenter.getEndDate().getTimeInMillis()
        );
        switchChildFragment(newFragment, FRAGMENT_SPACE);
        singleParkingSpace = newFragment;
    }

    @Override
    public void showSpaceIdSheet() {
        // Duration is the end minus the start in milliseconds. For example, a two-hour search
        // gives 7,200,000.
        SpaceDisplayView newFragment = new SpaceIdDialog();

        Bundle bundle = new Bundle();
        Long startTime = timeDisplayPresenter.getStartDate().getTimeInMillis();
        Long endTime = timeDisplayPresenter.getEndDate().getTimeInMillis();
        Long duration = endTime- startTime;
        bundle.putLong("startTime", startTime);
        bundle.putLong("duration", duration);
        bundle.putBoolean(SEARCH_TYPE, presenter.isSearchByLocationName);
        newFragment.setArguments(bundle);
        switchChildFragment(newFragment, FRAGMENT_SPACE);
        singleParkingSpace = newFragment;
    }

    @Override
    public View.OnTouchListener getScrollListener() {
        return scrollingTouchListener;
    }

    /**
     * Keeps hiding, scrolling and dragging in step with the sheet state, and removes the space
     * fragment when the sheet closes.
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // The sheet may be hidden unless the previous state was collapsed. For
                    // example, hidden to collapsed leaves it hideable, but the expand that follows
                    // collapsed makes it non-hideable, so closeSheet and back presses do not hide
                    // it until a later change.
                    behavior.setHideable(prevState != BottomSheetBehavior.STATE_COLLAPSED);
                    contentsShouldScroll = newState == BottomSheetBehavior.STATE_EXPANDED;
                    if (contentsShouldScroll) {
                        // Once expanded, dragging down skips the collapsed state.
                        behavior.setSkipCollapsed(true);
                    }

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setAllowDragging(true);
                        if (presenter != null) presenter.refreshSearchHereState();

                        // The fragment is removed only while state has not been saved; after that,
                        // the commit would be rejected.
                        if (singleParkingSpace != null && singleParkingSpace.isAdded() && stateOk) {
                            getChildFragmentManager().beginTransaction().remove(singleParkingSpace).commit();
                        }
                        if (presenter != null) {
                            presenter.unselectSpace();
                        }
                    }

                    // Collapsed does not last while a space is shown: the posted runnable expands
                    // the sheet, and it checks again first in case the fragment was removed in the
                    // meantime.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.setAllowDragging(true);
                        if (presenter != null) presenter.refreshSearchHereState();

                        if (singleParkingSpace != null && singleParkingSpace.isAdded()) {
                            singleSpaceContainer.post(() -> {
                                if (singleParkingSpace == null || !singleParkingSpace.isAdded()) return;
                                expandSheet();
                            });
                        }
                    }

                    // Recorded last, so the hideable rule above uses the state before this change.
                    prevState = newState;
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Any upward slide hides the "search here" button, leaving its space in the
                    // layout; showSearchHere brings it back.
                    if (slideOffset > 0) {
                        searchButton.setVisibility(View.INVISIBLE);
                    }
                }
            };
}

/*
 * Displays one parking space in a bottom sheet: title, HTML description, review summary, walking
 * distance, a price-labelled book button, photos or an airport logo, and four benefit lines.
 * onCreate reads the rental type and time range from the arguments, builds the Dagger component
 * that injects the presenter, and hands the presenter to the base class. onCreateView binds the
 * views, sets the book button margin, wires scroll touches and only then starts the presenter.
 * showBasicData and the other base-class overrides fill the views. A booking tap is throttled and
 * goes either straight to the payment listener or to a profile-completion screen, whose result in
 * onActivityResult resumes booking or offers a retry dialog.
 */
package com.welrivex.yourparkingspace.space;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.Utils;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.models.Feature;
import com.welrivex.yourparkingspace.models.Image;
import com.welrivex.yourparkingspace.models.Location;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Quote;
import com.welrivex.yourparkingspace.modules.ClientDataModule;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.signup.SignupActivity;
import com.welrivex.yourparkingspace.space.info.reviews.ReviewListActivity;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;
import com.welrivex.yourparkingspace.space.spacelocationdata.VideoActivity;
import com.welrivex.yourparkingspace.utils.TypefaceSpanCompat;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class ParkingSpaceSheet extends SpaceDisplayView {
    /**
     * Argument keys: newInstance writes all three and onCreate reads them back.
     */
    public static final String END_TIME = "endTime";
    public static final String RENTAL_TYPE = "rentalType";
    public static final String START_TIME = "startTime";
    public static final String STREETVIEW_BASE_URL = "https://maps.googleapis.com/maps/api/streetview?";
    /**
     * Request code that onActivityResult compares against to recognise the profile-completion
     * result.
     */
    public static final int completeProfileRequest = 182;

    /**
     * The view binding assigns these view fields after ButterKnife.bind in onCreateView and clears
     * them on unbind, so they are null outside that span.
     */
    TextView spaceTitle;
    TextView spaceReviewsCount;
    TextView spaceWalkingDistance;
    TextView spaceDescription;
    Button bookSpaceBtn;
    ScrollView scrollView;
    TextView quoteError;
    LocationDataView locationDataView;
    ImageView airportSpaceLogo;
    ConstraintLayout benefitsView;
    TextView benefit1;
    TextView benefit2;
    TextView benefit3;
    TextView benefit4;
    ConstraintLayout peekLayout;
    LinearLayout scrollLayout;

    @Inject
    ParkingSpacePresenter presenter;

    /**
     * -1 means no time was given. These fields, not the base class's private fields of the same
     * name, are what startBooking passes to the payment listener.
     */
    private long startTime = -1;
    private long endTime = -1;

    /**
     * The fragment is created with no constructor arguments, so state goes through the Bundle,
     * which the system keeps when it recreates the fragment.
     */
    public static ParkingSpaceSheet newInstance(boolean isDaily, long startTime, long endTime) {

        Bundle args = new Bundle();
        args.putBoolean(RENTAL_TYPE, isDaily);
        args.putLong(START_TIME, startTime);
        args.putLong(END_TIME, endTime);

        ParkingSpaceSheet fragment = new ParkingSpaceSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound to a tap on the peek layout; does nothing while no listener is attached.
     */
    public void expandSheet() {
        if (listener != null)
            listener.expandSheet();
    }

    public void onReviewClick() {
        openReviews();
    }

    /**
     * Time in milliseconds of the last accepted booking tap, or -1 before any tap.
     */
    private long prevClick = -1;

    public void onClick() {
        // A tap counts as a repeat if it comes within 1000 ms of the last accepted one. For
        // example, an accepted tap at 5000 ms blocks a tap at 5800 ms but lets one at 6100 ms
        // through.
        boolean timeBetweenClick = prevClick != -1 && System.currentTimeMillis() - prevClick <= 1000;
        // With no payment listener the tap is dropped and prevClick stays unchanged, so the next
        // tap is not throttled.
        if (paymentListener != null && !timeBetweenClick) {
            prevClick = System.currentTimeMillis();
            // A complete profile goes straight to payment; otherwise the signup screen opens and
            // the flow continues in onActivityResult.
            if (presenter.checkUserComplete()) {
                startBooking(false);
            } else {
                startProfileCompletion();
            }
        }
    }

    /**
     * Bound to the close button; listener must already be set by onAttach or setListener.
     */
    public void onClose() {
        listener.closeSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to -1 (times) and false (rental type), matching the field
            // defaults.
            startTime = getArguments().getLong(START_TIME, -1);
            endTime = getArguments().getLong(END_TIME, -1);
            isDaily = getArguments().getBoolean(RENTAL_TYPE);
        }

        // This injection fills the presenter and, through the base fragment's injector, the
        // analytics manager. It must run before setPresenter, which would otherwise receive null.
        // The application object must be a YpsApp for the cast to succeed.
        DaggerParkingSpaceComponent.builder()
                .appComponent(((YpsApp) getContext().getApplicationContext()).getAppComponent())
                .clientDataModule(new ClientDataModule())
                .userDataModule(new UserDataModule())
                .parkingSpaceModule(new ParkingSpaceModule(this))
                .build()
                .inject(this);

        // The base class keeps this reference so that its onDestroy can release the presenter.
        setPresenter(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_parking_space, container, false);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, v);

        int[] attrs = {R.attr.actionBarSize};
        // Reads the theme's action bar height. recycle returns the TypedArray, and -1 is used if
        // the attribute is missing.
        TypedArray a = getContext().obtainStyledAttributes(attrs);
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();

        //Add margin to the book now button
        int margin = getResources().getDimensionPixelSize(R.dimen.promo_item_gap);
        ((ViewGroup.MarginLayoutParams) bookSpaceBtn.getLayoutParams()).setMargins(
                margin, 0,
                margin, actionBarSize + margin
        );


        // Needs listener to be attached already, since getScrollListener is called on it without a
        // check.
        setScrollingTouch(listener.getScrollListener());
        locationDataView.setListener(this);
        // The presenter is started last, once every view field and listener is in place.
        presenter.start();
        return v;
    }

    @Override
    public void startBooking(boolean isPostPayVrn) {
        // isPostPayVrn is not read here; booking always goes to the payment listener with this
        // sheet's daily flag and time range, selectPayment true and the other flags false.
        presenter.showSource(false);
        paymentListener.showPayment(
                isDaily,
                false,
                startTime,
                endTime,
                true,
                false,
                false
        );
    }

    private void startProfileCompletion() {
        // The extra flag asks the signup screen for profile completion. The result returns to this
        // fragment under completeProfileRequest.
        Intent i = new Intent(requireContext(), SignupActivity.class);
        i.putExtra("profile_completion", true);
        startActivityForResult(i, completeProfileRequest);
    }

    @Override
    public int getPeekHeight() {
        // Uses measured heights, so the sum is 0 until the views have been measured.
        int total = locationDataView.getMeasuredHeight() + peekLayout.getMeasuredHeight();
        if (getContext() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) locationDataView.getLayoutParams();
            // Vertical margins of the location view are added only while the fragment is attached
            // to a context.
            total += params.bottomMargin + params.topMargin;
        }
        return total;
    }

    @Override
    public void setScrollingTouch(View.OnTouchListener listener) {
        scrollLayout.setOnTouchListener(listener);
    }

    @Override
    public void showBasicData(ParkingSpace space, boolean quoteExists) {
        spaceTitle.setText(space.getTitle());
        //DESC
        String descString = space.getDescription();
        if (descString != null) {
            // Converts strong tags to b and each "\n\r" pair to a blank line before the HTML is
            // parsed.
            descString = descString
                    .replace("<strong>", "<b>")
                    .replace("</strong>", "</b>")
                    .replace("\n\r", "\n\n");

            Spanned desc = Utils.fromHtml(descString);
            spaceDescription.setText(desc);
        } else {
            // Clears the text so that a previously shown space's description is not left behind.
            spaceDescription.setText("");
        }

        //REVIEWS
        if (space.getReviews().getCount() > 0) {
            showReviews();
            int reviewCount = space.getReviews().getCount();
            String reviews = getResources().getString(R.string.space_reviews_format, space.getReviews().getAverage(),
                    reviewCount);
            spaceReviewsCount.setText(Utils.getUnderlinedSpannable(reviews));
        } else {
            hideReviews();
        }

        //DISTANCE
        if (space.getDistance() != null) {
            // With no distance the view keeps whatever text it had before.
            spaceWalkingDistance.setText(space.getDistance().getText());
        }


        //QUOTE
        String quoteString = null;
        // A missing quote or a value of 0 or less hides the book button and shows the unavailable
        // message instead.
        if (space.getQuote() != null && space.getQuote().getValue() > 0) {
            bookSpaceBtn.setVisibility(View.VISIBLE);
            quoteError.setVisibility(View.GONE);
            // Always formats in pounds with UK rules, e.g. 12.5 becomes "£12.50", whatever the
            // device locale.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
            quoteString = format.format(space.getQuote().getValue());
        } else {
            bookSpaceBtn.setVisibility(View.GONE);
            quoteError.setVisibility(View.VISIBLE);
        }
        // The label is set even when the button is hidden; quoteString is then still null.
        bookSpaceBtn.setText(getResources().getString(R.string.space_book_btn_format, quoteString));

        //LOCATION
        if (space.getAddress() != null) {
            ArrayList<Image> images = null;
            if (space.getImages() != null) {
                // The cast assumes getData() returns an ArrayList.
                images = (ArrayList<Image>) space.getImages().getData();
            }

            //Show the location data if not explicitly denied
            boolean showLocationData = (space.getAirportSpace() == null || !space.getAirportSpace());
            locationDataView.setVisibility(showLocationData ? View.VISIBLE : View.GONE);
            //Hide airport space logo only if boolean explicitly set to false
            boolean showAirportSpaceLogo = (space.getAirportSpace() == null || space.getAirportSpace());
            airportSpaceLogo.setVisibility(showAirportSpaceLogo ? View.VISIBLE : View.GONE);


            if (space.getAirportSpace() != null && space.getAirportSpace()) {
                Picasso.with(getContext()).load(space.getImageUrl()).into(airportSpaceLogo);
            } else {
                locationDataView.setImages(
                        images,
                        getStreetviewPreview(space.getLocation()),
                        space.getVideo(),
                        getChildFragmentManager()
                );
            }
        }


        // Runs after the current layout pass and attaches the scroll listener again.
        locationDataView.post(() -> {
            setScrollingTouch(listener.getScrollListener());
        });


        showBenefits(space.getQuote(), quoteExists);

        // Logs the viewed space together with the rental type.
        analyticsManager.updateAndLogParkingSpaceViewedEvent(space, isDaily);
    }

    private CharSequence getBenefitText(int stringId, int boldId) {
        String text = getString(stringId);
        String toBold = getString(boldId);
        // Only the first match is bolded. For example, with text "abc def" and bold "def", pos is
        // 4 and the span covers characters 4 to 7.
        int pos = text.indexOf(toBold);

        // If the bold part does not appear, the text is returned without styling instead of
        // failing.
        if (pos == -1) return text;

        Typeface mBold = ResourcesCompat.getFont(requireContext(), R.font.mont_bold);

        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TypefaceSpanCompat(mBold), pos, pos + toBold.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void showBenefits(Quote quotes, boolean quoteExists) {
        CharSequence text1 = getBenefitText(R.string.confirmation_is_immediate, R.string.confirmation_is_immediate_bold);
        String text2 = getString(R.string.trusted_by_over_one_million_drivers);
        CharSequence text3;

        // A missing quote gives -1, so the no-deposit line needs a real quote with a deposit of
        // exactly 0.
        double deposit = quotes != null ? quotes.getDeposit() : -1;
        // Precedence: non-daily with zero deposit; then daily with a quote; otherwise the
        // no-booking-fees line.
        if (!isDaily && deposit == 0)
            text3 = getBenefitText(R.string.no_deposit_required, R.string.no_deposit_required_bold);
        else if (quoteExists && isDaily) {
            text3 = getBenefitText(R.string.trustpilot_ratings, R.string.trustpilot_ratings_bold);
        } else {
            text3 = getString(R.string.no_booking_fees);
        }

        // The cancellation wording depends only on isDaily.
        CharSequence text4 = isDaily ?
                getBenefitText(R.string.free_cancellation_24_h_before, R.string.free_cancellation_24_h_before_bold) :
                getBenefitText(R.string.free_cancellation_long_term, R.string.free_cancellation_long_term_bold);

        // The slots are filled in the order text1, text3, text4, text2, so the trust line ends up
        // last.
        benefit1.setText(text1);
        benefit2.setText(text3);
        benefit3.setText(text4);
        benefit4.setText(text2);

        benefitsView.setVisibility(View.VISIBLE);
    }

    private String getStreetviewPreview(Location location) {
        // For example, lat 51.5 and lng -0.12 give "...streetview?location=51.5,-0.12&key="
        // followed by the maps key resource. location must not be null.
        String url = STREETVIEW_BASE_URL + "location=" + location.getLat() + "," + location.getLng();
        return url + "&key=" + getString(R.string.google_maps_key);
    }

    @Override
    public void openReviews() {
        // Opens the review list with no extras, and uses getContext() without checking that the
        // fragment is attached.
        Intent reviewsIntent = new Intent(getContext(), ReviewListActivity.class);
        getContext().startActivity(reviewsIntent);
    }

    private void showReviews() {
        spaceReviewsCount.setVisibility(View.VISIBLE);
    }

    private void hideReviews() {
        spaceReviewsCount.setVisibility(View.GONE);
    }

    @Override
    public void showFeatures(Feature[] features) {
        //FEATURES - NOT SHOWING RN
    }

    @Override
    public void showQuote(Quote quote) {
        //QUOTE - NOT HANDLED RN
    }

    @Override
    public void showQuoteError(String errorMsg) {
        //Quote error - Not handled
    }

    @Override
    public void resetScroll() {
        // Returns the sheet to the top, e.g. before a different space is shown.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void hideSheet(FragmentManager fragmentManager) {
        //Do nothing
    }

    @Override
    public void openVideo(String url) {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        // VideoActivity receives the URL under the "videoUrl" extra.
        intent.putExtra("videoUrl", url);
        startActivity(intent);
    }

    private void showUserCompletionError() {
        // The positive button starts profile completion again, so a user can go through it
        // repeatedly; Cancel just closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.user_completion_alert_title)
                .setMessage(R.string.user_completion_alert_msg)
                .setPositiveButton(R.string.button_complete, (dialog1, which) -> {
                    dialog1.dismiss();
                    startProfileCompletion();
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the superclass call above.
        if (requestCode == completeProfileRequest) {
            if (resultCode == Activity.RESULT_OK) {
                // The login is refreshed before booking starts, so the presenter works with the
                // completed profile.
                presenter.refreshLogin();
                startBooking(false);
            } else {
                //Alert dialog to go back and complete profile
                showUserCompletionError();
            }
        }
    }

    @Override
    public String screenName() {
        // Fixed screen label that this sheet returns to its base fragment.
        return "Parking Space Sheet";
    }
}

/*
 * Abstract base fragment for space sheets: it collects the host's scroll, payment and peek-height
 * callbacks, keeps the presenter so that it can be released in onDestroy, and opens the image
 * pager and street view screens for LocationDataView. onAttach takes each listener from the parent
 * fragment when the parent implements that interface; otherwise the setters must supply it.
 * Subclasses provide the display and booking steps through the abstract methods.
 */
package com.welrivex.yourparkingspace.space;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.models.Feature;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Quote;
import com.welrivex.yourparkingspace.space.spacelocationdata.ImagePagerDialog;
import com.welrivex.yourparkingspace.space.spacelocationdata.LocationDataView;
import com.welrivex.yourparkingspace.space.spacelocationdata.StreetViewActivity;

public abstract class SpaceDisplayView extends BaseFragment implements LocationDataView.ImageDialogListener {

    /**
     * Fragment tags used to find an existing dialog in the child fragment manager.
     */
    private static final String IMAGE_TAG = "imageDialog";
    private static final String STREETVIEW_TAG = "streetviewDialog";
    /**
     * Host callbacks. Each stays null unless the parent implements the interface or a setter
     * assigns it.
     */
    protected ParkingSpaceListener listener;
    protected PaymentListener paymentListener;
    protected int position;
    protected PeekHeightListener peekHeightListener;
    /**
     * Set by subclasses through setPresenter; onDestroy calls the presenter's onDestroy once and
     * then drops it.
     */
    private ParkingSpacePresenter presenter;
    private long startTime = -1;
    private long endTime = -1;
    protected boolean isDaily;


    /**
     * Updates the rental type shared with subclasses and this class's own private time fields.
     */
    public void setTimeData(boolean isDaily, long startTime, long endTime) {
        this.isDaily = isDaily;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A fragment attached directly to an activity gets no listeners here, so the setters must
        // be used instead.
        if (getParentFragment() != null) {
            //If our direct listener is our parent
            if (getParentFragment() instanceof ParkingSpaceListener)
                this.listener = (ParkingSpaceListener) getParentFragment();

            if (getParentFragment() instanceof PaymentListener)
                this.paymentListener = (PaymentListener) getParentFragment();

            if (getParentFragment() instanceof PeekHeightListener)
                this.peekHeightListener = (PeekHeightListener) getParentFragment();
        }
    }

    public abstract void startBooking(boolean isPostPayVrn);

    public ParkingSpaceListener getListener() {
        return listener;
    }

    public void setListener(ParkingSpaceListener listener) {
        this.listener = listener;
    }

    public PaymentListener getPaymentListener() {
        return paymentListener;
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    void setPresenter(ParkingSpacePresenter presenter) {
        this.presenter = presenter;
    }

    public abstract int getPeekHeight();

    public abstract void setScrollingTouch(View.OnTouchListener o);

    public abstract void showBasicData(ParkingSpace parkingSpace, boolean quoteExists);

    public abstract void openReviews();

    public abstract void showFeatures(Feature[] features);

    public abstract void showQuote(Quote quote);

    public abstract void showQuoteError(String errorMsg);

    public abstract void resetScroll();

    public abstract void hideSheet(FragmentManager fragmentManager);


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check and the reset keep the presenter from being destroyed twice or when none
        // was set.
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }

    }

    @Override
    public void openImageDialog(int startPos) {
        // An existing dialog is reused and only its start position changes, so repeated taps never
        // stack dialogs.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(IMAGE_TAG);
        if (fragment == null)
            fragment = ImagePagerDialog.newInstance(startPos);
        else
            ((ImagePagerDialog) fragment).setStartPos(startPos);

        // show is skipped while the dialog is already added, which avoids adding the same fragment
        // twice.
        if (!fragment.isAdded()) {

            ImagePagerDialog d = (ImagePagerDialog) fragment;
            d.show(getChildFragmentManager(), IMAGE_TAG);
        }
    }


    @Override
    public void openStreetviewDialog() {
        // Opens street view as its own activity with no extras, even though a street view tag is
        // defined.
        startActivity(new Intent(getContext(), StreetViewActivity.class));
    }

    /**
     * Implemented by the host to open payment with the given time range and flags.
     */
    public interface PaymentListener {
        void showPayment(boolean paymentRequired, boolean ignoreVrn, long startTime, long endTime, boolean selectPayment,
                         boolean initialPreAuth, boolean showRefund);
    }

    /**
     * Lets the host learn the sheet's collapsed height.
     */
    public interface PeekHeightListener {
        void onPeekHeight(int height);
    }

    /**
     * Supplies the touch listener for scroll areas and handles expanding and closing the sheet.
     */
    public interface ParkingSpaceListener {
        View.OnTouchListener getScrollListener();

        void expandSheet();

        void closeSheet();
    }
}

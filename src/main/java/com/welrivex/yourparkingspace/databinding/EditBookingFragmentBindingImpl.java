/*
 * Concrete binding for edit_booking_fragment that resolves its views once and keeps four of them
 * in step with the isSiteIdLocation variable. The public constructor collects views through
 * ViewDataBinding.mapBindings: views listed in sViewsWithIds go to fixed slots 5 to 26, and slots
 * 0 to 4 hold the root and the four views that bindings update. Setting the variable marks bit 0x1
 * and requests a rebind. executeBindings later reads and clears the flags under the instance lock,
 * then applies visibility through BindingAdapters.setVisibility. Bit 0x2 stands for a full
 * invalidation.
 */
package com.welrivex.yourparkingspace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welrivex.yourparkingspace.R;

public class EditBookingFragmentBindingImpl extends EditBookingFragmentBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; for example, R.id.payToolbar lands in
        // bindings[25]. Slots 0 to 4 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBackground, 5);
        sViewsWithIds.put(R.id.spaceImage, 6);
        sViewsWithIds.put(R.id.reviewCount, 7);
        sViewsWithIds.put(R.id.spaceTitle, 8);
        sViewsWithIds.put(R.id.headerBarrier, 9);
        sViewsWithIds.put(R.id.headerSpacer, 10);
        sViewsWithIds.put(R.id.headerDivider, 11);
        sViewsWithIds.put(R.id.vehicleLabel, 12);
        sViewsWithIds.put(R.id.selectedVehicleView, 13);
        sViewsWithIds.put(R.id.addVehicleButton, 14);
        sViewsWithIds.put(R.id.vehicleBarrier, 15);
        sViewsWithIds.put(R.id.enterVrnView, 16);
        sViewsWithIds.put(R.id.tbcVrnOption, 17);
        sViewsWithIds.put(R.id.sessionLabel, 18);
        sViewsWithIds.put(R.id.editSession, 19);
        sViewsWithIds.put(R.id.editSessionDivider, 20);
        sViewsWithIds.put(R.id.newSessionBackground, 21);
        sViewsWithIds.put(R.id.newSessionLabel, 22);
        sViewsWithIds.put(R.id.parkingSessionView, 23);
        sViewsWithIds.put(R.id.priceBreakdownView, 24);
        sViewsWithIds.put(R.id.payToolbar, 25);
        sViewsWithIds.put(R.id.paymentComposeView, 26);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared; it has no public
     * field of its own.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public EditBookingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the length of the bindings array: the root at slot 0 plus 26 views, with 26 as the
        // highest slot used.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private EditBookingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's parameter order; for example,
        // bindings[14] becomes addVehicleButton and bindings[3] becomes caption. The local field
        // count is 0 because no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView) bindings[19]
            , (android.view.View) bindings[20]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnView) bindings[16]
            , (android.view.View) bindings[5]
            , (Barrier) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionView) bindings[23]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[25]
            , (androidx.compose.ui.platform.ComposeView) bindings[26]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[17]
            , (Barrier) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        // Tags on the root and the four bound views are set to null; setRootTag then associates
        // root with this binding.
        this.caption.setTag(null);
        this.imageSpacer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.siteIdImage.setTag(null);
        this.siteIdNumber.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the visibility rules apply even if isSiteIdLocation is
        // never set; in that case the null value behaves as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value of mDirtyFlags.
                // 0x2 alone is enough because executeBindings tests 0x3, which also covers the
                // variable bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the initial value before the
            // constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id that this class also passes to notifyPropertyChanged for isSiteIdLocation.
        // Any other id returns false instead of throwing, while a non-Boolean value for id 1
        // throws ClassCastException.
        if (1 == variableId) {
            setIsSiteIdLocation((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSiteIdLocation(@Nullable Boolean IsSiteIdLocation) {
        // The value is stored first and then flagged with bit 0x1. notifyPropertyChanged(1)
        // informs property listeners, and requestRebind schedules executeBindings.
        this.mIsSiteIdLocation = IsSiteIdLocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, matching the local field count
        // of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSiteIdLocation = mIsSiteIdLocation;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidXDatabindingViewDataBindingSafeUnboxIsSiteIdLocation = false;

        // 0x3 matches either the variable bit or the full-invalidation bit; with neither set, all
        // four views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox maps null to false. For example, null gives false to the three
                    // site-ID views and true to caption.
                    androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation = androidx.databinding.ViewDataBinding.safeUnbox(isSiteIdLocation);
                    // caption receives the negation of the value the other three views get, so the
                    // two groups are driven in opposite directions.
                    androidxDatabindingViewDataBindingSafeUnboxAndroidXDatabindingViewDataBindingSafeUnboxIsSiteIdLocation = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation);
        }
        // Site-ID views are shown for site-ID locations, the caption otherwise
        if ((dirtyFlags & 0x3L) != 0) {
            com.welrivex.yourparkingspace.core.util.BindingAdapters.setVisibility(this.caption, androidxDatabindingViewDataBindingSafeUnboxAndroidXDatabindingViewDataBindingSafeUnboxIsSiteIdLocation);
            com.welrivex.yourparkingspace.core.util.BindingAdapters.setVisibility(this.imageSpacer, androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation);
            com.welrivex.yourparkingspace.core.util.BindingAdapters.setVisibility(this.siteIdImage, androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation);
            com.welrivex.yourparkingspace.core.util.BindingAdapters.setVisibility(this.siteIdNumber, androidxDatabindingViewDataBindingSafeUnboxIsSiteIdLocation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

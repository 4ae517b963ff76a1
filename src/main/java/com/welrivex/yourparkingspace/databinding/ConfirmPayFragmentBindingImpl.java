/*
 * Binds four variables of the confirm-and-pay screen (ANPR checkout, site-ID location, rental type
 * and booking edit state) to the visibility of its views, and holds typed references to every view
 * in the layout. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and recomputes only
 * the visibilities whose inputs changed. The constructor maps all 42 views under the root into a
 * bindings array and passes them to the superclass by slot. It ends with invalidateAll, so the
 * first pass evaluates every expression. Every visibility change goes through
 * BindingAdapters.setVisibility.
 */
package com.welrivex.yourparkingspace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.core.util.BindingAdapters;
import com.welrivex.yourparkingspace.domain.models.RentalType;

public class ConfirmPayFragmentBindingImpl extends ConfirmPayFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that no expression touches to their slot in the bindings array,
     * covering slots 12 to 41. Slot 0 is the root, and slots 1 to 11 hold the eleven views whose
     * visibility executeBindings sets.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBackground, 12);
        sViewsWithIds.put(R.id.spaceImage, 13);
        sViewsWithIds.put(R.id.reviewCount, 14);
        sViewsWithIds.put(R.id.spaceTitle, 15);
        sViewsWithIds.put(R.id.headerBarrier, 16);
        sViewsWithIds.put(R.id.headerSpacer, 17);
        sViewsWithIds.put(R.id.headerDivider, 18);
        sViewsWithIds.put(R.id.vehicleLabel, 19);
        sViewsWithIds.put(R.id.selectedVehicleView, 20);
        sViewsWithIds.put(R.id.addVehicleButton, 21);
        sViewsWithIds.put(R.id.vehicleBarrier, 22);
        sViewsWithIds.put(R.id.enterVrnView, 23);
        sViewsWithIds.put(R.id.tbcVrnOption, 24);
        sViewsWithIds.put(R.id.editSession, 25);
        sViewsWithIds.put(R.id.editSessionDivider, 26);
        sViewsWithIds.put(R.id.newSessionBackground, 27);
        sViewsWithIds.put(R.id.newSessionLabel, 28);
        sViewsWithIds.put(R.id.multiDayRv, 29);
        sViewsWithIds.put(R.id.addButton, 30);
        sViewsWithIds.put(R.id.priceBreakdownView, 31);
        sViewsWithIds.put(R.id.trustFactorsView, 32);
        sViewsWithIds.put(R.id.loginButton, 33);
        sViewsWithIds.put(R.id.loginDivider, 34);
        sViewsWithIds.put(R.id.marketingConsentLabel, 35);
        sViewsWithIds.put(R.id.marketingConsent, 36);
        sViewsWithIds.put(R.id.consentDivider, 37);
        sViewsWithIds.put(R.id.termsAndPolicy, 38);
        sViewsWithIds.put(R.id.expressGroup, 39);
        sViewsWithIds.put(R.id.payToolbar, 40);
        sViewsWithIds.put(R.id.paymentView, 41);
    }
    /**
     * Slot 0 of the bindings array, kept in this class instead of being handed to the superclass.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the tree under root once and fills a 42-slot array in which slot i holds
     * the view for index i; the private constructor then unpacks it.
     */
    public ConfirmPayFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the views to the superclass in its fixed parameter order, with 0 observable fields. A
     * view whose type differs from its slot's cast fails here with ClassCastException.
     */
    private ConfirmPayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welrivex.yourparkingspace.app.presentation.common.views.AddDateButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.AnprSessionView) bindings[11]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.BillingScheduleView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[37]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionView) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[40]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.PaymentView) bindings[41]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.SiteIdView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (com.welrivex.yourparkingspace.app.presentation.common.views.TrustFactorsView) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.TextView) bindings[19]
            );
        // Resets the tags on the root layout and on slots 1 to 11, the views the expressions write
        // to, once mapBindings has located them.
        this.anprSessionView.setTag(null);
        this.billingSchedule.setTag(null);
        this.billingScheduleLabel.setTag(null);
        this.caption.setTag(null);
        this.editSessionGroup.setTag(null);
        this.imageSpacer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.parkingSessionView.setTag(null);
        this.sessionLabel.setTag(null);
        this.siteIdImage.setTag(null);
        this.siteIdNumber.setTag(null);
        this.siteIdView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last so the first
        // rebind finds every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x10 instead of ORing, which also replaces the all-ones starting
     * value. Every input mask in executeBindings includes 0x10, so the next pass recomputes every
     * visibility no matter which setters ran.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches variable ids 1 to 4 to the matching setter and returns false for any other id. A
     * value of the wrong type fails the cast with ClassCastException, while null passes through as
     * an unset input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setIsAnprCheckout((Boolean) variable);
        }
        else if (3 == variableId) {
            setIsSiteIdLocation((Boolean) variable);
        }
        else if (4 == variableId) {
            setRentalType((RentalType) variable);
        }
        else if (1 == variableId) {
            setEditingBooking((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the value, set its own bit under the lock, notify
     * with the id setVariable uses, then request a rebind. The bits are 0x1 here, then 0x2, 0x4
     * and 0x8 for the three setters below.
     */
    @Override
    public void setIsAnprCheckout(@Nullable Boolean IsAnprCheckout) {
        this.mIsAnprCheckout = IsAnprCheckout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsSiteIdLocation(@Nullable Boolean IsSiteIdLocation) {
        this.mIsSiteIdLocation = IsSiteIdLocation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRentalType(@Nullable RentalType RentalType) {
        this.mRentalType = RentalType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEditingBooking(@Nullable Boolean EditingBooking) {
        this.mEditingBooking = EditingBooking;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false on every call because no fields are observed, so only the setters and
     * invalidateAll mark anything dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Results: anprSessionView shows for hourly, ANPR and not editing; billingSchedule and its
     * label for monthly; caption when not a site-ID location, and the spacer, site-ID image and
     * number when it is one; editSessionGroup when editing; parkingSessionView for hourly and
     * editing; sessionLabel for hourly and not ANPR; siteIdView for hourly, site ID, not ANPR and
     * not editing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a bit set by a setter during this
        // pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isAnprCheckout = mIsAnprCheckout;
        Boolean isSiteIdLocation = mIsSiteIdLocation;
        RentalType rentalType = mRentalType;
        Boolean editingBooking = mEditingBooking;

        boolean isSiteIdLocationValue = false;
        boolean notSiteIdLocation = false;
        // 0x12 is the site-ID bit plus the full-rebind bit. Each input mask below is likewise the
        // set of variable bits its expression depends on, ORed with 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset input acts as false
            // throughout.
            isSiteIdLocationValue = safeUnbox(isSiteIdLocation);
            notSiteIdLocation = !isSiteIdLocationValue;
        }

        boolean rentalTypeMonthly = false;
        boolean rentalTypeHourly = false;
        // Example: after only setRentalType(HOURLY), dirtyFlags is 0x4. Every block whose mask
        // contains 0x4 runs and adds 0x400, 0x4000, 0x10000 and 0x40000, so the editing, site-ID
        // and ANPR values are unboxed later even though their own bits are clear. The five views
        // tied to rental type are then updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null rentalType, or any value other than MONTHLY or HOURLY, leaves both flags
            // false.
            rentalTypeMonthly = (dirtyFlags & 0x14L) != 0 && rentalType == RentalType.MONTHLY;
            rentalTypeHourly = rentalType == RentalType.HOURLY;
            // The bits above 0x10 mark which branch of each derived expression must be evaluated
            if ((dirtyFlags & 0x1cL) != 0) {
                if (rentalTypeHourly) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (rentalTypeHourly) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (rentalTypeHourly) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (rentalTypeHourly) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        boolean editingBookingValue = false;
        if ((dirtyFlags & 0x18L) != 0) {
            editingBookingValue = safeUnbox(editingBooking);
        }

        boolean anprCheckoutValue = false;
        boolean notAnprCheckout = false;
        // 0x50000 covers both hourly bits that need the ANPR value; the negation is only formed on
        // the sessionLabel path, 0x10000.
        if ((dirtyFlags & 0x50000L) != 0) {
            anprCheckoutValue = safeUnbox(isAnprCheckout);
            if ((dirtyFlags & 0x10000L) != 0) {
                notAnprCheckout = !anprCheckoutValue;
            }
        }

        if ((dirtyFlags & 0x4000L) != 0) {
            isSiteIdLocationValue = safeUnbox(isSiteIdLocation);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            editingBookingValue = safeUnbox(editingBooking);
        }

        // Short-circuit evaluation consults editingBookingValue only when hourly, which is the
        // case the 0x400 bit unboxed it for.
        boolean hourlyAndEditing = (dirtyFlags & 0x1cL) != 0 && rentalTypeHourly && editingBookingValue;

        boolean hourlySiteId = false;
        if ((dirtyFlags & 0x1fL) != 0) {
            hourlySiteId = rentalTypeHourly && isSiteIdLocationValue;
            // 0x40 or 0x20 records whether hourly and site ID both held, so the ANPR value for
            // siteIdView is read only when they did.
            if (hourlySiteId) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }

        boolean hourlyNotAnpr = (dirtyFlags & 0x15L) != 0 && rentalTypeHourly && notAnprCheckout;

        boolean hourlyAnpr = false;
        if ((dirtyFlags & 0x1dL) != 0) {
            hourlyAnpr = rentalTypeHourly && anprCheckoutValue;
            if (hourlyAnpr) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }

        // Needed because notAnprCheckout may not have been set yet. When only the site-ID bit 0x2
        // is dirty, for instance, the 0x15 block never runs and 0x10000 stays clear.
        if ((dirtyFlags & 0x40L) != 0) {
            notAnprCheckout = !safeUnbox(isAnprCheckout);
        }

        boolean notEditing = false;
        // Here notEditing serves anprSessionView when hourlyAnpr holds. It is computed again under
        // 0x1000 for siteIdView when siteIdNotAnpr holds.
        if ((dirtyFlags & 0x100L) != 0) {
            editingBookingValue = safeUnbox(editingBooking);
            notEditing = !editingBookingValue;
        }

        boolean siteIdNotAnpr = false;
        if ((dirtyFlags & 0x1fL) != 0) {
            siteIdNotAnpr = hourlySiteId && notAnprCheckout;
            if (siteIdNotAnpr) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        boolean showAnprSession = (dirtyFlags & 0x1dL) != 0 && hourlyAnpr && notEditing;

        if ((dirtyFlags & 0x1000L) != 0) {
            editingBookingValue = safeUnbox(editingBooking);
            notEditing = !editingBookingValue;
        }

        boolean showSiteIdView = (dirtyFlags & 0x1fL) != 0 && siteIdNotAnpr && notEditing;

        // Each view is written only when a bit in its expression's mask is dirty, so unrelated
        // setter calls leave its visibility untouched.
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingAdapters.setVisibility(this.anprSessionView, showAnprSession);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setVisibility(this.billingSchedule, rentalTypeMonthly);
            BindingAdapters.setVisibility(this.billingScheduleLabel, rentalTypeMonthly);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setVisibility(this.caption, notSiteIdLocation);
            BindingAdapters.setVisibility(this.imageSpacer, isSiteIdLocationValue);
            BindingAdapters.setVisibility(this.siteIdImage, isSiteIdLocationValue);
            BindingAdapters.setVisibility(this.siteIdNumber, isSiteIdLocationValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setVisibility(this.editSessionGroup, editingBookingValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setVisibility(this.parkingSessionView, hourlyAndEditing);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setVisibility(this.sessionLabel, hourlyNotAnpr);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            BindingAdapters.setVisibility(this.siteIdView, showSiteIdView);
        }
    }
    // Bits 0x1-0x8 mark the variables, 0x10 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

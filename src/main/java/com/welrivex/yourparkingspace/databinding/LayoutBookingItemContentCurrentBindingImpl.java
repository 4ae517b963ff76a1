/*
 * Binds a booking detail layout to its data. Setters store a status string, a booking, a parking
 * space, an address, three formats and a click handler object. Each setter also sets a bit in a
 * shared dirty mask and asks for a rebind. executeBindings later takes and clears that mask under
 * the object lock. It derives visibility, text, drawables and image URLs only for the groups whose
 * bits are set, then writes them into the views and into three included child bindings (times,
 * vehicle selector, permit address), which it runs last. Two click listeners route through one
 * shared callback to the handler's street-view and description-toggle methods.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivex.yourparkingspace.R;

/**
 * Implements the callback listener interface, so both listeners built in the constructor come back
 * to _internalCallbackOnClick carrying their source id.
 */
public class LayoutBookingItemContentCurrentBindingImpl extends LayoutBookingItemContentCurrentBinding implements com.welrivex.yourparkingspace.generated.callback.OnClickListener.Listener {

    /**
     * Describes the three layouts included under the root view (index 0) and the binding-array
     * slots 25, 26 and 27 their bindings occupy; the size 45 matches the slot count given to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 28 to 44, so views that carry an id but no bound expression
     * still land in the array and reach the superclass constructor as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        sIncludes.setIncludes(0, 
            new String[] {"layout_booking_times", "item_booking_vehicle_select", "view_permit_address"},
            new int[] {25, 26, 27},
            new int[] {com.welrivex.yourparkingspace.R.layout.layout_booking_times,
                com.welrivex.yourparkingspace.R.layout.item_booking_vehicle_select,
                com.welrivex.yourparkingspace.R.layout.view_permit_address});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.barcode_info, 28);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_horizon_barcode_clock, 29);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_upgrade, 30);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_address_title, 31);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_directions, 32);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_info_title, 33);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.qr_image, 34);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.qr_title, 35);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.qr_text, 36);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.qr_cta, 37);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_map, 38);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_map_fragment, 39);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.date_icon, 40);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.cost_layout, 41);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_help_title, 42);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_help_support, 43);
        sViewsWithIds.put(com.welrivex.yourparkingspace.R.id.booking_item_receipt, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for the street-view control (source id 1); mCallback2 serves the description title
     * (source id 2). Both are created once in the constructor and are attached to views only on a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the inflated tree once with mapBindings into a 45-slot array, then hands the array to
     * the private constructor, which casts each slot into its field.
     */
    public LayoutBookingItemContentCurrentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the order the superclass constructor takes them; a view whose class
     * differs from the cast fails here with ClassCastException.
     */
    private LayoutBookingItemContentCurrentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed child fields, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.welrivex.yourparkingspace.bookingitem.OptionItemView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.welrivex.yourparkingspace.bookingitem.OptionItemView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextClock) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[44]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.welrivex.yourparkingspace.databinding.ItemBookingVehicleSelectBinding) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (com.welrivex.yourparkingspace.databinding.LayoutBookingTimesBinding) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.welrivex.yourparkingspace.databinding.ViewPermitAddressBinding) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag slot free once binding is set up.
        this.advert.setTag(null);
        this.billingDate.setTag(null);
        this.bookingBarcodeImage.setTag(null);
        this.bookingBarcodeTitle.setTag(null);
        this.bookingItemAddress.setTag(null);
        this.bookingItemBookAgain.setTag(null);
        this.bookingItemCancel.setTag(null);
        this.bookingItemChangeDates.setTag(null);
        this.bookingItemDescription.setTag(null);
        this.bookingItemDescriptionTitle.setTag(null);
        this.bookingItemExtend.setTag(null);
        this.bookingItemHelpContact.setTag(null);
        this.bookingItemHelpLayout.setTag(null);
        this.bookingItemHelpText.setTag(null);
        this.bookingItemHorizonBarcode.setTag(null);
        this.bookingItemHorizonBarcodeCard.setTag(null);
        this.bookingItemInfo.setTag(null);
        this.bookingItemReview.setTag(null);
        this.bookingItemStreetView.setTag(null);
        this.bookingItemTotalCost.setTag(null);
        // Registers the vehicle selector as a contained child, so rebind requests coming from the
        // child are routed through this binding; the times and permit-address children are
        // registered the same way below.
        setContainedBinding(this.bookingItemVehicle);
        this.bookingItemVehicleWarning.setTag(null);
        setContainedBinding(this.bookingTimes);
        this.groupInstructions.setTag(null);
        // Slot 0 is the root ConstraintLayout that holds the whole booking item.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthlyBillingDateSection.setTag(null);
        setContainedBinding(this.permitAddress);
        this.qrCodeContainer.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.welrivex.yourparkingspace.generated.callback.OnClickListener(this, 2);
        // Both listeners hold this object plus a source id, and ids 1 and 2 are the switch cases
        // in _internalCallbackOnClick; they must exist before invalidateAll, because the first
        // pass attaches them.
        mCallback1 = new com.welrivex.yourparkingspace.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view, including the click
        // listeners, which are attached only under the 0x4000 bit.
        invalidateAll();
    }

    /**
     * Assigns only the 0x4000 bit, which is part of every group mask in executeBindings, so this
     * one bit forces every derived value to be recomputed. The three children are invalidated too
     * before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        bookingTimes.invalidateAll();
        bookingItemVehicle.invalidateAll();
        permitAddress.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or when any of the three children
     * reports pending work, so the item is not treated as idle while an included layout still
     * needs a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookingTimes.hasPendingBindings()) {
            return true;
        }
        if (bookingItemVehicle.hasPendingBindings()) {
            return true;
        }
        if (permitAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the typed setter and returns false for an id this layout does
     * not declare, so a caller can tell the value was ignored. The casts throw ClassCastException
     * on a wrong type. For ids 4 and 10 the Boolean is unboxed, so null there throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setStatus((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setStates((com.welrivex.yourparkingspace.models.States) variable);
        }
        else if (17 == variableId) {
            setTotalFormat((java.text.DecimalFormat) variable);
        }
        else if (19 == variableId) {
            setView((com.welrivex.yourparkingspace.bookingitem.BookingInfoCurrentView) variable);
        }
        else if (9 == variableId) {
            setParkingSpace((com.welrivex.yourparkingspace.models.ParkingSpace) variable);
        }
        else if (4 == variableId) {
            setDescriptionShown((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setDateFormat((java.text.DateFormat) variable);
        }
        else if (2 == variableId) {
            setBooking((com.welrivex.yourparkingspace.models.Booking) variable);
        }
        else if (1 == variableId) {
            setAddress((com.welrivex.yourparkingspace.models.Address) variable);
        }
        else if (10 == variableId) {
            setPermitShown((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setTimeFormat((java.text.DateFormat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like the other setters that mark bits, this one stores the value, sets its own bit under the
     * lock, notifies property observers and requests a rebind. The bits are status 0x8,
     * totalFormat 0x20, view 0x40, parkingSpace 0x80, descriptionShown 0x100, dateFormat 0x200,
     * booking 0x400, address 0x800 and timeFormat 0x2000. Several setter calls in a row accumulate
     * bits that the next executeBindings pass reads together.
     */
    @Override
    public void setStatus(@Nullable java.lang.String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read mStates, so calling this alone changes no view.
     */
    @Override
    public void setStates(@Nullable com.welrivex.yourparkingspace.models.States States) {
        this.mStates = States;
    }
    /**
     * The 0x20 bit appears only in mask 0x4420, so a new format re-derives the total cost text but
     * none of the other booking-driven views.
     */
    @Override
    public void setTotalFormat(@Nullable java.text.DecimalFormat TotalFormat) {
        this.mTotalFormat = TotalFormat;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * No group in executeBindings tests the 0x40 bit set here. mView is instead read at click time
     * in _internalCallbackOnClick, so a new handler takes effect on the next click without any
     * view being rewritten.
     */
    @Override
    public void setView(@Nullable com.welrivex.yourparkingspace.bookingitem.BookingInfoCurrentView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * The 0x80 bit drives only the description text block (mask 0x4080).
     */
    @Override
    public void setParkingSpace(@Nullable com.welrivex.yourparkingspace.models.ParkingSpace ParkingSpace) {
        this.mParkingSpace = ParkingSpace;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * The 0x100 bit drives both the description's visibility and the arrow drawable on the
     * description title.
     */
    @Override
    public void setDescriptionShown(boolean DescriptionShown) {
        this.mDescriptionShown = DescriptionShown;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The 0x200 bit is tested only by mask 0x4200, which forwards the format to the booking times
     * child.
     */
    @Override
    public void setDateFormat(@Nullable java.text.DateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * The 0x400 bit feeds the largest block. Mask 0x4420 also contains it, so a new booking
     * recomputes the total cost text as well.
     */
    @Override
    public void setBooking(@Nullable com.welrivex.yourparkingspace.models.Booking Booking) {
        this.mBooking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * The 0x800 bit drives the null check and the formatted address text.
     */
    @Override
    public void setAddress(@Nullable com.welrivex.yourparkingspace.models.Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the value: no bit is set, no rebind is requested, and mPermitShown is not read
     * in executeBindings.
     */
    @Override
    public void setPermitShown(boolean PermitShown) {
        this.mPermitShown = PermitShown;
    }
    /**
     * The 0x2000 bit is tested only by mask 0x6000, which hands the format to the booking times
     * child.
     */
    @Override
    public void setTimeFormat(@Nullable java.text.DateFormat TimeFormat) {
        this.mTimeFormat = TimeFormat;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all three children, so they observe with the same owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookingTimes.setLifecycleOwner(lifecycleOwner);
        bookingItemVehicle.setLifecycleOwner(lifecycleOwner);
        permitAddress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed child reports a change. localFieldId picks the child (0 permit
     * address, 1 booking times, 2 vehicle selector), and the return value says whether this
     * binding needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePermitAddress((com.welrivex.yourparkingspace.databinding.ViewPermitAddressBinding) object, fieldId);
            case 1 :
                return onChangeBookingTimes((com.welrivex.yourparkingspace.databinding.LayoutBookingTimesBinding) object, fieldId);
            case 2 :
                return onChangeBookingItemVehicle((com.welrivex.yourparkingspace.databinding.ItemBookingVehicleSelectBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other property id of the child returns
     * false and schedules nothing. The two handlers below follow the same pattern with bits 0x2
     * and 0x4.
     */
    private boolean onChangePermitAddress(ViewPermitAddressBinding PermitAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBookingTimes(LayoutBookingTimesBinding BookingTimes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBookingItemVehicle(ItemBookingVehicleSelectBinding BookingItemVehicle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. Each block tests a mask built from the bits of the inputs it reads
     * plus 0x4000, so a value is recomputed only when one of its inputs changed or everything was
     * invalidated. Each view is written only under the same mask as the value it shows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setter that runs during the rest
        // of the pass sets a fresh bit that triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying every field to a local once keeps the whole pass on one consistent set of
        // values, even if a setter replaces a field meanwhile.
        java.lang.String status = mStatus;
        java.text.DecimalFormat totalFormat = mTotalFormat;
        com.welrivex.yourparkingspace.bookingitem.BookingInfoCurrentView view = mView;
        com.welrivex.yourparkingspace.models.ParkingSpace parkingSpace = mParkingSpace;
        boolean descriptionShown = mDescriptionShown;
        java.text.DateFormat dateFormat = mDateFormat;
        com.welrivex.yourparkingspace.models.Booking booking = mBooking;
        com.welrivex.yourparkingspace.models.Address address = mAddress;
        java.text.DateFormat timeFormat = mTimeFormat;
        // These defaults (false, 0, null, 0.0) remain when an input is null, so missing data hides
        // views and blanks text rather than throwing.
        boolean isActive = false;
        int isActiveViewVisibleViewGone = 0;
        java.lang.String descriptionRaw = null;
        android.text.Spanned descriptionStyledText = null;
        int descriptionShownViewVisibleViewGone = 0;
        @androidx.annotation.Nullable android.graphics.drawable.Drawable descriptionTitleDrawable = null;
        boolean showContactEmail = false;
        java.lang.String horizonBarcode = null;
        boolean canChangeDates = false;
        java.util.Date start = null;
        java.lang.String postBookingInfo = null;
        boolean showBarcode = false;
        java.lang.String barcode = null;
        com.welrivex.yourparkingspace.models.Vehicle vehicle = null;
        com.welrivex.yourparkingspace.models.Advert bookingAdvert = null;
        boolean canCancel = false;
        boolean canBookAgain = false;
        boolean showReviewButton = false;
        boolean billedDaily = false;
        boolean canExtendBooking = false;
        boolean showHorizonBarcode = false;
        java.lang.String monthlyBillingDate = null;
        java.util.Date end = null;
        java.lang.String qrCodeData = null;
        int showContactEmailViewVisibleViewGone = 0;
        java.lang.String helpText = null;
        int canChangeDatesViewVisibleViewGone = 0;
        android.text.Spanned bookingInfoStyledText = null;
        int showBarcodeViewVisibleViewGone = 0;
        boolean vehicleIsNull = false;
        int canCancelViewVisibleViewGone = 0;
        int canBookAgainViewVisibleViewGone = 0;
        int showReviewButtonViewVisibleViewGone = 0;
        int canExtendBookingViewVisibleViewGone = 0;
        int showHorizonBarcodeViewVisibleViewGone = 0;
        boolean hasBillingDate = false;
        boolean hasQrCodeData = false;
        java.lang.String advertImageUrl = null;
        int vehicleIsNullViewVisibleViewGone = 0;
        int hasBillingDateViewVisibleViewGone = 0;
        int hasQrCodeDataViewVisibleViewGone = 0;
        boolean totalIsDaily = false;
        boolean addressNotNull = false;
        java.lang.String addressLine = null;
        java.lang.String addressCity = null;
        java.lang.String addressPostcode = null;
        java.lang.String formattedAddress = null;
        double valueInBookingGetValue = 0.0;
        java.lang.String formattedValue = null;
        double pricePaidWithServiceFee = 0.0;
        java.lang.String formattedPricePaid = null;
        java.lang.String totalCostText = null;
        java.lang.String addressText = null;

        // Status block: only the exact, case-sensitive string active makes isActive true. A null
        // status or any other value, such as Active, yields GONE for the help layout, the vehicle
        // selector and the instructions group.
        if ((dirtyFlags & 0x4008L) != 0) {

                if (status != null) {
                    // read status.equals("active")
                    isActive = status.equals("active");
                }
            // The high bits recorded in blocks like this one mark which branch of a conditional
            // was taken. Only the address branch bit and the two total-cost branch bits are tested
            // later in this method.
            if((dirtyFlags & 0x4008L) != 0) {
                if(isActive) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }

                // read status.equals("active") ? View.VISIBLE : View.GONE
                isActiveViewVisibleViewGone = ((isActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // With a null parking space descriptionRaw stays null and is still handed to
        // getStyledStringFromHtml as is.
        if (((dirtyFlags & 0x4080L) != 0)) {

                if (parkingSpace != null) {
                    // read parkingSpace.getDescription()
                    descriptionRaw = parkingSpace.getDescription();
                }

            // read Utils.getStyledStringFromHtml(parkingSpace.getDescription())
            descriptionStyledText = com.welrivex.yourparkingspace.Utils.getStyledStringFromHtml(descriptionRaw);
        }

        // Shown gives VISIBLE and the up-arrow drawable; hidden gives GONE and the down arrow.
        // Both drawables are loaded through AppCompatResources with the title's context.
        if (((dirtyFlags & 0x4100L) != 0)) {

            if((dirtyFlags & 0x4100L) != 0) {
                if(descriptionShown) {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x200000000000L;
                }
            }
                // read descriptionShown ? View.VISIBLE : View.GONE
                descriptionShownViewVisibleViewGone = ((descriptionShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read descriptionShown ? @drawable/ic_keyboard_arrow_up : @drawable/ic_keyboard_arrow_down
                descriptionTitleDrawable = ((descriptionShown) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(bookingItemDescriptionTitle.getContext(), R.drawable.ic_keyboard_arrow_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(bookingItemDescriptionTitle.getContext(), R.drawable.ic_keyboard_arrow_down)));
        }

        // Booking and total-cost block, entered when the booking, the total format or everything
        // changed. The inner 0x4400 part reads booking fields only when the booking itself changed
        // or all is invalidated, so a change to totalFormat alone skips those reads.
        if ((dirtyFlags & 0x4420L) != 0) {

            if ((dirtyFlags & 0x4400L) != 0) {

                    // A null booking leaves every flag false and every reference null. Every
                    // booking-driven view then becomes GONE except the vehicle warning, whose test
                    // vehicle == null is true, and the help text falls back to the alternate
                    // string.
                    if (booking != null) {
                        // read booking.getShowContactEmail()
                        showContactEmail = booking.getShowContactEmail();
                        // read booking.getHorizonBarcode()
                        horizonBarcode = booking.getHorizonBarcode();
                        // read booking.getCanChangeDates()
                        canChangeDates = booking.getCanChangeDates();
                        // read booking.getStart()
                        start = booking.getStart();
                        // read booking.getPostBookingInfo()
                        postBookingInfo = booking.getPostBookingInfo();
                        // read booking.getShowBarcode()
                        showBarcode = booking.getShowBarcode();
                        // read booking.getBarcode()
                        barcode = booking.getBarcode();
                        // read booking.getVehicle()
                        vehicle = booking.getVehicle();
                        // read booking.getAdvert()
                        bookingAdvert = booking.getAdvert();
                        // read booking.getCanCancel()
                        canCancel = booking.getCanCancel();
                        // read booking.getCanBookAgain()
                        canBookAgain = booking.getCanBookAgain();
                        // read booking.getShowReviewButton()
                        showReviewButton = booking.getShowReviewButton();
                        // read booking.isDaily()
                        billedDaily = booking.isDaily();
                        // read booking.getCanExtendBooking()
                        canExtendBooking = booking.getCanExtendBooking();
                        // read booking.showHorizonBarcode()
                        showHorizonBarcode = booking.showHorizonBarcode();
                        // read booking.getNextBillingDate()
                        monthlyBillingDate = booking.getNextBillingDate();
                        // read booking.getEnd()
                        end = booking.getEnd();
                        // read booking.getQrCode()
                        qrCodeData = booking.getQrCode();
                    }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(showContactEmail) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(canChangeDates) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(showBarcode) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(canCancel) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(canBookAgain) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(showReviewButton) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(canExtendBooking) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(showHorizonBarcode) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read booking.getShowContactEmail() ? View.VISIBLE : View.GONE
                    showContactEmailViewVisibleViewGone = ((showContactEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getShowContactEmail() ? @string/booking_item_assistance_text : @string/booking_item_assistance_text_alt
                    helpText = ((showContactEmail) ? (bookingItemHelpText.getResources().getString(R.string.booking_item_assistance_text)) : (bookingItemHelpText.getResources().getString(R.string.booking_item_assistance_text_alt)));
                    // read booking.getCanChangeDates() ? View.VISIBLE : View.GONE
                    canChangeDatesViewVisibleViewGone = ((canChangeDates) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Utils.getStyledStringFromHtml(booking.getPostBookingInfo())
                    bookingInfoStyledText = com.welrivex.yourparkingspace.Utils.getStyledStringFromHtml(postBookingInfo);
                    // read booking.getShowBarcode() ? View.VISIBLE : View.GONE
                    showBarcodeViewVisibleViewGone = ((showBarcode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getVehicle() == null
                    vehicleIsNull = (vehicle) == (null);
                    // read booking.getCanCancel() ? View.VISIBLE : View.GONE
                    canCancelViewVisibleViewGone = ((canCancel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getCanBookAgain() ? View.VISIBLE : View.GONE
                    canBookAgainViewVisibleViewGone = ((canBookAgain) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getShowReviewButton() ? View.VISIBLE : View.GONE
                    showReviewButtonViewVisibleViewGone = ((showReviewButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getCanExtendBooking() ? View.VISIBLE : View.GONE
                    canExtendBookingViewVisibleViewGone = ((canExtendBooking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.showHorizonBarcode() ? View.VISIBLE : View.GONE
                    showHorizonBarcodeViewVisibleViewGone = ((showHorizonBarcode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getNextBillingDate() != null
                    hasBillingDate = (monthlyBillingDate) != (null);
                    // read booking.getQrCode() != null
                    hasQrCodeData = (qrCodeData) != (null);
                // vehicleIsNull, hasBillingDate and hasQrCodeData are derived from the booking
                // reads above, so their branch bits can only be recorded after those reads.
                if((dirtyFlags & 0x4400L) != 0) {
                    if(vehicleIsNull) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(hasBillingDate) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                if((dirtyFlags & 0x4400L) != 0) {
                    if(hasQrCodeData) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                    // A booking without an advert leaves advertImageUrl null, and that null is
                    // still passed to loadImage.
                    if (bookingAdvert != null) {
                        // read booking.getAdvert().getImageUrl()
                        advertImageUrl = bookingAdvert.getImageUrl();
                    }
                    // read booking.getVehicle() == null ? View.VISIBLE : View.GONE
                    vehicleIsNullViewVisibleViewGone = ((vehicleIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getNextBillingDate() != null ? View.VISIBLE : View.GONE
                    hasBillingDateViewVisibleViewGone = ((hasBillingDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read booking.getQrCode() != null ? View.VISIBLE : View.GONE
                    hasQrCodeDataViewVisibleViewGone = ((hasQrCodeData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // isDaily is read again here, outside the 0x4400 part, because this outer block
                // also runs when only totalFormat changed, and in that case the reads above were
                // skipped.
                if (booking != null) {
                    // read booking.isDaily()
                    totalIsDaily = booking.isDaily();
                }
            // Picks which amount gets formatted. A daily booking sets 0x400000, so only the price
            // with service fee is formatted below; otherwise 0x200000 selects the plain booking
            // value.
            if((dirtyFlags & 0x4420L) != 0) {
                if(totalIsDaily) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        // The address check sets the 0x100000000000 branch bit only when an address exists, and
        // that bit gates the formatting block below.
        if ((dirtyFlags & 0x4800L) != 0) {

                // read address != null
                addressNotNull = (address) != (null);
            if((dirtyFlags & 0x4800L) != 0) {
                if(addressNotNull) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
        }

        // Fills the address format resource with the address line, the city and the postcode as
        // arguments, in that order.
        if (((dirtyFlags & 0x100000000000L) != 0)) {

                if (address != null) {
                    // read address.getCity()
                    addressCity = address.getCity();
                    // read address.getPostcode()
                    addressPostcode = address.getPostcode();
                    // read address.getAddress()
                    addressLine = address.getAddress();
                }

            // read @string/booking_item_address_format
            formattedAddress = bookingItemAddress.getResources().getString(R.string.booking_item_address_format, addressLine, addressCity, addressPostcode);
        }

        // A null totalFormat yields null text instead of an exception. For example, a non-daily
        // booking with value 12.5 and a format with pattern 0.00 gives formattedValue 12.50.
        if (((dirtyFlags & 0x200000L) != 0)) {

                if (booking != null) {
                    // read booking.getValue()
                    valueInBookingGetValue = booking.getValue();
                }

            formattedValue = (totalFormat != null) ? (totalFormat.format(valueInBookingGetValue)) : null;
        }
        // Used only for daily bookings: the price including service fee is formatted, and again a
        // null totalFormat gives null.
        if (((dirtyFlags & 0x400000L) != 0)) {

                if (booking != null) {
                    // read booking.getPricePaidWithServiceFee()
                    pricePaidWithServiceFee = booking.getPricePaidWithServiceFee();
                }

            formattedPricePaid = (totalFormat != null) ? (totalFormat.format(pricePaidWithServiceFee)) : null;
        }

        // totalCostText takes whichever of the two strings was computed. The other one stays null,
        // so the branch bits set above must agree with totalIsDaily for the text to be filled.
        if ((dirtyFlags & 0x4420L) != 0) {

                // read booking.isDaily() ? totalFormat.format(booking.getPricePaidWithServiceFee()) : totalFormat.format(booking.getValue())
                totalCostText = ((totalIsDaily) ? (formattedPricePaid) : (formattedValue));
        }
        // With no address the text becomes null, which clears whatever the view showed before.
        if ((dirtyFlags & 0x4800L) != 0) {

                // read address != null ? @string/booking_item_address_format : null
                addressText = ((addressNotNull) ? (formattedAddress) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x4400L) != 0) {
            // Writes every booking-driven view in one place, after all values are derived.
            // loadImage and setBarcode receive null when the booking lacks an advert or a barcode.
            com.welrivex.yourparkingspace.BindingAdaptersKt.loadImage(this.advert, advertImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingDate, monthlyBillingDate);
            com.welrivex.yourparkingspace.BindingAdaptersKt.setBarcode(this.bookingBarcodeImage, barcode);
            this.bookingBarcodeImage.setVisibility(showBarcodeViewVisibleViewGone);
            this.bookingBarcodeTitle.setVisibility(showBarcodeViewVisibleViewGone);
            this.bookingItemBookAgain.setVisibility(canBookAgainViewVisibleViewGone);
            this.bookingItemCancel.setVisibility(canCancelViewVisibleViewGone);
            this.bookingItemChangeDates.setVisibility(canChangeDatesViewVisibleViewGone);
            this.bookingItemExtend.setVisibility(canExtendBookingViewVisibleViewGone);
            // The contact control's visibility and the help text below both follow
            // showContactEmail, so the text switches to the alternate string whenever the control
            // is hidden.
            this.bookingItemHelpContact.setVisibility(showContactEmailViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingItemHelpText, helpText);
            com.welrivex.yourparkingspace.BindingAdaptersKt.setBarcode(this.bookingItemHorizonBarcode, horizonBarcode);
            this.bookingItemHorizonBarcodeCard.setVisibility(showHorizonBarcodeViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingItemInfo, bookingInfoStyledText);
            this.bookingItemReview.setVisibility(showReviewButtonViewVisibleViewGone);
            // These calls only set variables on the child bindings; the children apply them when
            // executeBindingsOn runs at the end of this pass.
            this.bookingItemVehicle.setVehicle(vehicle);
            this.bookingItemVehicleWarning.setVisibility(vehicleIsNullViewVisibleViewGone);
            this.bookingTimes.setEnd(end);
            this.bookingTimes.setIsDaily(billedDaily);
            this.bookingTimes.setStart(start);
            this.monthlyBillingDateSection.setVisibility(hasBillingDateViewVisibleViewGone);
            this.qrCodeContainer.setVisibility(hasQrCodeDataViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            // Runs only when the address or everything changed, so a booking update leaves the
            // address text as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingItemAddress, addressText);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            // Writes the styled description, which is null when no parking space is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingItemDescription, descriptionStyledText);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            this.bookingItemDescription.setVisibility(descriptionShownViewVisibleViewGone);
            // Places the up or down arrow chosen above on the right side of the description title.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.bookingItemDescriptionTitle, descriptionTitleDrawable);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.bookingItemDescriptionTitle.setOnClickListener(mCallback2);
            this.bookingItemStreetView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            this.bookingItemHelpLayout.setVisibility(isActiveViewVisibleViewGone);
            // The vehicle selector's root view is hidden together with the help layout and the
            // instructions group when the booking is not active.
            this.bookingItemVehicle.getRoot().setVisibility(isActiveViewVisibleViewGone);
            // The raw status also goes to the booking times child, which receives it whether it is
            // null or not.
            this.bookingTimes.setStatus(status);
            this.groupInstructions.setVisibility(isActiveViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x4420L) != 0) {
            // Runs whenever the booking, the total format or everything changed, since all three
            // can alter the chosen amount or its formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingItemTotalCost, totalCostText);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            this.bookingTimes.setDateFormat(dateFormat);
        }
        // Mask 0x6000 combines the timeFormat bit with the full-invalidation bit.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.bookingTimes.setTimeFormat(timeFormat);
        }
        // The children run last, so they pick up the variables this pass has just set on them.
        executeBindingsOn(bookingTimes);
        executeBindingsOn(bookingItemVehicle);
        executeBindingsOn(permitAddress);
    }

    /**
     * Routes clicks by source id: 1 opens street view and 2 toggles the description. Any other id
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welrivex.yourparkingspace.bookingitem.BookingInfoCurrentView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                // mView is copied to a local first, so a setView from another thread between the
                // null check and the call cannot cause a NullPointerException. With no handler
                // set, the click is ignored.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.openStreetView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivex.yourparkingspace.bookingitem.BookingInfoCurrentView view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                // The same local-copy null check as above; without a handler the description title
                // click has no effect.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.toggleDescriptionVisibility();
                }
                break;
            }
        }
    }
}

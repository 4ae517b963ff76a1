/*
 * Turns SpaceSheetViewModel state and a list of ListItem into view properties for the space sheet
 * layout. Setters and observer callbacks only OR bits into mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, reads only the view-model
 * branches whose bits are set, and pushes the results to the ten expression-bound views. Bit 0x1
 * tracks spaceDetails, 0x2 availableExtras, 0x4 rentalDetails, 0x8 listItems, 0x10 the view model
 * itself and 0x20 a full invalidate. So a single LiveData or StateFlow change refreshes only its
 * own views, a new view model refreshes every view-model group, and invalidateAll refreshes
 * everything.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel;
import com.welrivex.yourparkingspace.ui.component.ListItem;

import java.util.List;

public class SpaceSheetFragmentBindingImpl extends SpaceSheetFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps resource ids to slots 11 to 39 of the bindings array. Slot 0 (the root) and slots 1 to 10
   * (the expression-bound views) are not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spaceImages, 11);
    sViewsWithIds.put(R.id.imageSpacer, 12);
    sViewsWithIds.put(R.id.titleBackground, 13);
    sViewsWithIds.put(R.id.searchDistance, 14);
    sViewsWithIds.put(R.id.rating, 15);
    sViewsWithIds.put(R.id.titleBlockSpacer, 16);
    sViewsWithIds.put(R.id.startIcon, 17);
    sViewsWithIds.put(R.id.message, 18);
    sViewsWithIds.put(R.id.endIcon, 19);
    sViewsWithIds.put(R.id.messageView, 20);
    sViewsWithIds.put(R.id.parkingSessionBackground, 21);
    sViewsWithIds.put(R.id.errorMessage, 22);
    sViewsWithIds.put(R.id.divider, 23);
    sViewsWithIds.put(R.id.readMore, 24);
    sViewsWithIds.put(R.id.parkSessionSpacer, 25);
    sViewsWithIds.put(R.id.mainDivider, 26);
    sViewsWithIds.put(R.id.mainBackground, 27);
    sViewsWithIds.put(R.id.spaceFeatures, 28);
    sViewsWithIds.put(R.id.featuresDivider, 29);
    sViewsWithIds.put(R.id.streetViewAndPhotos, 30);
    sViewsWithIds.put(R.id.bottomSpacer, 31);
    sViewsWithIds.put(R.id.sheetToolbar, 32);
    sViewsWithIds.put(R.id.centerGuide, 33);
    sViewsWithIds.put(R.id.bookNowSection, 34);
    sViewsWithIds.put(R.id.bookNowSectionBackground, 35);
    sViewsWithIds.put(R.id.bookNowDivider, 36);
    sViewsWithIds.put(R.id.bookNowSpacer, 37);
    sViewsWithIds.put(R.id.bookNowButton, 38);
    sViewsWithIds.put(R.id.price, 39);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x20.
   */
  private long mDirtyFlags = -1L;

  /**
   * The layout's root ConstraintLayout from slot 0, kept here because it has no public field in
   * the base class.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  public SpaceSheetFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a 40-slot array, indices 0 to 39, where 39 is the highest
    // slot (price).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private SpaceSheetFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The 3 sets up the observer slots: 0 for spaceDetails, 1 for availableExtras and 2 for
    // rentalDetails, matching the cases in onFieldChange. Each view is cast from a fixed slot, so
    // every index here must agree with sViewsWithIds and the layout's numbering, or the wrong view
    // lands in a field.
    super(bindingComponent, root, 3, (com.google.android.material.button.MaterialButton) bindings[38],
        (android.view.View) bindings[36], (androidx.constraintlayout.widget.Group) bindings[34],
        (android.view.View) bindings[35], (android.widget.Space) bindings[37], (android.widget.Space) bindings[31],
        (androidx.constraintlayout.widget.Guideline) bindings[33], (android.widget.TextView) bindings[9],
        (android.widget.LinearLayout) bindings[3], (android.view.View) bindings[23], (android.widget.ImageView) bindings[19],
        (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[2], (android.view.View) bindings[29],
        (com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView) bindings[5], (android.widget.Space) bindings[12],
        (android.view.View) bindings[27], (android.view.View) bindings[26], (android.widget.TextView) bindings[18],
        (com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView) bindings[20], (androidx.compose.ui.platform.ComposeView) bindings[8],
        (com.welrivex.yourparkingspace.ui.component.ItemList) bindings[10], (android.widget.Space) bindings[25],
        (android.view.View) bindings[21], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[39],
        (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[7], (com.google.android.material.appbar.MaterialToolbar) bindings[32],
        (com.welrivex.yourparkingspace.app.presentation.park.space.SpaceFeatures) bindings[28], (com.welrivex.yourparkingspace.app.presentation.park.space.SpaceImages) bindings[11],
        (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[17],
        (com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotos) bindings[30], (android.view.View) bindings[13],
        (android.widget.Space) bindings[16]);
    // Clears the tags that were used to locate the ten expression-bound views and the root during
    // mapping.
    this.description.setTag(null);
    this.discountBanner.setTag(null);
    this.extrasAvailableLabel.setTag(null);
    this.hourlySelector.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.monthlyPlansDropDown.setTag(null);
    this.moreInfoList.setTag(null);
    this.parkingSessionLabel.setTag(null);
    this.seasonDuration.setTag(null);
    this.spaceTitle.setTag(null);
    this.startDate.setTag(null);
    // Links the root view to this binding, so that a later lookup on that view finds this
    // instance.
    setRootTag(root);
    // Schedules the first full pass. Without it the views would keep their layout defaults until
    // some variable changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags instead of ORing them. 0x20 is part of every update mask in
        // executeBindings (0x31, 0x34, 0x32, 0x28), so all four view-update blocks run.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including bits set by observer callbacks, means executeBindings still has
        // work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variableId is compared against the same constants the two setters pass to
    // notifyPropertyChanged. Any other id returns false so the caller knows nothing was applied,
    // and a value of the wrong type fails at the cast.
    if (8257536 == variableId) {
      setListItems((List<ListItem>) variable);
    }
    else if (8257537 == variableId) {
      setSpaceSheetViewModel((SpaceSheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListItems(@Nullable List<ListItem> ListItems) {
    // The field is stored before the bit is set, because executeBindings takes the flags first and
    // then reads mListItems, so it sees the new list.
    this.mListItems = ListItems;
    synchronized(this) {
        // 0x8 falls only inside mask 0x28, so only moreInfoList is refreshed.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8257536);
    super.requestRebind();
  }

  @Override
  public void setSpaceSheetViewModel(@Nullable SpaceSheetViewModel SpaceSheetViewModel) {
    this.mSpaceSheetViewModel = SpaceSheetViewModel;
    synchronized(this) {
        // 0x10 is in the masks 0x31, 0x34 and 0x32, so all three view-model blocks rerun and
        // re-register the observers on the new model's sources.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8257537);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the slot the observable was registered in. Returning true tells the base
    // class that the change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeSpaceSheetViewModelSpaceDetails((androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.SpaceDetails>) object, fieldId);
      case 1 :
        return onChangeSpaceSheetViewModelAvailableExtras((kotlinx.coroutines.flow.StateFlow<java.util.List<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product>>) object, fieldId);
      case 2 :
        return onChangeSpaceSheetViewModelRentalDetails((androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.RentalDetails>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSpaceSheetViewModelSpaceDetails(
      androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.SpaceDetails> SpaceSheetViewModelSpaceDetails,
      int fieldId) {
    // Only fieldId 0 sets the spaceDetails bit 0x1. Any other id leaves the flags untouched and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSpaceSheetViewModelAvailableExtras(
      kotlinx.coroutines.flow.StateFlow<java.util.List<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product>> SpaceSheetViewModelAvailableExtras,
      int fieldId) {
    // Same rule for the availableExtras StateFlow, which sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSpaceSheetViewModelRentalDetails(
      androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.RentalDetails> SpaceSheetViewModelRentalDetails,
      int fieldId) {
    // Same rule for rentalDetails, which sets bit 0x4.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once, so the whole pass works on one list and one view model even if
    // a setter runs meanwhile.
    java.util.List<ListItem> listItems = mListItems;
    java.lang.String spaceDetailsTitle = null;
    androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.RentalDetails> spaceSheetViewModelRentalDetails = null;
    com.welrivex.yourparkingspace.domain.models.RentalType spaceSheetViewModelRentalDetailsRentalDetailsType = null;
    boolean spaceSheetViewModelAvailableExtrasGetValueIsEmpty = false;
    com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel spaceSheetViewModel = mSpaceSheetViewModel;
    java.util.List<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product> spaceSheetViewModelAvailableExtrasGetValue = null;
    java.lang.String spaceSheetViewModelSpaceDetailsDescription = null;
    java.util.List<com.welrivex.yourparkingspace.domain.models.SeasonPricing> spaceSheetViewModelSeasonPricing = null;
    androidx.lifecycle.LiveData<com.welrivex.yourparkingspace.domain.models.SpaceDetails> spaceSheetViewModelSpaceDetails = null;
    com.welrivex.yourparkingspace.domain.models.SpaceDetails spaceSheetViewModelSpaceDetailsGetValue = null;
    boolean spaceSheetViewModelMaxDurationSavingNotNull = false;
    boolean spaceSheetViewModelSeasonPricingIsEmpty = false;
    kotlinx.coroutines.flow.StateFlow<java.util.List<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product>> spaceSheetViewModelAvailableExtras = null;
    boolean spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY = false;
    boolean spaceSheetViewModelSeasonPricingNotEmptyAndMonthly = false;
    boolean spaceSheetViewModelMaxDurationSavingNotNullAndMonthly = false;
    com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel.Saving spaceSheetViewModelMaxDurationSaving = null;
    com.welrivex.yourparkingspace.domain.models.RentalDetails spaceSheetViewModelRentalDetailsGetValue = null;
    boolean spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLY = false;
    java.lang.String spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLYParkingSessionLabelAndroidStringBooking_details_label = null;

    // 0x37 is the union of the three view-model masks (0x31, 0x34, 0x32). A dirty set of just 0x8
    // skips every view-model read.
    if ((dirtyFlags & 0x37L) != 0) {


        // Runs on a spaceDetails change (0x1), a new view model (0x10) or invalidateAll (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                if (spaceSheetViewModel != null) {
                    // read spaceSheetViewModel.spaceDetails
                    spaceSheetViewModelSpaceDetails = spaceSheetViewModel.getSpaceDetails();
                }
                // Called even when the LiveData is null, so a previous observer is dropped. Slot 0
                // then follows whichever LiveData the current view model exposes.
                updateLiveDataRegistration(0, spaceSheetViewModelSpaceDetails);


                if (spaceSheetViewModelSpaceDetails != null) {
                    // read spaceSheetViewModel.spaceDetails.getValue()
                    spaceSheetViewModelSpaceDetailsGetValue = spaceSheetViewModelSpaceDetails.getValue();
                }


                // While there is no value yet, title and description stay null and are still
                // pushed to the views below.
                if (spaceSheetViewModelSpaceDetailsGetValue != null) {
                    // read spaceSheetViewModel.spaceDetails.getValue().title
                    spaceDetailsTitle = spaceSheetViewModelSpaceDetailsGetValue.getTitle();
                    // read spaceSheetViewModel.spaceDetails.getValue().description
                    spaceSheetViewModelSpaceDetailsDescription = spaceSheetViewModelSpaceDetailsGetValue.getDescription();
                }
        }
        // Worked case: rentalDetails emits a MONTHLY value, giving dirtyFlags 0x4. Since 0x4 &
        // 0x34 is nonzero, this block runs and sets monthly true and hourly false. The saving and
        // season flags are then combined with the monthly result using a non-short-circuit &,
        // which is fine because both sides are already plain booleans.
        if ((dirtyFlags & 0x34L) != 0) {

                if (spaceSheetViewModel != null) {
                    // read spaceSheetViewModel.rentalDetails
                    spaceSheetViewModelRentalDetails = spaceSheetViewModel.getRentalDetails();
                    // read spaceSheetViewModel.seasonPricing
                    spaceSheetViewModelSeasonPricing = spaceSheetViewModel.getSeasonPricing();
                    // read spaceSheetViewModel.maxDurationSaving
                    spaceSheetViewModelMaxDurationSaving = spaceSheetViewModel.getMaxDurationSaving();
                }
                // Re-points slot 2 at the current model's rentalDetails, or clears it when there
                // is no model.
                updateLiveDataRegistration(2, spaceSheetViewModelRentalDetails);


                // A null seasonPricing leaves the flag false, so it counts like a non-empty list
                // in the monthly check for seasonDuration.
                if (spaceSheetViewModelSeasonPricing != null) {
                    // read spaceSheetViewModel.seasonPricing.isEmpty()
                    spaceSheetViewModelSeasonPricingIsEmpty = spaceSheetViewModelSeasonPricing.isEmpty();
                }
                // read spaceSheetViewModel.maxDurationSaving != null
                spaceSheetViewModelMaxDurationSavingNotNull = (spaceSheetViewModelMaxDurationSaving) != (null);


                if (spaceSheetViewModelRentalDetails != null) {
                    // read spaceSheetViewModel.rentalDetails.getValue()
                    spaceSheetViewModelRentalDetailsGetValue = spaceSheetViewModelRentalDetails.getValue();
                }
                // A null rental value leaves the type null, which makes both the MONTHLY and the
                // HOURLY check false and selects booking_details_label for the label.
                if(spaceSheetViewModelRentalDetailsGetValue != null) {
                    // read spaceSheetViewModel.rentalDetails.getValue().getType()
                    spaceSheetViewModelRentalDetailsRentalDetailsType = spaceSheetViewModelRentalDetailsGetValue.getType();
                }


                // read spaceSheetViewModel.rentalDetails.getValue().getType() == RentalType.MONTHLY
                spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY = (spaceSheetViewModelRentalDetailsRentalDetailsType) == (com.welrivex.yourparkingspace.domain.models.RentalType.MONTHLY);
                // read spaceSheetViewModel.rentalDetails.getValue().getType() == RentalType.HOURLY
                spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLY = (spaceSheetViewModelRentalDetailsRentalDetailsType) == (com.welrivex.yourparkingspace.domain.models.RentalType.HOURLY);
                if(spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLY) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // read !spaceSheetViewModel.seasonPricing.isEmpty() && type == RentalType.MONTHLY
                spaceSheetViewModelSeasonPricingNotEmptyAndMonthly = !spaceSheetViewModelSeasonPricingIsEmpty & spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY;
                // read spaceSheetViewModel.maxDurationSaving != null && type == RentalType.MONTHLY
                spaceSheetViewModelMaxDurationSavingNotNullAndMonthly = spaceSheetViewModelMaxDurationSavingNotNull & spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY;
                // read spaceSheetViewModel.rentalDetails.getValue().getType() == RentalType.HOURLY ? R.string.parking_session_label : R.string.booking_details_label
                spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLYParkingSessionLabelAndroidStringBooking_details_label = ((spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLY) ? (parkingSessionLabel.getResources().getString(R.string.parking_session_label)) : (parkingSessionLabel.getResources().getString(R.string.booking_details_label)));
        }
        // availableExtras is a StateFlow, registered in slot 1 through ViewDataBindingKtx, and its
        // current value is read synchronously.
        if ((dirtyFlags & 0x32L) != 0) {

                if (spaceSheetViewModel != null) {
                    // read spaceSheetViewModel.availableExtras
                    spaceSheetViewModelAvailableExtras = spaceSheetViewModel.getAvailableExtras();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, spaceSheetViewModelAvailableExtras);


                if (spaceSheetViewModelAvailableExtras != null) {
                    // read spaceSheetViewModel.availableExtras.getValue()
                    spaceSheetViewModelAvailableExtrasGetValue = spaceSheetViewModelAvailableExtras.getValue();
                }
                // For a null list the flag stays false, and the inversion that follows turns it
                // true. So the extras label is passed true both for a non-empty list and for no
                // list at all.
                if(spaceSheetViewModelAvailableExtrasGetValue != null) {
                    // read spaceSheetViewModel.availableExtras.getValue().isEmpty()
                    spaceSheetViewModelAvailableExtrasGetValueIsEmpty = spaceSheetViewModelAvailableExtrasGetValue.isEmpty();
                }


                // read spaceSheetViewModel.availableExtras.getValue().isEmpty() ? false : true
                spaceSheetViewModelAvailableExtrasGetValueIsEmpty = spaceSheetViewModelAvailableExtrasGetValueIsEmpty ? false : true;
        }
    }
    // Description goes through the app's HTML text adapter and the title through the stock
    // TextView adapter. Both receive null when no details are present.
    if ((dirtyFlags & 0x31L) != 0) {
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setHtmlText(this.description, spaceSheetViewModelSpaceDetailsDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spaceTitle, spaceDetailsTitle);
    }
    // HOURLY example: hourlySelector gets true; monthlyPlansDropDown, startDate, discountBanner
    // and seasonDuration get false; and the label reads R.string.parking_session_label. With a
    // null type, every one of these gets false.
    if ((dirtyFlags & 0x34L) != 0) {
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.discountBanner, spaceSheetViewModelMaxDurationSavingNotNullAndMonthly);
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.hourlySelector, spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLY);
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.monthlyPlansDropDown, spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingSessionLabel, spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeHOURLYParkingSessionLabelAndroidStringBooking_details_label);
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.seasonDuration, spaceSheetViewModelSeasonPricingNotEmptyAndMonthly);
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.startDate, spaceSheetViewModelRentalDetailsRentalDetailsTypeRentalDetailsTypeMONTHLY);
    }
    if ((dirtyFlags & 0x32L) != 0) {
            // Receives the inverted emptiness flag computed above, so true means the list is
            // non-empty or absent.
            com.welrivex.yourparkingspace.app.util.BindingAdapters.setVisibility(this.extrasAvailableLabel, spaceSheetViewModelAvailableExtrasGetValueIsEmpty);
    }
    // Runs on setListItems (0x8) or invalidateAll (0x20), but not on a view-model change. A null
    // list is passed to addItemsToItemList unchanged.
    if ((dirtyFlags & 0x28L) != 0) {
            com.welrivex.yourparkingspace.app.util.BindingAdapters.addItemsToItemList(this.moreInfoList, listItems);
    }
  }
}

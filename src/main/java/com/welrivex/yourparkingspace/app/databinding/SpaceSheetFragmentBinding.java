/*
 * Holds typed references to the views of the space sheet layout, one final field per view with an
 * id, plus two bindable variables: a list of ListItem and a SpaceSheetViewModel. Callers get an
 * instance from inflate or bind, which resolve R.layout.space_sheet_fragment through
 * ViewDataBinding and return the concrete SpaceSheetFragmentBindingImpl. That subclass implements
 * the abstract setters, and only those setters flag a variable as changed and schedule a rebind.
 * The getters just read the protected fields back.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceFeatures;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceImages;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotos;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;
import com.welrivex.yourparkingspace.ui.component.ItemList;
import com.welrivex.yourparkingspace.ui.component.ListItem;

import java.util.List;

/**
 * The two setters are left abstract, and SpaceSheetFragmentBindingImpl supplies them together with
 * its dirty-flag tracking. Every view field is final and is assigned exactly once, in the
 * constructor.
 */
public abstract class SpaceSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bookNowButton;

  @NonNull
  public final View bookNowDivider;

  @NonNull
  public final Group bookNowSection;

  @NonNull
  public final View bookNowSectionBackground;

  @NonNull
  public final Space bookNowSpacer;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final Guideline centerGuide;

  /**
   * Receives the space details description as HTML text whenever the view model's space details
   * are rebound.
   */
  @NonNull
  public final TextView description;

  /**
   * Its visibility follows whether the view model has a max-duration saving and the rental type is
   * MONTHLY.
   */
  @NonNull
  public final LinearLayout discountBanner;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Its visibility follows whether the current available-extras list is not empty.
   */
  @NonNull
  public final TextView extrasAvailableLabel;

  @NonNull
  public final View featuresDivider;

  /**
   * Its visibility is tied to the rental type being HOURLY.
   */
  @NonNull
  public final HourlySelectorView hourlySelector;

  @NonNull
  public final Space imageSpacer;

  @NonNull
  public final View mainBackground;

  @NonNull
  public final View mainDivider;

  @NonNull
  public final TextView message;

  @NonNull
  public final MessageView messageView;

  /**
   * Passed true to the visibility adapter only for MONTHLY rentals.
   */
  @NonNull
  public final ComposeView monthlyPlansDropDown;

  /**
   * Filled from the listItems variable rather than from the view model, so it updates
   * independently of view-model changes.
   */
  @NonNull
  public final ItemList moreInfoList;

  @NonNull
  public final Space parkSessionSpacer;

  @NonNull
  public final View parkingSessionBackground;

  /**
   * Its text switches between two string resources depending on whether the rental type is HOURLY.
   */
  @NonNull
  public final TextView parkingSessionLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView searchDistance;

  /**
   * Its visibility needs both non-empty season pricing and a MONTHLY rental.
   */
  @NonNull
  public final TextView seasonDuration;

  @NonNull
  public final MaterialToolbar sheetToolbar;

  @NonNull
  public final SpaceFeatures spaceFeatures;

  @NonNull
  public final SpaceImages spaceImages;

  /**
   * Its text comes from the title of the current space details.
   */
  @NonNull
  public final TextView spaceTitle;

  /**
   * Like monthlyPlansDropDown, its visibility is tied to MONTHLY rentals.
   */
  @NonNull
  public final TextView startDate;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final StreetViewAndPhotos streetViewAndPhotos;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final Space titleBlockSpacer;

  /**
   * Write through setListItems so that the change is flagged. Assigning the field directly would
   * not schedule a rebind.
   */
  @Bindable
  protected List<ListItem> mListItems;

  /**
   * Write through setSpaceSheetViewModel so that observers are re-registered on the new model's
   * LiveData and StateFlow during the next rebind.
   */
  @Bindable
  protected SpaceSheetViewModel mSpaceSheetViewModel;

  /**
   * Receives every view already located in the inflated hierarchy. The subclass passes them from
   * the array that mapBindings builds, and _localFieldCount sizes the observer slots used for
   * observable fields.
   */
  public SpaceSheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bookNowButton, View bookNowDivider, Group bookNowSection,
      View bookNowSectionBackground, Space bookNowSpacer, Space bottomSpacer,
      Guideline centerGuide, TextView description, LinearLayout discountBanner, View divider,
      ImageView endIcon, TextView errorMessage, TextView extrasAvailableLabel,
      View featuresDivider, HourlySelectorView hourlySelector, Space imageSpacer,
      View mainBackground, View mainDivider, TextView message, MessageView messageView,
      ComposeView monthlyPlansDropDown, ItemList moreInfoList, Space parkSessionSpacer,
      View parkingSessionBackground, TextView parkingSessionLabel, TextView price, TextView rating,
      TextView readMore, TextView searchDistance, TextView seasonDuration,
      MaterialToolbar sheetToolbar, SpaceFeatures spaceFeatures, SpaceImages spaceImages,
      TextView spaceTitle, TextView startDate, ImageView startIcon,
      StreetViewAndPhotos streetViewAndPhotos, View titleBackground, Space titleBlockSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNowButton = bookNowButton;
    this.bookNowDivider = bookNowDivider;
    this.bookNowSection = bookNowSection;
    this.bookNowSectionBackground = bookNowSectionBackground;
    this.bookNowSpacer = bookNowSpacer;
    this.bottomSpacer = bottomSpacer;
    this.centerGuide = centerGuide;
    this.description = description;
    this.discountBanner = discountBanner;
    this.divider = divider;
    this.endIcon = endIcon;
    this.errorMessage = errorMessage;
    this.extrasAvailableLabel = extrasAvailableLabel;
    this.featuresDivider = featuresDivider;
    this.hourlySelector = hourlySelector;
    this.imageSpacer = imageSpacer;
    this.mainBackground = mainBackground;
    this.mainDivider = mainDivider;
    this.message = message;
    this.messageView = messageView;
    this.monthlyPlansDropDown = monthlyPlansDropDown;
    this.moreInfoList = moreInfoList;
    this.parkSessionSpacer = parkSessionSpacer;
    this.parkingSessionBackground = parkingSessionBackground;
    this.parkingSessionLabel = parkingSessionLabel;
    this.price = price;
    this.rating = rating;
    this.readMore = readMore;
    this.searchDistance = searchDistance;
    this.seasonDuration = seasonDuration;
    this.sheetToolbar = sheetToolbar;
    this.spaceFeatures = spaceFeatures;
    this.spaceImages = spaceImages;
    this.spaceTitle = spaceTitle;
    this.startDate = startDate;
    this.startIcon = startIcon;
    this.streetViewAndPhotos = streetViewAndPhotos;
    this.titleBackground = titleBackground;
    this.titleBlockSpacer = titleBlockSpacer;
  }

  /**
   * The subclass stores the list, sets its dirty bit and requests a rebind. Null is accepted and
   * is passed on to the item-list adapter.
   */
  public abstract void setListItems(@Nullable List<ListItem> listItems);

  /**
   * Returns the last value handed to setListItems, or null before any call.
   */
  @Nullable
  public List<ListItem> getListItems() {
    return mListItems;
  }

  /**
   * The subclass stores the model, flags every view-model-driven view for refresh and requests a
   * rebind. Null clears the observed sources.
   */
  public abstract void setSpaceSheetViewModel(@Nullable SpaceSheetViewModel spaceSheetViewModel);

  /**
   * Returns the last value handed to setSpaceSheetViewModel, or null before any call.
   */
  @Nullable
  public SpaceSheetViewModel getSpaceSheetViewModel() {
    return mSpaceSheetViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static SpaceSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. Resolving the layout and creating the
   * binding instance are both left to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static SpaceSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpaceSheetFragmentBinding>inflateInternal(inflater, R.layout.space_sheet_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root element gets no container to resolve its layout
   * params against.
   */
  @NonNull
  public static SpaceSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpaceSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, matching the no-parent overload above.
    return ViewDataBinding.<SpaceSheetFragmentBinding>inflateInternal(inflater, R.layout.space_sheet_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from space_sheet_fragment instead of inflating a new one.
   */
  public static SpaceSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceSheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind lookup to this type.
    return (SpaceSheetFragmentBinding)bind(component, view, R.layout.space_sheet_fragment);
  }
}

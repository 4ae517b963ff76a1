/*
 * Declares the data-binding surface for the edit_booking_fragment layout: 26 final view fields
 * plus one bindable Boolean, isSiteIdLocation. A subclass resolves the views and passes them all
 * to the constructor once, and it must also implement the setter, which is where dirty tracking
 * and rebinding live. The static inflate and bind methods all route through ViewDataBinding with
 * R.layout.edit_booking_fragment. The overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnView;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionView;
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView;

public abstract class EditBookingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addVehicleButton;

  /**
   * Bound to the inverse of isSiteIdLocation, so it is meant to be shown only for non-site-ID
   * locations (see EditBookingFragmentBindingImpl.executeBindings).
   */
  @NonNull
  public final TextView caption;

  @NonNull
  public final HourlySelectorView editSession;

  @NonNull
  public final View editSessionDivider;

  @NonNull
  public final EnterVrnView enterVrnView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final Space headerSpacer;

  /**
   * Bound to isSiteIdLocation, the same value used for siteIdImage and siteIdNumber, so the three
   * toggle together.
   */
  @NonNull
  public final Space imageSpacer;

  @NonNull
  public final View newSessionBackground;

  @NonNull
  public final TextView newSessionLabel;

  @NonNull
  public final ParkingSessionView parkingSessionView;

  @NonNull
  public final MaterialToolbar payToolbar;

  @NonNull
  public final ComposeView paymentComposeView;

  @NonNull
  public final PriceBreakdownView priceBreakdownView;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final SelectedVehicleView selectedVehicleView;

  @NonNull
  public final TextView sessionLabel;

  /**
   * Visibility follows isSiteIdLocation directly; null counts as false once it is unboxed for
   * binding.
   */
  @NonNull
  public final ImageView siteIdImage;

  @NonNull
  public final TextView siteIdNumber;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final MaterialCheckBox tbcVrnOption;

  @NonNull
  public final Barrier vehicleBarrier;

  @NonNull
  public final TextView vehicleLabel;

  /**
   * Backing value for the isSiteIdLocation variable. It may be null, and the binding code unboxes
   * null to false, so null hides the site-ID views and shows caption.
   */
  @Bindable
  protected Boolean mIsSiteIdLocation;

  /**
   * _localFieldCount sizes the set of observable fields the base class watches;
   * EditBookingFragmentBindingImpl passes 0. Each view argument is stored into a final field, so
   * these references stay fixed for the life of the binding.
   */
  public EditBookingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addVehicleButton, TextView caption, HourlySelectorView editSession,
      View editSessionDivider, EnterVrnView enterVrnView, View headerBackground,
      Barrier headerBarrier, View headerDivider, Space headerSpacer, Space imageSpacer,
      View newSessionBackground, TextView newSessionLabel, ParkingSessionView parkingSessionView,
      MaterialToolbar payToolbar, ComposeView paymentComposeView,
      PriceBreakdownView priceBreakdownView, TextView reviewCount,
      SelectedVehicleView selectedVehicleView, TextView sessionLabel, ImageView siteIdImage,
      TextView siteIdNumber, ImageView spaceImage, TextView spaceTitle,
      MaterialCheckBox tbcVrnOption, Barrier vehicleBarrier, TextView vehicleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleButton = addVehicleButton;
    this.caption = caption;
    this.editSession = editSession;
    this.editSessionDivider = editSessionDivider;
    this.enterVrnView = enterVrnView;
    this.headerBackground = headerBackground;
    this.headerBarrier = headerBarrier;
    this.headerDivider = headerDivider;
    this.headerSpacer = headerSpacer;
    this.imageSpacer = imageSpacer;
    this.newSessionBackground = newSessionBackground;
    this.newSessionLabel = newSessionLabel;
    this.parkingSessionView = parkingSessionView;
    this.payToolbar = payToolbar;
    this.paymentComposeView = paymentComposeView;
    this.priceBreakdownView = priceBreakdownView;
    this.reviewCount = reviewCount;
    this.selectedVehicleView = selectedVehicleView;
    this.sessionLabel = sessionLabel;
    this.siteIdImage = siteIdImage;
    this.siteIdNumber = siteIdNumber;
    this.spaceImage = spaceImage;
    this.spaceTitle = spaceTitle;
    this.tbcVrnOption = tbcVrnOption;
    this.vehicleBarrier = vehicleBarrier;
    this.vehicleLabel = vehicleLabel;
  }

  /**
   * The implementation in EditBookingFragmentBindingImpl stores the value, marks it dirty and
   * requests a rebind; the views change later in executeBindings, not during this call.
   */
  public abstract void setIsSiteIdLocation(@Nullable Boolean isSiteIdLocation);

  @Nullable
  public Boolean getIsSiteIdLocation() {
    // Returns the last value set, which may still be null, not the unboxed boolean that the views
    // were bound with.
    return mIsSiteIdLocation;
  }

  @NonNull
  public static EditBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not use the deprecated overload
    // that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through to
    // ViewDataBinding.inflateInternal rather than being handled by a separate addView.
    return ViewDataBinding.<EditBookingFragmentBinding>inflateInternal(inflater, R.layout.edit_booking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without a container's layout params and is not
    // attached anywhere.
    return ViewDataBinding.<EditBookingFragmentBinding>inflateInternal(inflater, R.layout.edit_booking_fragment, null, false, component);
  }

  @NonNull
  public static EditBookingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditBookingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding that ViewDataBinding.bind returns for this layout id to be an
    // EditBookingFragmentBinding.
    return (EditBookingFragmentBinding)bind(component, view, R.layout.edit_booking_fragment);
  }
}

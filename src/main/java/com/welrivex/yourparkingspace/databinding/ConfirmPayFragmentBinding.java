/*
 * Binds the confirm_pay_fragment layout. It exposes one final field per view with an id in that
 * layout and four bindable variables that the layout's expressions read: editing booking, ANPR
 * checkout, site-id location and rental type. The setters for those variables are abstract, so a
 * subclass must supply their storage and update behaviour. The getters only return the stored
 * fields. Instances are obtained through the static inflate or bind methods. Each of those methods
 * ends in a ViewDataBinding call keyed by R.layout.confirm_pay_fragment, which selects the binding
 * for that layout.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.AddDateButton;
import com.welrivex.yourparkingspace.app.presentation.common.views.AnprSessionView;
import com.welrivex.yourparkingspace.app.presentation.common.views.BillingScheduleView;
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnView;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionView;
import com.welrivex.yourparkingspace.app.presentation.common.views.PaymentView;
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SiteIdView;
import com.welrivex.yourparkingspace.app.presentation.common.views.TrustFactorsView;
import com.welrivex.yourparkingspace.domain.models.RentalType;

/**
 * Holds both the view references and the variable state. A single instance therefore belongs to
 * one inflated view tree and should not be reused across trees.
 */
public abstract class ConfirmPayFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, and is marked non-null
   * for callers.
   */
  @NonNull
  public final AddDateButton addButton;

  @NonNull
  public final MaterialButton addVehicleButton;

  @NonNull
  public final AnprSessionView anprSessionView;

  @NonNull
  public final BillingScheduleView billingSchedule;

  @NonNull
  public final TextView billingScheduleLabel;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View consentDivider;

  @NonNull
  public final HourlySelectorView editSession;

  @NonNull
  public final View editSessionDivider;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides every view it references at
   * once. Those views do not each need to be toggled.
   */
  @NonNull
  public final Group editSessionGroup;

  @NonNull
  public final EnterVrnView enterVrnView;

  /**
   * Works the same way as editSessionGroup: it switches the visibility of its referenced views
   * together.
   */
  @NonNull
  public final Group expressGroup;

  @NonNull
  public final View headerBackground;

  /**
   * A ConstraintLayout Barrier positions itself at the furthest edge of the views it references.
   * Views constrained to it move when any of those views changes size.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final View headerDivider;

  /**
   * Space views only take up room in the layout and draw nothing.
   */
  @NonNull
  public final Space headerSpacer;

  @NonNull
  public final Space imageSpacer;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final View loginDivider;

  @NonNull
  public final CheckBox marketingConsent;

  @NonNull
  public final TextView marketingConsentLabel;

  /**
   * This RecyclerView needs an adapter and a layout manager set elsewhere, or it shows no rows.
   */
  @NonNull
  public final RecyclerView multiDayRv;

  @NonNull
  public final View newSessionBackground;

  @NonNull
  public final TextView newSessionLabel;

  @NonNull
  public final ParkingSessionView parkingSessionView;

  @NonNull
  public final MaterialToolbar payToolbar;

  @NonNull
  public final PaymentView paymentView;

  @NonNull
  public final PriceBreakdownView priceBreakdownView;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final SelectedVehicleView selectedVehicleView;

  @NonNull
  public final TextView sessionLabel;

  @NonNull
  public final ImageView siteIdImage;

  @NonNull
  public final TextView siteIdNumber;

  @NonNull
  public final SiteIdView siteIdView;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final MaterialCheckBox tbcVrnOption;

  @NonNull
  public final TextView termsAndPolicy;

  @NonNull
  public final TrustFactorsView trustFactorsView;

  /**
   * Like headerBarrier, this Barrier tracks the furthest edge of its referenced views in the
   * vehicle section.
   */
  @NonNull
  public final Barrier vehicleBarrier;

  @NonNull
  public final TextView vehicleLabel;

  /**
   * The boxed Boolean lets null stand for a value that has not been set. The field stays null
   * until setEditingBooking runs in a subclass.
   */
  @Bindable
  public Boolean mEditingBooking;

  @Bindable
  public Boolean mIsAnprCheckout;

  @Bindable
  public Boolean mIsSiteIdLocation;

  /**
   * Holds the RentalType last stored by setRentalType, or null before any set.
   */
  @Bindable
  public RentalType mRentalType;

  /**
   * Views arrive in alphabetical order by id and are copied one to one into the fields of the same
   * name. Any reordering must be matched by whoever calls this constructor.
   */
  public ConfirmPayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddDateButton addButton, MaterialButton addVehicleButton, AnprSessionView anprSessionView,
      BillingScheduleView billingSchedule, TextView billingScheduleLabel, TextView caption,
      View consentDivider, HourlySelectorView editSession, View editSessionDivider,
      Group editSessionGroup, EnterVrnView enterVrnView, Group expressGroup, View headerBackground,
      Barrier headerBarrier, View headerDivider, Space headerSpacer, Space imageSpacer,
      TextView loginButton, View loginDivider, CheckBox marketingConsent,
      TextView marketingConsentLabel, RecyclerView multiDayRv, View newSessionBackground,
      TextView newSessionLabel, ParkingSessionView parkingSessionView, MaterialToolbar payToolbar,
      PaymentView paymentView, PriceBreakdownView priceBreakdownView, TextView reviewCount,
      SelectedVehicleView selectedVehicleView, TextView sessionLabel, ImageView siteIdImage,
      TextView siteIdNumber, SiteIdView siteIdView, ImageView spaceImage, TextView spaceTitle,
      MaterialCheckBox tbcVrnOption, TextView termsAndPolicy, TrustFactorsView trustFactorsView,
      Barrier vehicleBarrier, TextView vehicleLabel) {
    // The binding component, root view and local field count are handed to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.addVehicleButton = addVehicleButton;
    this.anprSessionView = anprSessionView;
    this.billingSchedule = billingSchedule;
    this.billingScheduleLabel = billingScheduleLabel;
    this.caption = caption;
    this.consentDivider = consentDivider;
    this.editSession = editSession;
    this.editSessionDivider = editSessionDivider;
    this.editSessionGroup = editSessionGroup;
    this.enterVrnView = enterVrnView;
    this.expressGroup = expressGroup;
    this.headerBackground = headerBackground;
    this.headerBarrier = headerBarrier;
    this.headerDivider = headerDivider;
    this.headerSpacer = headerSpacer;
    this.imageSpacer = imageSpacer;
    this.loginButton = loginButton;
    this.loginDivider = loginDivider;
    this.marketingConsent = marketingConsent;
    this.marketingConsentLabel = marketingConsentLabel;
    this.multiDayRv = multiDayRv;
    this.newSessionBackground = newSessionBackground;
    this.newSessionLabel = newSessionLabel;
    this.parkingSessionView = parkingSessionView;
    this.payToolbar = payToolbar;
    this.paymentView = paymentView;
    this.priceBreakdownView = priceBreakdownView;
    this.reviewCount = reviewCount;
    this.selectedVehicleView = selectedVehicleView;
    this.sessionLabel = sessionLabel;
    this.siteIdImage = siteIdImage;
    this.siteIdNumber = siteIdNumber;
    this.siteIdView = siteIdView;
    this.spaceImage = spaceImage;
    this.spaceTitle = spaceTitle;
    this.tbcVrnOption = tbcVrnOption;
    this.termsAndPolicy = termsAndPolicy;
    this.trustFactorsView = trustFactorsView;
    this.vehicleBarrier = vehicleBarrier;
    this.vehicleLabel = vehicleLabel;
  }

  /**
   * The abstract setter leaves storing the value and refreshing the dependent views to the
   * implementing subclass.
   */
  public abstract void setEditingBooking(@Nullable Boolean editingBooking);

  @Nullable
  public Boolean getEditingBooking() {
    return mEditingBooking;
  }

  public abstract void setIsAnprCheckout(@Nullable Boolean isAnprCheckout);

  @Nullable
  public Boolean getIsAnprCheckout() {
    return mIsAnprCheckout;
  }

  public abstract void setIsSiteIdLocation(@Nullable Boolean isSiteIdLocation);

  @Nullable
  public Boolean getIsSiteIdLocation() {
    return mIsSiteIdLocation;
  }

  public abstract void setRentalType(@Nullable RentalType rentalType);

  @Nullable
  public RentalType getRentalType() {
    return mRentalType;
  }

  @NonNull
  public static ConfirmPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ConfirmPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ConfirmPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is one of two inflate overloads that call inflateInternal directly. The others delegate
    // to one of them.
    return ViewDataBinding.<ConfirmPayFragmentBinding>inflateInternal(inflater, R.layout.confirm_pay_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConfirmPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and no attachment, whatever component is given.
    return ViewDataBinding.<ConfirmPayFragmentBinding>inflateInternal(inflater, R.layout.confirm_pay_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of a confirm_pay_fragment
   * inflation for the layout id lookup to match.
   */
  public static ConfirmPayFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ConfirmPayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. It holds only when
    // the view was inflated from confirm_pay_fragment.
    return (ConfirmPayFragmentBinding)bind(component, view, R.layout.confirm_pay_fragment);
  }
}

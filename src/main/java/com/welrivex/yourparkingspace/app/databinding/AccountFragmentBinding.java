/*
 * Wraps the account_fragment layout in typed fields: eleven ListItemButton rows, a Flow and a
 * toolbar, all under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * looks up all thirteen views in a fixed order and builds the binding only when every one is
 * present; otherwise it throws with the missing view's resource name. Callers then reach each row
 * through public final fields that stay fixed for the binding's life.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.ui.component.ListItemButton;

public final class AccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListItemButton appFeedbackButton;

  /**
   * Required like every other row here, so the layout must always contain this view; nothing in
   * the binding hides or skips it.
   */
  @NonNull
  public final ListItemButton debugMenuView;

  @NonNull
  public final ListItemButton helpAndSupportButton;

  @NonNull
  public final ListItemButton hiyaCarView;

  @NonNull
  public final ListItemButton listSpaceButton;

  @NonNull
  public final ListItemButton loginLogoutButton;

  /**
   * A ConstraintLayout Flow helper, which lays out the views it references; it is bound as a
   * required view just like the buttons.
   */
  @NonNull
  public final Flow menuFlow;

  @NonNull
  public final ListItemButton myDetailsButton;

  @NonNull
  public final ListItemButton myNotificationsButton;

  @NonNull
  public final ListItemButton myReferralCodesButton;

  @NonNull
  public final ListItemButton myVehiclesButton;

  @NonNull
  public final ListItemButton paymentPreferencesButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind after all thirteen lookups
   * succeed; the parameter order must match the call in bind.
   */
  private AccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemButton appFeedbackButton, @NonNull ListItemButton debugMenuView,
      @NonNull ListItemButton helpAndSupportButton, @NonNull ListItemButton hiyaCarView,
      @NonNull ListItemButton listSpaceButton, @NonNull ListItemButton loginLogoutButton,
      @NonNull Flow menuFlow, @NonNull ListItemButton myDetailsButton,
      @NonNull ListItemButton myNotificationsButton, @NonNull ListItemButton myReferralCodesButton,
      @NonNull ListItemButton myVehiclesButton, @NonNull ListItemButton paymentPreferencesButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appFeedbackButton = appFeedbackButton;
    this.debugMenuView = debugMenuView;
    this.helpAndSupportButton = helpAndSupportButton;
    this.hiyaCarView = hiyaCarView;
    this.listSpaceButton = listSpaceButton;
    this.loginLogoutButton = loginLogoutButton;
    this.menuFlow = menuFlow;
    this.myDetailsButton = myDetailsButton;
    this.myNotificationsButton = myNotificationsButton;
    this.myReferralCodesButton = myReferralCodesButton;
    this.myVehiclesButton = myVehiclesButton;
    this.paymentPreferencesButton = paymentPreferencesButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing parent only lets the root's
    // layout params be built for it, and attaching happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id still holds the view that failed;
    // ViewBindings.findChildViewById searches below rootView rather than matching rootView itself.
    missingId: {
      id = R.id.appFeedbackButton;
      ListItemButton appFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (appFeedbackButton == null) {
        break missingId;
      }

      id = R.id.debugMenuView;
      ListItemButton debugMenuView = ViewBindings.findChildViewById(rootView, id);
      if (debugMenuView == null) {
        break missingId;
      }

      id = R.id.helpAndSupportButton;
      ListItemButton helpAndSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupportButton == null) {
        break missingId;
      }

      id = R.id.hiyaCarView;
      ListItemButton hiyaCarView = ViewBindings.findChildViewById(rootView, id);
      if (hiyaCarView == null) {
        break missingId;
      }

      id = R.id.listSpaceButton;
      ListItemButton listSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (listSpaceButton == null) {
        break missingId;
      }

      id = R.id.loginLogoutButton;
      ListItemButton loginLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoutButton == null) {
        break missingId;
      }

      id = R.id.menuFlow;
      Flow menuFlow = ViewBindings.findChildViewById(rootView, id);
      if (menuFlow == null) {
        break missingId;
      }

      // Order matters only for the error: if both myDetailsButton and toolbar were absent, the
      // break happens here and the message names myDetailsButton.
      id = R.id.myDetailsButton;
      ListItemButton myDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsButton == null) {
        break missingId;
      }

      id = R.id.myNotificationsButton;
      ListItemButton myNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsButton == null) {
        break missingId;
      }

      id = R.id.myReferralCodesButton;
      ListItemButton myReferralCodesButton = ViewBindings.findChildViewById(rootView, id);
      if (myReferralCodesButton == null) {
        break missingId;
      }

      id = R.id.myVehiclesButton;
      ListItemButton myVehiclesButton = ViewBindings.findChildViewById(rootView, id);
      if (myVehiclesButton == null) {
        break missingId;
      }

      id = R.id.paymentPreferencesButton;
      ListItemButton paymentPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentPreferencesButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type would
      // throw ClassCastException here rather than the missing-view error.
      return new AccountFragmentBinding((ConstraintLayout) rootView, appFeedbackButton,
          debugMenuView, helpAndSupportButton, hiyaCarView, listSpaceButton, loginLogoutButton,
          menuFlow, myDetailsButton, myNotificationsButton, myReferralCodesButton, myVehiclesButton,
          paymentPreferencesButton, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as a layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

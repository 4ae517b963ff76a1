/*
 * Binds the charge map screen layout, a ConstraintLayout root holding a plain View named
 * activeFilterBlip, a FragmentContainerView for the map, a toolbar, a filter ImageView, a loading
 * ComposeView and the app's SearchBar. inflate and bind share one path: the layout is inflated
 * detached, optionally added to a parent, and then bind finds all six children in field order. An
 * instance is created only when every child is found, so each public field is non-null for
 * callers.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SearchBar;

public final class ChargeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers get only base View operations, such as visibility,
   * without a cast.
   */
  @NonNull
  public final View activeFilterBlip;

  /**
   * Only the container view is held; this class does not look up or create any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView chargeMap;

  @NonNull
  public final MaterialToolbar chargeToolbar;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ComposeView loadingComposeView;

  /**
   * SearchBar is the app's own view class, and assigning the lookup result to a SearchBar local in
   * bind requires the view with id searchBar to be of that type.
   */
  @NonNull
  public final SearchBar searchBar;

  private ChargeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activeFilterBlip, @NonNull FragmentContainerView chargeMap,
      @NonNull MaterialToolbar chargeToolbar, @NonNull ImageView filter,
      @NonNull ComposeView loadingComposeView, @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.activeFilterBlip = activeFilterBlip;
    this.chargeMap = chargeMap;
    this.chargeToolbar = chargeToolbar;
    this.filter = filter;
    this.loadingComposeView = loadingComposeView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.activeFilterBlip;
      // Checks run in field order, so the first absent view in this sequence decides which id is
      // reported.
      View activeFilterBlip = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterBlip == null) {
        break missingId;
      }

      id = R.id.chargeMap;
      FragmentContainerView chargeMap = ViewBindings.findChildViewById(rootView, id);
      if (chargeMap == null) {
        break missingId;
      }

      id = R.id.chargeToolbar;
      MaterialToolbar chargeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chargeToolbar == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.loadingComposeView;
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new ChargeFragmentBinding((ConstraintLayout) rootView, activeFilterBlip, chargeMap,
          chargeToolbar, filter, loadingComposeView, searchBar);
    }
    // For example, if chargeMap and filter were both absent, id still holds R.id.chargeMap, and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree inflated from R.layout.park_fragment and exposes eleven of its descendants
 * as typed final fields, so callers need no repeated lookups. Either inflate overload builds the
 * tree and hands its root to bind. bind looks each id up in a fixed order and calls the private
 * constructor only once all of them are found. The first id it cannot find ends binding with a
 * NullPointerException naming that resource, so no instance ever holds a null field.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SearchBar;

public final class ParkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden with one call; monthlyPickers works the same way.
   */
  @NonNull
  public final Group hourlyPickers;

  @NonNull
  public final ComposeView loadingComposeView;

  @NonNull
  public final Group monthlyPickers;

  @NonNull
  public final ComposeView monthlyPlanSelector;

  /**
   * FragmentContainerView only hosts a fragment; whatever fragment it shows is supplied outside
   * this class.
   */
  @NonNull
  public final FragmentContainerView parkMap;

  @NonNull
  public final MaterialToolbar parkToolbar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final ImageView startEndDivider;

  @NonNull
  public final TextView startTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ParkFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull Group hourlyPickers, @NonNull ComposeView loadingComposeView,
      @NonNull Group monthlyPickers, @NonNull ComposeView monthlyPlanSelector,
      @NonNull FragmentContainerView parkMap, @NonNull MaterialToolbar parkToolbar,
      @NonNull SearchBar searchBar, @NonNull TextView startDate,
      @NonNull ImageView startEndDivider, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.hourlyPickers = hourlyPickers;
    this.loadingComposeView = loadingComposeView;
    this.monthlyPickers = monthlyPickers;
    this.monthlyPlanSelector = monthlyPlanSelector;
    this.parkMap = parkMap;
    this.parkToolbar = parkToolbar;
    this.searchBar = searchBar;
    this.startDate = startDate;
    this.startEndDivider = startEndDivider;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no LayoutParams from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without attaching. The return value is therefore the layout's own root rather than parent,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.park_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id still holding the id
    // that was not found; reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.endTime;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when the id is absent.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.hourlyPickers;
      Group hourlyPickers = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPickers == null) {
        break missingId;
      }

      id = R.id.loadingComposeView;
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      id = R.id.monthlyPickers;
      Group monthlyPickers = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPickers == null) {
        break missingId;
      }

      id = R.id.monthlyPlanSelector;
      ComposeView monthlyPlanSelector = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanSelector == null) {
        break missingId;
      }

      id = R.id.parkMap;
      FragmentContainerView parkMap = ViewBindings.findChildViewById(rootView, id);
      if (parkMap == null) {
        break missingId;
      }

      id = R.id.parkToolbar;
      MaterialToolbar parkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parkToolbar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startEndDivider;
      ImageView startEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (startEndDivider == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
      // any field is stored.
      return new ParkFragmentBinding((ConstraintLayout) rootView, endTime, hourlyPickers,
          loadingComposeView, monthlyPickers, monthlyPlanSelector, parkMap, parkToolbar, searchBar,
          startDate, startEndDivider, startTime);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message
    // names the view rather than a bare integer; for the endTime lookup the name ends in
    // "id/endTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

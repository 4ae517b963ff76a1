/*
 * Binds the app_map_fragment layout: a MapView, a floating action button, a MaterialButton and
 * three ComposeViews under a ConstraintLayout root. inflate creates the tree and defers to bind,
 * which resolves all six views by id and throws, naming the first absent id, before any binding
 * object is made. The returned object holds those views in final fields together with the root
 * returned by getRoot.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrivex.yourparkingspace.app.R;

public final class AppMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bannerComposeView;

  @NonNull
  public final ComposeView composeMapOverlay;

  @NonNull
  public final FloatingActionButton currentLocationFab;

  /**
   * This binding only holds the MapView; none of its lifecycle methods, which the Maps SDK needs
   * forwarded, are called here.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ComposeView rideOverlayToggle;

  @NonNull
  public final MaterialButton searchHereButton;

  private AppMapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bannerComposeView, @NonNull ComposeView composeMapOverlay,
      @NonNull FloatingActionButton currentLocationFab, @NonNull MapView map,
      @NonNull ComposeView rideOverlayToggle, @NonNull MaterialButton searchHereButton) {
    this.rootView = rootView;
    this.bannerComposeView = bannerComposeView;
    this.composeMapOverlay = composeMapOverlay;
    this.currentLocationFab = currentLocationFab;
    this.map = map;
    this.rideOverlayToggle = rideOverlayToggle;
    this.searchHereButton = searchHereButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent is used only for layout params, and addView
    // below does the attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, the
    // exception after the block names that id; a layout without searchHereButton, for example,
    // fails at the last check and reports that name.
    missingId: {
      id = R.id.bannerComposeView;
      ComposeView bannerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bannerComposeView == null) {
        break missingId;
      }

      id = R.id.composeMapOverlay;
      ComposeView composeMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeMapOverlay == null) {
        break missingId;
      }

      id = R.id.currentLocationFab;
      FloatingActionButton currentLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationFab == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rideOverlayToggle;
      ComposeView rideOverlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (rideOverlayToggle == null) {
        break missingId;
      }

      id = R.id.searchHereButton;
      MaterialButton searchHereButton = ViewBindings.findChildViewById(rootView, id);
      if (searchHereButton == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout.
      return new AppMapFragmentBinding((ConstraintLayout) rootView, bannerComposeView,
          composeMapOverlay, currentLocationFab, map, rideOverlayToggle, searchHereButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

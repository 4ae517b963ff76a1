/*
 * Binds the home navigation layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's contents to that parent
 * and then calls bind on the parent, so the parent becomes the binding's root and getRoot returns
 * it. bind then looks up the bottom navigation view, four outline views, and the park icon, text
 * and layout, throwing on the first one missing.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrivex.yourparkingspace.app.R;

public final class HomeNavigationViewBinding implements ViewBinding {
  /**
   * A plain View rather than a layout subtype, since the root is whatever view is handed to bind
   * and it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final View outlineHorizontal0;

  @NonNull
  public final View outlineHorizontal1;

  @NonNull
  public final View outlineVertical0;

  @NonNull
  public final View outlineVertical1;

  @NonNull
  public final ImageView parkItemIcon;

  @NonNull
  public final AppCompatCheckedTextView parkItemText;

  @NonNull
  public final LinearLayout parkLayout;

  private HomeNavigationViewBinding(@NonNull View rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull View outlineHorizontal0,
      @NonNull View outlineHorizontal1, @NonNull View outlineVertical0,
      @NonNull View outlineVertical1, @NonNull ImageView parkItemIcon,
      @NonNull AppCompatCheckedTextView parkItemText, @NonNull LinearLayout parkLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.outlineHorizontal0 = outlineHorizontal0;
    this.outlineHorizontal1 = outlineHorizontal1;
    this.outlineVertical0 = outlineVertical0;
    this.outlineVertical1 = outlineVertical1;
    this.parkItemIcon = parkItemIcon;
    this.parkItemText = parkItemText;
    this.parkLayout = parkLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming the argument, because without a
    // parent there is nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, so the bind call that follows
    // can find them as its children.
    inflater.inflate(R.layout.home_navigation_view, parent);
    // Binding the parent, not an inflated child, is what makes parent the root held by the
    // returned binding.
    return bind(parent);
  }

  @NonNull
  public static HomeNavigationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in field order, and the first null lookup exits with id naming it. If only
    // parkLayout is absent, the seven earlier views are found and the error names parkLayout.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.outlineHorizontal0;
      View outlineHorizontal0 = ViewBindings.findChildViewById(rootView, id);
      if (outlineHorizontal0 == null) {
        break missingId;
      }

      id = R.id.outlineHorizontal1;
      View outlineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (outlineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.outlineVertical0;
      View outlineVertical0 = ViewBindings.findChildViewById(rootView, id);
      if (outlineVertical0 == null) {
        break missingId;
      }

      id = R.id.outlineVertical1;
      View outlineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (outlineVertical1 == null) {
        break missingId;
      }

      id = R.id.parkItemIcon;
      ImageView parkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkItemIcon == null) {
        break missingId;
      }

      id = R.id.parkItemText;
      AppCompatCheckedTextView parkItemText = ViewBindings.findChildViewById(rootView, id);
      if (parkItemText == null) {
        break missingId;
      }

      id = R.id.parkLayout;
      LinearLayout parkLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkLayout == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root once all eight children are
      // found.
      return new HomeNavigationViewBinding(rootView, bottomNavigationView, outlineHorizontal0,
          outlineHorizontal1, outlineVertical0, outlineVertical1, parkItemIcon, parkItemText,
          parkLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

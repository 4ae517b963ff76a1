/*
 * Gives typed access to the fourteen child views of the location_id_fragment layout: a toolbar,
 * titles, a text entry field with its label and background, a go view, a logo and six Space views.
 * Inflation always ends in bind, which checks each id in declaration order and stops at the first
 * absent one with a NullPointerException naming it. Callers read the public final fields after
 * binding, and nothing is looked up again later.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class LocationIdFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of six Space children; a Space draws nothing, yet bind still requires each one, so
   * removing any of them from the layout makes binding fail.
   */
  @NonNull
  public final Space boxMarker;

  @NonNull
  public final ImageView codeEntryBackground;

  @NonNull
  public final TextView codeEntryLabel;

  @NonNull
  public final Space codeEntrySpacer;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final Space leftMarker;

  /**
   * The only editable view bound here; callers read the entered text from it.
   */
  @NonNull
  public final EditText locationIdEt;

  @NonNull
  public final Space logoMarker;

  @NonNull
  public final TextView payHereTitle;

  @NonNull
  public final Space poleMarker;

  @NonNull
  public final Space rightMarker;

  @NonNull
  public final MaterialToolbar sheetToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ypsLogo;

  private LocationIdFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Space boxMarker,
      @NonNull ImageView codeEntryBackground, @NonNull TextView codeEntryLabel,
      @NonNull Space codeEntrySpacer, @NonNull TextView goButton, @NonNull Space leftMarker,
      @NonNull EditText locationIdEt, @NonNull Space logoMarker, @NonNull TextView payHereTitle,
      @NonNull Space poleMarker, @NonNull Space rightMarker,
      @NonNull MaterialToolbar sheetToolbar, @NonNull TextView title, @NonNull ImageView ypsLogo) {
    this.rootView = rootView;
    this.boxMarker = boxMarker;
    this.codeEntryBackground = codeEntryBackground;
    this.codeEntryLabel = codeEntryLabel;
    this.codeEntrySpacer = codeEntrySpacer;
    this.goButton = goButton;
    this.leftMarker = leftMarker;
    this.locationIdEt = locationIdEt;
    this.logoMarker = logoMarker;
    this.payHereTitle = payHereTitle;
    this.poleMarker = poleMarker;
    this.rightMarker = rightMarker;
    this.sheetToolbar = sheetToolbar;
    this.title = title;
    this.ypsLogo = ypsLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.location_id_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is followed by a null check that records the failing id and breaks out, so the
    // code after the block runs only on failure.
    missingId: {
      // Order matters for error reporting: boxMarker is checked first and ypsLogo last, so when
      // several views are missing only the earliest is named.
      Space boxMarker = ViewBindings.findChildViewById(rootView, R.id.boxMarker);
      if (boxMarker == null) {
        id = R.id.boxMarker;
        break missingId;
      }

      ImageView codeEntryBackground = ViewBindings.findChildViewById(rootView, R.id.codeEntryBackground);
      if (codeEntryBackground == null) {
        id = R.id.codeEntryBackground;
        break missingId;
      }

      TextView codeEntryLabel = ViewBindings.findChildViewById(rootView, R.id.codeEntryLabel);
      if (codeEntryLabel == null) {
        id = R.id.codeEntryLabel;
        break missingId;
      }

      Space codeEntrySpacer = ViewBindings.findChildViewById(rootView, R.id.codeEntrySpacer);
      if (codeEntrySpacer == null) {
        id = R.id.codeEntrySpacer;
        break missingId;
      }

      TextView goButton = ViewBindings.findChildViewById(rootView, R.id.goButton);
      if (goButton == null) {
        id = R.id.goButton;
        break missingId;
      }

      Space leftMarker = ViewBindings.findChildViewById(rootView, R.id.leftMarker);
      if (leftMarker == null) {
        id = R.id.leftMarker;
        break missingId;
      }

      EditText locationIdEt = ViewBindings.findChildViewById(rootView, R.id.locationIdEt);
      if (locationIdEt == null) {
        id = R.id.locationIdEt;
        break missingId;
      }

      Space logoMarker = ViewBindings.findChildViewById(rootView, R.id.logoMarker);
      if (logoMarker == null) {
        id = R.id.logoMarker;
        break missingId;
      }

      TextView payHereTitle = ViewBindings.findChildViewById(rootView, R.id.payHereTitle);
      if (payHereTitle == null) {
        id = R.id.payHereTitle;
        break missingId;
      }

      Space poleMarker = ViewBindings.findChildViewById(rootView, R.id.poleMarker);
      if (poleMarker == null) {
        id = R.id.poleMarker;
        break missingId;
      }

      Space rightMarker = ViewBindings.findChildViewById(rootView, R.id.rightMarker);
      if (rightMarker == null) {
        id = R.id.rightMarker;
        break missingId;
      }

      MaterialToolbar sheetToolbar = ViewBindings.findChildViewById(rootView, R.id.sheetToolbar);
      if (sheetToolbar == null) {
        id = R.id.sheetToolbar;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      ImageView ypsLogo = ViewBindings.findChildViewById(rootView, R.id.ypsLogo);
      if (ypsLogo == null) {
        id = R.id.ypsLogo;
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout.
      return new LocationIdFragmentBinding((ConstraintLayout) rootView, boxMarker,
          codeEntryBackground, codeEntryLabel, codeEntrySpacer, goButton, leftMarker, locationIdEt,
          logoMarker, payHereTitle, poleMarker, rightMarker, sheetToolbar, title, ypsLogo);
    }
    // getResourceName gives a readable name, e.g. a message ending in id/locationIdEt if the text
    // field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

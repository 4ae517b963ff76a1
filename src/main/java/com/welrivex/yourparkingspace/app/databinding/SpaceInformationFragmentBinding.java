/*
 * Exposes nine views of R.layout.space_information_fragment as typed final fields over a
 * ConstraintLayout root. Inflation through either overload ends in bind, which fetches each id in
 * declaration order. The private constructor runs only after all nine are found. The first absent
 * id ends in a NullPointerException carrying that id's resource name.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class SpaceInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialToolbar infoSheetToolbar;

  /**
   * Typed only as View, so whatever view class carries this id in the layout binds here.
   */
  @NonNull
  public final View noticeBackground;

  /**
   * Setting this Group's visibility sets the visibility of every view it references in one call.
   */
  @NonNull
  public final Group noticeGroup;

  /**
   * The type is androidx.legacy.widget.Space; if the view with this id is of another class, the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final Space noticeSpacer;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView spaceSubTitle;

  @NonNull
  public final TextView spaceTitle;

  private SpaceInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull MaterialToolbar infoSheetToolbar,
      @NonNull View noticeBackground, @NonNull Group noticeGroup, @NonNull Space noticeSpacer,
      @NonNull TextView noticeText, @NonNull TextView noticeTitle, @NonNull TextView spaceSubTitle,
      @NonNull TextView spaceTitle) {
    this.rootView = rootView;
    this.description = description;
    this.infoSheetToolbar = infoSheetToolbar;
    this.noticeBackground = noticeBackground;
    this.noticeGroup = noticeGroup;
    this.noticeSpacer = noticeSpacer;
    this.noticeText = noticeText;
    this.noticeTitle = noticeTitle;
    this.spaceSubTitle = spaceSubTitle;
    this.spaceTitle = spaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and there are no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a parent, if given, only shapes the LayoutParams of the returned
    // root.
    View root = inflater.inflate(R.layout.space_information_fragment, parent, false);
    // addView is called on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceInformationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id holding the failing id; the views checked after
    // it are never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.infoSheetToolbar;
      MaterialToolbar infoSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoSheetToolbar == null) {
        break missingId;
      }

      id = R.id.noticeBackground;
      View noticeBackground = ViewBindings.findChildViewById(rootView, id);
      if (noticeBackground == null) {
        break missingId;
      }

      id = R.id.noticeGroup;
      Group noticeGroup = ViewBindings.findChildViewById(rootView, id);
      if (noticeGroup == null) {
        break missingId;
      }

      id = R.id.noticeSpacer;
      Space noticeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (noticeSpacer == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.spaceSubTitle;
      TextView spaceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceSubTitle == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SpaceInformationFragmentBinding((ConstraintLayout) rootView, description,
          infoSheetToolbar, noticeBackground, noticeGroup, noticeSpacer, noticeText, noticeTitle,
          spaceSubTitle, spaceTitle);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

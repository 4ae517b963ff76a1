/*
 * Binds the search entry screen layout: a toolbar, a top bar background, a text entry field, an
 * attribution image, a results label, a locations RecyclerView and a spacer, kept as final fields
 * next to a ConstraintLayout root. Both inflate overloads build the tree from
 * search_entry_fragment and route it through bind. bind checks the seven ids one by one and either
 * returns a full instance or throws. The constructor is private and only bind calls it, after
 * every null check, so each field of an instance refers to a real view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class SearchEntryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space imageSpacer;

  @NonNull
  public final RecyclerView locationsRv;

  @NonNull
  public final TextView resultsLabel;

  @NonNull
  public final ImageView searchAttribution;

  @NonNull
  public final EditText searchEntryEt;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View topBarBackground;

  private SearchEntryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space imageSpacer, @NonNull RecyclerView locationsRv,
      @NonNull TextView resultsLabel, @NonNull ImageView searchAttribution,
      @NonNull EditText searchEntryEt, @NonNull MaterialToolbar toolbar,
      @NonNull View topBarBackground) {
    this.rootView = rootView;
    this.imageSpacer = imageSpacer;
    this.locationsRv = locationsRv;
    this.resultsLabel = resultsLabel;
    this.searchAttribution = searchAttribution;
    this.searchEntryEt = searchEntryEt;
    this.toolbar = toolbar;
    this.topBarBackground = topBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns this layout's own root rather than
    // the parent. Attaching, when requested, happens through addView.
    View root = inflater.inflate(R.layout.search_entry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEntryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Lookups run in field order. If both the toolbar and the RecyclerView are absent, id holds
    // R.id.locationsRv at the break, because that id is checked first, so the message names it.
    missingId: {
      id = R.id.imageSpacer;
      Space imageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (imageSpacer == null) {
        break missingId;
      }

      id = R.id.locationsRv;
      RecyclerView locationsRv = ViewBindings.findChildViewById(rootView, id);
      if (locationsRv == null) {
        break missingId;
      }

      id = R.id.resultsLabel;
      TextView resultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsLabel == null) {
        break missingId;
      }

      id = R.id.searchAttribution;
      ImageView searchAttribution = ViewBindings.findChildViewById(rootView, id);
      if (searchAttribution == null) {
        break missingId;
      }

      id = R.id.searchEntryEt;
      EditText searchEntryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEntryEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBarBackground;
      View topBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackground == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast fails with ClassCastException
      // when the root is not a ConstraintLayout.
      return new SearchEntryFragmentBinding((ConstraintLayout) rootView, imageSpacer, locationsRv,
          resultsLabel, searchAttribution, searchEntryEt, toolbar, topBarBackground);
    }
    // getResourceName turns the int id into its package:type/name form, so the error shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

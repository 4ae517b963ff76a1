/*
 * Binds the hourly_selector_view layout, whose children are added directly into a caller-supplied
 * parent, to two SelectorView fields and a separator ImageView. inflate attaches the layout to
 * parent and then binds against parent itself, so getRoot returns that parent rather than a view
 * defined by the layout. bind requires all three children and throws, naming the first missing id.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView;

public final class HourlySelectorViewBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the layout was inflated into; it is kept as a
   * plain View and never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectorView endView;

  @NonNull
  public final SelectorView startView;

  @NonNull
  public final ImageView timeSeparator;

  private HourlySelectorViewBinding(@NonNull View rootView, @NonNull SelectorView endView,
      @NonNull SelectorView startView, @NonNull ImageView timeSeparator) {
    this.rootView = rootView;
    this.endView = endView;
    this.startView = startView;
    this.timeSeparator = timeSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlySelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added straight into it; a null parent
    // fails here with a named message rather than deeper in inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated children become parent's
    // children and bind must search parent to find them.
    inflater.inflate(R.layout.hourly_selector_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HourlySelectorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endView;
      SelectorView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.startView;
      SelectorView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      ImageView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View, so any container type works.
      return new HourlySelectorViewBinding(rootView, endView, startView, timeSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

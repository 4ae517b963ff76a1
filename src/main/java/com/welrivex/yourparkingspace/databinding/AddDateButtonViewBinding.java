/*
 * Gives typed access to the three views of add_date_button_view: an ImageView, a TextView and a
 * plain View. inflate adds the layout's views straight into the given parent and then binds
 * against that parent, so the returned root is the parent itself. bind looks up each child by id
 * and throws a NullPointerException that names the first id it cannot find.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;

/**
 * A view binding for {@code add_date_button_view.xml}.
 *
 * <p>Applications should not instantiate this view binding class directly, key methods include:
 *
 * <ul>
 *   <li>{@link #inflate(LayoutInflater, ViewGroup)}
 *   <li>{@link #bind(View)}
 * </ul>
 */
@SuppressWarnings("unused")
public final class AddDateButtonViewBinding implements ViewBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final View divider;

  /**
   * Holds either the parent passed to inflate or whatever view bind received, typed as plain View
   * because that view comes from the caller.
   */
  @NonNull
  private final View rootView;

  private AddDateButtonViewBinding(@NonNull View rootView, @NonNull ImageView addIcon,
      @NonNull TextView buttonLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.buttonLabel = buttonLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDateButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException with the
    // message "parent", because the views must be added to a real container that bind then
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind runs on parent itself.
    inflater.inflate(R.layout.add_date_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AddDateButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // view that was missing. For example, if addIcon is found but buttonLabel is not, the error
    // names buttonLabel's id.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.buttonLabel;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AddDateButtonViewBinding(rootView, addIcon, buttonLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the date_time_picker_fragment layout, whose root is a LinearLayout holding a done button,
 * a SingleDateAndTimePicker and a title TextView, to typed final fields. The inflate overloads
 * inflate the layout detached, optionally add it to a parent and then hand it to bind. bind
 * resolves the three children in order and fails fast, naming the first one that is missing.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;

public final class DateTimePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final TextView title;

  private DateTimePickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton, @NonNull SingleDateAndTimePicker picker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.picker = picker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind expects to search and cast.
    View root = inflater.inflate(R.layout.date_time_picker_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error path reports exactly the lookup that
    // failed. For example, if doneButton is found but picker is not, the message carries the
    // resource name of R.id.picker.
    int id;
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.picker;
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for this cast
      // to hold.
      return new DateTimePickerFragmentBinding((LinearLayout) rootView, doneButton, picker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the password_reset_fragment layout to fields: a title, the email input and its text field,
 * a submit button, and a ComposeView for the loading state. inflate() creates the tree detached,
 * optionally adds it to the parent, and passes the root to bind(). bind() checks five children in
 * order and throws with the resource name of the first missing ID. The ComposeView is held as an
 * ordinary view reference, so its content is set by whoever holds the binding.
 */
package com.welrivex.yourparkingspace.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.auth.R;

/**
 * Binding of the password reset sheet: the email field, the submit button and the loading view.
 */
public final class PasswordResetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ComposeView loadingComposeView;

  private PasswordResetFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailEditText, @NonNull MaterialButton submitButton, @NonNull ComposeView loadingComposeView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
    this.loadingComposeView = loadingComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params on the root are not resolved, and the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root and not the
    // parent.
    View root = inflater.inflate(R.layout.password_reset_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out and leaves id set to that view's ID; for example, a
    // missing submitButton leaves id equal to R.id.submitButton.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loadingComposeView;
      // findChildViewById is generic, so the ComposeView type comes from this assignment; a view
      // with this ID but of another class would throw a ClassCastException.
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PasswordResetFragmentBinding((LinearLayout) rootView, titleText, emailInputLayout, emailEditText, submitButton, loadingComposeView);
    }
    // The resource name is built only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

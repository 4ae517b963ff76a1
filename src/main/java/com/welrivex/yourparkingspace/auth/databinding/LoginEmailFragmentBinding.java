/*
 * Binds the email login layout to typed view references, so fragment code reads fields instead of
 * searching the tree. inflate() builds the tree from login_email_fragment and hands its root to
 * bind(). bind() looks up nine required children by ID, one after another, and fails on the first
 * one that is absent. Both routes end in the private constructor, so every binding holds every
 * view non-null, and getRoot() returns the LinearLayout root.
 */
package com.welrivex.yourparkingspace.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.auth.R;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;

/**
 * Binding of the email login screen: the email and password fields, the message view and its buttons.
 */
public final class LoginEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton cancelButton;

  private LoginEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull MessageView messageView, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordEditText, @NonNull TextView forgotPasswordText, @NonNull MaterialButton loginButton, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageView = messageView;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordEditText = passwordEditText;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the layout params in the root's XML are not resolved, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, with the attach done by hand below, so inflate returns the
    // inflated root rather than the parent, which is what bind() needs; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.login_email_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the view that was not found.
    int id;
    // The first missing view breaks out of this block. The return inside runs only when every
    // lookup succeeds, so the code after the block handles failure only.
    missingId: {
      id = R.id.titleText;
      // ViewBindings.findChildViewById searches the root's descendants for this ID and returns
      // null when none matches.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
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

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with a ClassCastException rather than the missing-ID error.
      return new LoginEmailFragmentBinding((LinearLayout) rootView, titleText, messageView, emailInputLayout, emailEditText, passwordInputLayout, passwordEditText, forgotPasswordText, loginButton, cancelButton);
    }
    // Turns the numeric ID back into its resource name for the message. For example, if
    // loginButton was absent, id still equals R.id.loginButton, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the login_fragment layout, built either by inflating that
 * layout or by binding an existing root. Both inflate overloads lead into bind(), which fetches
 * eight required children in a fixed order and stops at the first missing one, reporting its
 * resource name. Callers therefore get either a complete binding or an exception, never a binding
 * with null fields.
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
import com.welrivex.yourparkingspace.auth.R;

/**
 * Binding of the login sheet layout: the social and email login buttons, sign up, and the terms and privacy texts.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton googleButton;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final MaterialButton loginEmailButton;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView termsAndPrivacyText;

  @NonNull
  public final TextView termsLinkText;

  @NonNull
  public final TextView privacyLinkText;

  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull MaterialButton googleButton, @NonNull MaterialButton facebookButton, @NonNull MaterialButton loginEmailButton, @NonNull MaterialButton signUpButton, @NonNull TextView termsAndPrivacyText, @NonNull TextView termsLinkText, @NonNull TextView privacyLinkText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
    this.loginEmailButton = loginEmailButton;
    this.signUpButton = signUpButton;
    this.termsAndPrivacyText = termsAndPrivacyText;
    this.termsLinkText = termsLinkText;
    this.privacyLinkText = privacyLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent give the root its layout params, while inflate still
    // returns the new root that bind() expects.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      // Only the attach depends on the flag; with attachToParent true, a null parent fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can name it.
    int id;
    // Each lookup breaks out of this block on null; reaching the code after the block means a
    // required view was absent.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.googleButton;
      MaterialButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.loginEmailButton;
      MaterialButton loginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.termsAndPrivacyText;
      TextView termsAndPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyText == null) {
        break missingId;
      }

      id = R.id.termsLinkText;
      TextView termsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (termsLinkText == null) {
        break missingId;
      }

      // This is the last lookup. If privacyLinkText is missing, id equals R.id.privacyLinkText
      // when the block is left, and that name goes into the error.
      id = R.id.privacyLinkText;
      TextView privacyLinkText = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws a ClassCastException
      // here.
      return new LoginFragmentBinding((LinearLayout) rootView, subtitleText, googleButton, facebookButton, loginEmailButton, signUpButton, termsAndPrivacyText, termsLinkText, privacyLinkText);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

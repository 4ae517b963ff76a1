/*
 * Gives typed access to the views of signup_social_fragment along the same inflate-then-bind path
 * as the email signup binding. Inflate creates the tree, and bind looks up each of 23 required
 * children by id. Bind throws on the first child that is missing or else passes them all to the
 * private constructor. Compared with the email layout, this one has no password or
 * confirm-password inputs, and its message area is a MessageView from the auth presentation
 * package rather than an AlertMessageView. All fields are final and assigned once.
 */
package com.welrivex.yourparkingspace.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.auth.R;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;

public final class SignupSocialFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout. Bind casts its argument to ConstraintLayout only while building the
   * instance, so a different root type fails with ClassCastException after the child lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once by the constructor and cannot be null, since bind stops
   * before construction if any lookup returns null.
   */
  @NonNull
  public final View bottomSection;

  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView loginText;

  /**
   * This field is a MessageView, unlike the AlertMessageView in the email signup binding. The view
   * with this id must be of this type, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final MessageView messageView;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final TextView privacyError;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Barrier termsBarrier;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView termsError;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to create an instance. It stores the root and 23 views
   * without further checks.
   */
  private SignupSocialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSection, @NonNull MaterialButton createAccountButton,
      @NonNull View divider, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull MaterialButton loginButton,
      @NonNull TextView loginText, @NonNull MessageView messageView,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView privacyError,
      @NonNull TextView privacyLabel, @NonNull TextView subtitleText, @NonNull Barrier termsBarrier,
      @NonNull CheckBox termsCheckbox, @NonNull TextView termsError, @NonNull TextView termsLabel,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.createAccountButton = createAccountButton;
    this.divider = divider;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.messageView = messageView;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyError = privacyError;
    this.privacyLabel = privacyLabel;
    this.subtitleText = subtitleText;
    this.termsBarrier = termsBarrier;
    this.termsCheckbox = termsCheckbox;
    this.termsError = termsError;
    this.termsLabel = termsLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupSocialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is invoked on it
   * without a check.
   */
  @NonNull
  public static SignupSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own top view. With true
    // it would return parent, and bind would then search from the container.
    View root = inflater.inflate(R.layout.signup_social_fragment, parent, false);
    // Attaching by hand keeps the bound root the same object whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up the required children in the order listed and stops at the first absent one; that id
   * is the only one reported.
   */
  @NonNull
  public static SignupSocialFragmentBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
    int id;
    // Labeled block whose closing return is the single normal exit. Control reaching the
    // statements after it means id holds the lookup that came back null.
    missingId: {
      id = R.id.bottomSection;
      // findChildViewById searches beneath the root, not the root itself, and yields null when
      // nothing matches. The assignment's declared type decides the cast.
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.privacyCheckbox;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacyError;
      TextView privacyError = ViewBindings.findChildViewById(rootView, id);
      if (privacyError == null) {
        break missingId;
      }

      id = R.id.privacyLabel;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.termsBarrier;
      Barrier termsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (termsBarrier == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.termsError;
      TextView termsError = ViewBindings.findChildViewById(rootView, id);
      if (termsError == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // Final lookup: a missing titleText is reported even if everything before it was found.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all 23 lookups found a view. Several adjacent parameters share a type, so
      // this argument order must match the constructor's, or views would be silently swapped.
      return new SignupSocialFragmentBinding((ConstraintLayout) rootView, bottomSection,
          createAccountButton, divider, emailEditText, emailInputLayout, firstNameEditText,
          firstNameInputLayout, lastNameEditText, lastNameInputLayout, loginButton, loginText,
          messageView, phoneEditText, phoneInputLayout, privacyCheckbox, privacyError, privacyLabel,
          subtitleText, termsBarrier, termsCheckbox, termsError, termsLabel, titleText);
    }
    // Converts the id to its package:type/entry resource name for the message, so the failure
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind before any instance is built, so no caller ever holds a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

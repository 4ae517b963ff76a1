/*
 * Holds typed references to the views of the signup_email_fragment layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands it to bind.
 * Bind finds each required child by id and throws with the resource name of the first one that is
 * absent; otherwise it passes every found view to the private constructor. The instance keeps the
 * root ConstraintLayout and one final field per child, and no field changes after construction.
 * The layout holds name, email, phone, password and confirmation inputs, terms and privacy
 * checkboxes with labels and error texts, and create-account and login buttons.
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
import com.welrivex.yourparkingspace.ui.component.AlertMessageView;

public final class SignupEmailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one, or bind throws ClassCastException
   * after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is set once in the constructor and is never null,
   * because bind refuses to build an instance when any lookup returns null.
   */
  @NonNull
  public final View bottomSection;

  /**
   * The password and confirmation fields exist only in this binding; the social signup binding has
   * no password inputs.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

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
   * Typed as AlertMessageView from the ui component package. The lookup in bind assigns the found
   * view to this type, so a view of another class under this id fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final AlertMessageView messageView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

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

  /**
   * A ConstraintLayout Barrier helper. Although it draws nothing, bind looks it up like any other
   * view, and the layout must contain it.
   */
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
   * Only bind calls this private constructor, after every lookup has returned a non-null view. The
   * constructor stores its 27 child views and the root with no checks of its own.
   */
  private SignupEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSection, @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull MaterialButton createAccountButton, @NonNull View divider,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull MaterialButton loginButton, @NonNull TextView loginText,
      @NonNull AlertMessageView messageView, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText phoneEditText,
      @NonNull TextInputLayout phoneInputLayout, @NonNull CheckBox privacyCheckbox,
      @NonNull TextView privacyError, @NonNull TextView privacyLabel,
      @NonNull TextView subtitleText, @NonNull Barrier termsBarrier,
      @NonNull CheckBox termsCheckbox, @NonNull TextView termsError, @NonNull TextView termsLabel,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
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
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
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
  public static SignupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. When attachToParent is true, parent must be
   * non-null, because parent.addView is called on it without a check.
   */
  @NonNull
  public static SignupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the inflater uses parent only to build layout params. With
    // true, LayoutInflater would return the parent instead of the layout's top view, and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.signup_email_fragment, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view,
    // whichever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure throws when the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated. Lookups run in field order, and the first missing
   * id ends the method, so the error names only that view even if several are absent.
   */
  @NonNull
  public static SignupEmailFragmentBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
    int id;
    // Labeled block used as a forward jump. The return at its end is the only normal exit, so
    // reaching the statements after the block always means a lookup returned null, and id still
    // holds that lookup's id.
    missingId: {
      id = R.id.bottomSection;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // returns null when no view has the id. The result's type comes from the variable it is
      // assigned to.
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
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
      AlertMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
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

      // Last lookup: if titleText is absent, the error reports its id even though every other view
      // was found.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all 27 child lookups succeeded, and only here is rootView cast. The
      // arguments must follow the constructor's parameter order; neighbouring parameters often
      // share a type, so a swapped pair would still compile and bind the wrong views.
      return new SignupEmailFragmentBinding((ConstraintLayout) rootView, bottomSection,
          confirmPasswordEditText, confirmPasswordInputLayout, createAccountButton, divider,
          emailEditText, emailInputLayout, firstNameEditText, firstNameInputLayout,
          lastNameEditText, lastNameInputLayout, loginButton, loginText, messageView,
          passwordEditText, passwordInputLayout, phoneEditText, phoneInputLayout, privacyCheckbox,
          privacyError, privacyLabel, subtitleText, termsBarrier, termsCheckbox, termsError,
          termsLabel, titleText);
    }
    // Converts the numeric id into its package:type/entry resource name, ending in, for example,
    // id/titleText when that lookup failed, so the message names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException surfaces at bind time, before any instance exists, rather than on a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

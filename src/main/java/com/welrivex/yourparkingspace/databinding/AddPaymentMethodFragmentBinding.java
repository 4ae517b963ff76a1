/*
 * Gives typed access to the eighteen child views of add_payment_method_fragment, whose root must
 * be a ConstraintLayout. The children are two label TextViews, an ImageView, five TextInputLayouts
 * each paired with a TextInputEditText, a constraint Group, a MaterialToolbar, a divider View, a
 * MaterialButton, and a TextView named saveButton. Both inflate overloads go through the
 * three-argument one, which hands the inflated root to bind. bind builds the binding only when all
 * eighteen children are found; otherwise it throws a NullPointerException naming the first missing
 * id. Callers reach the views through the public final fields, which never change after
 * construction.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivex.yourparkingspace.R;

/**
 * A view binding for {@code add_payment_method_fragment.xml}.
 *
 * <p>Applications should not instantiate this view binding class directly, key methods include:
 *
 * <ul>
 *   <li>{@link #inflate(LayoutInflater)}
 *   <li>{@link #bind(View)}
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * </ul>
 */
@SuppressWarnings("unused")
public final class AddPaymentMethodFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDetailsLabel;

  @NonNull
  public final ImageView cardIcon;

  /**
   * The edit text and its TextInputLayout are bound as two separate fields. Text is read from the
   * edit text, while hints and errors are shown by the Material wrapper layout, so code that
   * validates a field usually needs both.
   */
  @NonNull
  public final TextInputEditText cardNumberEditText;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText expiryEditText;

  @NonNull
  public final TextInputLayout expiryInputLayout;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout. This lets a set of views be shown or hidden together without touching each one.
   */
  @NonNull
  public final Group myDetailsGroup;

  @NonNull
  public final TextView myDetailsLabel;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Declared as a plain TextView, so callers get only TextView members here, unlike
   * scanCardButton, which is a MaterialButton.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final MaterialButton scanCardButton;

  @NonNull
  public final TextInputEditText securityCodeEditText;

  @NonNull
  public final TextInputLayout securityCodeInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * argument has been found non-null.
   */
  private AddPaymentMethodFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDetailsLabel, @NonNull ImageView cardIcon,
      @NonNull TextInputEditText cardNumberEditText,
      @NonNull TextInputLayout cardNumberInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText expiryEditText, @NonNull TextInputLayout expiryInputLayout,
      @NonNull Group myDetailsGroup, @NonNull TextView myDetailsLabel,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextView saveButton, @NonNull MaterialButton scanCardButton,
      @NonNull TextInputEditText securityCodeEditText,
      @NonNull TextInputLayout securityCodeInputLayout, @NonNull MaterialToolbar toolbar,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.cardDetailsLabel = cardDetailsLabel;
    this.cardIcon = cardIcon;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.expiryEditText = expiryEditText;
    this.expiryInputLayout = expiryInputLayout;
    this.myDetailsGroup = myDetailsGroup;
    this.myDetailsLabel = myDetailsLabel;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.saveButton = saveButton;
    this.scanCardButton = scanCardButton;
    this.securityCodeEditText = securityCodeEditText;
    this.securityCodeInputLayout = securityCodeInputLayout;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params, with attachToRoot false.
    // Attaching happens in the next step, so root stays the inflated ConstraintLayout rather than
    // becoming parent.
    View root = inflater.inflate(R.layout.add_payment_method_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup returned null.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing, only the
      // alphabetically first is reported. For example, a layout lacking both emailEditText and
      // phoneEditText fails on emailEditText.
      id = R.id.cardDetailsLabel;
      TextView cardDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsLabel == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // Under the same ordering, each edit text is checked before its matching input layout. For
      // example, cardNumberEditText comes before cardNumberInputLayout, so if both are missing,
      // the edit text's id is the one reported.
      id = R.id.cardNumberEditText;
      TextInputEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      TextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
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

      id = R.id.expiryEditText;
      TextInputEditText expiryEditText = ViewBindings.findChildViewById(rootView, id);
      if (expiryEditText == null) {
        break missingId;
      }

      id = R.id.expiryInputLayout;
      TextInputLayout expiryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryInputLayout == null) {
        break missingId;
      }

      // The Group is looked up by id like any other child, so it too must be present or bind
      // fails.
      id = R.id.myDetailsGroup;
      Group myDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsGroup == null) {
        break missingId;
      }

      id = R.id.myDetailsLabel;
      TextView myDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLabel == null) {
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

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scanCardButton;
      MaterialButton scanCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButton == null) {
        break missingId;
      }

      id = R.id.securityCodeEditText;
      TextInputEditText securityCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEditText == null) {
        break missingId;
      }

      id = R.id.securityCodeInputLayout;
      TextInputLayout securityCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root fails with a
      // ClassCastException here, after all eighteen children were already found.
      return new AddPaymentMethodFragmentBinding((ConstraintLayout) rootView, cardDetailsLabel,
          cardIcon, cardNumberEditText, cardNumberInputLayout, emailEditText, emailInputLayout,
          expiryEditText, expiryInputLayout, myDetailsGroup, myDetailsLabel, phoneEditText,
          phoneInputLayout, saveButton, scanCardButton, securityCodeEditText,
          securityCodeInputLayout, toolbar, topDivider);
    }
    // getResourceName turns the saved int id back into its resource name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

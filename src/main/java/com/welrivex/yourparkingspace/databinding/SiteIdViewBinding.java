/*
 * Binds the site_id_view layout to ten typed child views of a caller-supplied container. Unlike
 * the item bindings, inflate adds the layout's views straight into parent and then binds parent
 * itself, so the binding's root is the container, not a view created by inflation. bind looks up
 * each child by id in a fixed order and calls the private constructor only when all ten are
 * present; the first missing one ends binding with a NullPointerException naming its resource id.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.DurationView;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;

public final class SiteIdViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any container; when created through inflate it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView durationMessage;

  @NonNull
  public final HourlySelectorView durationTimeSelectors;

  @NonNull
  public final DurationView durationView;

  @NonNull
  public final RadioButton earlierLaterTab;

  @NonNull
  public final HourlySelectorView earlierLaterTimeSelectors;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RadioButton nowTab;

  @NonNull
  public final HourlySelectorView nowTimeSelectors;

  @NonNull
  public final RadioGroup tabSelector;

  @NonNull
  public final TextView title;

  private SiteIdViewBinding(@NonNull View rootView, @NonNull TextView durationMessage,
      @NonNull HourlySelectorView durationTimeSelectors, @NonNull DurationView durationView,
      @NonNull RadioButton earlierLaterTab, @NonNull HourlySelectorView earlierLaterTimeSelectors,
      @NonNull TextView errorMessage, @NonNull RadioButton nowTab,
      @NonNull HourlySelectorView nowTimeSelectors, @NonNull RadioGroup tabSelector,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.durationMessage = durationMessage;
    this.durationTimeSelectors = durationTimeSelectors;
    this.durationView = durationView;
    this.earlierLaterTab = earlierLaterTab;
    this.earlierLaterTimeSelectors = earlierLaterTimeSelectors;
    this.errorMessage = errorMessage;
    this.nowTab = nowTab;
    this.nowTimeSelectors = nowTimeSelectors;
    this.tabSelector = tabSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without parent and no attach flag, because the views are always added
   * into the given container.
   */
  @NonNull
  public static SiteIdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with the parameter name, since the views are added to parent and
    // parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // needed because bind searches parent directly.
    inflater.inflate(R.layout.site_id_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SiteIdViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so a break leaves it naming the missing one.
    // Example: if nowTab is absent, the six lookups before it succeed, the seventh breaks out and
    // the message names R.id.nowTab; nowTimeSelectors, tabSelector and title are never checked.
    missingId: {
      id = R.id.durationMessage;
      // Lookups search rootView's descendants; a view with this id but of another type throws
      // ClassCastException at this assignment rather than breaking out.
      TextView durationMessage = ViewBindings.findChildViewById(rootView, id);
      if (durationMessage == null) {
        break missingId;
      }

      id = R.id.durationTimeSelectors;
      HourlySelectorView durationTimeSelectors = ViewBindings.findChildViewById(rootView, id);
      if (durationTimeSelectors == null) {
        break missingId;
      }

      id = R.id.durationView;
      DurationView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.earlierLaterTab;
      RadioButton earlierLaterTab = ViewBindings.findChildViewById(rootView, id);
      if (earlierLaterTab == null) {
        break missingId;
      }

      id = R.id.earlierLaterTimeSelectors;
      HourlySelectorView earlierLaterTimeSelectors = ViewBindings.findChildViewById(rootView, id);
      if (earlierLaterTimeSelectors == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.nowTab;
      RadioButton nowTab = ViewBindings.findChildViewById(rootView, id);
      if (nowTab == null) {
        break missingId;
      }

      id = R.id.nowTimeSelectors;
      HourlySelectorView nowTimeSelectors = ViewBindings.findChildViewById(rootView, id);
      if (nowTimeSelectors == null) {
        break missingId;
      }

      id = R.id.tabSelector;
      RadioGroup tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind works on any View that contains these descendants.
      return new SiteIdViewBinding(rootView, durationMessage, durationTimeSelectors, durationView,
          earlierLaterTab, earlierLaterTimeSelectors, errorMessage, nowTab, nowTimeSelectors,
          tabSelector, title);
    }
    // Reached only through a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

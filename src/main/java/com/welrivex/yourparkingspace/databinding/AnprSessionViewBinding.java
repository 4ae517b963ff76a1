/*
 * Gives typed access to the fifteen child views of anpr_session_view: seven TextViews, three
 * divider Views, two SelectorViews, two androidx.legacy Space spacers and a constraint Group.
 * inflate adds the layout's views straight into the given parent and binds against that parent, so
 * the returned root is the parent itself. bind looks each child up by id. It builds the binding
 * only when all fifteen are found, and otherwise throws a NullPointerException naming the first id
 * it could not find.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectorView;

/**
 * A view binding for {@code anpr_session_view.xml}.
 *
 * <p>Applications should not instantiate this view binding class directly, key methods include:
 *
 * <ul>
 *   <li>{@link #inflate(LayoutInflater, ViewGroup)}
 *   <li>{@link #bind(View)}
 * </ul>
 */
@SuppressWarnings("unused")
public final class AnprSessionViewBinding implements ViewBinding {
  @NonNull
  public final TextView departBy;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so the
   * views it covers can be shown or hidden together.
   */
  @NonNull
  public final Group departByGroup;

  @NonNull
  public final TextView departByLabel;

  @NonNull
  public final View endDivider;

  @NonNull
  public final TextView endLabel;

  /**
   * A SelectorView from the app's common views package. The binding only holds the reference, and
   * any behaviour belongs to that class.
   */
  @NonNull
  public final SelectorView endSelector;

  /**
   * An androidx.legacy Space, an empty view that takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space endSpacer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView start;

  @NonNull
  public final View startDivider;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final SelectorView startSelector;

  @NonNull
  public final Space startSpacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleDivider;

  /**
   * Typed as plain View because inflate passes in the caller's parent, whose concrete type this
   * binding cannot know.
   */
  @NonNull
  private final View rootView;

  private AnprSessionViewBinding(@NonNull View rootView, @NonNull TextView departBy,
      @NonNull Group departByGroup, @NonNull TextView departByLabel, @NonNull View endDivider,
      @NonNull TextView endLabel, @NonNull SelectorView endSelector, @NonNull Space endSpacer,
      @NonNull TextView errorMessage, @NonNull TextView start, @NonNull View startDivider,
      @NonNull TextView startLabel, @NonNull SelectorView startSelector,
      @NonNull Space startSpacer, @NonNull TextView title, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.departBy = departBy;
    this.departByGroup = departByGroup;
    this.departByLabel = departByLabel;
    this.endDivider = endDivider;
    this.endLabel = endLabel;
    this.endSelector = endSelector;
    this.endSpacer = endSpacer;
    this.errorMessage = errorMessage;
    this.start = start;
    this.startDivider = startDivider;
    this.startLabel = startLabel;
    this.startSelector = startSelector;
    this.startSpacer = startSpacer;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnprSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent", because the views must be added
    // into an existing container that bind then searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its returned view is
    // ignored.
    inflater.inflate(R.layout.anpr_session_view, parent);
    // bind searches parent's children, which now include the newly added views. A view already in
    // parent with one of these ids could therefore be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static AnprSessionViewBinding bind(@NonNull View rootView) {
    // id is kept outside the labelled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. For example, departBy is checked before
      // departByGroup, so if both are missing, the error names departBy.
      id = R.id.departBy;
      TextView departBy = ViewBindings.findChildViewById(rootView, id);
      if (departBy == null) {
        break missingId;
      }

      id = R.id.departByGroup;
      Group departByGroup = ViewBindings.findChildViewById(rootView, id);
      if (departByGroup == null) {
        break missingId;
      }

      id = R.id.departByLabel;
      TextView departByLabel = ViewBindings.findChildViewById(rootView, id);
      if (departByLabel == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endSelector;
      SelectorView endSelector = ViewBindings.findChildViewById(rootView, id);
      if (endSelector == null) {
        break missingId;
      }

      id = R.id.endSpacer;
      Space endSpacer = ViewBindings.findChildViewById(rootView, id);
      if (endSpacer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startDivider;
      View startDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.startSelector;
      SelectorView startSelector = ViewBindings.findChildViewById(rootView, id);
      if (startSelector == null) {
        break missingId;
      }

      id = R.id.startSpacer;
      Space startSpacer = ViewBindings.findChildViewById(rootView, id);
      if (startSpacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the new binding is null.
      return new AnprSessionViewBinding(rootView, departBy, departByGroup, departByLabel,
          endDivider, endLabel, endSelector, endSpacer, errorMessage, start, startDivider,
          startLabel, startSelector, startSpacer, title, titleDivider);
    }
    // getResourceName converts the saved int id into its resource name for the error message. It
    // throws Resources.NotFoundException if rootView's resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

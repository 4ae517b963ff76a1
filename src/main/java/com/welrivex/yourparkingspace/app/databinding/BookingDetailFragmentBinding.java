/*
 * Looks up the views of the booking_detail_fragment layout once and exposes each one as a typed
 * final field, so callers reach them without repeated id searches. Callers either start with one
 * of the inflate overloads, which build the view tree from R.layout.booking_detail_fragment, or
 * call bind directly on a tree that already exists; both paths end in bind. bind checks every
 * required child id in a fixed sequence. Only when all of them are present does it pass them, with
 * the root, to the private constructor, and the root must be a ConstraintLayout. The resulting
 * object holds nothing beyond these references, and getRoot returns the same root that was bound.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrivex.yourparkingspace.app.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.BillingScheduleView;
import com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionCountDownView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SelectedVehicleView;
import com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotos;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;
import com.welrivex.yourparkingspace.ui.component.ItemList;

/**
 * Implements ViewBinding so generic code can accept any binding and reach its root through
 * getRoot. Every field is final and assigned exactly once in the constructor, so a binding always
 * points at the one view tree it was bound to.
 */
public final class BookingDetailFragmentBinding implements ViewBinding {
  /**
   * Private, and typed as ConstraintLayout because bind casts the root to that class; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessBarcodeLabel;

  @NonNull
  public final View activeBookingBackground;

  @NonNull
  public final View activeBookingButtonsDivider;

  /**
   * A ConstraintLayout Group has no content of its own. Setting its visibility applies to every
   * view it references, so toggling activeBookingButtonsGroup shows or hides those views together.
   * The same holds for every other Group field here.
   */
  @NonNull
  public final Group activeBookingButtonsGroup;

  @NonNull
  public final Group activeBookingParkingSessionGroup;

  @NonNull
  public final MaterialButton addToCalendarButton;

  @NonNull
  public final ImageView adsView;

  @NonNull
  public final TextView arrowView;

  @NonNull
  public final ImageView barcodeImage;

  /**
   * A ComposeView hosts Jetpack Compose content inside this classic view tree. It shows nothing
   * until content is set on it.
   */
  @NonNull
  public final ComposeView barrierControlComposeView;

  @NonNull
  public final MaterialButton bookAgain;

  @NonNull
  public final TextView bookingDetailLabel;

  @NonNull
  public final BillingScheduleView bookingDetailView;

  @NonNull
  public final MaterialToolbar bookingToolbar;

  @NonNull
  public final TextView cancelBooking;

  @NonNull
  public final TextView confirmedAirportBooking;

  @NonNull
  public final MaterialButton editBookingButton;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final ComposeView entryExitComposeView;

  /**
   * Typed as MaterialCheckBox rather than a button, so it carries a checked state that callers can
   * read or toggle.
   */
  @NonNull
  public final MaterialCheckBox expandMapButton;

  @NonNull
  public final MaterialButton extendParkingButton;

  @NonNull
  public final View featuresDivider;

  @NonNull
  public final View mainBackground;

  /**
   * A FragmentContainerView is a slot for a fragment. The binding only holds the container and
   * does not itself add any fragment to it.
   */
  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final Group monthlyBookingDetailGroup;

  @NonNull
  public final ItemList optionList;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space parkSessionSpacer;

  @NonNull
  public final View parkingSessionBackground;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references. Views constrained to it therefore move as those views grow, shrink or are hidden.
   * sessionBookingDetailsBarrier follows the same rule.
   */
  @NonNull
  public final Barrier parkingSessionBarrier;

  @NonNull
  public final Group parkingSessionGroup;

  @NonNull
  public final ParkingSessionCountDownView parkingSessionView;

  @NonNull
  public final ComposeView roktComposeView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SelectedVehicleView selectVehicleView;

  @NonNull
  public final Barrier sessionBookingDetailsBarrier;

  @NonNull
  public final TextView sessionDuration;

  @NonNull
  public final View sessionDurationDivider;

  @NonNull
  public final TextView sessionDurationLabel;

  @NonNull
  public final TextView sessionLabel;

  @NonNull
  public final View sessionTimeDivider;

  @NonNull
  public final TextView sessionTimeLabel;

  @NonNull
  public final TextView spaceAddress;

  @NonNull
  public final TextView spaceAddressLabel;

  @NonNull
  public final Group spaceAddressViewGroup;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final TextView spaceTopAddress;

  @NonNull
  public final LinearLayout startEndTime;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final StreetViewAndPhotos streetViewAndPhotos;

  @NonNull
  public final Group streetViewAndPhotosViewGroup;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final Space titleBlockSpacer;

  @NonNull
  public final Space toolbarSpacer;

  @NonNull
  public final TextView vehicleLabel;

  @NonNull
  public final Group vehicleViewGroup;

  /**
   * Private so that only bind can create a binding, which guarantees every argument was found and
   * is non-null before the object exists. Arguments arrive in the same order as the fields are
   * declared. Many of them share a type (TextView, View, Group), so swapping two in the call from
   * bind would still compile but would wire the wrong view to a field.
   */
  private BookingDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessBarcodeLabel, @NonNull View activeBookingBackground,
      @NonNull View activeBookingButtonsDivider, @NonNull Group activeBookingButtonsGroup,
      @NonNull Group activeBookingParkingSessionGroup,
      @NonNull MaterialButton addToCalendarButton, @NonNull ImageView adsView,
      @NonNull TextView arrowView, @NonNull ImageView barcodeImage,
      @NonNull ComposeView barrierControlComposeView, @NonNull MaterialButton bookAgain,
      @NonNull TextView bookingDetailLabel, @NonNull BillingScheduleView bookingDetailView,
      @NonNull MaterialToolbar bookingToolbar, @NonNull TextView cancelBooking,
      @NonNull TextView confirmedAirportBooking, @NonNull MaterialButton editBookingButton,
      @NonNull TextView endTimeView, @NonNull ComposeView entryExitComposeView,
      @NonNull MaterialCheckBox expandMapButton, @NonNull MaterialButton extendParkingButton,
      @NonNull View featuresDivider, @NonNull View mainBackground,
      @NonNull FragmentContainerView mapContainer, @NonNull MessageView messageView,
      @NonNull Group monthlyBookingDetailGroup, @NonNull ItemList optionList,
      @NonNull Space parkSessionSpacer, @NonNull View parkingSessionBackground,
      @NonNull Barrier parkingSessionBarrier, @NonNull Group parkingSessionGroup,
      @NonNull ParkingSessionCountDownView parkingSessionView, @NonNull ComposeView roktComposeView,
      @NonNull ScrollView scrollView, @NonNull SelectedVehicleView selectVehicleView,
      @NonNull Barrier sessionBookingDetailsBarrier, @NonNull TextView sessionDuration,
      @NonNull View sessionDurationDivider, @NonNull TextView sessionDurationLabel,
      @NonNull TextView sessionLabel, @NonNull View sessionTimeDivider,
      @NonNull TextView sessionTimeLabel, @NonNull TextView spaceAddress,
      @NonNull TextView spaceAddressLabel, @NonNull Group spaceAddressViewGroup,
      @NonNull TextView spaceTitle, @NonNull TextView spaceTopAddress,
      @NonNull LinearLayout startEndTime, @NonNull TextView startTimeView,
      @NonNull StreetViewAndPhotos streetViewAndPhotos,
      @NonNull Group streetViewAndPhotosViewGroup, @NonNull View titleBackground,
      @NonNull Space titleBlockSpacer, @NonNull Space toolbarSpacer,
      @NonNull TextView vehicleLabel, @NonNull Group vehicleViewGroup) {
    // Holds the result of the ConstraintLayout cast done in bind; this is the object getRoot hands
    // back.
    this.rootView = rootView;
    this.accessBarcodeLabel = accessBarcodeLabel;
    this.activeBookingBackground = activeBookingBackground;
    this.activeBookingButtonsDivider = activeBookingButtonsDivider;
    this.activeBookingButtonsGroup = activeBookingButtonsGroup;
    this.activeBookingParkingSessionGroup = activeBookingParkingSessionGroup;
    this.addToCalendarButton = addToCalendarButton;
    this.adsView = adsView;
    this.arrowView = arrowView;
    this.barcodeImage = barcodeImage;
    this.barrierControlComposeView = barrierControlComposeView;
    this.bookAgain = bookAgain;
    this.bookingDetailLabel = bookingDetailLabel;
    this.bookingDetailView = bookingDetailView;
    this.bookingToolbar = bookingToolbar;
    this.cancelBooking = cancelBooking;
    this.confirmedAirportBooking = confirmedAirportBooking;
    this.editBookingButton = editBookingButton;
    this.endTimeView = endTimeView;
    this.entryExitComposeView = entryExitComposeView;
    this.expandMapButton = expandMapButton;
    this.extendParkingButton = extendParkingButton;
    this.featuresDivider = featuresDivider;
    this.mainBackground = mainBackground;
    this.mapContainer = mapContainer;
    this.messageView = messageView;
    this.monthlyBookingDetailGroup = monthlyBookingDetailGroup;
    this.optionList = optionList;
    this.parkSessionSpacer = parkSessionSpacer;
    this.parkingSessionBackground = parkingSessionBackground;
    this.parkingSessionBarrier = parkingSessionBarrier;
    this.parkingSessionGroup = parkingSessionGroup;
    this.parkingSessionView = parkingSessionView;
    this.roktComposeView = roktComposeView;
    this.scrollView = scrollView;
    this.selectVehicleView = selectVehicleView;
    this.sessionBookingDetailsBarrier = sessionBookingDetailsBarrier;
    this.sessionDuration = sessionDuration;
    this.sessionDurationDivider = sessionDurationDivider;
    this.sessionDurationLabel = sessionDurationLabel;
    this.sessionLabel = sessionLabel;
    this.sessionTimeDivider = sessionTimeDivider;
    this.sessionTimeLabel = sessionTimeLabel;
    this.spaceAddress = spaceAddress;
    this.spaceAddressLabel = spaceAddressLabel;
    this.spaceAddressViewGroup = spaceAddressViewGroup;
    this.spaceTitle = spaceTitle;
    this.spaceTopAddress = spaceTopAddress;
    this.startEndTime = startEndTime;
    this.startTimeView = startTimeView;
    this.streetViewAndPhotos = streetViewAndPhotos;
    this.streetViewAndPhotosViewGroup = streetViewAndPhotosViewGroup;
    this.titleBackground = titleBackground;
    this.titleBlockSpacer = titleBlockSpacer;
    this.toolbarSpacer = toolbarSpacer;
    this.vehicleLabel = vehicleLabel;
    this.vehicleViewGroup = vehicleViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the bound tree; every public field refers to a view found inside it.
    return rootView;
  }

  @NonNull
  public static BookingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The new tree is therefore not added
    // anywhere, and its root gets no layout parameters from a parent, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the attach flag to false lets the inflater use parent to build
    // the root's layout parameters from its XML layout attributes without adding the root yet.
    // With attach set to true, LayoutInflater would return parent instead of the layout's root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.booking_detail_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on parent
      // directly. addView appends the root as parent's last child.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If the layout lacks a required id, the
    // exception from bind surfaces here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains every required id, such as a root inflated from this
   * layout earlier; it inflates nothing itself. There are three ways it can fail. A missing id
   * throws NullPointerException naming that id. A found view of the wrong class throws
   * ClassCastException at its assignment. A root that is not a ConstraintLayout throws
   * ClassCastException at the final cast, which is reached only after all lookups succeed.
   */
  @NonNull
  public static BookingDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labeled block gives failure a single exit. Each lookup that finds nothing breaks out of
    // it, skipping the return, so control falls to the code after the block while id still holds
    // the id that was missing. The success path leaves the block only through its return.
    missingId: {
      // id is set before each lookup rather than after, so on failure the value left in id is
      // exactly the one that gets reported. This resource id is written in snake_case while its
      // field is camelCase; field names need not follow the resource name's form.
      id = R.id.access_barcode_label;
      // ViewBindings.findChildViewById searches the views inside rootView for this id and returns
      // null when none matches. Its result type is inferred from the variable it is assigned to.
      TextView accessBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (accessBarcodeLabel == null) {
        break missingId;
      }

      id = R.id.activeBookingBackground;
      View activeBookingBackground = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingBackground == null) {
        break missingId;
      }

      id = R.id.activeBookingButtonsDivider;
      View activeBookingButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingButtonsDivider == null) {
        break missingId;
      }

      id = R.id.activeBookingButtonsGroup;
      Group activeBookingButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingButtonsGroup == null) {
        break missingId;
      }

      id = R.id.activeBookingParkingSessionGroup;
      Group activeBookingParkingSessionGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeBookingParkingSessionGroup == null) {
        break missingId;
      }

      id = R.id.addToCalendarButton;
      MaterialButton addToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarButton == null) {
        break missingId;
      }

      id = R.id.adsView;
      ImageView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      TextView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barrierControlComposeView;
      ComposeView barrierControlComposeView = ViewBindings.findChildViewById(rootView, id);
      if (barrierControlComposeView == null) {
        break missingId;
      }

      id = R.id.bookAgain;
      MaterialButton bookAgain = ViewBindings.findChildViewById(rootView, id);
      if (bookAgain == null) {
        break missingId;
      }

      id = R.id.bookingDetailLabel;
      TextView bookingDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailLabel == null) {
        break missingId;
      }

      id = R.id.bookingDetailView;
      BillingScheduleView bookingDetailView = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailView == null) {
        break missingId;
      }

      id = R.id.bookingToolbar;
      MaterialToolbar bookingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookingToolbar == null) {
        break missingId;
      }

      id = R.id.cancelBooking;
      TextView cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }

      id = R.id.confirmedAirportBooking;
      TextView confirmedAirportBooking = ViewBindings.findChildViewById(rootView, id);
      if (confirmedAirportBooking == null) {
        break missingId;
      }

      id = R.id.editBookingButton;
      MaterialButton editBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (editBookingButton == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.entryExitComposeView;
      ComposeView entryExitComposeView = ViewBindings.findChildViewById(rootView, id);
      if (entryExitComposeView == null) {
        break missingId;
      }

      // This checkbox keeps the checked state the layout declares. bind only reads views and
      // changes none of their properties.
      id = R.id.expandMapButton;
      MaterialCheckBox expandMapButton = ViewBindings.findChildViewById(rootView, id);
      if (expandMapButton == null) {
        break missingId;
      }

      id = R.id.extendParkingButton;
      MaterialButton extendParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (extendParkingButton == null) {
        break missingId;
      }

      id = R.id.featuresDivider;
      View featuresDivider = ViewBindings.findChildViewById(rootView, id);
      if (featuresDivider == null) {
        break missingId;
      }

      id = R.id.mainBackground;
      View mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.monthlyBookingDetailGroup;
      Group monthlyBookingDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBookingDetailGroup == null) {
        break missingId;
      }

      id = R.id.optionList;
      ItemList optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.parkSessionSpacer;
      Space parkSessionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (parkSessionSpacer == null) {
        break missingId;
      }

      id = R.id.parkingSessionBackground;
      View parkingSessionBackground = ViewBindings.findChildViewById(rootView, id);
      if (parkingSessionBackground == null) {
        break missingId;
      }

      id = R.id.parkingSessionBarrier;
      Barrier parkingSessionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (parkingSessionBarrier == null) {
        break missingId;
      }

      id = R.id.parkingSessionGroup;
      Group parkingSessionGroup = ViewBindings.findChildViewById(rootView, id);
      if (parkingSessionGroup == null) {
        break missingId;
      }

      id = R.id.parkingSessionView;
      ParkingSessionCountDownView parkingSessionView = ViewBindings.findChildViewById(rootView, id);
      if (parkingSessionView == null) {
        break missingId;
      }

      id = R.id.roktComposeView;
      ComposeView roktComposeView = ViewBindings.findChildViewById(rootView, id);
      if (roktComposeView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectVehicleView;
      SelectedVehicleView selectVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (selectVehicleView == null) {
        break missingId;
      }

      id = R.id.sessionBookingDetailsBarrier;
      Barrier sessionBookingDetailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sessionBookingDetailsBarrier == null) {
        break missingId;
      }

      id = R.id.sessionDuration;
      TextView sessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (sessionDuration == null) {
        break missingId;
      }

      id = R.id.sessionDurationDivider;
      View sessionDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationDivider == null) {
        break missingId;
      }

      id = R.id.sessionDurationLabel;
      TextView sessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLabel == null) {
        break missingId;
      }

      id = R.id.sessionLabel;
      TextView sessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionLabel == null) {
        break missingId;
      }

      id = R.id.sessionTimeDivider;
      View sessionTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimeDivider == null) {
        break missingId;
      }

      id = R.id.sessionTimeLabel;
      TextView sessionTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimeLabel == null) {
        break missingId;
      }

      id = R.id.spaceAddress;
      TextView spaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (spaceAddress == null) {
        break missingId;
      }

      id = R.id.spaceAddressLabel;
      TextView spaceAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceAddressLabel == null) {
        break missingId;
      }

      id = R.id.spaceAddressViewGroup;
      Group spaceAddressViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (spaceAddressViewGroup == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.spaceTopAddress;
      TextView spaceTopAddress = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopAddress == null) {
        break missingId;
      }

      id = R.id.startEndTime;
      LinearLayout startEndTime = ViewBindings.findChildViewById(rootView, id);
      if (startEndTime == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.streetViewAndPhotos;
      StreetViewAndPhotos streetViewAndPhotos = ViewBindings.findChildViewById(rootView, id);
      if (streetViewAndPhotos == null) {
        break missingId;
      }

      id = R.id.streetViewAndPhotosViewGroup;
      Group streetViewAndPhotosViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (streetViewAndPhotosViewGroup == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.titleBlockSpacer;
      Space titleBlockSpacer = ViewBindings.findChildViewById(rootView, id);
      if (titleBlockSpacer == null) {
        break missingId;
      }

      id = R.id.toolbarSpacer;
      Space toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      id = R.id.vehicleLabel;
      TextView vehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLabel == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, every local above is non-null, which
      // is what lets the constructor's @NonNull parameters hold.
      id = R.id.vehicleViewGroup;
      Group vehicleViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleViewGroup == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A missing child is therefore
      // reported as NullPointerException even when the root is also of the wrong class. The
      // arguments must stay in the constructor's parameter order: the compiler catches a wrong
      // count or most type mismatches, but not two same-typed views swapped.
      return new BookingDetailFragmentBinding((ConstraintLayout) rootView, accessBarcodeLabel,
          activeBookingBackground, activeBookingButtonsDivider, activeBookingButtonsGroup,
          activeBookingParkingSessionGroup, addToCalendarButton, adsView, arrowView, barcodeImage,
          barrierControlComposeView, bookAgain, bookingDetailLabel, bookingDetailView,
          bookingToolbar, cancelBooking, confirmedAirportBooking, editBookingButton, endTimeView,
          entryExitComposeView, expandMapButton, extendParkingButton, featuresDivider, mainBackground,
          mapContainer, messageView, monthlyBookingDetailGroup, optionList, parkSessionSpacer,
          parkingSessionBackground, parkingSessionBarrier, parkingSessionGroup, parkingSessionView,
          roktComposeView, scrollView, selectVehicleView, sessionBookingDetailsBarrier,
          sessionDuration, sessionDurationDivider, sessionDurationLabel, sessionLabel,
          sessionTimeDivider, sessionTimeLabel, spaceAddress, spaceAddressLabel, spaceAddressViewGroup,
          spaceTitle, spaceTopAddress, startEndTime, startTimeView, streetViewAndPhotos,
          streetViewAndPhotosViewGroup, titleBackground, titleBlockSpacer, toolbarSpacer, vehicleLabel,
          vehicleViewGroup);
    }
    // Reached only by a break out of the missingId block. The local String shares its name with
    // that label, but Java keeps labels and variables in separate namespaces, so they do not
    // clash. getResourceName turns the numeric id into its full package:type/entry name for the
    // message, and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partly bound
    // object. Callers see the failure at bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

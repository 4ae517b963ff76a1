/*
 * Data binding base for the space_detail layout. It holds final references to the layout's views
 * plus two bindable variables, items and spaceSelection, whose setters subclasses implement. The
 * static bind methods attach a binding to a view already inflated from that layout, and the short
 * form supplies the default binding component. Views are assigned once in the constructor and
 * never replaced.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceFeatures;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceImages;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotos;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;
import com.welrivex.yourparkingspace.ui.component.ItemList;

import java.util.List;

public abstract class SpaceDetailBinding extends ViewDataBinding {
  /**
   * Bindable variable. Subclasses set it through setItems, which is the path that updates the
   * bound views.
   */
  public List<SpaceItem> items;

  /**
   * Bindable variable. Subclasses set it through setSpaceSelection, which is the path that updates
   * the bound views.
   */
  public SpaceViewModel spaceSelection;

  public final MaterialButton actionButton;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once.
   */
  public final Group detailsGroup;

  public final Space hourlySpacer;

  public final Space bottomSpacer;

  public final TextView priceText;

  public final TextView photosText;

  public final TextView titleText;

  public final TextView capacityText;

  public final FrameLayout rootContainer;

  public final LinearLayout actionsLayout;

  public final View actionsDivider;

  public final View bottomDivider;

  public final ImageView spaceImage;

  /**
   * ComposeView fields host Compose UI inside this view-based layout.
   */
  public final ComposeView composeView;

  public final View photosDivider;

  public final ItemList itemList;

  public final Space footerSpacer;

  public final SpaceFeatures featuresView;

  public final ComposeView featuresCompose;

  /**
   * A Guideline is a positioning reference for constraints and draws nothing.
   */
  public final Guideline midGuideline;

  public final MessageView messageView;

  public final TextView hoursText;

  public final HourlySelectorView hourlySelector;

  public final Space topSpacer;

  public final SpaceImages imagesView;

  public final TextView addressText;

  public final TextView reviewText;

  public final StreetViewAndPhotos streetViewPanel;

  public final ComposeView photosCompose;

  public final Space photosSpacer;

  public final ImageView streetViewImage;

  public final TextView featureText;

  public final View priceDivider;

  public final TextView descriptionText;

  public final View topDivider;

  public final View sectionDividerOne;

  public final View sectionDividerTwo;

  public final View footerDivider;

  public final MaterialToolbar toolbar;

  /**
   * View arguments are assigned by name, and their parameter order differs from the order of the
   * fields, so callers must follow the parameter list exactly.
   */
  public SpaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootContainer, MaterialButton actionButton, View topDivider, Group detailsGroup,
      View bottomDivider, Space topSpacer, Space bottomSpacer,
      Guideline midGuideline, TextView titleText, LinearLayout actionsLayout,
      View actionsDivider, ImageView spaceImage, TextView priceText, View priceDivider,
      HourlySelectorView hourlySelector, Space hourlySpacer, View sectionDividerOne,
      View sectionDividerTwo, TextView addressText, MessageView messageView,
      ComposeView composeView, ItemList itemList, Space footerSpacer, View footerDivider,
      TextView descriptionText, TextView featureText, TextView hoursText, TextView capacityText,
      MaterialToolbar toolbar, SpaceFeatures featuresView, ComposeView featuresCompose,
      SpaceImages imagesView, TextView reviewText, ImageView streetViewImage,
      StreetViewAndPhotos streetViewPanel, View photosDivider, Space photosSpacer,
      ComposeView photosCompose, TextView photosText) {
    // _localFieldCount tells ViewDataBinding how many observable local fields it must track for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.actionButton = actionButton;
    this.topDivider = topDivider;
    this.detailsGroup = detailsGroup;
    this.bottomDivider = bottomDivider;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.midGuideline = midGuideline;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.actionsDivider = actionsDivider;
    this.spaceImage = spaceImage;
    this.priceText = priceText;
    this.priceDivider = priceDivider;
    this.hourlySelector = hourlySelector;
    this.hourlySpacer = hourlySpacer;
    this.sectionDividerOne = sectionDividerOne;
    this.sectionDividerTwo = sectionDividerTwo;
    this.addressText = addressText;
    this.messageView = messageView;
    this.composeView = composeView;
    this.itemList = itemList;
    this.footerSpacer = footerSpacer;
    this.footerDivider = footerDivider;
    this.descriptionText = descriptionText;
    this.featureText = featureText;
    this.hoursText = hoursText;
    this.capacityText = capacityText;
    this.toolbar = toolbar;
    this.featuresView = featuresView;
    this.featuresCompose = featuresCompose;
    this.imagesView = imagesView;
    this.reviewText = reviewText;
    this.streetViewImage = streetViewImage;
    this.streetViewPanel = streetViewPanel;
    this.photosDivider = photosDivider;
    this.photosSpacer = photosSpacer;
    this.photosCompose = photosCompose;
    this.photosText = photosText;
  }

  public abstract void setItems(List<SpaceItem> items);

  public abstract void setSpaceSelection(SpaceViewModel spaceSelection);

  /**
   * Delegates to the two-argument bind with the default binding component.
   */
  public static SpaceDetailBinding bind(View view) {
    return bind(view, BindingComponentBuilder.getDefaultComponent());
  }

  @Deprecated
  public static SpaceDetailBinding bind(View view, Object bundleComponent) {
    // The binding ViewDataBinding returns for this layout id is cast to this type.
    return (SpaceDetailBinding) ViewDataBinding.bind(bundleComponent, view, R.layout.space_detail);
  }
}

/*
 * Binds a parking-space detail screen to a SpaceViewModel and a list of items. Setters and
 * LiveData observers raise bits in mDirtyFlags, requestRebind schedules executeBindings, and that
 * pass updates only the views whose inputs changed. Bit 1 marks space details, 2 rental details, 4
 * the item list, 8 the view model, and 16 a full rebind that every mask in executeBindings
 * includes. Flag access is synchronized on the binding, so setters may run on threads other than
 * the pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceFeatures;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceImages;
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceViewModel;
import com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotos;
import com.welrivex.yourparkingspace.auth.presentation.common.views.MessageView;
import com.welrivex.yourparkingspace.domain.models.RentalDetails;
import com.welrivex.yourparkingspace.domain.models.RentalType;
import com.welrivex.yourparkingspace.domain.models.SeasonPricing;
import com.welrivex.yourparkingspace.domain.models.SpaceDetails;
import com.welrivex.yourparkingspace.ui.component.ItemList;

import java.util.List;

public class SpaceDetailsBinding extends BaseSpaceDetailsBinding {
   /**
    * Maps ids of views that no expression binds to their slots 10 to 39 in the bindings array.
    * Slots 0 to 9 hold the root and the bound views.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout mboundView0;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(ViewIds.spaceImages, 10);
      sViewsWithIds.put(ViewIds.firstSpace, 11);
      sViewsWithIds.put(ViewIds.firstView, 12);
      sViewsWithIds.put(ViewIds.secondaryCompose, 13);
      sViewsWithIds.put(ViewIds.secondSpace, 14);
      sViewsWithIds.put(ViewIds.firstImage, 15);
      sViewsWithIds.put(ViewIds.firstLabel, 16);
      sViewsWithIds.put(ViewIds.secondImage, 17);
      sViewsWithIds.put(ViewIds.messageView, 18);
      sViewsWithIds.put(ViewIds.secondView, 19);
      sViewsWithIds.put(ViewIds.secondLabel, 20);
      sViewsWithIds.put(ViewIds.thirdLabel, 21);
      sViewsWithIds.put(ViewIds.thirdView, 22);
      sViewsWithIds.put(ViewIds.fourthLabel, 23);
      sViewsWithIds.put(ViewIds.thirdSpace, 24);
      sViewsWithIds.put(ViewIds.fourthView, 25);
      sViewsWithIds.put(ViewIds.fifthView, 26);
      sViewsWithIds.put(ViewIds.frameLayout, 27);
      sViewsWithIds.put(ViewIds.spaceFeatures, 28);
      sViewsWithIds.put(ViewIds.sixthView, 29);
      sViewsWithIds.put(ViewIds.streetViewAndPhotos, 30);
      sViewsWithIds.put(ViewIds.fourthSpace, 31);
      sViewsWithIds.put(ViewIds.toolbar, 32);
      sViewsWithIds.put(ViewIds.guideline, 33);
      sViewsWithIds.put(ViewIds.group, 34);
      sViewsWithIds.put(ViewIds.seventhView, 35);
      sViewsWithIds.put(ViewIds.eighthView, 36);
      sViewsWithIds.put(ViewIds.fifthSpace, 37);
      sViewsWithIds.put(ViewIds.actionButton, 38);
      sViewsWithIds.put(ViewIds.fifthLabel, 39);
   }

   public SpaceDetailsBinding(BindingComponent bindingComponent, View root) {
      // The 40 is the size of the bindings array, one slot per view index from 0 to 39.
      this(bindingComponent, root, BaseDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
   }

   public SpaceDetailsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      // The 2 is the number of observed LiveData fields, local ids 0 and 1. Each slot is cast to
      // its view type, so these indexes must stay in step with sViewsWithIds.
      super(bindingComponent, root, 2, (FrameLayout)bindings[27], (MaterialButton)bindings[38], (View)bindings[36], (Group)bindings[34], (View)bindings[35], (Space)bindings[37], (Space)bindings[31], (Guideline)bindings[33], (TextView)bindings[8], (LinearLayout)bindings[2], (View)bindings[22], (ImageView)bindings[17], (TextView)bindings[20], (View)bindings[29], (HourlySelectorView)bindings[4], (Space)bindings[11], (View)bindings[26], (View)bindings[25], (TextView)bindings[16], (MessageView)bindings[18], (ComposeView)bindings[7], (ItemList)bindings[9], (Space)bindings[24], (View)bindings[19], (TextView)bindings[3], (TextView)bindings[39], (TextView)bindings[23], (TextView)bindings[6], (MaterialToolbar)bindings[32], (SpaceFeatures)bindings[28], (ComposeView)bindings[13], (SpaceImages)bindings[10], (TextView)bindings[5], (ImageView)bindings[15], (StreetViewAndPhotos)bindings[30], (View)bindings[12], (Space)bindings[14], (ComposeView)bindings[1], (TextView)bindings[21]);
      this.mDirtyFlags = -1L;
      // Tags on the bound views are cleared once bindings holds them.
      this.titleText.setTag((Object)null);
      this.actionsLayout.setTag((Object)null);
      this.hourlySelector.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.composeView.setTag((Object)null);
      this.itemList.setTag((Object)null);
      this.seasonDate.setTag((Object)null);
      this.seasonPricing.setTag((Object)null);
      this.seasonPricingTitle.setTag((Object)null);
      this.photosCompose.setTag((Object)null);
      this.setRootTag(root);
      // markDirty runs last so the first pass sees every view assigned. It sets bit 16, which
      // forces all bindings on that pass.
      this.markDirty();
   }

   /**
    * fieldId 0 means the LiveData value itself changed. Any other id is ignored and reported as
    * false, so it raises no dirty bit.
    */
   public final boolean onChangeRentalDetails(LiveData<RentalDetails> rentalDetails, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * Same rule as for rental details, but this raises bit 1.
    */
   public final boolean onChangeSpaceDetails(LiveData<SpaceDetails> spaceDetails, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Flags are read and cleared together under the lock. A change arriving during the pass
         // therefore sets fresh bits for the next pass and is not lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      List<SpaceItem> items = this.mSpaceItems;
      SpaceViewModel viewModel = this.mSpaceSelection;
      String rateLabel;
      boolean seasonPricingVisible;
      boolean hourly;
      boolean photosVisible;
      boolean actionsVisible;
      String description;
      boolean monthly;
      // The 27 covers bits 16, 8, 2 and 1. A pass raised only by setItems (flags 4) skips all
      // view-model reads and leaves these values at their defaults.
      if ((27L & dirtyFlags) != 0L) {
         if ((25L & dirtyFlags) != 0L) {
            LiveData<SpaceDetails> spaceDetailsData;
            if (viewModel != null) {
               spaceDetailsData = viewModel.getSpaceDetails();
            } else {
               spaceDetailsData = null;
            }

            // Registration slot 0 follows whichever LiveData the current model returns; passing
            // null drops the observer when there is no model.
            this.updateLiveDataRegistration(0, spaceDetailsData);
            SpaceDetails spaceDetails;
            if (spaceDetailsData != null) {
               spaceDetails = spaceDetailsData.getValue();
            } else {
               spaceDetails = null;
            }

            if (spaceDetails != null) {
               description = spaceDetails.getDescription();
            } else {
               description = null;
            }
         } else {
            description = null;
         }

         // The 24 is bits 16 and 8, so photo visibility is recomputed only on a full rebind or
         // after a new model.
         if ((24L & dirtyFlags) != 0L && viewModel != null) {
            photosVisible = viewModel.isPhotosVisible();
         } else {
            photosVisible = false;
         }

         long rentalFlags = dirtyFlags & 26L;
         if (rentalFlags != 0L) {
            List<SeasonPricing> seasonPricingList;
            SpaceViewModel.IntervalOption intervalOption;
            LiveData<RentalDetails> rentalDetailsData;
            if (viewModel != null) {
               seasonPricingList = viewModel.getSeasonPricing();
               intervalOption = viewModel.getIntervalOption();
               rentalDetailsData = viewModel.getRentalDetails();
            } else {
               rentalDetailsData = null;
               seasonPricingList = null;
               intervalOption = null;
            }

            this.updateLiveDataRegistration(1, rentalDetailsData);
            // A null season-pricing list counts as not empty, so a monthly rental with no list
            // still shows the pricing section.
            boolean seasonPricingEmpty = seasonPricingList != null ? seasonPricingList.isEmpty() : false;
            boolean hasIntervalOption = intervalOption != null;
            RentalDetails rentalDetails;
            if (rentalDetailsData != null) {
               rentalDetails = rentalDetailsData.getValue();
            } else {
               rentalDetails = null;
            }

            boolean hasSeasonPricing = !seasonPricingEmpty;
            RentalType type;
            if (rentalDetails != null) {
               type = rentalDetails.getType();
            } else {
               type = null;
            }

            // A missing rental or type makes both monthly and hourly false.
            if (type == RentalType.MONTHLY) {
               monthly = true;
            } else {
               monthly = false;
            }

            if (type == RentalType.HOURLY) {
               hourly = true;
            } else {
               hourly = false;
            }

            if (rentalFlags != 0L) {
               if (hourly) {
                  dirtyFlags |= 64L;
               } else {
                  dirtyFlags |= 32L;
               }
            }

            // For example, a monthly rental with an interval option gives actionsVisible true,
            // while an hourly rental gives false for both values.
            seasonPricingVisible = hasSeasonPricing & monthly;
            actionsVisible = hasIntervalOption & monthly;
            // The label comes from seasonDate's resources: the hourly string for hourly rentals,
            // and the default string otherwise, including when the type is missing.
            rateLabel = this.seasonDate.getResources().getString(hourly ? StringIds.hourlyLabel : StringIds.defaultLabel);
         } else {
            hourly = false;
            monthly = false;
            rateLabel = null;
            seasonPricingVisible = false;
            actionsVisible = false;
         }
      } else {
         hourly = false;
         monthly = false;
         rateLabel = null;
         seasonPricingVisible = false;
         description = null;
         actionsVisible = false;
         photosVisible = false;
      }

      // Each view group is written only when its mask matches; the 25 is bits 16, 8 and 1, for the
      // description.
      if ((25L & dirtyFlags) != 0L) {
         SpaceBindingAdapters.bindText(this.titleText, description);
      }

      // The 26 is bits 16, 8 and 2; these six views depend on the rental type and the view model.
      if ((26L & dirtyFlags) != 0L) {
         SpaceBindingAdapters.setVisible(this.actionsLayout, actionsVisible);
         SpaceBindingAdapters.setVisible(this.hourlySelector, hourly);
         SpaceBindingAdapters.setVisible(this.composeView, monthly);
         TextBindingAdapter.setText(this.seasonDate, rateLabel);
         SpaceBindingAdapters.setVisible(this.seasonPricing, seasonPricingVisible);
         SpaceBindingAdapters.setVisible(this.seasonPricingTitle, monthly);
      }

      // The 20 is bits 16 and 4, so the item list is set only on a full rebind or after setItems.
      if ((20L & dirtyFlags) != 0L) {
         SpaceBindingAdapters.setItems(this.itemList, items);
      }

      if ((24L & dirtyFlags) != 0L) {
         SpaceBindingAdapters.setVisible(this.photosCompose, photosVisible);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   /**
    * This replaces the current flags rather than adding to them. Bit 16 is part of every mask, so
    * no pending change is skipped.
    */
   public void markDirty() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            return this.onChangeRentalDetails((LiveData)object, fieldId);
         }
      } else {
         return this.onChangeSpaceDetails((LiveData)object, fieldId);
      }
   }

   @Override
   public void setItems(List<SpaceItem> items) {
      this.mSpaceItems = items;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(8257536);
      super.requestRebind();
   }

   @Override
   public void setSpaceSelection(SpaceViewModel viewModel) {
      this.mSpaceSelection = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(8257537);
      super.requestRebind();
   }
}

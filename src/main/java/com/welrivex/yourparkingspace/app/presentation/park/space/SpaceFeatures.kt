/*
 * Shows a row of parking-space features inside a classic Android view by hosting Compose content.
 * Callers pass a list to updateFeatures, which writes a mutable state that Content reads, so the
 * row recomposes with the new list. Content puts the items in HorizontalSpaceSheetList, with
 * textLoading set while the list is empty. Each feature is drawn as an icon tile between two
 * divider segments, with its name below when one is present.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.Feature
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The (Context, AttributeSet?) constructor lets the view be inflated from XML layouts.
 */
class SpaceFeatures(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * Held in Compose state, so writes from updateFeatures recompose Content; it starts empty,
     * which Content passes on as loading.
     */
    private val featuresState = mutableStateOf<List<Feature>>(emptyList())

    @Composable
    override fun Content() {
        HorizontalSpaceSheetList(
            headerText = stringResource(R.string.features),
            textLoading = featuresState.value.isEmpty(),
            modifier = Modifier.padding(start = 20.dp)
        ) {
            // startVisible is false only for the first item and endVisible is false only for the
            // last, so the dividers join neighbours without loose ends. For example, three
            // features give (false,true), (true,true), (true,false), and a single feature gives
            // (false,false).
            featuresState.value.forEachIndexed { i, feature ->
                SpaceFeature(feature, i != 0, i != featuresState.value.lastIndex)
            }
            // Adds 16dp of space after the last feature.
            Spacer(Modifier.width(16.dp))
        }
    }

    @Composable
    fun FeatureIcon(imgUrl: String?, active: Boolean, modifier: Modifier = Modifier) {
        val bkg = colorResource(if (active) R.color.feature_icon_active_background else R.color.feature_icon_background)
        Box(
            modifier = modifier
                .size(44.dp)
                .background(bkg, RoundedCornerShape(4.dp))
        ) {
            YpsAsyncImage(
                imgUrl,
                Modifier
                    .align(Alignment.Center)
                    .size(44.dp)
                    .padding(8.dp)
            )
        }
    }

    @Composable
    private fun SpaceFeature(
        feature: Feature, startVisible: Boolean, endVisible: Boolean, modifier: Modifier = Modifier,
    ) {
        // The 88dp width equals 22 + 44 + 22, so the divider, icon and divider row fills the
        // column exactly.
        Column(
            modifier = modifier
                .width(88.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                SpaceFeatureDivider(startVisible, modifier = Modifier.width(22.dp).align(Alignment.CenterVertically))
                // Only a feature whose key is exactly "ev_charging" gets the active icon
                // background.
                FeatureIcon(feature.iconUrl, feature.key == "ev_charging")
                SpaceFeatureDivider(endVisible, modifier = Modifier.width(22.dp).align(Alignment.CenterVertically))
            }

            // A null name leaves out the label entirely rather than showing empty text.
            feature.name?.let { name ->
                Text(
                    text = name,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.feature_name_text),
                    fontSize = 12.sp,
                    fontFamily = soleilFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // A hidden divider still takes up its space, so the icons stay aligned
    @Composable
    private fun SpaceFeatureDivider(alpha: Boolean, modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .height(2.dp)
                .alpha(if (alpha) 1f else 0f)
                .background(colorResource(R.color.feature_divider)))
    }

    /**
     * Replaces the whole list instead of merging, and an empty list sets textLoading back to true.
     */
    fun updateFeatures(features: List<Feature>) {
        featuresState.value = features
    }

}

/*
 * Shows a vehicle row as a Compose view that can be placed in XML layouts: a car icon, the
 * make/model text, an optional registration plate and an optional chevron. All displayed values
 * live in one immutable State held in a MutableState. Each public property setter replaces that
 * State with a copy, so any change recomposes Content. XML attributes seed the state in init, and
 * setVehicle fills it from a Vehicle later on. While showLoading is set and no text is present,
 * the row shows a skeleton and ignores clicks.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate as VehicleRegistrationPlate
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlin.text.isBlank
import unnamed.ThemeColors
import unnamed.ResourceIds2
import unnamed.StringResources
import unnamed.skeletonLoading

class SelectedVehicleView(context: Context, attributeSet: AttributeSet?) : AbstractComposeView(context, attributeSet) {

    /**
     * Every property below delegates to this single holder. Assigning a copied State is what
     * notifies Compose, so Content reads all fields from one consistent snapshot.
     */
    private val state: MutableState<State> = mutableStateOf(State())
    private var currentState by state

    var makeModel
        get() = currentState.makeModelString
        set(value) {
            currentState = currentState.copy(makeModelString = value)
        }
    var vrn
        get() = currentState.vrn
        set(value) {
            currentState = currentState.copy(vrn = value)
        }
    var showChevron
        get() = currentState.showChevron
        set(value) {
            currentState = currentState.copy(showChevron = value)
        }
    var showLoading
        get() = currentState.showLoading
        set(value) {
            currentState = currentState.copy(showLoading = value)
        }
    private var vehicleId
        get() = currentState.vehicleId
        set(value) {
            currentState = currentState.copy(vehicleId = value)
        }

    /**
     * Kept as a plain field, not Compose state, so changing it causes no recomposition. The click
     * lambda reads it at click time, so the latest action set is the one that runs, and nothing
     * runs while it is null.
     */
    private var clickAction: (() -> Unit)? = null

    /**
     * Attributes missing from the XML give empty strings and true for both flags, so a freshly
     * inflated view with no text starts in the skeleton state.
     */
    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            ResourceIds2.SelectedVehicleView,
            0,
            0
        ).apply {
            makeModel = getString(ResourceIds2.SelectedVehicleView_makeModel)
                .orEmpty()
            vrn = getString(ResourceIds2.SelectedVehicleView_vrn)
                .orEmpty()
            showChevron = getBoolean(ResourceIds2.SelectedVehicleView_showChevron, true)
            showLoading = getBoolean(ResourceIds2.SelectedVehicleView_showLoading, true)
        }
    }

    fun setClickAction(action: () -> Unit) {
        clickAction = action
    }

    @Composable
    override fun Content() {
        val state = currentState
        // The border colour follows showChevron: colorDefault with the chevron, the plain border
        // colour without it.
        val borderColor =
            if (state.showChevron)
                ThemeColors.colorDefault
            else
                ThemeColors.border

        // Remembered so the same source survives recompositions. With indication set to null, no
        // ripple is drawn on tap.
        val interactionSource = remember { MutableInteractionSource() }

        // Example: showLoading true with a blank vrn and a blank make/model gives true, so the row
        // shimmers and clicks are disabled. Setting either text, or setting showLoading to false,
        // ends the skeleton.
        val isLoading = state.isIncomplete()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .skeletonLoading(isLoading)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !isLoading,
                ) {
                    clickAction?.invoke()
                }
                .background(color = Color.White, shape = RoundedCornerShape(2.dp))
                .border(width = 1.dp, color = colorResource(borderColor), shape = RoundedCornerShape(2.dp))
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_car),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .size(30.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
            Text(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .weight(1f),
                text = state.displayMakeModel(),
                color = colorResource(ThemeColors.colorText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
            // When the plate is skipped, the make/model text, weighted 1f, takes the freed width.
            if (state.hasVehicleId()) {
                VehicleRegistrationPlate(
                    state.vrn,
                    Modifier
                        .padding(start = 0.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    20.sp,
                    4.dp,
                )
            }
            // Without the chevron no end icon is drawn (no drawable exists for an empty one).
            if (state.showChevron) {
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                )
            }
        }
    }

    /**
     * Assigns vrn, makeModel and vehicleId one at a time, and each assignment copies the state.
     * The next recomposition picks up the combined result.
     */
    fun setVehicle(vehicle: Vehicle) {
        vrn = vehicle.vrn
        makeModel =
            if (vehicle == Vehicle.TBC_VRN) {
                context.getString(StringResources.tbcVehicleName)
            } else {
                vehicle.makeModelText ?: context.getString(StringResources.noMakeModel)
            }
        vehicleId = vehicle.id
    }

    /**
     * Immutable snapshot of everything Content draws. Its defaults match the defaults that init
     * uses for the XML attributes.
     */
    data class State(
        val makeModelString: String = "",
        val vrn: String = "",
        val showChevron: Boolean = true,
        val showLoading: Boolean = true,
        val vehicleId: Int? = null,
    ) {
        fun isIncomplete(): Boolean =
            showLoading && vrn.isBlank() && displayMakeModel().isBlank()

        // A vehicle id of Vehicle.TBC_VRN_ID shows the make/model upper-cased and hides the plate.
        fun displayMakeModel(): String =
            if (vehicleId != null && vehicleId == Vehicle.TBC_VRN_ID)
                makeModelString.uppercase()
            else
                makeModelString

        /**
         * True for a null id and for every id except Vehicle.TBC_VRN_ID.
         */
        fun hasVehicleId(): Boolean =
            vehicleId == null || vehicleId != Vehicle.TBC_VRN_ID
    }
}

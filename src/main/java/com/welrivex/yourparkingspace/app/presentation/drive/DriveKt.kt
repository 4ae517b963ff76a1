/*
 * Renders the vehicle screen from a view model's flows: Drive collects them and picks what to
 * show, a VRN entry screen when the user is known to be logged out, a paged vehicle list once
 * vehicles arrive, and a loading overlay while busy. VehicleList gives each vehicle one pager
 * page, plus one trailing page that has no vehicle. The page the pager is on decides the header,
 * the details sheet with its default toggle, tax and MOT reminders and delete action, or, on the
 * trailing page, a focused VRN entry. PagerIndicator reads the same PagerState to blend dot sizes
 * and colours while the user swipes. User actions go back to the view model only through the
 * callbacks that Drive passes down.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import android.animation.ArgbEvaluator
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntry
import com.welrivex.yourparkingspace.app.presentation.drive.composables.AnimatedVehicleBottomSheet
import com.welrivex.yourparkingspace.app.presentation.drive.composables.DefaultToggle
import com.welrivex.yourparkingspace.app.presentation.drive.composables.DeleteVehicle
import com.welrivex.yourparkingspace.app.presentation.drive.composables.DeleteVehicleDialog
import com.welrivex.yourparkingspace.app.presentation.drive.composables.MotReminder
import com.welrivex.yourparkingspace.app.presentation.drive.composables.VehicleHeader
import com.welrivex.yourparkingspace.app.presentation.drive.composables.VehicleImage
import com.welrivex.yourparkingspace.app.presentation.drive.composables.VehicleTaxReminder
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

// Plus-shaped outline, used for the indicator of the last pager page
private val CrossShape = GenericShape { size, _ ->
    with(size) {
        // The vertical centre is taken from the width too, which matches the height for the square
        // boxes the indicator draws. For a 10px box: centre 5, arm 2.5, armHalf 1.25, so each bar
        // of the plus spans 3.75 to 6.25.
        val horizontalCenter = size.width / 2
        val verticalCenter = size.width / 2
        val arm = size.width / 4
        val armHalf = arm / 2

        // The outline goes clockwise from the top edge of the vertical bar, taking in each of the
        // four arms, and ends where it started.
        moveTo(horizontalCenter - armHalf, 0f)
        lineTo(horizontalCenter + armHalf, 0f)
        lineTo(horizontalCenter + armHalf, verticalCenter - armHalf)
        lineTo(size.width, verticalCenter - armHalf)
        lineTo(size.width, verticalCenter + armHalf)
        lineTo(horizontalCenter + armHalf, verticalCenter + armHalf)
        lineTo(horizontalCenter + armHalf, size.height)
        lineTo(horizontalCenter - armHalf, size.height)
        lineTo(horizontalCenter - armHalf, verticalCenter + armHalf)
        lineTo(0f, verticalCenter + armHalf)
        lineTo(0f, verticalCenter - armHalf)
        lineTo(horizontalCenter - armHalf, verticalCenter - armHalf)
        lineTo(horizontalCenter - armHalf, 0f)
    }
}

@Composable
fun Drive(
    viewModel: DriveViewModel,
    onLogInClicked: () -> Unit,
) {
    // The initial value is true, so the loading overlay shows until isBusy first emits.
    val loading by viewModel.isBusy.collectAsState(initial = true)
    // The initial value is null, so nothing is shown for the logged-out case until authentication
    // is known.
    val loggedIn by viewModel.authenticated.collectAsState(initial = null)
    val vehicles by viewModel.vehiclesFlow.collectAsState(initial = null)
    val vrn by viewModel.vrn.collectAsState()
    val vehicleMakesAndImageUrls by viewModel.vehicleMakeImages.collectAsState(
        initial = emptyMap()
    )
    val disabledDefaultToggleVehicleIds by viewModel.vehicleIdsFlow.collectAsState(
        initial = emptyList()
    )
    val scrollToPage by viewModel.scrollIndexFlow.collectAsState()

    Crossfade(targetState = loggedIn) { isLoggedIn ->
        if (isLoggedIn == false) {
            AddNewVehicleScreen(
                vrn = vrn,
                onValueChange = { viewModel.updateVrn(it) },
                onFindVehicleClick = onLogInClicked
            )
        }
    }

    // A null list means vehicles have not loaded, so no list is composed. An empty list still
    // composes a pager with just the trailing entry page.
    vehicles?.let { vehicles ->
        val vehiclesAndMakeImages = vehicles.map { vehicle ->
            vehicle to vehicleMakesAndImageUrls[vehicle.make]
        }
        VehicleList(
            vehiclesAndMakeImages = vehiclesAndMakeImages,
            disabledDefaultIds = disabledDefaultToggleVehicleIds,
            scrollToPage = scrollToPage,
            vrn = vrn,
            onVrnChange = viewModel::updateVrn,
            onDefaultVehicleToggle = viewModel::updateVehicleDefault,
            onDeleteClicked = viewModel::deleteVehicle,
            onFindVehicleClicked = viewModel::findVehicle
        )
    }

    // Emitted after the list, so while loading it covers the other content.
    Crossfade(targetState = loading) { isLoading ->
        if (isLoading) {
            LoadingComposable(Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun VehicleList(
    vehiclesAndMakeImages: List<Pair<Vehicle, String?>>,
    disabledDefaultIds: List<Int>,
    scrollToPage: Int? = null,
    vrn: String,
    onVrnChange: (String) -> Unit,
    onDefaultVehicleToggle: (Int, Boolean) -> Unit,
    onDeleteClicked: (Int) -> Unit,
    onFindVehicleClicked: () -> Unit,
) {
    // The current page of this state is the index into vehiclesAndMakeImages, and also decides
    // between the details sheet and VRN entry.
    val pagerState = rememberPagerState()
    val focusRequester = remember { FocusRequester() }
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }

    // Height in pixels of the LazyColumn, written by onGloballyPositioned. It is 0 until the first
    // layout pass has run.
    var availableHeight by remember { mutableStateOf(0) }

    val availableHeightDp = with(LocalDensity.current) { availableHeight.toDp() }
    val imageSurfaceHeight = 200.dp
    val imageSurfacePadding = 12.dp
    val pagerHeight = imageSurfaceHeight + (imageSurfacePadding * 2)
    val pagerIndicatorHeight = 10.dp
    val pagerIndicatorBottomPadding = 8.dp
    val pagerIndicatorTotalHeight = pagerIndicatorHeight + pagerIndicatorBottomPadding
    val bottomSheetTopPadding = 8.dp
    // The sheet's minimum height is the space left below the pager, indicator and top padding.
    // With 700dp available, that is 700 - 224 - 18 - 8 = 450dp, so the sheet reaches the bottom of
    // the list area.
    val sheetMinSize =
        availableHeightDp - pagerHeight - pagerIndicatorTotalHeight - bottomSheetTopPadding
    // The same 71dp top offset as the LazyColumn, plus the pager (224dp) and indicator (18dp),
    // gives 313dp. This places the VRN entry just under the indicator.
    val crossfadeTopPadding =
        71.dp + pagerHeight + pagerIndicatorTotalHeight
    // Null on the trailing page, because getOrNull is past the end there. With two vehicles, page
    // 2 gives null.
    val vehicleAndMake = vehiclesAndMakeImages.getOrNull(pagerState.currentPage)

    LaunchedEffect(scrollToPage) {
        scrollToPage?.let { vehicleIndex ->
            if (vehicleIndex in 0..vehiclesAndMakeImages.size) {
                pagerState.scrollToPage(vehicleIndex)
            }
        }
    }

    // Keyed on the current pair, so each time the user lands on the trailing page, focus is
    // requested for the VRN field.
    LaunchedEffect(vehicleAndMake) {
        if (vehicleAndMake == null) {
            focusRequester.requestFocus()
        }
    }

    if (showDialog) {
        DeleteVehicleDialog(setShowDialog = setShowDialog) {
            // Deletes whichever vehicle is current when the dialog is confirmed, and does nothing
            // if there is none.
            vehicleAndMake?.first?.id?.let { onDeleteClicked(it) }
        }
    }
    Box(contentAlignment = Alignment.TopStart) {
        VehicleHeader(vehicleAndMake)
        LazyColumn(
            modifier = Modifier
                .padding(top = 71.dp)
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    //Set the height of the list as the available visible height
                    availableHeight = coordinates.size.height
                }
        ) {
            item {
                val vehicle = vehicleAndMake?.first
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The extra page is the vehicle-less entry page. VehicleImage receives a null
                    // vehicle for it.
                    HorizontalPager(
                        count = vehiclesAndMakeImages.size + 1,
                        state = pagerState,
                        modifier = Modifier.height(pagerHeight)
                    ) { page ->
                        val pageVehicleAndMake =
                            vehiclesAndMakeImages.getOrNull(page)
                        val pageVehicle = pageVehicleAndMake?.first

                        VehicleImage(
                            vehicle = pageVehicle,
                            modifier = Modifier
                                .fillMaxWidth(0.9f)
                                .height(imageSurfaceHeight)
                                .padding(
                                    top = imageSurfacePadding,
                                    bottom = imageSurfacePadding
                                )
                        )
                    }
                    PagerIndicator(
                        pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = pagerIndicatorBottomPadding)
                    )

                    // Hidden on the trailing page, where the VRN entry crossfades in instead.
                    AnimatedVehicleBottomSheet(
                        visible = vehicle != null,
                        modifier = Modifier.padding(top = bottomSheetTopPadding),
                        bottomSheetModifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = sheetMinSize)
                    ) {
                        DefaultToggle(
                            modifier = Modifier
                                .padding(16.dp)
                                .height(38.dp),
                            checked = vehicle?.default == true,
                            enabled = !disabledDefaultIds.contains(vehicle?.id),
                            onCheckedChange = { isChecked ->
                                vehicle?.let { onDefaultVehicleToggle(it.id, isChecked) }
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        VehicleTaxReminder(
                            modifier = Modifier.padding(horizontal = 26.dp),
                            expiryDate = vehicle?.taxExpiryDate
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        MotReminder(
                            modifier = Modifier.padding(horizontal = 26.dp),
                            expiryDate = vehicle?.motExpiryDate
                        )
                        // The content runs in a column scope with a minimum height, so this
                        // weighted spacer pushes the delete action to the bottom of the sheet.
                        Spacer(modifier = Modifier.weight(1f))
                        DeleteVehicle(
                            modifier = Modifier
                                .padding(vertical = 34.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            setShowDialog(true)
                        }
                    }
                }
            }
        }
        // Drawn over the list at a fixed offset, rather than inside it, so it appears in the space
        // the hidden sheet leaves.
        Crossfade(
            targetState = vehicleAndMake == null,
            modifier = Modifier.padding(top = crossfadeTopPadding)
        ) { targetVisible ->
            if (targetVisible) {
                val filteredVrn = vrn.filterNot { it.isWhitespace() }
                // Whitespace is ignored when counting. "A 1" gives "A1" (2 characters, enabled),
                // while " A " gives "A" (disabled).
                val actionButtonEnabled = filteredVrn.length >= 2

                VrnEntry(
                    vrn,
                    actionButtonEnabled,
                    onFindVehicleClicked,
                    onVrnChange,
                    Modifier.padding(top = 12.dp),
                    focusRequester
                )
            }
        }
    }

}

@Composable
private fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = colorResource(id = R.color.green2DC98A),
    inactiveColor: Color = colorResource(id = R.color.neutralCDD9E1),
    activeIndicatorSize: Dp = 10.dp,
    inactiveIndicatorSize: Dp = 9.dp,
    indicatorSpacing: Dp = 10.dp,
) {
    // Picks the neighbour the swipe moves toward, and how far along the swipe is. An offset of
    // -0.3 on page 2 gives fraction 0.3 toward page 1. An offset of 0.3 gives fraction 0.3 toward
    // page 3. At offset 0 the fraction is 0, so the next dot stays at its inactive size and
    // colour.
    val (fraction, pageIndex) = with(pagerState) {
        if (currentPageOffset < 0f) currentPageOffset * -1 to currentPage - 1
        else currentPageOffset to currentPage + 1
    }

    val density = LocalDensity.current
    val (activeIndicatorSizePx, nextIndicatorSizePx) = with(density) {
        activeIndicatorSize.toPx() to inactiveIndicatorSize.toPx()
    }

    // Shrinks the current dot linearly from the active size toward the inactive size. With 10px
    // and 9px at fraction 0.3: 10 - 1 * 0.3 = 9.7px.
    val activeIndicatorOffset =
        activeIndicatorSizePx - (activeIndicatorSizePx - nextIndicatorSizePx) * fraction
    val (activeDp, nextDp) = with(density) {
        // The neighbour grows by exactly what the current dot loses, so the two sizes always add
        // up to 19px here. At fraction 0.3 that is 9 + 0.3 = 9.3px, and at 1 the two dots have
        // swapped sizes.
        activeIndicatorOffset.toDp() to
                (nextIndicatorSizePx - (activeIndicatorOffset - activeIndicatorSizePx)).toDp()
    }

    // ArgbEvaluator blends each ARGB channel and returns Any, hence the casts. The first colour
    // fades from active to inactive, and the second does the reverse.
    val (activeToNext, nextToActive) =
        ArgbEvaluator().evaluate(
            fraction,
            activeColor.toArgb(),
            inactiveColor.toArgb()
        ) as Int to
                (ArgbEvaluator().evaluate(
                    fraction,
                    inactiveColor.toArgb(),
                    activeColor.toArgb()
                ) as Int)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(indicatorSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until pagerState.pageCount) {
                // The current page is matched first. A neighbour index of -1 or pageCount matches
                // no dot, so no dot grows.
                val (indicatorSize, color) = when (i) {
                    pagerState.currentPage -> activeDp to Color(activeToNext)
                    pageIndex -> nextDp to Color(nextToActive)
                    else -> inactiveIndicatorSize to inactiveColor
                }

                Box(
                    modifier = Modifier
                        .size(indicatorSize)
                        .background(
                            color, CrossShape.takeIf {
                                // Only the last dot, which stands for the trailing entry page, is
                                // drawn as a plus. takeIf yields null for every other dot, so they
                                // fall back to a rectangle.
                                i == pagerState.pageCount - 1
                            } ?: RectangleShape
                        )
                )
            }
        }
    }
}

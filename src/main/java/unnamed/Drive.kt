/*
 * Builds a vehicle screen in Compose. Drive collects the view model's flows into state, passes
 * them down to VehicleList, and sends user actions back to the view model through callbacks.
 * VehicleList shows a header, a pager of vehicle cards ending in an add-vehicle page, a dot
 * indicator, and a sheet with details for the selected vehicle. The pager's current page decides
 * which vehicle the header, sheet, default toggle and delete action use. On the trailing page a
 * registration entry field fades in and takes focus, while a spinner and an add-vehicle prompt
 * cross-fade with the busy and authentication flows.
 */
package unnamed

import android.animation.ArgbEvaluator
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * Used for the pager's content padding and page spacing and for the sheet rows' horizontal
 * padding, so sheet text lines up with the card edges.
 */
private val pagePadding = 26.dp

@Composable
fun Drive(viewModel: DriveViewModel, onLogInClicked: () -> Unit) {
    // The initial value of true shows the spinner until the busy flow first emits.
    val busy by viewModel.isBusy.collectAsState(true)
    val isAuthenticated by viewModel.isAuthenticated.collectAsState(null)
    val vehicles by viewModel.vehicles.collectAsState(null)
    val vrn by viewModel.vrn.collectAsState()
    val makeImages by viewModel.vehicleMakeImages.collectAsState(emptyMap())
    val vehicleIds by viewModel.vehicleIds.collectAsState(emptyList())
    val scrollIndex by viewModel.scrollIndex.collectAsState()
    // Read directly from the view model, not collected like the values above.
    val userAuthenticated = viewModel.authenticated

    // The target is a nullable Boolean, and only an explicit false shows AddVehicle; null (before
    // the first emission) and true show nothing.
    Crossfade(targetState = isAuthenticated, label = "Drive_add_vehicle") { authenticated ->
        if (authenticated == false) {
            AddVehicle(vrn, { viewModel.updateVrn(it) }, onLogInClicked)
        }
    }

    // Nothing is composed until the vehicles flow emits a list. Each vehicle is paired with the
    // image found under its make, or with null when no entry exists.
    vehicles?.let { list ->
        VehicleList(
            vehicles = list.map { it to makeImages[it.make] },
            vehicleIds = vehicleIds,
            scrollIndex = scrollIndex,
            vrn = vrn,
            showRefreshOption = userAuthenticated,
            onVrnChanged = { viewModel.updateVrn(it) },
            onDefaultChanged = { id, default -> viewModel.updateVehicleDefault(id, default) },
            onDelete = { viewModel.deleteVehicle(it) },
            onFindVehicle = { viewModel.findVehicle() },
            onRefresh = { viewModel.refreshVehicleData(it) },
            onScrollToAdd = { viewModel.scrollToAddVehicle() }
        )
    }

    Crossfade(targetState = busy, label = "Drive_loading") { isLoading ->
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = colorResource(R.color.pager_indicator_active),
    inactiveColor: Color = colorResource(R.color.divider),
    activeDotSize: Dp = 10.dp,
    inactiveDotSize: Dp = 9.dp,
    spacing: Dp = 10.dp
) {
    // Swipe progress and the page the pager is moving towards
    val (progress, targetPage) = if (pagerState.currentPageOffsetFraction < 0f) {
        (pagerState.currentPageOffsetFraction * -1) to (pagerState.currentPage - 1)
    } else {
        pagerState.currentPageOffsetFraction to (pagerState.currentPage + 1)
    }
    val (activePx, inactivePx) = with(LocalDensity.current) {
        activeDotSize.toPx() to inactiveDotSize.toPx()
    }
    // Shrinks the current dot from the active size toward the inactive size as the swipe
    // progresses. With 10 and 9 as the two sizes and progress 0.4, it is 10 - 1 × 0.4 = 9.6
    // density units.
    val currentPx = activePx - (activePx - inactivePx) * progress
    // The target dot grows by the amount the current dot shrank, so the two sizes always add up to
    // active plus inactive. In the example above the target is 9 - (9.6 - 10) = 9.4.
    val (currentSize, targetSize) = with(LocalDensity.current) {
        currentPx.toDp() to (inactivePx - (currentPx - activePx)).toDp()
    }
    // ArgbEvaluator blends the packed ARGB ints channel by channel and returns Any, hence the
    // cast. The two calls run in opposite directions so the colours swap as progress goes from 0
    // to 1.
    val currentColor = Color(ArgbEvaluator().evaluate(progress, activeColor.toArgb(), inactiveColor.toArgb()) as Int)
    val targetColor = Color(ArgbEvaluator().evaluate(progress, inactiveColor.toArgb(), activeColor.toArgb()) as Int)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If targetPage falls outside 0 until pageCount, when swiping past the first or last
            // page, no index matches it and only the current dot changes.
            repeat(pagerState.pageCount) { index ->
                val (dotSize, dotColor) = when (index) {
                    pagerState.currentPage -> currentSize to currentColor
                    targetPage -> targetSize to targetColor
                    else -> inactiveDotSize to inactiveColor
                }
                // The last page is the add-vehicle page and gets its own dot shape
                val dotShape = if (index == pagerState.pageCount - 1) AddVehicleDotShape.shape else indicatorDotShape
                // Dots of different sizes stay centred because the row aligns its children
                // vertically.
                Box(Modifier.size(dotSize).background(dotColor, dotShape))
            }
        }
    }
}

@Composable
private fun VehicleDataRefreshOption(
    modifier: Modifier = Modifier,
    refreshAllowed: Boolean,
    daysUntilNextRefresh: Int,
    onRefresh: () -> Unit
) {
    val cornerRadius = 3.dp
    Row(
        modifier
            .border(1.dp, colorResource(R.color.divider), RoundedCornerShape(cornerRadius))
            .padding(
                horizontal = 14.dp,
                vertical = 8.dp
            )
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorResource(R.color.text_primary),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                ) {
                    append(stringResource(R.string.vehicle_data_refresh_title))
                }
                // When a refresh is not allowed, a second line gives the days left. The count
                // serves both as the plural quantity and as the format argument.
                if (refreshAllowed.not()) {
                    append("\n")
                    append(pluralStringResource(R.plurals.vehicle_data_refresh_days, daysUntilNextRefresh, daysUntilNextRefresh))
                }
            },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = colorResource(R.color.text_secondary),
            fontSize = 14.sp,
            fontFamily = appFontFamily
        )

        // Disabled while refreshAllowed is false. It is clipped with the same corner radius as the
        // surrounding border.
        SmallButton(
            text = stringResource(R.string.fetch_vehicle_details_x_hours),
            modifier = Modifier.clip(RoundedCornerShape(cornerRadius)),
            enabled = refreshAllowed,
            contentPadding = PaddingValues(horizontal = 4.dp),
            onClick = onRefresh
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VehicleList(
    vehicles: List<Pair<Vehicle, String?>>,
    vehicleIds: List<Int>,
    scrollIndex: Int,
    vrn: String,
    showRefreshOption: Boolean,
    onVrnChanged: (String) -> Unit,
    onDefaultChanged: (Int, Boolean) -> Unit,
    onDelete: (Int) -> Unit,
    onFindVehicle: () -> Unit,
    onRefresh: (Int) -> Unit,
    onScrollToAdd: () -> Unit
) {
    // One page per vehicle plus a trailing page for adding a vehicle
    val state = rememberPagerState { vehicles.size + 1 }
    val focusRequester = remember { FocusRequester() }
    val (showDeleteDialog, setShowDeleteDialog) = remember { mutableStateOf(false) }
    // Holds the LazyColumn's measured height in pixels. It is 0 until the first layout pass and is
    // then set by onGloballyPositioned, which recomposes with the real value.
    var listHeight by remember { mutableIntStateOf(0) }

    val screenHeight = with(LocalDensity.current) { listHeight.toDp() }
    val vehicleCardHeight = 200.dp
    val vehicleCardPadding = 12.dp
    // 2 × 12 + 200 = 224dp, which is the card plus its top and bottom padding.
    val pagerHeight = 2 * vehicleCardPadding + vehicleCardHeight
    val indicatorDotSize = 10.dp
    val indicatorBottomPadding = 8.dp
    val indicatorHeight = indicatorDotSize + indicatorBottomPadding
    val sheetTopPadding = 8.dp
    // Leaves the sheet the list height minus 224 + 18 + 8 = 250dp. For a 700dp list that is 450dp,
    // enough for the sheet to reach the bottom.
    val sheetMinHeight = screenHeight - pagerHeight - indicatorHeight - sheetTopPadding
    val listTopPadding = 71.dp
    // 71 + 224 + 18 = 313dp, which places the registration entry just below the pager and
    // indicator.
    val vrnEntryTopPadding = listTopPadding + pagerHeight + indicatorHeight

    // Keyed on scrollIndex, so emitting the same index twice does not scroll again. The range
    // 0..vehicles.size includes the trailing add-vehicle page.
    LaunchedEffect(scrollIndex) {
        if (state.pageCount > 0 && scrollIndex in 0..vehicles.size) {
            state.animateScrollToPage(scrollIndex, animationSpec = tween(600))
        }
    }

    // getOrNull returns null on the trailing page. With three vehicles, pages 0 to 2 give a
    // vehicle and page 3 gives null.
    val currentVehicle = vehicles.getOrNull(state.currentPage)

    // Re-runs whenever the selected pair changes. Landing on the add-vehicle page moves focus to
    // the registration field through the shared focusRequester.
    LaunchedEffect(currentVehicle) {
        if (currentVehicle == null) {
            focusRequester.requestFocus()
        }
    }

    if (showDeleteDialog) {
        // currentVehicle is read when the confirm lambda runs, so the vehicle deleted is whichever
        // page is showing at that moment.
        DeleteVehicleDialog(setShowDeleteDialog) {
            currentVehicle?.let { onDelete(it.first.id) }
        }
    }

    Box {
        VehicleHeader(currentVehicle)

        LazyColumn(
            modifier = Modifier
                .padding(top = listTopPadding)
                .fillMaxSize()
                .onGloballyPositioned { listHeight = it.size.height }
        ) {
            item {
                val vehicle = currentVehicle?.first
                Column {
                    HorizontalPager(
                        state = state,
                        modifier = Modifier.height(pagerHeight),
                        contentPadding = PaddingValues(horizontal = pagePadding),
                        pageSize = PageSize.Fill,
                        pageSpacing = pagePadding
                    ) { page ->
                        val pageVehicle = vehicles.getOrNull(page)?.first
                        VehicleCard(
                            pageVehicle,
                            onScrollToAdd,
                            Modifier
                                .fillMaxWidth()
                                .height(vehicleCardHeight)
                                .padding(top = vehicleCardPadding, bottom = vehicleCardPadding)
                        )
                    }

                    PagerIndicator(
                        state,
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = indicatorBottomPadding)
                    )

                    AnimatedVehicleBottomSheet(
                        vehicle != null,
                        Modifier.padding(top = sheetTopPadding),
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = sheetMinHeight)
                    ) {
                        DefaultVehicleToggle(
                            Modifier
                                .padding(16.dp)
                                .height(38.dp),
                            vehicle?.default ?: false,
                            !vehicleIds.contains(vehicle?.id)
                        ) { isDefault ->
                            if (vehicle != null) {
                                onDefaultChanged(vehicle.id, isDefault)
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        VehicleTaxStatus(Modifier.padding(horizontal = pagePadding), vehicle?.taxExpiryDate)
                        Spacer(Modifier.height(12.dp))
                        VehicleMotStatus(Modifier.padding(horizontal = pagePadding), vehicle?.motExpiryDate)
                        // The refresh row needs both an authenticated user and a selected vehicle,
                        // since it reports that vehicle's refresh state and id.
                        if (showRefreshOption && vehicle != null) {
                            Spacer(Modifier.height(12.dp))
                            VehicleDataRefreshOption(
                                Modifier.padding(horizontal = pagePadding),
                                vehicle.refreshAllowed,
                                vehicle.daysUntilNextRefresh,
                                { onRefresh(vehicle.id) }
                            )
                        }
                        // Takes the remaining height, so with the sheet's minimum height the
                        // delete button sits at the bottom.
                        Spacer(Modifier.weight(1f))
                        DeleteVehicleButton(
                            Modifier
                                .padding(vertical = 34.dp)
                                .align(Alignment.CenterHorizontally),
                            { setShowDeleteDialog(true) }
                        )
                    }
                }
            }
        }

        // Driven by the same null check as the sheet, so the registration entry fades in exactly
        // when the sheet's vehicle disappears.
        Crossfade(
            targetState = currentVehicle == null,
            modifier = Modifier.padding(top = vrnEntryTopPadding),
            label = "Driver_vrn_entry"
        ) { showVrnEntry ->
            if (showVrnEntry) {
                // Searching needs at least two non-blank characters
                val canSearch = vrn.filterNot { it.isWhitespace() }.length >= 2
                // The focusRequester is attached here, which is the target of the focus request
                // made on the add-vehicle page.
                VrnEntry(
                    vrn,
                    canSearch,
                    onFindVehicle,
                    onVrnChanged,
                    Modifier.padding(top = 12.dp),
                    focusRequester
                )
            }
        }
    }
}

/*
 * Builds the parking search screen in Jetpack Compose. The public SearchScreen collects the view
 * model's flows as state and reacts to each new location event: it saves the recent search,
 * returns it as the fragment result and navigates by result type. It also pushes the pager's
 * current page back to the view model as the selected tab. It then passes plain values and
 * callbacks to a private stateless overload. That overload shows either tabbed recent searches or
 * a flat result list, depending on the search text and the keyboard. Item clicks return to the
 * view model through a dispatch on the item subtype, tagged with a SEARCH or RECENTS trigger.
 */
package unnamed

import android.Manifest
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchViewModel
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchItemList
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchTabItem
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchTabRow
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchTextField
import com.welrivex.yourparkingspace.app.presentation.common.search.components.TabColors
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchScreenStyle
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchTab
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.appbars.YpsTopAppBar
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import kotlinx.coroutines.launch

/**
 * Stateful entry point. It owns the flow collection, the permission state, the pager state and the
 * navigation side effects, and it keeps the inner overload free of view model references.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalPermissionsApi::class)
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    style: SearchScreenStyle,
    navigateUp: () -> Unit,
    onBackPressed: () -> Unit,
    setFragmentResult: (SearchLocation) -> Unit,
    navigateToCashless: (SpaceDetails) -> Unit,
    navigateToMpp: (MppSpaceDetails) -> Unit
) {
    // Resolved during composition because stringResource cannot be called from inside the click
    // lambda below. The text is later sent as the query of a current-location search.
    val currentLocationText = stringResource(R.string.current_location)
    val tabs = viewModel.tabsFlow.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val searchText = viewModel.searchTextFlow.collectAsState()
    // This flow and the location events need an explicit initial null. A null result list is
    // passed on as an empty list, and a null event makes the effect below do nothing.
    val searchResults = viewModel.searchResults.collectAsState(initial = null)
    val recentSearches = viewModel.idSearchResultsFlow.collectAsState()
    val searchEvent = viewModel.locationEvents.collectAsState(initial = null)
    // Only the current status is read here. Nothing in this screen launches a permission request,
    // so a click on the current-location item does nothing until access is granted elsewhere.
    val locationPermissionsState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    val pagerState = rememberPagerState()

    // Keyed on the event value, so the block runs again only when a different event arrives. The
    // order matters: the search is saved and the fragment result is set before any navigation
    // leaves the screen.
    LaunchedEffect(key1 = searchEvent.value) {
        searchEvent.value?.let { searchLocation ->
            viewModel.saveRecentSearch(
                searchLocation = searchLocation
            )
            setFragmentResult(searchLocation)

            // Place and current-location results only pop back, because the caller reads the
            // location from the fragment result. Site and MPP results navigate forward only when
            // their details object is present; otherwise, and for any other type, the screen stays
            // put.
            when (searchLocation.type) {
                ParkingSearchResultType.PLACE, ParkingSearchResultType.CURRENT_LOCATION -> {
                    navigateUp()
                }

                ParkingSearchResultType.SITE_ID_ANPR, ParkingSearchResultType.SITE_ID_SPACE -> {
                    searchLocation.spaceDetails?.let {
                        navigateToCashless(it)
                    }
                }

                ParkingSearchResultType.MPP_ID_ZONE -> {
                    searchLocation.mppSpaceDetails?.let {
                        navigateToMpp(it)
                    }
                }

                else -> {}
            }
        }
    }

    // Keyed on the settled page, so a swipe or a tab click both update the view model's selected
    // tab. The emptiness guard avoids an out-of-range index before the tabs flow has produced any
    // tabs.
    LaunchedEffect(key1 = pagerState.currentPage) {
        if(tabs.value.isNotEmpty()) {
            viewModel.setSelectedTab(tabs = tabs.value[pagerState.currentPage])
        }
    }

    // Every state value is unwrapped here, so the inner overload recomposes on plain values rather
    // than State objects.
    SearchScreen(
        pagerState = pagerState,
        tabs = tabs.value,
        searchResults = searchResults.value ?: emptyList(),
        recentSearches = recentSearches.value,
        isLoading = isLoading.value,
        searchText = searchText.value,
        style = style,
        onNavigateUp = onBackPressed,
        onItemClick = { searchItem ->
            when (searchItem) {
                is SearchItem.PlaceResult -> viewModel.searchRecentSpace(
                    spaceId = searchItem.id,
                    buttonPressed = searchItem.title + ", " + searchItem.address,
                    trigger = SearchTrigger.SEARCH
                )

                is SearchItem.SiteIdSpace -> {
                    // A missing site id is sent as an empty string rather than null.
                    viewModel.fetchSpaceDetails(
                        spaceId = searchItem.id,
                        siteId = searchItem.siteId?.toString() ?: "",
                        trigger = SearchTrigger.SEARCH
                    )
                }

                is SearchItem.MppIdSpace -> viewModel.fetchMppSpaceDetails(
                    spaceId = searchItem.id,
                    siteId = searchItem.publicId.toString(),
                    trigger = SearchTrigger.SEARCH
                )

                is SearchItem.CurrentLocation -> {
                    // Without granted location permission the click is silently ignored.
                    if(locationPermissionsState.status.isGranted) viewModel.searchAtCurrentLocation(
                        searchQuery = currentLocationText
                    )
                }

                // NOTE: Recent searches
                is SearchItem.RecentItem -> {
                    // A recent item repeats the lookup that matches its stored result type, with
                    // the RECENTS trigger. The place and site branches also forward the saved
                    // rental type; the MPP branch does not.
                    when(searchItem.parkingSearchResultType) {
                        ParkingSearchResultType.PLACE -> viewModel.searchRecentSpace(
                            spaceId = searchItem.spaceId,
                            buttonPressed = searchItem.title + ", " + searchItem.address,
                            trigger = SearchTrigger.RECENTS,
                            rentalType = searchItem.rentalType
                        )

                        ParkingSearchResultType.SITE_ID_ANPR, ParkingSearchResultType.SITE_ID_SPACE -> {
                            // The stored spaceId needs an explicit toLong here, while the MPP
                            // branch passes it unchanged.
                            viewModel.fetchSpaceDetails(
                                spaceId = searchItem.spaceId.toLong(),
                                siteId = searchItem.siteId?.toString() ?: "",
                                trigger = SearchTrigger.RECENTS,
                                rentalType = searchItem.rentalType
                            )
                        }

                        ParkingSearchResultType.MPP_ID_ZONE -> viewModel.fetchMppSpaceDetails(
                            spaceId = searchItem.spaceId,
                            siteId = searchItem.publicId.toString(),
                            trigger = SearchTrigger.RECENTS
                        )

                        else -> {}
                    }
                }

                else -> {}
            }
        },
        onSearchTextChanged = viewModel::updateSearchParkingTextFieldValue,
        onDeleteRecentItem = { searchItem ->
            when(searchItem) {
                is SearchItem.RecentItem -> viewModel.deleteRecentSearchItem(searchItem.recentSearchId)
                else -> {}
            }
        },
        onClearRecentSearches = viewModel::clearAllRecentSearches,
        searchNeeded = locationPermissionsState.status.isGranted && viewModel.shouldShowCurrentLocation()
    )
}

/**
 * Stateless overload that holds only the local UI state: search-field focus, keyboard visibility
 * and a coroutine scope for tab clicks.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun SearchScreen(
    pagerState: PagerState,
    tabs: List<SearchTab>,
    searchResults: List<SearchItem>,
    recentSearches: List<SearchItem>,
    searchNeeded: Boolean = false,
    isLoading: Boolean,
    searchText: String,
    style: SearchScreenStyle,
    onNavigateUp: () -> Unit,
    onItemClick: (SearchItem) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onDeleteRecentItem: (SearchItem) -> Unit,
    onClearRecentSearches: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The keyboard counts as visible when the IME's bottom inset is above zero pixels. This is
    // read on every recomposition, so the screen switches layouts as the keyboard opens and
    // closes.
    val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Kept with remember, so it survives recomposition but resets to false when the composable
    // leaves composition.
    var isSearchFocused by remember { mutableStateOf(false) }
    // The current location entry is only offered while the empty search field is focused
    val showCurrentLocationItem = searchNeeded && isSearchFocused && searchText.isBlank()

    Scaffold(
        topBar = {
            YpsTopAppBar(
                title = stringResource(style.titleTextRes),
                onBackClick = onNavigateUp,
                backgroundColor = Color.White,
                textColor = colorResource(style.backgroundColorRes),
                elevation = 0.dp
            )
        }
    ) { paddingValues ->
        // A tab counts as selected while the pager is within half a page of it
        fun isTabSelected(state: PagerState, index: Int): Boolean {
            // Worked example: on page 1 with offset 0.3 the position is 1.3, which lies in [0.5,
            // 1.5), so tab 1 is selected. At a position of exactly 0.5 the half-open bounds select
            // tab 1 and not tab 0, so at most one tab matches at a time.
            val position = state.currentPage + state.currentPageOffset
            return position >= index - 0.5f && position < index + 0.5f
        }

        Column(modifier = Modifier.padding(paddingValues)) {
            SearchTextField(
                textFieldValue = searchText,
                style = style,
                focusRequester = remember { FocusRequester() },
                onSearchTextFieldValueChange = { onSearchTextChanged(it) },
                onFocusChanged = { isSearchFocused = it }
            )
            // Tabs appear only while the field is blank and the keyboard is hidden. Typing, or
            // merely opening the keyboard, switches to the flat list, which for a blank focused
            // field can show just the current-location entry.
            if (searchText.isBlank() && !isKeyboardVisible) {
                if (tabs.isNotEmpty()) {
                    // The two TabColors swap the accent and background resources, so a selected
                    // tab is the inverse of an unselected one.
                    val selectedTabColors = TabColors(
                        colorResource(R.color.tab_accent),
                        colorResource(R.color.tab_background)
                    )
                    val unselectedTabColors = TabColors(
                        colorResource(R.color.tab_background),
                        colorResource(R.color.tab_accent)
                    )
                    Column(
                        modifier = Modifier
                            .padding(20.dp)
                            .border(4.dp, colorResource(R.color.tab_border))
                    ) {
                        // Each tab item's click only animates the pager. The selected-tab update
                        // in the view model follows from the outer effect keyed on currentPage.
                        SearchTabRow(
                            pagerState,
                            tabs,
                            Modifier.padding(4.dp),
                            selectedTabColors,
                            unselectedTabColors,
                            RoundedCornerShape(0.dp)
                        ) { index, tab ->
                            SearchTabItem(
                                isTabSelected(pagerState, index),
                                stringResource(tab.titleStringRes),
                                selectedTabColors.contentColor,
                                unselectedTabColors.contentColor
                            ) {
                                // animateScrollToPage suspends, so it runs in the scope tied to
                                // this composition and is cancelled if the screen leaves.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        }
                        // One page per tab, so the page indices line up with the tab indices used
                        // by isTabSelected and the outer effect.
                        HorizontalPager(
                            count = tabs.size,
                            modifier = Modifier.animateContentSize(),
                            state = pagerState,
                            itemSpacing = 1.dp,
                            verticalAlignment = Alignment.Top
                        ) { page ->
                            Box(modifier = Modifier.weight(1f)) {
                                val tab = tabs[page]
                                // Only the recent-search tab renders content; a page for any other
                                // tab type leaves its box empty.
                                if (tab is SearchTab.RecentSearchTab) {
                                    RecentSearchList(
                                        recentSearches,
                                        isLoading,
                                        style,
                                        onItemClick,
                                        onDeleteRecentItem,
                                        onClearRecentSearches
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // When showCurrentLocationItem is true, the single current-location entry replaces
                // any search results rather than being added to them.
                StandardSearchList(
                    if (showCurrentLocationItem) listOf(SearchItem.CurrentLocation) else searchResults,
                    isLoading,
                    style,
                    onItemClick
                )
            }
        }
    }
}

/**
 * The list and the loading overlay share a Box, so the spinner draws over the list instead of
 * pushing it down.
 */
@Composable
private fun StandardSearchList(
    items: List<SearchItem>,
    isLoading: Boolean,
    style: SearchScreenStyle,
    onItemClick: (SearchItem) -> Unit
) {
    Box {
    Column(modifier = Modifier.padding(horizontal = 32.dp)) {
        // The section header appears when at least one result is a site or MPP id space. Otherwise
        // a 16dp spacer keeps the list's top spacing.
        if (items.any { it is SearchItem.SiteIdSpace || it is SearchItem.MppIdSpace }) {
            ParkingLocationsText()
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The empty-content slot is blank, so an empty result list shows nothing. The slot that
        // RecentSearchList fills with its delete callback gets the no-op handler here.
        SearchItemList(
            items,
            style.thumbnailColorRes,
            Modifier.weight(1f),
            {},
            onItemClick,
            NoOpItemClick
        )
        // Placed after the weighted list, so the attribution stays pinned at the bottom of the
        // column.
        PoweredByGoogleFooter()
    }
    if (isLoading) {
        LoadingComposable(Modifier.fillMaxSize(), true)
    }
    }
}

/**
 * Lays out the recent-search tab: an optional clear-all action, the list with delete support, and
 * a loading overlay.
 */
@Composable
private fun RecentSearchList(
    items: List<SearchItem>,
    isLoading: Boolean,
    style: SearchScreenStyle,
    onItemClick: (SearchItem) -> Unit,
    onDeleteItem: (SearchItem) -> Unit,
    onClearAll: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 32.dp)) {
        // Clear-all is offered only when there is something to clear.
        if (items.isNotEmpty()) {
            Text(
                text = stringResource(R.string.clear_all),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { onClearAll() },
                color = colorResource(R.color.action_text),
                textAlign = TextAlign.End
            )
        }
        // An empty list shows the EmptyRecentSearch illustration and message instead.
        SearchItemList(
            items,
            style.thumbnailColorRes,
            Modifier.weight(1f),
            { EmptyRecentSearch() },
            onItemClick,
            onDeleteItem
        )
    }
    // Emitted after the column inside the pager page's Box, so it draws on top of the recent list.
    if (isLoading) {
        LoadingComposable(Modifier.fillMaxSize(), true)
    }
}

/**
 * Centered empty-state view, filling the space the list would occupy.
 */
@Composable
private fun EmptyRecentSearch() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_no_recent_searches),
            contentDescription = null,
            modifier = Modifier.size(72.dp)
        )
        Text(
            text = stringResource(R.string.no_recent_searches_title),
            modifier = Modifier.padding(bottom = 16.dp),
            color = colorResource(R.color.title_text),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
        Text(
            text = stringResource(R.string.no_recent_searches_message),
            color = colorResource(R.color.body_text),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun ParkingLocationsText() {
    Text(
        text = stringResource(R.string.parking_locations),
        modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
        color = colorResource(R.color.label_text),
        fontSize = 14.sp,
        style = soleilBold
    )
}

@Composable
private fun PoweredByGoogleFooter() {
    // Attribution image from the Google Places library, shown under results that can include place
    // predictions.
    Image(
        painter = painterResource(com.google.android.libraries.places.R.drawable.places_powered_by_google_light),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp)
    )
}

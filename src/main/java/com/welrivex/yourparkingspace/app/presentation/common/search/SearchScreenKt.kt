/*
 * Shows a location search screen and routes the user's choice. The public SearchScreen reads
 * loading, search text, results and the selected location from SearchViewModel, turns item taps
 * into view-model fetch calls, and reacts when selectedLocation becomes non-null by passing it to
 * setFragmentResult and then navigating by its type. The private overload takes only plain values
 * and callbacks and lays out the top bar, text field, result list, footer and loading overlay. The
 * previews at the end drive that overload with fixed lists in both the Park and Charge styles.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.Manifest
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchList
import com.welrivex.yourparkingspace.app.presentation.common.search.components.SearchTextField
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchScreenStyle
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.appbars.YpsTopAppBar
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * Stateful entry point: it owns the view-model subscriptions and the location permission state,
 * and hands only plain data and lambdas to the private SearchScreen below.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    style: SearchScreenStyle,
    navigateUp: () -> Unit,
    setFragmentResult: (result: SearchLocation) -> Unit,
    navigateToCashless: (SpaceDetails) -> Unit,
    navigateToMpp: (MppSpaceDetails) -> Unit
) {
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the non-composable onSearchItemClick lambda.
    val currentLocationSearchBarText: String =
        stringResource(R.string.current_location_search_bar_text)

    // collectAsState() with no initial value exists only for StateFlow, so loading and searchText
    // always have a current value.
    val loading by viewModel.loading.collectAsState()
    val searchText by viewModel.searchText.collectAsState()
    val searchResultsNullable by viewModel.searchResults.collectAsState(null)
    // Also starts as null, so the effect below does nothing until the view model publishes a
    // chosen location.
    val selectedLocation by viewModel.selectedLocation.collectAsState(null)

    // Only read when the CurrentLocation item is tapped; nothing in this file launches the
    // permission request.
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Hand the chosen location back and navigate according to its type
    LaunchedEffect(selectedLocation) {
        // The effect restarts only when selectedLocation changes to an unequal value.
        // setFragmentResult runs before any navigation for every type, even when the details
        // needed to navigate turn out to be null.
        selectedLocation?.let { location ->
            setFragmentResult(location)
            when (location.type) {
                ParkingSearchResultType.PLACE,
                ParkingSearchResultType.CURRENT_LOCATION -> {
                    navigateUp()
                }

                ParkingSearchResultType.SITE_ID_ANPR,
                ParkingSearchResultType.SITE_ID_SPACE -> {
                    // If spaceDetails is null, the result has already been set but the screen
                    // stays open.
                    location.spaceDetails?.let { spaceDetails ->
                        navigateToCashless(spaceDetails)
                    }
                }

                ParkingSearchResultType.MPP_ID_ZONE -> {
                    location.mppSpaceDetails?.let { mppSpaceDetails ->
                        navigateToMpp(mppSpaceDetails)
                    }
                }
            }
        }
    }

    // Only null falls back. An empty list stays empty, so a search with no matches shows no
    // CurrentLocation row.
    val searchResults: List<SearchItem> = searchResultsNullable
        ?: listOf(SearchItem.CurrentLocation)

    SearchScreen(
        list = searchResults,
        loading = loading,
        searchText = searchText,
        style = style,
        onBackClick = navigateUp,
        onSearchItemClick = { item ->
            when (item) {
                is SearchItem.CurrentLocation -> {
                    // Without the permission, the tap has no effect here.
                    if (locationPermissionState.hasPermission) {
                        viewModel.searchAtCurrentLocation(
                            currentLocationSearchBarText
                        )
                    }
                }
                is SearchItem.PlaceResult -> {
                    // The name joins title and address. For example, "Example Place" and "123
                    // Example Road" give "Example Place, 123 Example Road".
                    viewModel.fetchPlaceDetails(
                        id = item.id,
                        name = "${item.title}, ${item.address}"
                    )
                }
                is SearchItem.SiteIdSpace -> {
                    // A null siteId becomes an empty string, and 9696 becomes "9696".
                    viewModel.fetchSpaceDetails(
                        selectedPlaceId = item.id,
                        siteId = item.siteId?.toString().orEmpty()
                    )
                }
                is SearchItem.MppIdSpace -> {
                    // publicId is a Long here, so 12345L is sent as "12345".
                    viewModel.fetchMppSpaceDetails(
                        selectedPlaceId = item.id,
                        publicId = item.publicId.toString()
                    )
                }
                else -> {}
            }
        },
        onSearchTextFieldValueChange = viewModel::updateSearchParkingTextFieldValue
    )
}

/**
 * Stateless layout: everything it shows comes from its parameters, so previews can call it without
 * a view model.
 */
@Composable
private fun SearchScreen(
    list: List<SearchItem>,
    loading: Boolean,
    searchText: String,
    style: SearchScreenStyle,
    onBackClick: () -> Unit,
    onSearchItemClick: (SearchItem) -> Unit,
    onSearchTextFieldValueChange: (String) -> Unit
) {
    // remember keeps one FocusRequester across recompositions. SearchTextField must attach it
    // before requestFocus runs, or the call fails.
    val focusRequester: FocusRequester = remember { FocusRequester() }

    Scaffold(
        topBar = {
            YpsTopAppBar(
                title = stringResource(style.titleTextRes),
                onNavigationIconClick = onBackClick,
                textColor = Color.White,
                backgroundColor = colorResource(style.backgroundColorRes),
                elevation = 0.dp
            )
        }
    ) { paddingValues ->

        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs once when the content enters composition. It runs after
            // composition, so the requester is already attached to the field.
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchTextField(
                searchText = searchText,
                style = style,
                focusRequester = focusRequester,
                onSearchTextFieldValueChange = onSearchTextFieldValueChange
            )

            // weight(1f) gives the box all the height left below the text field. The overlay drawn
            // after the inner Column covers the list and footer but never the text field.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header appears only if at least one result is a SiteIdSpace or
                    // MppIdSpace. A list holding only PlaceResult or CurrentLocation gets the 16dp
                    // spacer instead.
                    if (list.any { it is SearchItem.SiteIdSpace || it is SearchItem.MppIdSpace }) {
                        ParkingLocationsText(
                            textRes = R.string.parking_locations_search_label,
                            modifier = Modifier.padding(top = 20.dp, bottom = 4.dp)
                        )
                    } else {
                        Spacer(Modifier.height(16.dp))
                    }

                    // weight(1f) lets the list fill the space between the header and the footer,
                    // which keeps the footer pinned to the bottom even when the list is short or
                    // empty.
                    SearchList(
                        list = list,
                        thumbnailColor = style.thumbnailColorRes,
                        onSearchItemClick = onSearchItemClick,
                        modifier = Modifier.weight(1f)
                    )

                    // Drawn for every list, including an empty one.
                    PoweredByGoogleFooter()
                }

                // Drawn over the list rather than replacing it, so existing results stay laid out
                // underneath while a fetch runs.
                if (loading) {
                    LoadingComposable(modifier = Modifier.fillMaxSize(), showLogo = true)
                }
            }
        }
    }
}

@Composable
private fun ParkingLocationsText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier
) {
    // The colour comes from the com.welrivex.yourparkingspace R class, not the app R imported
    // above.
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.primary1DA970),
        style = soleilBold,
        fontSize = 14.sp
    )
}

@Composable
private fun PoweredByGoogleFooter() {
    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(
        painter = painterResource(id = com.welrivex.yourparkingspace.R.drawable.places_powered_by_google_light),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp),
        contentDescription = null
    )
}

/**
 * Each preview calls the private overload directly, with fixed data and no-op callbacks.
 */
@Preview
@Composable
private fun InitialParkSearchScreenPreview() {
    SearchScreen(
        list = listOf(SearchItem.CurrentLocation),
        loading = false,
        searchText = "",
        style = SearchScreenStyle.Park,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ParkSearchScreenMppPreview() {
    // A MppIdSpace result, so the parking-locations header is shown above the list.
    SearchScreen(
        list = listOf(
            SearchItem.MppIdSpace(
                id = "",
                publicId = 12345L,
                title = "Example MPP Space"
            )
        ),
        loading = false,
        searchText = "1234",
        style = SearchScreenStyle.Park,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ParkSearchScreenSiteIdPreview() {
    // A SiteIdSpace result, which also triggers the header.
    SearchScreen(
        list = listOf(
            SearchItem.exampleSiteIdSpace
        ),
        loading = false,
        searchText = "9696",
        style = SearchScreenStyle.Park,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ParkSearchScreenPlacePreview() {
    // A PlaceResult alone, so the spacer appears instead of the header.
    SearchScreen(
        list = listOf(
            SearchItem.PlaceResult(
                id = "",
                title = "Example Place",
                address = "123 Example Road"
            )
        ),
        loading = false,
        searchText = "Example",
        style = SearchScreenStyle.Park,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun EmptyParkSearchScreenPreview() {
    // An empty list shows the spacer and the footer with no rows, matching what a no-match search
    // produces at runtime.
    SearchScreen(
        list = emptyList(),
        loading = false,
        searchText = "Search text which finds no matches",
        style = SearchScreenStyle.Park,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun InitialChargeSearchScreenPreview() {
    // Same initial state as the Park preview, with only the style resources changed.
    SearchScreen(
        list = listOf(SearchItem.CurrentLocation),
        loading = false,
        searchText = "",
        style = SearchScreenStyle.Charge,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ChargeSearchScreenPlacePreview() {
    SearchScreen(
        list = listOf(
            SearchItem.PlaceResult(
                id = "",
                title = "Example Place",
                address = "123 Example Road"
            )
        ),
        loading = false,
        searchText = "Example",
        style = SearchScreenStyle.Charge,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun EmptyChargeSearchScreenPreview() {
    SearchScreen(
        list = emptyList(),
        loading = false,
        searchText = "Search text which finds no matches",
        style = SearchScreenStyle.Charge,
        onBackClick = {},
        onSearchItemClick = {},
        onSearchTextFieldValueChange = {}
    )
}

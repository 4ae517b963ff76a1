/*
 * Renders a place search screen: a labelled search field that takes focus and opens the keyboard,
 * followed by a list of Google Places autocomplete predictions and an attribution footer. The
 * public composable collects the view model's flows into state and passes plain values and
 * view-model callbacks to a stateless private overload. Text edits go to
 * viewModel.updateTextFieldValue and row taps go to viewModel.onLocationSelected. When the view
 * model emits a selected UberLocation, it is handed back through setFragmentResult.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable as LoadingOverlay
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold as ToolbarScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as AppFontFamily
import unnamed.LocationSearchViewModel

@Composable
fun LocationSearchScreen(
    viewModel: LocationSearchViewModel,
    isAlternate: Boolean,
    upButtonAction: () -> Unit,
    setFragmentResult: (UberLocation) -> Unit
) {
    val isLoading by viewModel.isLoadingState.collectAsState()
    val searchQuery by viewModel.searchQueryState.collectAsState()
    // These two flows need an initial value, so the first frame shows an empty list and no
    // selection until they emit; an empty list renders the no-results text.
    val searchResults by viewModel.searchResults.collectAsState(initial = listOf())
    val selectedLocation by viewModel.selectedLocationState.collectAsState(initial = null)

    // Keyed on the selection, so a result is sent once per distinct value; null, the initial
    // state, sends nothing, and re-emitting an equal value does not relaunch the effect.
    LaunchedEffect(selectedLocation) {
        selectedLocation?.let { setFragmentResult(it) }
    }

    // Resolves to the private overload by its parameter list; that overload takes only values and
    // lambdas and reads no view-model state itself.
    LocationSearchScreen(
        isLoading = isLoading,
        isAlternate = isAlternate,
        searchQuery = searchQuery,
        predictions = searchResults,
        upButtonAction = upButtonAction,
        onQueryChange = viewModel::updateTextFieldValue,
        onLocationSelected = viewModel::onLocationSelected
    )
}

@Composable
private fun LocationSearchScreen(
    isLoading: Boolean,
    isAlternate: Boolean,
    searchQuery: String,
    predictions: List<AutocompletePrediction>,
    upButtonAction: () -> Unit,
    onQueryChange: (String) -> Unit,
    onLocationSelected: (AutocompletePrediction) -> Unit,
) {
    ToolbarScaffold(
        title = stringResource(R.string.location_search_title),
        onBackClick = upButtonAction,
    ) { paddingValues ->
        // Results stay visible while the keyboard is open, even for an empty query
        val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
        Column(
            modifier = Modifier.padding(paddingValues),
        ) {
            SearchBox(
                hint = if (isAlternate) R.string.location_search_label_alternate
                else R.string.location_search_label,
                query = searchQuery,
                onQueryChange = onQueryChange
            )
            if (searchQuery.isNotBlank() || isKeyboardVisible) {
                SearchResultsList(
                    predictions = predictions,
                    isLoading = isLoading,
                    icon = TextFieldIcon.Location,
                    onSelect = onLocationSelected
                )
            }
        }
    }
}

@Composable
private fun SearchBox(
    @StringRes hint: Int,
    query: String,
    onQueryChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so it runs once when SearchBox enters composition, not on each query change;
    // effects run after composition, by which time the focusRequester modifier below is attached,
    // as requestFocus needs. If no keyboard controller is available, only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.search_box_background))
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(hint),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontFamily = AppFontFamily,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
            )
        )

        SearchTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = query,
            icon = TextFieldIcon.Location,
            onFocusChanged = {},
            onValueChange = { onQueryChange(it) }
        )
    }
}

@Composable
private fun NoResultText() {
    Text(
        text = stringResource(R.string.location_search_no_results),
        color = colorResource(R.color.no_results_text),
        fontSize = 14.sp,
        fontFamily = AppFontFamily
    )
}

@Composable
private fun SearchResultsList(
    predictions: List<AutocompletePrediction>,
    isLoading: Boolean,
    icon: TextFieldIcon,
    onSelect: (AutocompletePrediction) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 32.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        // weight(1f) gives the list all Column height left after the spacer and footer are
        // measured, keeping the attribution footer at the bottom even when the list is short or
        // empty.
        SearchList(
            predictions = predictions,
            icon = icon.iconRes,
            modifier = Modifier.weight(1f),
            emptyContent = { NoResultText() },
            onSelect = onSelect
        )

        PoweredByGoogleFooter()
    }
    // The overlay is emitted after the column, so the list and footer stay composed while loading.
    if (isLoading) {
        LoadingOverlay(Modifier.fillMaxSize(), true)
    }
}

@Composable
private fun SearchList(
    predictions: List<AutocompletePrediction>,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    emptyContent: @Composable () -> Unit = {},
    onSelect: (AutocompletePrediction) -> Unit
) {
    Box(
        modifier,
        contentAlignment = Alignment.Center
    ) {
        // The Box centres emptyContent; with no predictions, including while a search is still
        // loading, the caller's NoResultText is shown.
        if (predictions.isEmpty()) {
            emptyContent()
        } else {
            LazyColumn {
                // Rows are created by index without keys, so Compose tracks them by position when
                // the prediction list changes.
                items(predictions.size) { index ->
                    PlaceItemRow(predictions[index], icon = icon, onSelect)
                }
            }
        }
    }
}

@Composable
private fun PlaceItemRow(
    prediction: AutocompletePrediction,
    @DrawableRes icon: Int,
    onClick: (AutocompletePrediction) -> Unit
) {
    // Passing null as the character style returns the text without highlighting the matched
    // substring; toString turns the spannable into a plain string.
    val primaryText = prediction.getPrimaryText(null).toString()
    val secondaryText = prediction.getSecondaryText(null).toString()
    // The whole prediction, not the display text, goes back to onClick, so the view model receives
    // the original object.
    SearchResultRow(primaryText, secondaryText, icon) { onClick(prediction) }
}

@Composable
private fun PoweredByGoogleFooter() {
    // Uses the attribution drawable bundled with the Places library; contentDescription is null,
    // so accessibility services skip the image.
    Image(
        painter = painterResource(
            id = com.google.android.libraries.places.R.drawable.places_powered_by_google_light
        ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp)
    )
}

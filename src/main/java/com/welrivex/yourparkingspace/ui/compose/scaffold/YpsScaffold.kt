/*
 * Wraps the Material Scaffold so each screen built with it gets a YpsTopAppBar carrying the given
 * title, back icon and back callback. The caller's content draws the body. onBackClick and
 * backIcon are passed through unchanged, with null kept as null.
 */
package com.welrivex.yourparkingspace.ui.compose.scaffold

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.ui.compose.appbars.YpsTopAppBar
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun YpsScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    @DrawableRes backIcon: Int = R.drawable.ic_back_24,
    content: @Composable (PaddingValues) -> Unit
) {
    // content receives the PaddingValues that Scaffold works out for the top bar, so a body that
    // ignores them is drawn underneath the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            YpsTopAppBar(
                title = title,
                backIcon = backIcon,
                onBackClick = onBackClick
            )
        },
        content = content
    )
}

/**
 * The two previews differ only in whether onBackClick is null or an empty lambda.
 */
@Composable
@Preview
private fun ScaffoldWithoutBackButtonPreview() {
    YpsScaffold(title = "Screen Without Back", onBackClick = null, content = {})
}

@Composable
@Preview
private fun ScaffoldWitBackButtonPreview() {
    YpsScaffold(title = "Screen With Back", content = {}, onBackClick = {})
}

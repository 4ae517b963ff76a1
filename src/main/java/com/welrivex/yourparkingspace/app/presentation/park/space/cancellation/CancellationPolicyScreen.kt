/*
 * Shows one parking space's cancellation policies as a vertically scrolling column with the space
 * title, a fixed subtitle, a row of tabs and a horizontal pager, all inside the app scaffold. The
 * tabs and the pager share one PagerState. Tapping a tab animates the pager to that tab, and the
 * pager's live scroll position decides which tab is highlighted. Each pager page reads its text
 * and bullet points from policies at the same index as its entry in pages, so both lists must
 * match in order, and policies needs an entry for every page.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.BulletPointList
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.PagerTabText
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlinx.coroutines.launch

/**
 * Puts the policy content under a toolbar with a fixed title and the caller's back action. The
 * modifier styles the scaffold, and the other arguments go unchanged to CancellationPolicy.
 */
@Composable
fun CancellationPolicyScreen(
    spaceTitle: String,
    initialPolicyType: CancellationPolicyType,
    modifier: Modifier = Modifier,
    policies: List<Pair<String, List<String>>>,
    pages: List<CancellationPolicyType>,
    onBackClick: () -> Unit,
) {
    YpsScaffold(
        title = stringResource(id = R.string.cancellation_policy_toolbar_title),
        modifier = modifier,
        onBackClick = onBackClick
    ) {
        CancellationPolicy(
            spaceTitle = spaceTitle,
            initialPolicyType = initialPolicyType,
            pages = pages,
            policies = policies
        )
    }
}

/**
 * Builds the tabs and the pager from pages and opts into Accompanist's experimental pager API,
 * which both of them use.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun CancellationPolicy(
    spaceTitle: String,
    initialPolicyType: CancellationPolicyType,
    modifier: Modifier = Modifier,
    pages: List<CancellationPolicyType>,
    policies: List<Pair<String, List<String>>>,
) {
    // The start page is the position of initialPolicyType in pages, so in the preview list Hourly
    // opens on page 1. The value is only read when the pager state is first created.
    val pagerState: PagerState = rememberPagerState(pages.indexOf(initialPolicyType))
    // animateScrollToPage is a suspend function and tab click handlers are not, so a
    // composition-bound scope launches the scroll.
    val coroutineScope = rememberCoroutineScope()
    // The title, tabs and pager all scroll together, so long policy text moves the tabs out of
    // view along with it.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SpaceTitle(
            text = spaceTitle,
            modifier = Modifier.padding(top = 24.dp),
        )
        SpaceSubtitle()
        FullHeightPageIndicator(
            pagerState,
            pages,
            modifier = Modifier
                .padding(vertical = 24.dp),
        ) { index, page ->
            PagerTabText(isTabActive(pagerState, index), stringResource(id = page.titleResId)) {
                // Each tap starts a new animation in the shared scope, and the tab highlight
                // follows the pager as it moves rather than jumping straight to the tapped tab.
                coroutineScope.launch { pagerState.animateScrollToPage(index) }
            }
        }
        // The number of pages comes from pages, and each page destructures policies[page] into its
        // text and bullet list.
        HorizontalPager(
            count = pages.size,
            state = pagerState,
            itemSpacing = 1.dp,
            verticalAlignment = Alignment.Top,
        ) { page ->
            val (policyText, bulletPoints) = policies[page]
            CancellationPolicyContent(
                policyText = policyText,
                bulletPoints = bulletPoints,
                modifier = Modifier.padding(bottom = 12.dp),
            )
        }
    }
}

// A tab is active while the pager's scroll position lies within half a page of it.
@OptIn(ExperimentalPagerApi::class)
private fun isTabActive(pagerState: PagerState, index: Int): Boolean {
    val floatIndex = index.toFloat()
    // For example, currentPage 1 with offset 0.4 gives 1.4, which falls in tab 1's range [0.5,
    // 1.5). An offset of 0.6 gives 1.6, which highlights tab 2. Because each range is half-open,
    // adjacent tabs never overlap at the boundary.
    val currentPoint = pagerState.currentPage + pagerState.currentPageOffset
    return currentPoint in (floatIndex - 0.5f)..<(floatIndex + 0.5f)
}

/**
 * Lays out one page: the policy paragraph, followed by the optional bullet section.
 */
@Composable
private fun CancellationPolicyContent(
    policyText: String,
    bulletPoints: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PolicyText(text = policyText)
        // With an empty bullet list, the page shows only the policy text, with no divider or
        // header.
        if (bulletPoints.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(vertical = 24.dp),
                color = colorResource(id = CoreR.color.primary49D69D),
            )
            CancellationHeader(
                modifier = Modifier
                    .padding(bottom = 20.dp)
            )
            BulletPointList(bulletPoints)
        }
    }
}

/**
 * Places an icon beside a bold caption above the bullet list.
 */
@Composable
private fun CancellationHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description because the caption next to it carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_cancellation),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.cancellation_policy_bullet_title),
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}

/**
 * Shows the space name in the larger bold mont font.
 */
@Composable
private fun SpaceTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = CoreR.color.primary101921),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily
    )
}

/**
 * The subtitle comes from a fixed string resource, so it is the same for every space.
 */
@Composable
private fun SpaceSubtitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.cancellation_policy_subtitle_text),
        modifier = modifier,
        color = colorResource(id = CoreR.color.neutral8AA4B3),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily
    )
}

/**
 * Shows the policy paragraph in regular weight, unlike the bold headings around it.
 */
@Composable
private fun PolicyText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = CoreR.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily
    )
}

@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
private fun PreviewCancellationPolicy() {
    val pages =
        listOfNotNull(
            CancellationPolicyType.Airport,
            CancellationPolicyType.Hourly,
            CancellationPolicyType.Monthly,
            CancellationPolicyType.Seasonal
        )
    val policyPoints = listOf(
        "Point 1",
        "Point 2",
        "Point 3"
    )
    // In this preview, every page shows the same three points, and its text is its type's
    // airportPolicyKey. The preview opens on Hourly, which is index 1.
    CancellationPolicy(
        spaceTitle = "Space Title",
        initialPolicyType = CancellationPolicyType.Hourly,
        modifier = Modifier.fillMaxSize(),
        pages = pages,
        policies = pages.map { it.airportPolicyKey to policyPoints }
    )
}

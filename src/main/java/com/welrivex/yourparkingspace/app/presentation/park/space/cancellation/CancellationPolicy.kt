/*
 * Shows a scrollable cancellation policy for a parking space: the space title, a subtitle, a row
 * of tabs and a horizontal pager with one page per policy type. CancellationPolicy builds the page
 * list and shares one PagerState between the tab indicator and the pager. Tapping a tab animates
 * the pager to that page, and swiping moves the highlight between tabs. Each page gets its text
 * and bullet points from its policy type using remote config. CancellationPolicyContent then lays
 * them out and adds the bullet section only when there are bullets.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.BulletPointList
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.PagerTabText
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlinx.coroutines.launch

@Composable
fun CancellationPolicy(
    spaceTitle: String,
    supportsSeasonal: Boolean,
    initialPolicyType: CancellationPolicyType,
    isAirportSpace: Boolean,
    remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
) {
    // The first page is Airport for airport spaces and Hourly otherwise, and Monthly is always
    // second. Seasonal is third only when supportsSeasonal is true, because takeIf yields null and
    // listOfNotNull drops it, so the list holds two or three types.
    val pages = listOfNotNull(
        if (isAirportSpace) CancellationPolicyType.Airport else CancellationPolicyType.Hourly,
        CancellationPolicyType.Monthly,
        CancellationPolicyType.Seasonal.takeIf { supportsSeasonal }
    )
    // The pager starts on the position of initialPolicyType in pages; for example, Monthly always
    // starts on page 1.
    val pagerState = rememberPagerState(pages.indexOf(initialPolicyType))
    // animateScrollToPage is a suspend function, so tab clicks launch it in this scope, which is
    // tied to the composable's lifetime.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SpaceTitle(
            text = spaceTitle,
            modifier = Modifier.padding(top = 24.dp)
        )

        SpaceSubtitle()

        // The indicator gets the same pagerState and pages as the pager below. For each tab it
        // calls this lambda with the page index and that page's policy type, whose titleResId
        // gives the label.
        FullHeightPageIndicator(
            pagerState = pagerState,
            pages = pages,
            modifier = Modifier.padding(vertical = 24.dp)
        ) { page, title ->
            PagerTabText(
                active = pagerState.isTabActive(page),
                text = stringResource(id = title.titleResId),
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
            )
        }

        // The page count comes from pages, so tab indices and pager pages refer to the same policy
        // types. Each page reads its text pair from remoteConfig when it is composed.
        HorizontalPager(
            count = pages.count(),
            state = pagerState,
            itemSpacing = 1.dp,
            verticalAlignment = Alignment.Top,
        ) { page ->
            val (policyText, bulletPoints) = pages[page].getPolicyTextAndBulletPoints(
                remoteConfig,
            )

            CancellationPolicyContent(
                policyText = policyText,
                bulletPoints = bulletPoints,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

/**
 *  A tab is active while the scroll position is within half a page of it.
 */
private fun PagerState.isTabActive(page: Int): Boolean {
    // The scroll position is fractional. For example, currentPage 1 with offset 0.3 gives 1.3,
    // which lies in [0.5, 1.5), so tab 1 is active.
    val position = currentPage + currentPageOffset
    // The range is half-open, so a position of exactly 1.5 makes tab 2 active and not tab 1 as
    // well.
    return position >= page - 0.5f && position < page + 0.5f
}

@Composable
private fun SpaceTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Colours come from the com.welrivex.yourparkingspace R class, while strings and drawables in
    // this file come from the app module's R.
    Text(
        modifier = modifier,
        text = text,
        fontFamily = montFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
    )
}

@Composable
private fun SpaceSubtitle(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.cancellation_policy_subtitle_text),
        fontFamily = soleilFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral8AA4B3),
    )
}

@Composable
private fun PolicyText(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral003E52),
    )
}

@Composable
private fun CancellationPolicyContent(
    policyText: String,
    bulletPoints: List<String>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PolicyText(text = policyText)
        // When there are no bullet points, the page shows only the policy text, with no divider,
        // header or list.
        if (bulletPoints.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(vertical = 24.dp),
                color = colorResource(com.welrivex.yourparkingspace.R.color.primary49D69D),
            )

            CancellationHeader(modifier = Modifier.padding(bottom = 20.dp))

            BulletPointList(content = bulletPoints)
        }
    }
}

@Composable
private fun CancellationHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription makes accessibility services skip the icon; the header text
        // next to it carries the meaning.
        Image(
            modifier = Modifier.padding(end = 16.dp),
            painter = painterResource(id = R.drawable.ic_cancellation),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = R.string.cancellation_policy_bullet_title),
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

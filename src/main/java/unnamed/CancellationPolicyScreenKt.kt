/*
 * Renders a cancellation-policy screen. It shows a scaffold titled with the policy title, then the
 * space title with a caption, a row of policy tabs and a horizontal pager with one page per policy
 * type. CancellationPolicyScreen passes its lists to CancellationPolicy, which creates one pager
 * state. The tab indicator and the pager share that state, so tapping a tab animates the pager and
 * swiping changes which tab is highlighted. Each page reads its text and bullet points from
 * policies at the same index as types, so the two lists have to line up.
 */
package unnamed

import androidx.compose.foundation.Image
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
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.app.presentation.park.models.CancellationPolicyType
import kotlinx.coroutines.launch

@Composable
private fun CancellationHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(AppDrawables.cancellationHeaderIcon),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp)
        )
        Text(
            text = stringResource(AppStrings.cancellationHeader),
            color = colorResource(AppColors.headerText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.bodyFontFamily()
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun CancellationPolicy(
    text: String,
    type: CancellationPolicyType,
    modifier: Modifier = Modifier,
    types: List<CancellationPolicyType>,
    policies: List<Pair<String, List<String>>>,
) {
    // The pager opens on the position of type in types. For example, with types [A, B, C] and type
    // B it starts on page 1.
    val pagerState = rememberPagerState(
        initialPage = types.indexOf(type)
    )

    // The scope is needed because animateScrollToPage is a suspend function, while the tab click
    // handler is a plain callback.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState())
    ) {
        CaptionedTitle(
            text,
            Modifier.padding(top = 24.dp),
            stringResource(AppStrings.cancellationPolicyCaption)
        )

        Indicator(
            modifier = Modifier.padding(vertical = 24.dp),
            pagerState = pagerState,
            items = types,
            itemContent = { index, page ->
                PolicyTab(
                    isPageSelected(pagerState, index),
                    stringResource(page.titleResId)
                ) {
                    scope.launch {
                        // While the animation runs, the page offset changes, so isPageSelected
                        // moves the tab highlight along with the scroll.
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
        )

        // The page count comes from types, but each page indexes into policies, so policies needs
        // at least types.size entries.
        HorizontalPager(
            count = types.size,
            state = pagerState,
            itemSpacing = 1.dp,
            verticalAlignment = Alignment.Top
        ) { index ->
            val policy = policies[index]

            CancellationPolicyContent(
                text = policy.first,
                policies = policy.second,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

/**
 * Checks if the pager currently rests closest to the given page.
 *
 * @param pagerState The state of the pager.
 * @param index The index of the page to check.
 * @return `true` if the page is the selected one, `false` otherwise.
 */
@OptIn(ExperimentalPagerApi::class)
private fun isPageSelected(pagerState: PagerState, index: Int): Boolean {
    // Adding the offset to the current page gives a fractional scroll position. For example, 1
    // plus 0.3 gives 1.3.
    val currentPage = pagerState.currentPage + pagerState.currentPageOffset
    // The half-open range [index - 0.5, index + 0.5) means exactly one tab matches any position.
    // At 1.3, tab 1 is selected; at exactly 1.5, tab 2 takes over.
    return currentPage >= index - 0.5f && currentPage < index + 0.5f
}

@Composable
private fun CancellationPolicyContent(
    text: String,
    policies: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        PolicyText(text)

        // When a page has no bullet points it shows only its text, with no divider or header.
        if (policies.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(vertical = 24.dp),
                color = colorResource(AppColors.divider)
            )

            CancellationHeader(modifier = Modifier.padding(bottom = 20.dp))

            BulletList(text = policies)
        }
    }
}

@Composable
fun CancellationPolicyScreen(
    spaceTitle: String,
    initialPolicyType: CancellationPolicyType,
    modifier: Modifier = Modifier,
    policies: List<Pair<String, List<String>>>,
    pages: List<CancellationPolicyType>,
    onBackClick: () -> Unit
) {
    Scaffold(
        stringResource(AppStrings.cancellationPolicyTitle),
        modifier,
        onBackClick
    ) {
        // The caller's modifier goes to the Scaffold, while the inner column sets its own padding
        // and scrolling.
        CancellationPolicy(
            text = spaceTitle,
            type = initialPolicyType,
            types = pages,
            policies = policies
        )
    }
}

@Composable
private fun PolicyText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(AppColors.policyText),
        fontSize = 14.sp,
        fontFamily = AppFonts.bodyFontFamily()
    )
}

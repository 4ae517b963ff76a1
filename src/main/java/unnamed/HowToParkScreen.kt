/*
 * Renders a scrollable parking guide inside the app scaffold: a header for the chosen space, an
 * intro line and three numbered step cards. HowToParkScreen hands the space title to HowToPark,
 * which stacks three HowToParkInstruction rows. Each row overlays a bullet column on a bordered
 * card. The bullet's connector lines are switched on per step, so one vertical line runs from the
 * first number down to the last. Row height, card height and bullet width all go through
 * fontScaledDp, so the pieces stay sized from the same derived values.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Width of the bullet column and side of the number square before fontScaledDp; the card is inset
 * by half of it.
 */
private val contentPadding = 36.dp
/**
 * Base card height; each row adds 18 dp to it.
 */
private val imageSize = 128.dp

/**
 * onBackClick goes only to AppScaffold, and spaceTitle only feeds the header.
 */
@Composable
fun HowToParkScreen(spaceTitle: String, modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    AppScaffold(stringResource(R.string.how_to_park_title), modifier, onBackClick) {
        HowToPark(title = spaceTitle)
    }
}

@Composable
private fun HowToPark(title: String, modifier: Modifier = Modifier) {
    // Scrolling lets the header plus three fixed-height rows fit on short screens.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(horizontal = 20.dp),
    ) {
        ScreenHeader(
            title,
            Modifier.padding(top = 24.dp),
            stringResource(id = R.string.how_to_park_header),
        )
        Text(
            text = stringResource(id = R.string.how_to_park_intro),
            modifier = Modifier.padding(top = 18.dp, bottom = 14.dp),
            color = colorResource(id = R.color.black_65),
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = appFontFamily,
        )
        // Step 1 has no top edge and step 3 no bottom edge, so the connector starts and ends at a
        // number rather than running past it; a step added in the middle needs both edges true.
        HowToParkInstruction(
            imageId = R.drawable.ic_how_to_park_step_1,
            title = stringResource(id = R.string.how_to_park_step_1_title),
            description = stringResource(
                id = R.string.how_to_park_step_1_description,
            ),
            number = 1,
            showTopEdge = false,
            showBottomEdge = true,
        )
        HowToParkInstruction(
            imageId = R.drawable.ic_how_to_park_step_2,
            title = stringResource(id = R.string.how_to_park_step_2_title),
            description = stringResource(
                id = R.string.how_to_park_step_2_description,
            ),
            number = 2,
            showTopEdge = true,
            showBottomEdge = true,
        )
        HowToParkInstruction(
            imageId = R.drawable.ic_how_to_park_step_3,
            title = stringResource(id = R.string.how_to_park_step_3_title),
            description = stringResource(
                id = R.string.how_to_park_step_3_description,
            ),
            number = 3,
            showTopEdge = true,
            showBottomEdge = false,
        )
    }
}

@Composable
private fun HowToParkInstruction(
    imageId: Int,
    title: String,
    description: String,
    number: Int,
    showTopEdge: Boolean,
    showBottomEdge: Boolean,
    modifier: Modifier = Modifier,
) {
    // Example: totalHeight is fontScaledDp(18 dp + 128 dp) = fontScaledDp(146 dp), while the card
    // gets fontScaledDp(128 dp), leaving a gap between cards that the connector crosses.
    val boxHeight = imageSize
    val totalHeight = fontScaledDp(18.dp + boxHeight)
    Box(
        modifier = modifier
            .height(totalHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The step title fills the contentDescription slot and the description fills the title
        // slot. MainBoxContents shows the second argument beside the image and the third below it.
        // The card is drawn first, so the bullet declared next paints over it.
        MainBoxContents(imageId, title, description, modifier = Modifier.height(fontScaledDp(boxHeight)))
        // Spans the full row height so its connector halves meet those of the neighbouring rows.
        BulletPoint(
            number = number,
            showTopEdge = showTopEdge,
            showBottomEdge = showBottomEdge,
            modifier = Modifier.height(totalHeight),
        )
    }
}

/**
 * Stacks up to two half-height connector columns and a centred number square in a box
 * fontScaledDp(contentPadding) wide, with its height set by the caller.
 */
@Composable
private fun BulletPoint(number: Int, showTopEdge: Boolean, showBottomEdge: Boolean, modifier: Modifier = Modifier) {
    val padding = fontScaledDp(contentPadding)
    Box(
        modifier = modifier.width(padding),
        contentAlignment = Alignment.Center,
    ) {
        // Connector lines above and/or below the number link consecutive steps.
        if (showTopEdge) {
            // Weights of 0.5 and 0.5 confine the line to the upper half, from the row top to the
            // centre where the number sits; with both edges on, the two halves join into one line
            // through the square.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
            ) {
                BoxEdge(modifier = Modifier.weight(0.5f))
                Spacer(modifier = Modifier.weight(0.5f))
            }
        }
        if (showBottomEdge) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
            ) {
                Spacer(modifier = Modifier.weight(0.5f))
                BoxEdge(modifier = Modifier.weight(0.5f))
            }
        }
        // Declared last, so the square paints over the connector lines.
        NumberBox(number.toString(), modifier = Modifier.height(padding).width(padding))
    }
}

/**
 * A 4 dp wide brand-coloured Divider whose length comes from the weight the caller gives it.
 */
@Composable
private fun BoxEdge(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier.width(4.dp),
        color = colorResource(
            id = R.color.brand_primary,
        ),
    )
}

/**
 * The border has the same colour as the background, so the square shows no separate frame; the
 * number is white on brand colour.
 */
@Composable
private fun NumberBox(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(colorResource(id = R.color.brand_primary))
            .border(4.dp, colorResource(id = R.color.brand_primary), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.white_100),
            fontSize = 18.sp,
            style = appTextStyle,
        )
    }
}

/**
 * Fixed-height bordered card with the image and second argument in a row and the third argument
 * below.
 */
@Composable
private fun MainBoxContents(imageId: Int, contentDescription: String, title: String, modifier: Modifier = Modifier) {
    // Half the bullet width, so the card's left edge passes through the bullet centre; if
    // fontScaledDp returns 36 dp, the card starts at 18 dp.
    val startPadding = fontScaledDp(contentPadding) / 2
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = startPadding)
            .background(Color.White)
            .border(1.dp, colorResource(id = R.color.black_8), RectangleShape),
    ) {
        // At that base size the number square reaches 18 dp into the card, so a 38 dp start
        // padding keeps the content clear of it.
        Column(
            modifier = Modifier
                .padding(start = 38.dp, end = 20.dp)
                .defaultMinSize(minHeight = imageSize),
        ) {
            Row {
                // contentDescription serves as both the image's accessibility label and the text
                // shown beside it.
                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = contentDescription,
                    modifier = Modifier.padding(top = 18.dp),
                )
                Text(
                    text = contentDescription,
                    modifier = Modifier.padding(
                        start = 14.dp,
                        top = 14.dp,
                    ),
                    color = colorResource(id = R.color.black_87),
                    fontSize = 14.sp,
                    style = appTextStyle,
                )
            }
            // Smaller, lighter text for the third argument, which HowToParkInstruction fills with
            // the step description.
            Text(
                text = title,
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(id = R.color.black_65),
                fontSize = 13.sp,
                fontFamily = appFontFamily,
            )
        }
    }
}

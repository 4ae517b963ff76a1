/*
 * Draws the splash screen: a full-screen Lottie animation cropped to fill the space, with a footer
 * that shows a powered-by label beside a logo. When the animation has played to its end, the
 * screen calls the view model's resolveInitialState, which is the only link between this UI and
 * the view model. The public composable binds that callback, and the private composables lay out
 * the animation and the footer.
 */
package com.welrivex.yourparkingspace.app.presentation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun SplashScreen(viewModel: SplashViewModel) {
    // The method reference is bound to this viewModel instance, so the private overload only sees
    // a plain callback.
    SplashScreen(viewModel::resolveInitialState)
}

@Composable
private fun SplashScreen(onAnimationFinished: () -> Unit) {
    SplashAnimation(onAnimationFinished)
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights split the column's height 85 to 15, so on an 800dp tall screen the spacer
        // takes 680dp and the footer takes the bottom 120dp.
        Spacer(Modifier.weight(0.85f))
        PoweredByFlowbird(
            Modifier
                .weight(0.15f)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun SplashAnimation(onAnimationFinished: () -> Unit) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.splash_animation)
    )
    // With the default single iteration, progress rises from 0f to 1f once, and it stays at 0f
    // while the composition is still loading.
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(
        composition = composition,
        contentScale = ContentScale.Crop
    )
    // This runs as an effect keyed on completion, so the callback fires once when progress reaches
    // 1f rather than on every recomposition.
    val finished = progress == 1f
    LaunchedEffect(finished) {
        // The effect also launches on first composition with finished set to false, so this check
        // keeps the callback from firing before the end.
        if (finished) {
            onAnimationFinished()
        }
    }
}

@Composable
private fun PoweredByText() {
    Text(
        stringResource(R.string.powered_by_label),
        color = Color.White,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        style = montBold
    )
}

@Composable
private fun PoweredByFlowbird(modifier: Modifier) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
    ) {
        PoweredByText()
        Spacer(Modifier.width(4.dp))
        FlowbirdLogo()
    }
}

@Composable
private fun FlowbirdLogo() {
    // A null content description hides the logo from accessibility services, and the box it is
    // drawn in is fixed at 77 by 18 dp.
    Image(
        painter = painterResource(R.drawable.ic_flowbird),
        contentDescription = null,
        modifier = Modifier
            .width(77.dp)
            .height(18.dp)
    )
}

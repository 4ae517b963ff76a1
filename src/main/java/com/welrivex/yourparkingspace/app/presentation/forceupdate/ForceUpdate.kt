/*
 * Shows a full-screen, vertically scrollable upgrade prompt: a logo and illustration at the top,
 * then a message, an instruction and an upgrade button at the bottom. ForceUpdate lays out the
 * images and hands the text and button to BottomSection. BottomSection builds its two highlighted
 * texts through getStyledMessageText and getStyledInstructionText. Tapping the button passes the
 * composition's Context to navigateToPlayStore, which opens the app's store page and logs any
 * failure instead of throwing.
 */
package com.welrivex.yourparkingspace.app.presentation.forceupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.styleSubstrings
import timber.log.Timber

@Composable
fun ForceUpdate() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primary101921))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both images set contentDescription to null, so accessibility services skip them and the
        // texts below carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.logo),
            modifier = Modifier
                .padding(top = 70.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = null
        )

        // The illustration and the strings come from the app module's R, while the logo and colors
        // come from the base package's R.
        Image(
            painter = painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.force_upgrade),
            modifier = Modifier
                .padding(start = 42.dp, top = 46.dp, end = 42.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.weight(1f))

        BottomSection()
    }
}

@Composable
private fun BottomSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Context is read here during composition and captured by the button's onClick lambda,
        // because LocalContext can't be read inside the non-composable click handler.
        val context = LocalContext.current

        Text(
            modifier = Modifier
                .padding(start = 24.dp, top = 60.dp, end = 24.dp),
            text = getStyledMessageText(),
            color = Color.White,
            fontSize = 20.sp,
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier
                .padding(start = 38.dp, top = 12.dp, end = 38.dp),
            text = getStyledInstructionText(),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
            textAlign = TextAlign.Center,
        )

        // RectangleShape gives the button square corners, and the 78dp bottom padding keeps it
        // clear of the screen's lower edge.
        Button(
            modifier = Modifier
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 78.dp)
                .fillMaxWidth(),
            onClick = { navigateToPlayStore(context) },
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.green2DC98A),
            ),
        ) {
            Text(
                modifier = Modifier.padding(8.dp),
                text = stringResource(com.welrivex.yourparkingspace.app.R.string.force_update_upgrade_now),
                color = colorResource(id = R.color.primary101921),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * This is composable because stringResource and colorResource read the current configuration, so
 * the text and highlight color follow locale and theme changes on recomposition. A single
 * substring-to-style pair is passed to styleSubstrings.
 */
@Composable
private fun getStyledMessageText(): AnnotatedString {
    val text = stringResource(com.welrivex.yourparkingspace.app.R.string.force_update_message)
    val substring =
        stringResource(com.welrivex.yourparkingspace.app.R.string.force_update_message_substring)
    val spanStyle = SpanStyle(colorResource(id = R.color.primary1DA970))
    return text.styleSubstrings(listOf(substring to spanStyle))
}

/**
 * It follows the same pattern as the message, using the instruction resources and the same
 * highlight color.
 */
@Composable
private fun getStyledInstructionText(): AnnotatedString {
    val text = stringResource(com.welrivex.yourparkingspace.app.R.string.force_update_instruction)
    val substring =
        stringResource(com.welrivex.yourparkingspace.app.R.string.force_update_instruction_substring)
    val spanStyle = SpanStyle(colorResource(id = R.color.primary1DA970))
    return text.styleSubstrings(listOf(substring to spanStyle))
}

/**
 * This is a plain function, not a composable, so it can run from the click lambda with the
 * captured Context.
 */
private fun navigateToPlayStore(context: Context) {
    // runCatching turns a failing startActivity into a logged error, so the tap does nothing
    // instead of crashing. One such failure is ActivityNotFoundException when no activity can
    // handle the intent.
    runCatching {
        val appPackageName = "com.welrivex.yourparkingspace"
        val playStoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        )
        // setPackage limits the intent to the store app, so no browser or chooser handles the
        // link. Without that app, the start fails and falls through to the logging below.
        playStoreIntent.setPackage("com.android.vending")
        context.startActivity(playStoreIntent)
    }.exceptionOrNull()?.also { Timber.e(it) }
}

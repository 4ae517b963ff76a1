/*
 * Supplies two shared composable button labels as RowScope content lambdas, one for getting
 * started and one for skipping. Each reads a string resource, uppercases it with Locale.ROOT,
 * centres it and sets it in montFamily. Because they are vals on an object, each lambda is created
 * once and reused by every caller.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.welrivex.yourparkingspace.ui.compose.montFamily
import java.util.Locale

internal object `ComposableSingletons$HiyaCarKt` {
    /**
     * Bold label coloured from a colour resource. Locale.ROOT keeps the casing the same on every
     * device locale; under Turkish rules "i" would become a dotted capital.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = com.welrivex.yourparkingspace.app.R.string.promo_hiya_get_started_button_text
            ).uppercase(Locale.ROOT),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = com.welrivex.yourparkingspace.R.color.hiya_purple),
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
        )
    }
    /**
     * Same layout as the first label, but in normal weight and fixed white.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = com.welrivex.yourparkingspace.app.R.string.promo_hiya_skip_button_text
            ).uppercase(Locale.ROOT),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = montFamily
            )
        )
    }
}

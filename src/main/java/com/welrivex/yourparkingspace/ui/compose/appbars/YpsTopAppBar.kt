/*
 * Material TopAppBar wrapper. The title is drawn in textColor with the montBold style, and the
 * back icon slot exists only when onBackClick is given.
 */
package com.welrivex.yourparkingspace.ui.compose.appbars

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * The screens' top bar: a title and, when onBackClick is given, a back button. circleBackButtonColor
 * puts the back icon on a filled circle, for bars drawn over a map or image.
 */
@Composable
fun YpsTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    @DrawableRes backIcon: Int = R.drawable.ic_back_24,
    textColor: Color = colorResource(R.color.primary101921),
    backgroundColor: Color = colorResource(R.color.white),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    circleBackButtonColor: Color? = null
) {
    // A null onBackClick leaves navigationIcon null, so the bar has no back button at all rather
    // than a disabled one.
    TopAppBar(
        title = { Text(text = title, color = textColor, style = montBold) },
        modifier = modifier,
        navigationIcon = onBackClick?.let { onClick ->
            {
                IconButton(onClick = onClick) {
                    // With circleBackButtonColor set, the icon gets a circular background in that
                    // colour. Otherwise the modifier is left empty.
                    val iconModifier = circleBackButtonColor
                        ?.let { Modifier.background(it, CircleShape) } ?: Modifier
                    // The tint follows the same choice: white over the circle, textColor without
                    // it. Example: circleBackButtonColor = Color.Black gives a white arrow on a
                    // black circle, while null gives an arrow in the title colour.
                    Icon(
                        painter = painterResource(backIcon),
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = if (circleBackButtonColor != null) colorResource(R.color.white) else textColor
                    )
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

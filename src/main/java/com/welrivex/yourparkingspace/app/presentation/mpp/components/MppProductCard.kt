/*
 * Draws a bordered white product card with a checkbox, bold title and price on one row, then a
 * divider and a smaller description beneath. MppProductCard passes the checked flag and callback
 * down through TitleRow to ProductCheckbox unchanged. The card keeps no state of its own, so the
 * caller must feed the new value back in as isChecked for the tick to change. The title takes all
 * leftover row width, which pushes the price to the right edge.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun MppProductCard(
    isChecked: Boolean,
    title: String,
    subTitle: String,
    price: String,
    modifier: Modifier = Modifier,
    onCheckedChanged: (Boolean) -> Unit
) {
    // Padding comes after border and background, so the 20dp by 12dp inset applies only to the
    // content while the border and white fill cover the whole card.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = RoundedCornerShape(4.dp)
            )
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleRow(
            isChecked = isChecked,
            title = title,
            price = price,
            onCheckedChanged = onCheckedChanged
        )
        // The 4dp bottom padding on the title row above and the 12dp top padding on the text below
        // set the gap on each side of this line.
        Divider(color = colorResource(id = R.color.neutralCDD9E1))
        Text(
            text = subTitle,
            modifier = Modifier.padding(top = 12.dp),
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun TitleRow(
    isChecked: Boolean,
    title: String,
    price: String,
    onCheckedChanged: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProductCheckbox(
            isChecked = isChecked,
            onCheckedChanged = onCheckedChanged
        )
        // Offset moves where the title is drawn without changing its measured size, so weight(1f)
        // still shares out the unshifted width. Shifting it by the same -14dp as the checkbox
        // keeps the gap between them unchanged. The price is not shifted, so 14dp more space opens
        // before it.
        ProductTitle(
            title = title,
            modifier = Modifier
                .weight(1f)
                .offset(x = (-14).dp)
        )
        ProductPrice(
            price = price,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

@Composable
private fun ProductCheckbox(
    isChecked: Boolean,
    onCheckedChanged: (Boolean) -> Unit
) {
    // Checked and unchecked share one colour, so the box outline stays green in both states.
    val checkboxColours = CheckboxDefaults.colors(
        checkedColor = colorResource(id = R.color.primary2DC98A),
        uncheckedColor = colorResource(id = R.color.primary2DC98A)
    )
    // The -14dp shift pulls the checkbox left into the card's 20dp horizontal padding.
    Checkbox(
        checked = isChecked,
        onCheckedChange = onCheckedChanged,
        modifier = Modifier.offset(x = (-14).dp),
        colors = checkboxColours
    )
}

@Composable
private fun ProductTitle(title: String, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 15.sp,
        style = montBold
    )
}

@Composable
private fun ProductPrice(price: String, modifier: Modifier) {
    Text(
        text = price,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 15.sp,
        style = soleilBold
    )
}

@Composable
private fun ProductSubTitle(subTitle: String, modifier: Modifier) {
    Text(
        text = subTitle,
        modifier = modifier,
        color = colorResource(id = R.color.neutral003E52),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}

@Composable
@Preview
private fun MppProductCardPreview() {
    // The fixed isChecked and empty callback mean the preview always shows a ticked box, and
    // tapping it changes nothing.
    MppProductCard(
        isChecked = true,
        title = "SMS expiry notification",
        subTitle = "Our text reminder service makes sure you never forget to extend your booking " +
            "when needed",
        price = "\u00a30.10",
        onCheckedChanged = {}
    )
}

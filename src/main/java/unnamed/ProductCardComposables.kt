/*
 * Builds a product card in Compose: a bordered, padded column holding a title row, a divider and a
 * subtitle. The checked state and its callback pass unchanged from MppProductCard through TitleRow
 * to ProductCheckbox. Nothing here holds state, so the checkbox changes only when the caller
 * updates checked inside onCheckedChanged.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * بطاقة المنتج: تجمع صف العنوان والفاصل والعنوان الفرعي،
 * وتمرر البيانات والأحداث لمكوناتها.
 */
@Composable
fun MppProductCard(
    checked: Boolean,
    title: String,
    subTitle: String,
    price: String,
    modifier: Modifier = Modifier,
    onCheckedChanged: (Boolean) -> Unit,
) {
    val borderColor      = colorResource(R.color.card_border)
    val backgroundColor  = colorResource(R.color.card_background)
    val shape            = RoundedCornerShape(4.dp)
    // The caller's modifier is applied first and padding last, so the 20dp by 12dp inset sits
    // inside the border and background.
    val containerModifier = modifier
        .border(1.dp, borderColor, shape)
        .background(backgroundColor)
        .padding(horizontal = 20.dp, vertical = 12.dp)

    Column(
        modifier = containerModifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The callback is passed by position into TitleRow's onCheckedChange parameter, so a
        // checkbox tap reaches the caller unchanged.
        TitleRow(checked, title, price, onCheckedChanged)
        Divider(color = colorResource(R.color.divider))
        Text(
            text       = subTitle,
            modifier   = Modifier.padding(top = 12.dp),
            color      = colorResource(R.color.subtitle_text),
            fontSize   = 13.sp,
            fontFamily = bodyFontFamily()
        )
    }
}

/**
 * يعرض الصف العلوي: مربع التحديد + العنوان + السعر.
 */
@Composable
fun TitleRow(
    checked: Boolean,
    title: String,
    price: String,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProductCheckbox(checked, onCheckedChange)
        // weight(1f) gives the title all width left after the checkbox and price, which pushes the
        // price to the end. The -14dp offset matches the checkbox's shift, so the title keeps its
        // gap to the box. Offset only moves drawing, so the row's measured width stays the same.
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

/**
 * مربع تحديد مسؤول فقط عن Checkbox، ولا يعرف شيئاً عن المنتج.
 */
@Composable
fun ProductCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Both colors use the same resource, so the box colour does not change with its state.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.offset(x = (-14).dp),
        colors = CheckboxDefaults.colors(
            checkedColor   = colorResource(R.color.checkbox),
            uncheckedColor = colorResource(R.color.checkbox)
        )
    )
}

/**
 * يعرض السعر كما يُمرَّر له.
 */
@Composable
fun ProductPrice(
    price: String,
    modifier: Modifier
) {
    // The explicit 15.sp overrides any font size set in priceTextStyle.
    Text(
        text     = price,
        modifier = modifier,
        color    = colorResource(R.color.title_text),
        fontSize = 15.sp,
        style    = priceTextStyle()
    )
}

/**
 * يعرض العنوان كما يُمرَّر له.
 */
@Composable
fun ProductTitle(
    title: String,
    modifier: Modifier
) {
    // As with the price, the 15.sp argument takes precedence over the font size in titleTextStyle.
    Text(
        text     = title,
        modifier = modifier,
        color    = colorResource(R.color.title_text),
        fontSize = 15.sp,
        style    = titleTextStyle()
    )
}

/*
 * Renders an end-aligned price column: first a label, then one Text holding the formatted amount.
 * The public composable picks the label from the discount flag and the price's sign. It drops the
 * sign and decides whether a second, higher amount is shown. The private overload then builds the
 * styled string, with that higher amount struck through before the actual one.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import java.text.NumberFormat

@Composable
public fun DiscountablePriceText(
  price: Double,
  modifier: Modifier = Modifier,
  discountedPrice: Double = 0.0,
  isDiscounted: Boolean,
  priceFormat: NumberFormat
)
{
  // The sign only matters when isDiscounted is true: price -5.0 with isDiscounted false still gets
  // label_price, while with isDiscounted true it gets label_price_negative.
  val priceLabel = stringResource(
    if (!isDiscounted) R.string.label_price
    else if (price < 0.0) R.string.label_price_negative
    else R.string.label_price_discounted
  )
  Column(modifier = modifier, horizontalAlignment = Alignment.End) {
    Text(
      text = priceLabel,
      color = colorResource(R.color.price_label),
      fontSize = 13.sp,
      fontFamily = primaryFontFamily,
      textAlign = TextAlign.End
    )
    // Negative amounts are shown without their sign; the label tells them apart
    val priceToDisplay = if (price < 0.0) -price else price
    // Currency symbol, grouping and decimals all come from the caller's NumberFormat.
    val priceText = priceFormat.format(priceToDisplay)
    // Example: price 8.0 and discountedPrice 10.0 give formatted 10.0 struck through, then 8.0.
    // With the 0.0 default, no price gets a second amount.
    val formattedPrice = if (priceToDisplay < discountedPrice) priceFormat.format(discountedPrice) else null
    // A negative price is compared by its size, so -12.0 against discountedPrice 15.0 still shows
    // 15.0 struck through before 12.0.
    DiscountablePriceText(formattedPrice = priceText, discountedPrice = formattedPrice)
  }
}

/**
 * Told apart from the public overload by its parameter types. Both inputs arrive already
 * formatted, and a null second amount means only the actual price is drawn.
 */
@Composable
private fun DiscountablePriceText(formattedPrice: String, discountedPrice: String?)
{
  val priceText = buildAnnotatedString {
    // The higher original price is shown struck through before the actual one
    if (discountedPrice != null) {
      withStyle(
        SpanStyle(
          color = colorResource(R.color.price_original),
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = primaryFontFamily,
          textDecoration = TextDecoration.LineThrough
        )
      ) {
        append(discountedPrice)
      }
      // Both amounts share one annotated string, so the space is what separates them on screen.
      append(" ")
    }
    withStyle(
      SpanStyle(
        color = colorResource(R.color.price_value),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = primaryFontFamily
      )
    ) {
      append(formattedPrice)
    }
  }
  // TextAlign.End aligns wrapped lines inside this Text; the Column's Alignment.End places the
  // Text itself.
  Text(text = priceText, textAlign = TextAlign.End)
}

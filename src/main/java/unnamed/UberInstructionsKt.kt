/*
 * Draws a card of bulleted instructions for a ride product configuration. The card composable
 * loads a string-array template and fills the pick-up time and place into entry 1 and the drop-off
 * place into entry 3. It then draws a rounded, bordered box with an indicator bar on top and
 * passes the list to the list composable. That composable shows a title and then each line through
 * BulletPoint, with 12dp gaps.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun BulletPoint(text: String) {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.Top,
  ) {
    // Padding applied after size sits inside the 18dp box, so the painted bullet is 12dp tall and
    // starts 6dp down, roughly level with the text's 4dp top inset.
    Icon(
        painter = painterResource(id = Drawables.bulletIcon),
        contentDescription = null,
        modifier = Modifier.size(18.dp).padding(top = 6.dp),
        tint = colorResource(id = Colors.instructionText),
    )
    Spacer(modifier = Modifier.width(8.dp))
    // Weight gives the text whatever width is left after the 18dp icon and 8dp spacer, so long
    // lines wrap instead of overflowing the row.
    Text(
        text = text,
        modifier = Modifier.weight(1f).padding(top = 4.dp),
        color = colorResource(id = Colors.instructionText),
        fontSize = 13.sp,
        fontFamily = Fonts.appFontFamily(),
    )
  }
}

@Composable
fun UberInstructions(
    instructions: List<String>,
    modifier: Modifier = Modifier,
) {
  val titleStyle =
      TextStyle(
          color = colorResource(Colors.instructionText),
          fontSize = 13.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = Fonts.appFontFamily(),
      )
  Column(
      modifier = modifier.padding(vertical = 12.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    Text(text = stringResource(Strings.uberInstructionsTitle), style = titleStyle)

    // Putting the spacer before each bullet leaves a 12dp gap under the title and none after the
    // last line; an empty list shows only the title.
    instructions.forEach { instruction ->
      Spacer(modifier = Modifier.height(12.dp))
      BulletPoint(instruction)
    }
  }
}

@Composable
fun UberInstructionsCard(
    rideConfig: ProductConfiguration.UberRideConfiguration,
    locale: Locale,
    modifier: Modifier = Modifier,
) {
  // The same value sets both the corner radius and the indicator thickness, so the two stay
  // matched.
  val cornerRadius = 3.dp
  val shape = RoundedCornerShape(cornerRadius)

  // Copied into a mutable list so entries can be replaced by index; the template must have at
  // least four entries, or the index writes below throw.
  val instructions = stringArrayResource(id = StringArrays.uberInstructions).toMutableList()

  // Formats as weekday, month, two-digit day and 12-hour time with AM/PM, using the caller's
  // locale for names.
  val dateString = SimpleDateFormat("EEE, MMM dd 'at' hh:mm a", locale).format(rideConfig.pickUpTime) ?: ""

  // Fill the pick-up time and place and the drop-off place into the template lines.
  instructions[1] =
      String.format(
          instructions[1],
          dateString,
          rideConfig.pickUpState.selectedLocation?.name ?: "",
      )

  // A missing drop-off location is formatted as an empty name rather than failing.
  instructions[3] =
      String.format(
          instructions[3],
          rideConfig.dropOffState.selectedLocation?.name ?: "",
      )

  // Background and border share one shape, so the fill and the outline corners line up.
  Column(
      modifier =
          modifier
              .background(colorResource(Colors.cardBackground), shape = shape)
              .border(1.dp, colorResource(Colors.cardBorder), shape = shape),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    BurnSliderDefaults.Indicator(thickness = cornerRadius)
    UberInstructions(
        instructions = instructions,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
  }
}

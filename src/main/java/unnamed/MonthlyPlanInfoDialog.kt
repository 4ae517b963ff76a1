/*
 * Shows a monthly-plan info panel for one LtPlanType, stacked top-start in a padded column: an
 * icon and title row, a subtitle, a divider, the plan's description and an action button. The plan
 * type supplies a name resource and a description resource. The name is formatted into both the
 * title and the subtitle. The caller supplies only the button's click handler and an optional
 * modifier.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.LtPlanType

@Composable
fun MonthlyPlanInfo(
	monthlyPlanType: LtPlanType,
	modifier: Modifier = Modifier,
	onClick: () -> Unit
)
{
	Column(
		modifier = modifier
			.padding(24.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	){
		// Resolved once so the title and subtitle embed the same plan name.
		val vehicleCombinationName = stringResource(monthlyPlanType.textRes)
		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {

			Image(
				painterResource(Drawables.ic_monthly_plan_info),
				contentDescription = null,
				modifier = Modifier.size(28.dp)
			)
			Spacer(Modifier.width(8.dp))
			// The plan name is formatted into the title template, then the whole result is
			// uppercased, including the template text.
			Text(
				text = stringResource(
					Strings.monthly_plan_info_title,
					vehicleCombinationName
				).uppercase(),
				color = colorResource(Colors.monthly_plan_info_text),
				fontSize = 16.sp,
				style = textStyle()
			)
		}
		Text(
			text = stringResource(
				Strings.monthly_plan_info_subtitle,
				vehicleCombinationName),
			modifier = Modifier.padding(vertical = 16.dp),
			color = colorResource(Colors.monthly_plan_info_text),
			fontSize = 14.sp,
			style = textStyle()
		)
		AppDivider()
		Text(
			text = stringResource(
				monthlyPlanType.descriptionTextRes
			),
			modifier = Modifier.padding(vertical = 16.dp),
			color = colorResource(Colors.monthly_plan_info_text),
			fontSize = 14.sp
		)
		// onClick goes straight to the button, and the panel itself handles no clicks.
		ActionButtonComposable(onClick = onClick)
	}
}

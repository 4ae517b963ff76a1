/*
 * Renders a dismissible info card for a monthly plan type inside a Tooltip, passing along the
 * tooltip rules and using the plan type as key. The card is a bordered, rounded row with a
 * coloured accent bar on the left. Beside the bar, a column holds a header (plan icon, uppercase
 * plan label, dismiss icon) above the plan's description. The dismiss icon calls the dismiss
 * callback that Tooltip hands to its content, while onDismiss, which calls dismissTooltip, is
 * passed to Tooltip separately.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.domain.models.LtPlanType

@Composable
fun MonthlyPlanExtraInfo(
    tooltipRules: TooltipRules,
    dismissTooltip: () -> Unit,
    planType: LtPlanType,
    modifier: Modifier = Modifier
) {
    // One shape is shared by border and clip, so the outline and the clipped content have the same
    // 4dp corners.
    val shape = RoundedCornerShape(4.dp)
    val onDismiss = { dismissTooltip() }

    // The caller's modifier is applied to the card row inside the tooltip content, not to Tooltip
    // itself.
    Tooltip(
        tooltipRules = tooltipRules,
        onDismiss = onDismiss,
        key = planType,
        tooltipContent = { dismiss ->
            Row(
                modifier = modifier
                    .height(IntrinsicSize.Max)
                    .border(BorderStroke(1.dp, colorResource(Colors.planAccent)), shape)
                    .clip(shape)
            ) {
                // Accent bar along the left edge
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(colorResource(Colors.planAccent))
                )
                // This column sets the card's height; because the row uses IntrinsicSize.Max, the
                // accent bar's fillMaxHeight stretches to match it.
                Column(modifier = Modifier.padding(16.dp)) {
                    // SpaceBetween pushes the icon-and-label group to the start and the dismiss
                    // icon to the end of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(AppDrawables.planIcon),
                                contentDescription = null,
                                modifier = Modifier.size(15.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The plan type's own text is formatted into the label string, then
                            // the whole result is uppercased with Kotlin's locale-invariant
                            // uppercase.
                            Text(
                                text = stringResource(
                                    Strings.planTypeLabel,
                                    stringResource(planType.textRes)
                                ).uppercase(),
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // Clickable comes before size, so the 14dp icon is also the whole touch
                        // target.
                        Icon(
                            modifier = Modifier
                                .clickable { dismiss() }
                                .size(14.dp),
                            tint = colorResource(DesignColors.dismissIconTint),
                            painter = painterResource(IconDrawables.dismissIcon),
                            contentDescription = stringResource(Strings.dismiss)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row {
                        Text(text = stringResource(planType.descriptionTextRes))
                    }
                }
            }
        }
    )
}

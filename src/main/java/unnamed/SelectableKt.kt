/*
 * Provides a selectable modifier built from clickable plus a selected semantics flag. The first
 * function takes an explicit interaction source and indication. The second remembers its own
 * source and reads the indication from the composition, then delegates to the first. Both record
 * the same "selectable" inspector name and list every argument except the ones the second function
 * fills in.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

fun Modifier.selectableWithInteraction(
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): Modifier = inspectable(
    inspectorInfo = debugInspectorInfo {
        // Debug tools show this inspector data; it does not change behaviour.
        name = "selectable"
        properties["selected"] = selected
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
        properties["enabled"] = enabled
        properties["role"] = role
        properties["onClick"] = onClick
    },
    factory = {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = role,
            onClick = onClick
        ).semantics {
            // clickable has no notion of selection, so the state is added here for accessibility.
            // It is set on the chained modifier after the click handling.
            this.selected = selected
        }
    }
)

fun Modifier.selectableWithoutInteraction(
    selected: Boolean,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "selectable"
        properties["selected"] = selected
        properties["enabled"] = enabled
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // Inside composed, remember gives each modified element its own source that lasts across
    // recompositions. LocalIndication.current is read at the same point, so the ripple follows the
    // surrounding theme.
    val interactionSource = remember { MutableInteractionSource() }
    Modifier.selectableWithInteraction(
        selected,
        interactionSource,
        LocalIndication.current,
        enabled,
        role,
        onClick
    )
}

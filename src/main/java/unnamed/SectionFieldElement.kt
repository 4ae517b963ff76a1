/*
 * Draws one form field by passing all its arguments to the field controller's Content, unless the
 * field's identifier is hidden.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection

@Composable
fun SectionFieldElementUI(
    enabled: Boolean,
    field: SectionFieldState,
    modifier: Modifier = Modifier,
    hiddenIdentifiers: Set<IdentifierSpec> = emptySet(),
    lastTextFieldIdentifier: IdentifierSpec?,
    keyboardAction: FocusDirection = FocusDirection.a(),
    focusDirection: FocusDirection = FocusDirection.h()
) {
    // A controller that is not a ComposableFieldController draws nothing, just as a hidden field
    // does.
    if (!hiddenIdentifiers.contains(field.identifier)) {
        (field.controller as? ComposableFieldController)?.Content(
            enabled,
            field,
            modifier,
            hiddenIdentifiers,
            lastTextFieldIdentifier,
            keyboardAction,
            focusDirection
        )
    }
}

/*
 * A modifier element that receives a ValueResolver through applyScope, whenever its callers
 * choose.
 */
package unnamed

import androidx.compose.ui.Modifier

interface ScopeAwareModifier : Modifier.Element {

    // <editor-fold desc="Methods">
    fun applyScope(scope: ValueResolver)
    // </editor-fold>
}

/*
 * Form field element whose value flow tags each value from its controller with this element's
 * identifier, as a one-pair list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class FormFieldState(
    override val identifier: ElementIdentifier = ElementIdentifier.Default,
    override val controller: ElementController = SimpleFieldController(FieldConfig())
) : FieldElement(identifier) {

    override fun getFormFieldValueFlow(): Flow<List<Pair<ElementIdentifier, FieldEntry>>> =
        FormFieldStateValueFlow(controller.fieldValue, this)
}

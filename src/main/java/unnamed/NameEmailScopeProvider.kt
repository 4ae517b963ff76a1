/*
 * Supplies the worker config and the list of required form fields for this method. The list is
 * made from the Name and Email field types plus an editable text field for the name, which starts
 * from the caller's initial values.
 */
package unnamed

internal object NameEmailScopeProvider : FieldsRequest.FieldsRequestHandler {
    override fun getConfig(): WorkerSpec = WorkerSpec(
        definition = NameEmailScopeDefinition,
        displayNameResource = FormDefaults.methodLabel,
        iconResource = FormIcons.methodIcon,
    )

    override fun getRequiredFields(
        metadata: ElementsMetadata,
        arguments: FieldsRequest.FieldsRequestArguments
    ): List<WorkTask> =
        FieldsBuilder(arguments)
            .add(FieldType.Name)
            .add(FieldType.Email)
            .addElement(
                FieldFactory.createField(
                    element = SimpleTextElement(
                        identifier = ElementIdentifier.NameIdentifier,
                        controller = TextFieldController(
                            config = TextFieldConfig(
                                labelText = FormDefaults.nameLabel,
                                keyboardType = KeyboardTypes.instance.Text,
                                textFlags = TextFlags.instance.Person
                            ),
                            isEditable = true,
                            initialValue = arguments.initialValues[ElementIdentifier.NameIdentifier] as String?
                        )
                    )
                )
            ).build()
}

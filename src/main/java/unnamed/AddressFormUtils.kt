/*
 * Builds address form elements from a JSON list of field specs. parseFieldSpecs decodes the
 * stream, and toElements turns each spec into a text, postal-code or administrative-area element.
 * groupIntoRows then merges adjacent name fields into a single row. The shared Json instance
 * ignores unknown keys, so extra properties in the JSON don't fail decoding.
 */
package unnamed

import androidx.annotation.StringRes
import java.io.InputStream
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private val json = Json {
    ignoreUnknownKeys = true
}

/**
 * Looks one element ahead. A name field followed by another name field becomes a RowElement
 * holding both. The second field is then dropped because the last emitted item is that row. For
 * example, Name, FullName, Line1 yields a row of Name and FullName, then Line1. Each row id
 * includes random UUID bits.
 */
private fun groupIntoRows(countryAddressElements: List<AddressElement>): List<FormElement> {
    return countryAddressElements.foldIndexed(emptyList<FormElement?>()) { index, elements, element ->
        val nextElement = countryAddressElements.getOrNull(index + 1)
        elements + if (nextElement != null && isRowPair(element, nextElement)) {
            val rowList = listOf(element, nextElement)
            RowElement(
                IdentifierSpec.fromString("row_${UUID.randomUUID().leastSignificantBits}"),
                rowList,
                RowController(rowList)
            )
        } else if (elements.lastOrNull() is RowElement) {
            // The element was already added
            null
        } else {
            element
        }
    }.filterNotNull()
}

/**
 * Returns null for a null stream; otherwise reads all the text and closes the reader through use.
 */
private fun InputStream?.readStream(): String? {
    return this?.bufferedReader()?.use { reader ->
        reader.readText()
    }
}

/**
 * Numeric schemas get a number keyboard; a null or non-numeric schema falls back to text.
 */
private fun FieldSchema?.capitalizationFor(): KeyboardType {
    return if (this != null && isNumeric()) {
        KeyboardType.Number
    } else {
        KeyboardType.Text
    }
}

private fun IdentifierSpec.isNameField(): Boolean {
    return this == IdentifierSpec.Name || this == IdentifierSpec.FullName
}

private fun isRowPair(element1: AddressElement, element2: AddressElement): Boolean {
    return element1.identifier.isNameField() && element2.identifier.isNameField()
}

fun parseFieldSpecs(assetsStream: InputStream?): List<FieldSpec>? {
    // A null stream gives null, while malformed JSON makes decodeFromString throw.
    return assetsStream.readStream()?.let { json.decodeFromString(ListSerializer(FieldSpec.serializer()), it) }
}

private fun FieldType.createController(
    @StringRes label: Int,
    capitalization: Int,
    keyboardType: KeyboardType,
    countryCode: String
): ParkingInputState {
    return when (this) {
        FieldType.PostalCode -> PostalCodeController(label, countryCode = countryCode)
        else -> SimpleTextFieldController(label, capitalization, keyboardType)
    }
}

private fun FieldType.createElement(
    identifierSpec: IdentifierSpec,
    @StringRes label: Int,
    capitalization: Int,
    keyboardType: KeyboardType,
    countryCode: String,
    showOptionalLabel: Boolean
): AddressElement? {
    // Starts from a plain text element and replaces it only for administrative areas in Canada or
    // the US, which get an AdministrativeAreaController instead.
    var result: AddressElement? =
        SimpleTextElement(identifierSpec, ControllerSection(createController(label, capitalization, keyboardType, countryCode), showOptionalLabel))
    when (this) {
        FieldType.AdministrativeArea -> {
            if (countryCode in listOf("CA", "US")) {
                val administrativeAreaOption = when (countryCode) {
                    "CA" -> AdministrativeAreaType.Option.Canada()
                    "US" -> AdministrativeAreaType.Option.UnitedStates()
                    else -> throw IllegalArgumentException()
                }
                result = AdministrativeAreaElement(
                    identifierSpec,
                    AdministrativeAreaController(AdministrativeAreaType(administrativeAreaOption))
                )
            }
        }
        else -> { /* Do nothing */ }
    }
    return result
}

@Suppress("ComplexCondition")
fun List<FieldSpec>.toElements(countryCode: String): List<FormElement> {
    // Sorting code and dependent locality are removed first, and mapNotNull drops specs whose type
    // is null. The label prefers the schema's name type resource over the field type's default.
    return filter { it.type != FieldType.SortingCode && it.type != FieldType.DependentLocality }
        .mapNotNull { fieldSpec ->
            val fieldType = fieldSpec.type
            fieldType?.createElement(
                identifierSpec = fieldType.identifier,
                label = fieldSpec.schema?.nameType?.resId ?: fieldType.labelRes,
                capitalization = fieldType.capitalization,
                keyboardType = fieldSpec.schema.capitalizationFor(),
                countryCode = countryCode,
                showOptionalLabel = !fieldSpec.optional
            )
        }.let { groupIntoRows(it) }
}

/*
 * Contract for a vrn input field. It exposes the value, its field status and form validity as
 * StateFlows, plus length bounds and hooks to validate, normalize and format text.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface ParkingInputState {
    val vrn: String
    val vrnState: StateFlow<FieldStatus>
    val isFormValid: StateFlow<Boolean>
    val minLength: Int
    val maxLength: Int

    // No placeholder unless an implementation provides one.
    val placeholder: String?
        get() = null

    fun validateVrn(input: String): TextFieldState

    fun formatDisplayName(displayName: String): String

    fun normalizeVrn(userTyped: String): String

    fun getSelectedIndex(): Int?

    val inputFormatter: InputFormatter

    fun formatVrn(rawValue: String): String
}

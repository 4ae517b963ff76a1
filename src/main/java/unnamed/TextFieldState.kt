/*
 * A read-only view of a text field's emptiness, focus, error, validity and icon.
 */
package unnamed

interface TextFieldState {
  val isEmpty: Boolean
  fun isFocused(hasFocus: Boolean): Boolean
  val isError: Boolean
  val isValid: Boolean
  val icon: FormattedMessage?
}

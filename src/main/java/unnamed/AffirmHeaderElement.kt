/*
 * A WorkTask holding an IdentifierSpec and an optional ElementController, with value equality over
 * both fields and no items of its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AffirmHeaderElement(
  private val _identifier: IdentifierSpec,
  val controller: ElementController? = null,
) : WorkTask {

  override fun getIdentifier(): IdentifierSpec = _identifier

  override fun getElements(): Flow<List<IdentifierSpec>> = super.getElements()

  /**
   * Each call returns a new MutableStateFlow holding an empty list.
   */
  override fun getItems(): Flow<List<Pair<IdentifierSpec, MessageState?>>> = MutableStateFlow(emptyList())

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AffirmHeaderElement) return false

    if (_identifier != other._identifier) return false
    if (controller != other.controller) return false

    return true
  }

  override fun hashCode(): Int {
    var result = _identifier.hashCode()
    // Hashes agree with equals: the identifier hash times 31 plus the controller's hash, with 0
    // for a null controller.
    result = 31 * result + (controller?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AffirmHeaderElement(identifier=$_identifier, controller=$controller)"
  }
}

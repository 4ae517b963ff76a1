/*
 * Reports whether a class declaration is final and is not an enum class.
 */
package unnamed

public inline fun ClassDeclaration.isFinalNonEnum(): Boolean {
  return modality() === DeclarationModality.FINAL && kind() !== DeclarationKind.ENUM_CLASS
}

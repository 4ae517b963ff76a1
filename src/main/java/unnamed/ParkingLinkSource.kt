/*
 * Interface combining the annotated-declaration and declaration-owner contracts, adding no
 * members.
 */
package unnamed

interface ParkingLinkSource : AnnotatedDeclaration, DeclarationOwner

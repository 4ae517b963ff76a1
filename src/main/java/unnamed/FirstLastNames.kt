package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Names of the getFirst and getLast methods.
 */
internal val firstName: Name = Name.identifier("getFirst")
/**
 * Counterpart of firstName; both hold only a method name.
 */
internal val lastName: Name = Name.identifier("getLast")

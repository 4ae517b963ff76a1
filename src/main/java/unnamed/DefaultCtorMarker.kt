/*
 * Declares a public class whose only constructor takes a DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public class DefaultCtorMarker(marker: DefaultConstructorMarker)

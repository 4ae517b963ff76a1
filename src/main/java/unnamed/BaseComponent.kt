/*
 * Declares an abstract base class that adds nothing beyond implementing Annotated.
 */
package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.annotations.Annotated

public abstract class BaseComponent : Annotated

/*
 * Annotation property value that holds an enum constant and exposes its enum class id and entry
 * name.
 */
package unnamed

class EnumPropertyValue(
    name: Name?,
    val value: Enum<*>
) : AnnotationBase(name, null), PropertyValue {

    override val enumClassId: ClassId
        get() {
            // A constant with a body belongs to a non-enum subclass, so its enclosing enum class
            // is used.
            val enumClass = value::class.java.let { clazz ->
                if (!clazz.isEnum) clazz.enclosingClass else clazz
            }

            return enumClass!!.toClassId()
        }

    override val entryName: Name
        get() = Name.identifier(value.name)
}

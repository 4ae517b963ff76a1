/*
 * Wraps a reflected Java field as JavaFieldInfo, taking its enum status and generic type from the
 * Field.
 */
package unnamed

import java.lang.reflect.Field

class JavaField(override val member: Field) : JavaMember(), JavaFieldInfo {
    override val isEnumEntry: Boolean
        get() = member.isEnumConstant

    override val isDelegated: Boolean
        get() = false

    override val type: JavaType get() = JavaType.create(member.genericType)
}

/*
 * Decides whether one property may override another by checking whether each is a Java field. Two
 * fields with the same name are overridable, while a field paired with a non-field property is
 * incompatible. Any other pair, or any pair of non-properties, is left UNKNOWN.
 */
package unnamed

class OverridabilityChecker : OverridabilityCondition {

    override fun getContract() = OverridabilityCondition.Contract.BOTH

    override fun isOverridable(
        superDescriptor: CallableDescriptor,
        subDescriptor: CallableDescriptor,
        classDescriptor: ClassDescriptor?
    ) =
        if (subDescriptor !is PropertyDescriptor || superDescriptor !is PropertyDescriptor)
            OverridabilityCondition.Result.UNKNOWN
        else if (subDescriptor.name != superDescriptor.name)
            OverridabilityCondition.Result.UNKNOWN
        else if (subDescriptor.isJavaField() && superDescriptor.isJavaField())
            OverridabilityCondition.Result.OVERRIDABLE
        else if (!subDescriptor.isJavaField() && !superDescriptor.isJavaField())
            OverridabilityCondition.Result.UNKNOWN
        else
            OverridabilityCondition.Result.INCOMPATIBLE
}

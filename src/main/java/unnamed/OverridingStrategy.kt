package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.CallableMemberDescriptor

abstract class OverridingStrategy {
    /**
     * Open, so subclasses can replace the default, which only records the overridden set on
     * member.
     */
    open fun setOverriddenDescriptors(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor?>) {
        member.setOverriddenDescriptors(overridden)
    }

    abstract fun addFakeOverride(fakeOverride: CallableMemberDescriptor?)

    abstract fun inheritanceConflict(first: CallableMemberDescriptor?, second: CallableMemberDescriptor?)

    abstract fun overrideConflict(fromSuper: CallableMemberDescriptor?, fromCurrent: CallableMemberDescriptor?)
}

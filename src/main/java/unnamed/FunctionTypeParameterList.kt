/*
 * Builds the invoke members of a function class descriptor, despite the method's name. A Function
 * kind gets one invoke created with false, and a SuspendFunction kind gets one invoke created with
 * true. Every other kind gets no members from this scope.
 */
package unnamed

internal class FunctionTypeParameterList(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor,
) : ClassMemberScope(storageManager, containingClass) {
    public override fun resolveTypeParameters(): List<FunctionDescriptor> {
        val containingDeclaration = containingClass as FunctionClassDescriptor
        // The containing class is cast to FunctionClassDescriptor, so any other type of containing
        // class throws a ClassCastException here.
        return when (containingDeclaration.functionKind) {
            FunctionKind.Function -> {
                val typeParameter =
                    InvokeFunctionDescriptor.Factory.create(containingClass as FunctionClassDescriptor, false)

                listOf(typeParameter)
            }

            FunctionKind.SuspendFunction -> {
                val typeParameter =
                    InvokeFunctionDescriptor.Factory.create(containingClass as FunctionClassDescriptor, true)
                listOf(typeParameter)
            }

            else -> emptyList()
        }
    }
}

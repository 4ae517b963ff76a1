/*
 * Supplier that reads a SourceValue from its delegate provider and wraps it together with the
 * static default TaskExecutor in a new SourceWrapper on each get().
 */
package unnamed;

public final class ProviderWrapperFactory implements Supplier {
    public final ObjectProvider delegateProvider;

    public ProviderWrapperFactory(ObjectProvider delegateProvider, ObjectProvider unusedProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        // The cast assumes the delegate provider produces a SourceValue, or a ClassCastException
        // is thrown.
        SourceValue sourceValue = (SourceValue) this.delegateProvider.get();
        TaskExecutor taskExecutor = ModuleDefaults.executor;
        // Checks the static executor for null before use, so the failure points here rather than
        // inside SourceWrapper.
        Checks.requireNonNull(taskExecutor);
        return new SourceWrapper(sourceValue, taskExecutor);
    }
}

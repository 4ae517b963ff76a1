/*
 * Supplier that builds a ScheduledTaskRunner from a task delegate, a scheduled executor and an
 * integer interval read from config. The interval is looked up again on each get(), so config
 * changes show up in runners created later.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledTaskSupplier implements Supplier {
    public final ObjectProvider executorFactory;
    public final ObjectProvider taskFactory;

    /**
     * Parameters come in the order task first, executor second, which is the reverse of the field
     * declarations.
     */
    public ScheduledTaskSupplier(ObjectProvider taskFactory, ObjectProvider executorFactory) {
        this.taskFactory = taskFactory;
        this.executorFactory = executorFactory;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        // taskFactory must really be a TaskProvider, because this casts the provider itself and
        // not its result.
        TaskDelegate delegate = ((TaskProvider) this.taskFactory).get();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorFactory.get();
        FlagKey flagKey = FlagKeys.intervalFlag;
        // The config value for intervalFlag must be a non-null Integer. A missing value fails on
        // unboxing, and any other type fails on the cast.
        return new ScheduledTaskRunner(delegate, ((Integer) ConfigProvider.getConfig().get(flagKey)).intValue(), scheduledExecutorService);
    }
}

/*
 * Builds a new uA4 on each zzb call from three inputs: the yb1 supplied by sourceProvider, the
 * shared UR3.a value, which is first passed to Rh5.b, and the ScheduledExecutorService supplied by
 * executorProvider. Both providers are queried on every call.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorFactory implements Jh5 {
    public final Zh5 sourceProvider;
    public final Zh5 executorProvider;

    // The second provider is accepted but not used.
    public ExecutorFactory(Zh5 sourceProvider, Zh5 unusedProvider, Zh5 executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object zzb() {
        yb1 context = (yb1) this.sourceProvider.zzb();
        D05 executorPolicy = UR3.a;
        Rh5.b(executorPolicy);
        ScheduledExecutorService executor = (ScheduledExecutorService) this.executorProvider.zzb();

        return new uA4(context, executorPolicy, executor);
    }
}

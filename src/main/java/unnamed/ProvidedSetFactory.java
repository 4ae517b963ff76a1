/*
 * Builds a set of signal entries. The result is an empty set when the provider in field second
 * yields a null JSONObject. Otherwise it is a single entry pairing the first provider's
 * SignalSource with the shared background executor. Both results are immutable sets.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class ProvidedSetFactory implements Supplier {
    public final Provider3 first;
    public final Provider3 second;

    public ProvidedSetFactory(Provider3 provider, Provider3 provider2, Provider3 provider3) {
        this.first = provider;
        this.second = provider3;
    }

    @Override
    public final Object get() {
        Set result;
        // The source is fetched even when the result ends up empty.
        SignalSource source = (SignalSource) this.first.get();
        ListeningExecutor executor = AdExecutors.BACKGROUND;
        ProviderChecks.checkNotNull(executor);
        if (((JSONObject) this.second.get()) == null) {
            result = Collections.emptySet();
        } else {
            result = Collections.singleton(new SignalEntry(source, executor));
        }
        ProviderChecks.checkNotNull(result);
        return result;
    }
}

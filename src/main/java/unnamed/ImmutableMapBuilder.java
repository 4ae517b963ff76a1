/*
 * One-shot builder that collects entries in a HashMap and turns them into a FrozenMap through a
 * read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class ImmutableMapBuilder {
    public HashMap entries = new HashMap();

    public final FrozenMap build() {
        HashMap hashMap = this.entries;
        if (hashMap != null) {
            FrozenMap frozenMap = new FrozenMap(Collections.unmodifiableMap(hashMap), null);
            // Clearing the field after wrapping means no one can change the map behind the
            // FrozenMap, and a second build() call falls through to the exception.
            this.entries = null;
            return frozenMap;
        }
        throw new IllegalStateException("cannot call build() twice");
    }
}

/*
 * Builds HashMaps with the given initial capacity and load factor 1.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HashMapFactory implements MapFactory2 {
    @Override
    public final Map createMap(int size) {
        return new HashMap(size, 1f);
    }
}

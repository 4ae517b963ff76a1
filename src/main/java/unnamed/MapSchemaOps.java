/*
 * Carries out map schema operations for map fields backed by FrozenLinkedMap, casting every map
 * argument to that type. Merging copies entries into a mutable map, freezing happens in place, and
 * each new empty map is a copy of the shared empty map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapSchemaOps implements MapSchema {
    @Override
    public Map<?, ?> asMap(final Object message) {
        // asMap and asMutableMap both return the same object, with no wrapper or copy.
        return (FrozenLinkedMap) message;
    }

    @Override
    public Map<?, ?> asMutableMap(final Object mapObject) {
        return (FrozenLinkedMap) mapObject;
    }

    @Override
    public Object mergeFrom(final Object mapObject, final Object prototype) {
        final FrozenLinkedMap destination = (FrozenLinkedMap) mapObject;
        final FrozenLinkedMap source = (FrozenLinkedMap) prototype;
        // An empty source leaves the destination as it is, even when the destination is immutable.
        if (!source.isEmpty()) {
            // A frozen destination is copied rather than changed, so callers must keep the
            // returned map, which may not be mapObject.
            final FrozenLinkedMap mutable = destination.isMutable() ? destination : destination.copy();
            mutable.putAllFrom(source);
            return mutable;
        }
        return destination;
    }

    @Override
    public Object makeImmutable(final Object mapObject) {
        ((FrozenLinkedMap) mapObject).makeImmutable();
        return mapObject;
    }

    @Override
    public Object newEmptyMap(final Object message) {
        // Copies the shared empty map, so the result is a separate instance rather than the shared
        // one.
        return FrozenLinkedMap.emptyMap().copy();
    }

    @Override
    public MapEntryInfo<?, ?> mapEntryMetadata(final Object mapDefaultEntry) {
        final MapMetadata<?, ?> metadata = (MapMetadata<?, ?>) mapDefaultEntry;
        throw new NoSuchMethodError();
    }

    @Override
    public boolean isImmutable(final Object mapObject) {
        return !((FrozenLinkedMap) mapObject).isMutable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getSerializedSize(
            final int fieldNumber, final Object mapObject, final Object mapDefaultEntry) {
        final FrozenLinkedMap map = (FrozenLinkedMap) mapObject;
        final MapMetadata<?, ?> metadata = (MapMetadata<?, ?>) mapDefaultEntry;
        // An empty map adds no bytes for this field number.
        if (map.isEmpty()) {
            return 0;
        }

        // Size computation is not available; any entry ends in an error
        final Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }
}

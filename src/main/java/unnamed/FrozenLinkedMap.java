/*
 * Extends LinkedHashMap with a freeze flag: each overridden mutator calls ensureMutable first,
 * which throws UnsupportedOperationException once the flag is false. put and putAll pass every key
 * and value to ProtoSupport.checkNotNull before storing. equals compares byte[] values by content,
 * and hashCodeOf sends byte[] values to ProtoSupport.hashBytes. EMPTY is one shared frozen
 * instance returned by emptyMap, while copy yields a new mutable map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap<K, V> extends LinkedHashMap<K, V> {
    public static final FrozenLinkedMap<?, ?> EMPTY;
    /**
     * True for each new instance; makeImmutable sets it false and no method here sets it back.
     */
    public boolean mutable = true;

    static {
        FrozenLinkedMap frozenLinkedMap = new FrozenLinkedMap();
        EMPTY = frozenLinkedMap;
        frozenLinkedMap.mutable = false;
    }

    public FrozenLinkedMap() {
    }

    public FrozenLinkedMap(Map<K, V> map) {
        super(map);
    }

    /**
     * Throws UnsupportedOperationException for ProtoEnumValue, and NullPointerException for null
     * since null has no hashCode.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            return ProtoSupport.hashBytes((byte[]) obj);
        }
        if (obj instanceof ProtoEnumValue) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    /**
     * Unchecked cast of the shared frozen map, so any write to the result throws.
     */
    public static <K, V> FrozenLinkedMap<K, V> emptyMap() {
        return (FrozenLinkedMap<K, V>) EMPTY;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    /**
     * The mutability check runs before the empty-source shortcut, so a frozen target throws even
     * for an empty argument.
     */
    public final void putAllFrom(FrozenLinkedMap<K, V> frozenLinkedMap) {
        ensureMutable();
        if (frozenLinkedMap.isEmpty()) {
            return;
        }
        putAll(frozenLinkedMap);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            V value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            if (value instanceof byte[]) {
                if (obj2 instanceof byte[]) {
                    if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                        return false;
                    }
                } else if (!value.equals(obj2)) {
                    return false;
                }
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result is always mutable, since both constructors leave the flag true.
     */
    public final FrozenLinkedMap<K, V> copy() {
        return isEmpty() ? new FrozenLinkedMap<>() : new FrozenLinkedMap<>(this);
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry<K, V> next = it.next();
            i += hashCodeOf(next.getValue()) ^ hashCodeOf(next.getKey());
        }
        return i;
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V put(K k, V v) {
        ensureMutable();
        ProtoSupport.checkNotNull(k);
        ProtoSupport.checkNotNull(v);
        return (V) super.put(k, v);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        // Every pair is checked before super.putAll, so a failing check adds none of the entries.
        for (K k : map.keySet()) {
            ProtoSupport.checkNotNull(k);
            ProtoSupport.checkNotNull(map.get(k));
        }
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V remove(Object obj) {
        ensureMutable();
        return (V) super.remove(obj);
    }
}

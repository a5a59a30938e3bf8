// Stand-in for shrinker-renamed collection helpers that no library serves: an unmodifiable copy of a map, empty for null.
package androidx.camera.featurecombinationquery;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class c {
    private c() {
    }

    public static <K, V> Map<K, V> a(Map<? extends K, ? extends V> map) {
        return map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}

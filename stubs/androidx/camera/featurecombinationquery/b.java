// Stand-in for shrinker-renamed collection helpers that no library serves: an unmodifiable copy of a set, empty for null.
package androidx.camera.featurecombinationquery;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class b {
    private b() {
    }

    public static <T> Set<T> a(Collection<? extends T> items) {
        return items == null ? Collections.emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(items));
    }
}

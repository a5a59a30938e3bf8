// Stand-in for shrinker-renamed collection helpers that no library serves: an unmodifiable copy of a list, empty for null.
package androidx.camera.featurecombinationquery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static <T> List<T> a(Collection<? extends T> items) {
        return items == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(items));
    }
}

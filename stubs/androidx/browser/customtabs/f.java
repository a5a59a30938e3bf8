// Stand-in for shrinker-renamed collection helpers that no library serves: an unmodifiable list of the array's elements.
package androidx.browser.customtabs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class f {
    private f() {
    }

    @SafeVarargs
    public static <T> List<T> a(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}

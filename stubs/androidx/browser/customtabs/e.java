// Stand-in for shrinker-renamed collection helpers that no library serves: an unmodifiable list of one element.
package androidx.browser.customtabs;

import java.util.Collections;
import java.util.List;

public final class e {
    private e() {
    }

    public static <T> List<T> a(T item) {
        return Collections.singletonList(item);
    }
}

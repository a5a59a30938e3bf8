/*
 * Parses a Cache-Control header value into four settings: max age, no-cache, no-store and
 * must-revalidate. parse splits the value on commas, trims and lower-cases each directive with
 * Locale.US, and passes it to applyDirective, which sets the matching holder; the result is an
 * immutable snapshot. Unknown directives are skipped, and a repeated directive sets its holder
 * again, so the last max-age wins.
 */
package com.cyletec.internal;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheControl {
    private static final String NO_CACHE_DIRECTIVE = "no-cache";
    private static final String NO_STORE_DIRECTIVE = "no-store";
    public static final String CACHE_CONTROL_HEADER = "cache-control";
    private static final String MAX_AGE_DIRECTIVE = "max-age";
    private static final String MUST_REVALIDATE_DIRECTIVE = "must-revalidate";
    private final Duration maxAge;
    private final boolean noCache;
    private final boolean noStore;
    private final boolean mustRevalidate;

    private static void applyDirective(AtomicReference<Duration> maxAge, AtomicBoolean noCache, AtomicBoolean noStore, AtomicBoolean mustRevalidate, String directive) {
        // Expects 'max-age=N' with N right after the '=': 'max-age=60' gives 60 seconds, and
        // 'max-age=-60' also gives 60 after abs(). Any other text after the name makes parseInt
        // throw NumberFormatException, and a bare 'max-age' fails in substring; either exception
        // escapes parse.
        if (directive.startsWith("max-age")) {
            maxAge.set(Duration.ofSeconds(Integer.parseInt(directive.substring("max-age".length() + 1))).abs());
        }
        else if ("no-cache".equals(directive)) {
            noCache.set(true);
        }
        else if ("no-store".equals(directive)) {
            noStore.set(true);
        }
        else if ("must-revalidate".equals(directive)) {
            mustRevalidate.set(true);
        }
    }

    private CacheControl(Duration maxAge, boolean noCache, boolean noStore, boolean mustRevalidate) {
        this.maxAge = maxAge;
        this.noCache = noCache;
        this.noStore = noStore;
        this.mustRevalidate = mustRevalidate;
    }

    public Duration getMaxAge() {
        return maxAge;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public boolean isNoStore() {
        return noStore;
    }

    public boolean isMustRevalidate() {
        return mustRevalidate;
    }

    public static CacheControl parse(String cacheControlString) {
        // Atomic holders stand in for locals because the lambda below may only capture effectively
        // final variables. The defaults mean zero max age and all flags off, which is also the
        // result for an empty string.
        AtomicReference<Duration> maxAge = new AtomicReference<>(Duration.ZERO);
        AtomicBoolean noCache = new AtomicBoolean(false);
        AtomicBoolean noStore = new AtomicBoolean(false);
        AtomicBoolean mustRevalidate = new AtomicBoolean(false);
        Arrays.stream(cacheControlString.split(",")).map(v -> CacheControl.normalize(v)).forEach(directive -> CacheControl.applyDirective(maxAge, noCache, noStore, mustRevalidate, directive));
        return new CacheControl(maxAge.get(), noCache.get(), noStore.get(), mustRevalidate.get());
    }

    private static String normalize(String value) {
        return value.trim().toLowerCase(Locale.US);
    }
}

package com.cyletec.internal;

/**
 * Receives the result of a finished future whose value nobody reads; the value is dropped.
 */
final class LongResultSink {

    private LongResultSink() {
    }

    static void accept(final Long result) {
        // The value is not used.
    }
}

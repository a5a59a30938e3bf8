/*
 * Holds one nullable Boolean compatibility flag behind a getter and setter, and each accessor also
 * steps two shared static counters that stay in the range 0 to 127.
 */
package com.selbevia.libhce.model;

import java.io.Serializable;

/**
 * The response object returned by the check-eligibility services.
 */
public class CheckEligibilityResponse implements Serializable {
    private static int availableProcessors = 1;

    private static int getRuntime;

    Boolean hceCompatibility;

    public Boolean getHceCompatibility() {
        Boolean bool;
        int state = getRuntime;
        // (a & b) + (a | b) equals a + b, so this adds 9; from getRuntime 0 it stores 9, and the
        // line below sets getRuntime to (9 + 87) % 128 = 96.
        int next = (state & 9) + (state | 9);
        availableProcessors = next % 128;
        bool = this.hceCompatibility;
        int current = availableProcessors;
        getRuntime = ((((current ^ 87) | (current & 87)) << 1) - ((~current) & 87 | current & ~87)) % 128;
        return bool;
    }

    public void setHceCompatibility(Boolean hceCompatibility) {
        int state = availableProcessors;
        this.hceCompatibility = hceCompatibility;
        int mixed = state ^ 99;
        int doubled = ((state & 99) | mixed) << 1;
        int negated = -mixed;
        int next = (doubled & negated) + (negated | doubled);
        getRuntime = next % 128;
        if (next % 2 != 0) {
            int guard = 98 / 0;
        }
    }


}

/*
 * Holds the outcome of one Bluetooth LE scan delivery: either an error code with no results, or a
 * list of scan results with optional flags.
 */
package com.cyletec.internal;

import android.bluetooth.le.ScanResult;

import java.util.Collections;
import java.util.List;

public class ScanBatch {
    private final List<ScanResult> results;
    private final int errorCode;
    private final int flags;

    /**
     * Error batches carry an empty list and zero flags.
     */
    public ScanBatch(int errorCode) {
        this.errorCode = errorCode;
        this.flags = 0;
        this.results = Collections.emptyList();
    }

    public ScanBatch(List<ScanResult> results) {
        this(results, 0);
    }

    public ScanBatch(List<ScanResult> results, int flags) {
        this.errorCode = 0;
        this.flags = flags;
        this.results = androidx.camera.featurecombinationquery.a_2.a(results);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getFlags() {
        return this.flags;
    }

    public List<ScanResult> getResults() {
        return this.results;
    }

    /**
     * Zero means no error, so a batch built with error code 0 cannot be told apart from a
     * successful batch by this check.
     */
    public boolean hasErrorCode() {
        return this.errorCode != 0;
    }

    public boolean hasFlags() {
        return this.flags != 0;
    }
}

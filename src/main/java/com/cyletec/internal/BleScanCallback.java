/*
 * Adapts Android BLE scan callbacks to an RxJava FlowableEmitter. Single and batched ScanResult
 * objects become onNext items, and a scan failure ends the stream with an IllegalStateException
 * whose text comes from BleScanner.describeError.
 */
package com.cyletec.internal;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.List;

class BleScanCallback extends ScanCallback {

    final BleScanner scanner;
    final FlowableEmitter<ScanResult> emitter;

    public BleScanCallback(
            BleScanner scanner,
            FlowableEmitter<ScanResult> emitter) {
        this.scanner = scanner;
        this.emitter = emitter;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        if (Lists.isNotEmpty(results)) {
            results.forEach(emitter::onNext);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        String errorMessage = BleScanner.describeError(scanner, errorCode);
        // A cancelled stream gets no error, so a failure that arrives after disposal is not
        // reported as undeliverable.
        if (this.emitter.isCancelled()) {
            return;
        }
        this.emitter.onError(new IllegalStateException("BLE scan failed: " + errorMessage));
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        this.emitter.onNext(result);
    }
}

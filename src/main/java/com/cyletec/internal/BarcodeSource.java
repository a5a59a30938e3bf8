/*
 * Supplies scanned barcodes as a Maybe: at most one ML Kit Barcode, or completion without one.
 */
package com.cyletec.internal;

import com.google.mlkit.vision.barcode.common.Barcode;

import io.reactivex.rxjava3.core.Maybe;

public interface BarcodeSource {

    Maybe<Barcode> observeBarcodes();
}

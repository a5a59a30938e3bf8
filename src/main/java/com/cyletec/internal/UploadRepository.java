/*
 * Adapts QrCodeApi to MapDataStore: enqueueDownload wraps the code string in an ErrorCode and
 * posts it, and getContentUri maps the public URL response to its Uri data.
 */
package com.cyletec.internal;

import android.net.Uri;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class UploadRepository implements MapDataStore {
    private final QrCodeApi store;

    public UploadRepository(QrCodeApi store) {
        this.store = store;
    }

    @Override
    public Completable enqueueDownload(String qrCode) {
        return store.postQrCode(new ErrorCode(qrCode));
    }

    @Override
    public Single<Uri> getContentUri() {
        return store.getPublicUrl().map(UriWrapper::getData);
    }
}

/*
 * Turns Play services module install status updates into signals on one CompletableEmitter. Some
 * states end it with success or an error, and the rest leave it open for later updates.
 * BarcodeScannerModule registers it with the install request and unregisters it when the stream
 * ends.
 */
package com.cyletec.internal;

import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

import io.reactivex.rxjava3.core.CompletableEmitter;

class InstallListener implements InstallStatusListener {
    final BarcodeScannerModule module;
    /**
     * This emitter may also be ended by the install request Task's own listeners, so this listener
     * is not its only source of terminal signals.
     */
    final CompletableEmitter emitter;

    public InstallListener(final BarcodeScannerModule module, final CompletableEmitter emitter) {
        this.module = module;
        this.emitter = emitter;
    }

    @Override
    public void onInstallStatusUpdated(final ModuleInstallStatusUpdate update) {
        // States 3 and 5 fail, 4 completes, and 1, 2, 6 and 7 leave the emitter open. Any other
        // value, 0 included, fails.
        switch (update.getInstallState()) {
            case 3:
                emitter.onError(new IllegalStateException(
                        "GMS Barcode Scanner module installation was canceled"));
                break;
            case 4:
                emitter.onComplete();
                break;
            case 2:
                // download progress in percent, not reported anywhere
                final ModuleInstallStatusUpdate.ProgressInfo progressInfo = update.getProgressInfo();
                long progress;
                long total;
                // The check keeps total above zero, so the division cannot fail. For example, 512
                // of 2048 bytes gives (512*100)/2048 = 25. Multiplying before dividing keeps the
                // integer result from rounding down to 0.
                if (progressInfo != null && progressInfo.getTotalBytesToDownload() > 0) {
                    progress = progressInfo.getBytesDownloaded();
                    total = progressInfo.getTotalBytesToDownload();
                    progress = (progress*100)/total;

                }
                break;
            case 5:
                // The error code appears only in the message text. The exception type is the same
                // IllegalStateException used for the other failures.
                final int errorCode = update.getErrorCode();
                emitter.onError(new IllegalStateException(
                        "GMS Barcode Scanner module installation failed with error code: "
                                + errorCode));
                break;
            case 1:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                emitter.onError(new IllegalStateException(
                        "Unexpected install state: " + update.getInstallState()));
                break;
        }
    }
}

/*
 * Wraps the Play services code scanner and its optional module install in RxJava types. Each
 * public method reads a Context from the provider only when the stream is subscribed, builds Play
 * services clients from it, and bridges their Task listeners to an emitter. scanBarcode emits a QR
 * code, or completes empty when the user cancels. isModuleAvailable reports whether the module is
 * present, and ensureModule either queues a deferred install or starts a direct install. A direct
 * install is finished by the Task listeners or by InstallListener status updates.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.CheckResult;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public class BarcodeScannerModule {
    public static final int NO_FLAGS = 0;
    private static final String TAG = "ul";
    /**
     * Called inside Single.fromCallable on every subscription, never in the constructor, so each
     * stream looks up the context when it starts.
     */
    private final ContextProvider2 contextProvider;

    public BarcodeScannerModule(final ContextProvider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * A new scanner limited to QR codes with auto-zoom is built for each scan. A canceled scan
     * maps to onComplete, so the Maybe ends empty instead of failing. A result maps to onSuccess
     * and a Task failure to onError.
     */
    private static void startBarcodeScan(Context context, final MaybeEmitter<Barcode> emitter) {
        final GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(context,
                new GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).enableAutoZoom().build());
        scanner.startScan().addOnCanceledListener(emitter::onComplete).addOnSuccessListener(
                emitter::onSuccess).addOnFailureListener(emitter::onError);
    }

    private static MaybeSource<Barcode> barcodeScanMaybe(final Context context) {
        // Maybe.create holds the scan back until subscription, and each subscriber starts its own
        // scan.
        return Maybe.create(e -> startBarcodeScan(context, e));
    }

    @SuppressWarnings("Convert2MethodRef")
    public Maybe<Barcode> scanBarcode() {
        // If getContext throws, the error goes downstream before any scanner is built.
        return Single.fromCallable(() -> contextProvider.getContext()).flatMapMaybe(
                context -> barcodeScanMaybe(context));
    }

    /**
     * Same as ensureModule(false): it requests an immediate install, not a deferred one.
     */
    @CheckResult
    public Completable installModule() { return ensureModule(false); }

    /**
     * Runs one install request per subscription. The emitter can be ended either by the request
     * Task's listeners or by the InstallListener.
     */
    @CheckResult
    @SuppressWarnings("JavadocReference")
    private Completable installModulesCompletable(final ModuleInstallClient moduleInstallClient, final OptionalModuleApi optionalModuleApi) {
        return Completable.create(emitter -> installModules(moduleInstallClient, optionalModuleApi, emitter));
    }

    private void installModules(final ModuleInstallClient moduleInstallClient, final OptionalModuleApi optionalModuleApi, final CompletableEmitter emitter) {
        // A new listener per subscription, tied to this emitter, so status updates can only end
        // this subscriber's stream.
        final InstallListener listener = new InstallListener(this, emitter);
        // A successful request completes at once only if the module was already installed.
        // Otherwise completion waits for the listener's status updates. A canceled or failed
        // request Task ends the stream with an error.
        moduleInstallClient
                .installModules(
                        ModuleInstallRequest.newBuilder().addApi(optionalModuleApi).setListener(listener).build())
                .addOnSuccessListener(response -> completeIfInstalled(emitter, response))
                .addOnCanceledListener(() -> cancelInstall(emitter))
                .addOnFailureListener(e -> failWith(emitter, e));
        // RxJava disposes this resource when the emitter terminates or when downstream disposes.
        // Either way the listener is unregistered and stops getting updates for a finished stream.
        emitter.setDisposable(
                Disposable.fromAction(() -> unregisterListener(moduleInstallClient, listener)));
    }

    @SuppressWarnings("Convert2MethodRef")
    public Single<Boolean> isModuleAvailable() {
        // Any failure, whether from getContext or from the availability Task, turns into false, so
        // this stream never emits an error.
        return Single.fromCallable(() -> contextProvider.getContext())
                            .flatMap(context -> checkModuleAvailable(context))
                            .onErrorReturnItem(false);
    }

    private static SingleSource<Boolean> checkModuleAvailable(final Context context) {
        return Single.create(emitter -> checkAvailability(context, emitter));
    }

    /**
     * Asks the install client whether the scanner client's module is available, and passes the
     * response flag through unchanged.
     */
    private static void checkAvailability(final Context context, final SingleEmitter<Boolean> emitter) {
        ModuleInstall.getClient(context).areModulesAvailable(
                GmsBarcodeScanning.getClient(context))
                .addOnSuccessListener(response -> emitAvailability(emitter, response))
                .addOnFailureListener(emitter::onError);

    }

    private static void failWith(final CompletableEmitter emitter, final Exception e) {
        emitter.onError(e);
    }

    private static void emitAvailability(final SingleEmitter<Boolean> emitter, final ModuleAvailabilityResponse response) {
        emitter.onSuccess(response.areModulesAvailable());
    }

    @CheckResult
    @SuppressWarnings("JavadocReference")
    public Completable ensureModule(final boolean deferredInstall) {
        // The context is fetched on subscribe. The flag then chooses between a deferred install
        // and an immediate one.
        return Single.fromCallable(() -> contextProvider.getContext()).flatMapCompletable(context -> ensureModuleFor(deferredInstall, context));
    }

    private CompletableSource ensureModuleFor(final boolean deferredInstall, final Context context) {
        // defer creates new clients each time the inner Completable is subscribed, for example on
        // a retry.
        return Completable.defer(() -> installOrDeferModule(context, deferredInstall));
    }

    private CompletableSource installOrDeferModule(final Context context, final boolean deferredInstall) {
        final ModuleInstallClient moduleInstallClient = ModuleInstall.getClient(context);
        final GmsBarcodeScanner gmsBarcodeScanner = GmsBarcodeScanning.getClient(context);
        // true only queues the module for later download and completes when that request succeeds.
        // false installs now and may wait for status updates.
        if (deferredInstall) {
            return deferredInstall(moduleInstallClient, gmsBarcodeScanner);
        } else {
            return installModulesCompletable(moduleInstallClient, gmsBarcodeScanner);
        }
    }

    @CheckResult
    @SuppressWarnings("JavadocReference")
    private Completable deferredInstall(final ModuleInstallClient moduleInstallClient, final OptionalModuleApi optionalModuleApi) {
        return Completable.create(emitter -> deferInstall(moduleInstallClient, optionalModuleApi, emitter));
    }

    /**
     * Completes as soon as the deferral request succeeds, not when the module is actually
     * installed. The Void result is ignored.
     */
    private static void deferInstall(final ModuleInstallClient moduleInstallClient, final OptionalModuleApi optionalModuleApi, final CompletableEmitter emitter) {
        moduleInstallClient.deferredInstall(optionalModuleApi).addOnSuccessListener(v -> completeOnSuccess(emitter, v)).addOnFailureListener(e -> errorOnFailure(emitter, e));
    }

    private static void completeOnSuccess(final CompletableEmitter emitter, final Void v) {
        emitter.onComplete();
    }

    private static void errorOnFailure(final CompletableEmitter emitter, final Exception e) {
        emitter.onError(e);
    }

    /**
     * Responses whose modules are not yet installed leave the emitter open. The InstallListener's
     * status updates then complete or fail the stream.
     */
    private static void completeIfInstalled(final CompletableEmitter emitter, final ModuleInstallResponse response) {
        if (response.areModulesAlreadyInstalled()) {
            emitter.onComplete();
        }
    }

    /**
     * Covers cancellation of the request Task. A canceled install status is reported separately by
     * the listener, with its own message.
     */
    private static void cancelInstall(CompletableEmitter emitter) {
        emitter.onError(new IllegalStateException(
                "GMS Barcode Scanner module installation request was canceled"));
    }

    /**
     * Runs as the emitter's disposable, both on terminal events and on downstream disposal.
     */
    private static void unregisterListener(final ModuleInstallClient moduleInstallClient, final InstallListener listener) {
        moduleInstallClient.unregisterListener(listener);
    }
}

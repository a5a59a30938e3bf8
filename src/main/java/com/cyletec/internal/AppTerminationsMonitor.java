/*
 * Registers a toggle service named appTerminations. Its state stream comes from the time source's
 * isActive result, turned into a SyncStatus3. Its work copies the source's last event into the
 * termination DAO. The state stream is passed as a lambda, so it is built from the source only
 * when that lambda is invoked.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import org.reactivestreams.Publisher;

public class AppTerminationsMonitor extends AbstractToggleService {

    private static final String TAG4 = "n0";

    private final JourneyTimeSource terminationSource;
    private final TerminationEventDao terminationHandler;

    public AppTerminationsMonitor(MonitorStateDao monitorStateDao, InstantSupplier instantSupplier, JourneyTimeSource terminationSource, TerminationEventDao terminationHandler) {
        super("appTerminations", monitorStateDao, instantSupplier, () -> createStateFlowable(terminationSource));
        this.terminationSource = terminationSource;
        this.terminationHandler = terminationHandler;
    }

    /**
     * true becomes NONE and false becomes NOT_AVAILABLE; a null Boolean throws
     * NullPointerException when it is unboxed.
     */
    private static SyncStatus3 toState(Boolean active) {
        if (active) {
            return SyncStatus3.NONE;
        }
        return SyncStatus3.NOT_AVAILABLE;
    }

    private static void onDisposed() {
    }

    private CompletableSource buildCompletable() {
        return terminationSource.getLastEvent()
                .flatMapCompletable(terminationHandler::insertEvent)
                .doOnDispose(AppTerminationsMonitor::onDisposed);
    }

    private static Publisher createStateFlowable(JourneyTimeSource timeSource) {
        return timeSource.isActive()
                .map(AppTerminationsMonitor::toState)
                .toFlowable();
    }

    @Override
    public Completable createWork() {
        // defer calls getLastEvent again on each subscription, instead of once when createWork
        // runs.
        return Completable.defer(() -> buildCompletable());
    }

}

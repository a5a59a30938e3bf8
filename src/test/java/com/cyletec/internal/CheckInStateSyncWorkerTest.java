/*
 * Builds the worker through its factory over a CheckInApi proxy that answers completeCheckIn with
 * a chosen Completable, then checks the Boolean that process returns for a completed and for a
 * failed result.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.core.Completable;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The check-in sync job: it reports true once the pending check-in is completed, and false, not an
 * error, when completing it fails.
 */
public class CheckInStateSyncWorkerTest {

    /**
     * Any method other than completeCheckIn throws UnsupportedOperationException, so a test also
     * fails if the worker calls another API method.
     */
    private static CheckInStateSyncWorker workerCompletingWith(Completable result) {
        CheckInApi api = (CheckInApi) Proxy.newProxyInstance(
                CheckInApi.class.getClassLoader(),
                new Class<?>[] {CheckInApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("completeCheckIn")) {
                        return result;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        // The factory takes a supplier of the API, so the proxy is handed over as a lambda.
        return new CheckInStateSyncWorker.CheckInStateSyncWorkerFactory(() -> api).create();
    }

    @Test
    public void completedCheckInReportsSuccess() {
        assertEquals(Boolean.TRUE,
                workerCompletingWith(Completable.complete()).process(null, null).blockingGet());
    }

    @Test
    public void failedCheckInReportsFailureWithoutError() {
        // The "offline" error comes back as FALSE. Had the worker passed the error on, blockingGet
        // would have rethrown it and failed the test.
        assertEquals(Boolean.FALSE,
                workerCompletingWith(Completable.error(new IllegalStateException("offline")))
                        .process(null, null).blockingGet());
    }
}

/*
 * Toggle service registered under the monitor name pressure. Its work passes what getExitInfos
 * emits to PressureDao.insert4 through flatMapCompletable, so an error from either side ends that
 * run. The base class also receives the source's getStatus, the monitor-state DAO and the instant
 * supplier.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

/**
 * Syncs pressure changes.
 */
public class PressureSyncTask extends AbstractToggleService {

    private final PressureDao pressureUploader;

    private final SensorReadingSource pressureRepository;

    public PressureSyncTask(final MonitorStateDao monitorStateDao,
            final InstantSupplier instantSupplier,
            final SensorReadingSource pressureRepository,
            final PressureDao pressureUploader) {
        super("pressure",
                monitorStateDao,
                instantSupplier,
                pressureRepository::getStatus);
        this.pressureRepository = pressureRepository;
        this.pressureUploader = pressureUploader;
    }

    @Override
    public Completable createWork() {
        return pressureRepository.getExitInfos().flatMapCompletable(pressureUploader::insert4);
    }

}

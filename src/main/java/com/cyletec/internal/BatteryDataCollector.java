/*
 * Records battery readings by subscribing twice to monitor.getExitInfos(): one pipeline stores a
 * BatteryLevel through recorder.insertLevel whenever the level changes, the other stores a
 * BatteryStatus through recorder.insertStatus whenever the status changes. The superclass receives
 * "battery", the state DAO, the clock and monitor::getStatus, and pullData delegates to
 * monitor.refresh().
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

public class BatteryDataCollector extends AbstractToggleService {
  private final BatteryStateProvider monitor;

  private final BatteryDao recorder;

  public BatteryDataCollector(final MonitorStateDao monitorStateDao, final InstantSupplier clock,
      final BatteryStateProvider monitor, final BatteryDao recorder) {
    super("battery", monitorStateDao, clock, monitor::getStatus, true);
    this.monitor = monitor;
    this.recorder = recorder;
  }

  private static BatteryStatus toChargeRecord(final BatteryStateProvider.BatteryState state) {
    return new BatteryStatus(state.getTimestamp(), state.getStatus());
  }

  @Override
  public Completable createWork() {
    // mergeArray runs both pipelines at once and completes only after both do; an error in either
    // ends the whole Completable. distinctUntilChanged passes the first reading and then only
    // readings whose key differs from the previous one, so levels 80, 80, 79 store two rows.
    return Completable.mergeArray(
            monitor.getExitInfos()
                    .distinctUntilChanged(BatteryStateProvider.BatteryState::getLevel)
                    .map(BatteryDataCollector::toLevelRecord)
                    .flatMapCompletable(recorder::insertLevel),
            monitor.getExitInfos()
                    .distinctUntilChanged(BatteryStateProvider.BatteryState::getStatus)
                    .map(BatteryDataCollector::toChargeRecord)
                    .flatMapCompletable(recorder::insertStatus)
    );
  }

  @Override
  public Completable pullData() {
    return monitor.refresh();
  }

  private static BatteryLevel toLevelRecord(final BatteryStateProvider.BatteryState state) {
    return new BatteryLevel(state.getTimestamp(), state.getLevel());
  }
}

package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

/**
 * Exposes the current {@link MonitoringConfig2}.
 */
public interface DwellDetector {

  /**
   * Returns a {@link Flowable} which emits the current {@link MonitoringConfig2}.
   *
   * @return a {@code Flowable<MonitoringConfig2>}.
   */
  Flowable<MonitoringConfig2> observeState();

  /**
   * Returns the current {@link MonitoringConfig2}.
   *
   * @return a {@code Single<MonitoringConfig2>}.
   */
  Single<MonitoringConfig2> getState();
}

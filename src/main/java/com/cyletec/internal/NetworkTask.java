/*
 * Toggleable task named network that stores a NetworkStateEntity row each time the monitor reports
 * a change in internet availability or network type.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

/** Stores network state changes reported by the {@link NetworkStateMonitor}. */
public class NetworkTask extends AbstractToggleService {
  private final NetworkStateDao networkStateDao;
  private final NetworkStateMonitor networkStateMonitor;

  public NetworkTask(
      MonitorStateDao monitorStateDao,
      InstantSupplier timeProvider,
      NetworkStateMonitor networkStateMonitor,
      NetworkStateDao networkStateDao) {
    // The monitor's getStatus is passed to the base class as its status supplier.
    super("network", monitorStateDao, timeProvider, networkStateMonitor::getStatus);
    this.networkStateMonitor = networkStateMonitor;
    this.networkStateDao = networkStateDao;
  }

  @Override
  public Completable createWork() {
    // Consecutive reports that match on both internet availability and network type are dropped,
    // so only changes reach the DAO. An insert error ends the whole work.
    return networkStateMonitor
        .getExitInfos()
        .distinctUntilChanged(NetworkTask::isSameNetwork)
        .doOnNext(this::onNetworkChanged)
        .flatMapCompletable(networkStateDao::insertNetworkState);
  }

  private void onNetworkChanged(NetworkStateEntity ignored) {}

  private static boolean isSameNetwork(NetworkStateEntity first, NetworkStateEntity second) {
    return first.isInternetAvailable() == second.isInternetAvailable()
        && first.getNetworkType() == second.getNetworkType();
  }
}

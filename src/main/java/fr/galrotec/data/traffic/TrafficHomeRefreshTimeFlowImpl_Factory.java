/*
 * Dagger factory for the home refresh time flow implementation. The implementation takes no
 * dependencies, so one stateless factory, created lazily, serves every request.
 */
package fr.galrotec.data.traffic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficHomeRefreshTimeFlowImpl_Factory implements Factory<TrafficHomeRefreshTimeFlowImpl> {
  @Override
  public TrafficHomeRefreshTimeFlowImpl get() {
    // Each call builds a new instance; any sharing comes from scoping in the component, not from
    // this factory.
    return newInstance();
  }

  public static TrafficHomeRefreshTimeFlowImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrafficHomeRefreshTimeFlowImpl newInstance() {
    return new TrafficHomeRefreshTimeFlowImpl();
  }

  /**
   * The holder class delays creating the shared factory until create is first called, and JVM
   * class initialisation keeps that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final TrafficHomeRefreshTimeFlowImpl_Factory INSTANCE = new TrafficHomeRefreshTimeFlowImpl_Factory();
  }
}

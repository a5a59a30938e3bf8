/*
 * Supplies TicketingServiceProxyFactoryImpl objects through Dagger's Factory interface. The target
 * takes no dependencies, so get() and newInstance both call its no-argument constructor.
 */
package fr.galrotec.feature.tickets.common.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketingServiceProxyFactoryImpl_Factory implements Factory<TicketingServiceProxyFactoryImpl> {
  @Override
  public TicketingServiceProxyFactoryImpl get() {
    return newInstance();
  }

  public static TicketingServiceProxyFactoryImpl_Factory create() {
    // The factory holds no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static TicketingServiceProxyFactoryImpl newInstance() {
    return new TicketingServiceProxyFactoryImpl();
  }

  /**
   * The JVM initialises INSTANCE only when create() first touches this class, and class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TicketingServiceProxyFactoryImpl_Factory INSTANCE = new TicketingServiceProxyFactoryImpl_Factory();
  }
}

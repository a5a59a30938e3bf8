/*
 * Supplies TicketsServiceProxyFactoryImpl through Dagger's Factory interface. The factory holds no
 * state, so a single shared factory object serves every caller, while each get() or newInstance()
 * call constructs a separate TicketsServiceProxyFactoryImpl.
 */
package fr.galrotec.feature.tickets.common.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsServiceProxyFactoryImpl_Factory implements Factory<TicketsServiceProxyFactoryImpl> {
  @Override
  public TicketsServiceProxyFactoryImpl get() {
    return newInstance();
  }

  public static TicketsServiceProxyFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsServiceProxyFactoryImpl newInstance() {
    return new TicketsServiceProxyFactoryImpl();
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first touched, which happens on the
   * first create() call, so the shared factory is built lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final TicketsServiceProxyFactoryImpl_Factory INSTANCE = new TicketsServiceProxyFactoryImpl_Factory();
  }
}

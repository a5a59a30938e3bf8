/*
 * Supplies TicketsEcommerceFactory objects, which need no dependencies, through one shared factory
 * kept in a lazily loaded holder class.
 */
package fr.galrotec.feature.tickets.common.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsEcommerceFactory_Factory implements Factory<TicketsEcommerceFactory> {
  @Override
  public TicketsEcommerceFactory get() {
    return newInstance();
  }

  public static TicketsEcommerceFactory_Factory create() {
    // The holder class loads on first call, so the factory is created only once.
    return InstanceHolder.INSTANCE;
  }

  public static TicketsEcommerceFactory newInstance() {
    // No scope is declared, so each get() builds a new TicketsEcommerceFactory.
    return new TicketsEcommerceFactory();
  }

  private static final class InstanceHolder {
    static final TicketsEcommerceFactory_Factory INSTANCE = new TicketsEcommerceFactory_Factory();
  }
}

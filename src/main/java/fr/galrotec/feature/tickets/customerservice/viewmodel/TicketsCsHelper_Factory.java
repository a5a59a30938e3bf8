/*
 * Supplies TicketsCsHelper objects, which need no dependencies. A single stateless factory is
 * shared through a holder class initialised on first use of create(), and get() keeps nothing,
 * building a new helper on every call.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsHelper_Factory implements Factory<TicketsCsHelper> {
  @Override
  public TicketsCsHelper get() {
    return newInstance();
  }

  public static TicketsCsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsCsHelper newInstance() {
    return new TicketsCsHelper();
  }

  private static final class InstanceHolder {
    static final TicketsCsHelper_Factory INSTANCE = new TicketsCsHelper_Factory();
  }
}

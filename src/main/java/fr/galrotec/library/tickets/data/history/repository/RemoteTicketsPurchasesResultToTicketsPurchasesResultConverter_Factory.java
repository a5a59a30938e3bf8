/*
 * Provides RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter objects, which need no
 * dependencies. A single shared factory lives in a lazy holder class, and get() builds a new
 * converter each time through newInstance.
 */
package fr.galrotec.library.tickets.data.history.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter_Factory implements Factory<RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter> {
  @Override
  public RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter get() {
    return newInstance();
  }

  public static RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter_Factory create() {
    // Every call returns the same factory. It has no fields, so one instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter newInstance() {
    return new RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter();
  }

  // The JVM initialises this holder only on first access from create(), and class initialisation
  // is thread-safe, so INSTANCE is built once.
  private static final class InstanceHolder {
    private static final RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter_Factory INSTANCE = new RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter_Factory();
  }
}

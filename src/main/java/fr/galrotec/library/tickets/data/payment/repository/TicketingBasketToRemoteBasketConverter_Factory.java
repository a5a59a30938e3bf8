/*
 * Supplies TicketingBasketToRemoteBasketConverter objects, which need no dependencies. The factory
 * therefore holds no fields, and one shared factory is enough.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketingBasketToRemoteBasketConverter_Factory implements Factory<TicketingBasketToRemoteBasketConverter> {
  @Override
  public TicketingBasketToRemoteBasketConverter get() {
    // A new converter is built on every call; the Singleton scope metadata does not make this
    // method cache anything.
    return newInstance();
  }

  public static TicketingBasketToRemoteBasketConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketingBasketToRemoteBasketConverter newInstance() {
    return new TicketingBasketToRemoteBasketConverter();
  }

  // The JVM initialises this holder class on first access to INSTANCE, so create() builds one
  // factory lazily, without locking, and returns that same factory on every call.
  private static final class InstanceHolder {
    private static final TicketingBasketToRemoteBasketConverter_Factory INSTANCE = new TicketingBasketToRemoteBasketConverter_Factory();
  }
}

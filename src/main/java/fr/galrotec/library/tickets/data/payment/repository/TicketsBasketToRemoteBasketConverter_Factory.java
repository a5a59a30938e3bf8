/*
 * Dagger Factory for TicketsBasketToRemoteBasketConverter, which is built without dependencies.
 * The Singleton scope is only recorded as metadata. get() itself builds a new converter on every
 * call, so keeping one instance happens outside this class, if at all.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsBasketToRemoteBasketConverter_Factory implements Factory<TicketsBasketToRemoteBasketConverter> {
  @Override
  public TicketsBasketToRemoteBasketConverter get() {
    return newInstance();
  }

  public static TicketsBasketToRemoteBasketConverter_Factory create() {
    // Returns the same lazily created shared factory every time, through the holder idiom.
    return InstanceHolder.INSTANCE;
  }

  public static TicketsBasketToRemoteBasketConverter newInstance() {
    return new TicketsBasketToRemoteBasketConverter();
  }

  private static final class InstanceHolder {
    private static final TicketsBasketToRemoteBasketConverter_Factory INSTANCE = new TicketsBasketToRemoteBasketConverter_Factory();
  }
}

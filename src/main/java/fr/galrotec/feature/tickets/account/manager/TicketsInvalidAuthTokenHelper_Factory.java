/*
 * Creates TicketsInvalidAuthTokenHelper for Dagger; the helper takes no dependencies, so one
 * shared factory suffices.
 */
package fr.galrotec.feature.tickets.account.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsInvalidAuthTokenHelper_Factory implements Factory<TicketsInvalidAuthTokenHelper> {
  @Override
  public TicketsInvalidAuthTokenHelper get() {
    // Always builds a new helper; the singleton scope is kept by the component caching this
    // result, not here.
    return newInstance();
  }

  public static TicketsInvalidAuthTokenHelper_Factory create() {
    return InstanceHolder._INSTANCE;
  }

  public static TicketsInvalidAuthTokenHelper newInstance() {
    return new TicketsInvalidAuthTokenHelper();
  }

  private static final class InstanceHolder {
    private static final TicketsInvalidAuthTokenHelper_Factory _INSTANCE = new TicketsInvalidAuthTokenHelper_Factory();
  }
}

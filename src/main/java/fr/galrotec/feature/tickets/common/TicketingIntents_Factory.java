/*
 * Builds TicketingIntents for Dagger from a single CustomTabManagerProvider dependency. get()
 * resolves that dependency on each call and routes it through newInstance. Generated code can also
 * call newInstance directly with a resolved value, or call create() to wrap the provider.
 */
package fr.galrotec.feature.tickets.common;

import com.calvevel.account.utils.customtab.CustomTabManagerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingIntents_Factory implements Factory<TicketingIntents> {
  /**
   * The field stores a javax Provider of the custom-tab dependency, not the dependency itself, so
   * resolution is deferred until get().
   */
  private final Provider<CustomTabManagerProvider> customTabManagerProvider;

  public TicketingIntents_Factory(Provider<CustomTabManagerProvider> customTabManagerProvider) {
    this.customTabManagerProvider = customTabManagerProvider;
  }

  @Override
  public TicketingIntents get() {
    return newInstance(customTabManagerProvider.get());
  }

  public static TicketingIntents_Factory create(
      Provider<CustomTabManagerProvider> customTabManagerProvider) {
    return new TicketingIntents_Factory(customTabManagerProvider);
  }

  public static TicketingIntents newInstance(CustomTabManagerProvider customTabManagerProvider) {
    return new TicketingIntents(customTabManagerProvider);
  }
}

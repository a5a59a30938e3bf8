/*
 * Builds TicketsIntents from a CustomTabIntentProvider. create() captures the provider; get()
 * resolves it and hands it to newInstance, which calls the constructor directly. No scope is
 * declared, so each get() yields a new TicketsIntents.
 */
package fr.galrotec.feature.tickets.common;

import com.calvevel.account.utils.customtab.CustomTabIntentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TicketsIntents_Factory implements Factory<TicketsIntents> {
  private final Provider<CustomTabIntentProvider> customTabIntentProviderProvider;

  private TicketsIntents_Factory(Provider<CustomTabIntentProvider> customTabIntentProviderProvider) {
    this.customTabIntentProviderProvider = customTabIntentProviderProvider;
  }

  @Override
  public TicketsIntents get() {
    // The dependency is resolved at call time, not at factory creation, so the provider's own
    // scoping decides whether it is shared.
    return newInstance(customTabIntentProviderProvider.get());
  }

  public static TicketsIntents_Factory create(
      Provider<CustomTabIntentProvider> customTabIntentProviderProvider) {
    return new TicketsIntents_Factory(customTabIntentProviderProvider);
  }

  /**
   * Lets a caller that already holds the dependency build the object without any provider.
   */
  public static TicketsIntents newInstance(CustomTabIntentProvider customTabIntentProvider) {
    return new TicketsIntents(customTabIntentProvider);
  }
}

/*
 * Sets the customTabIntentProvider field of a TicketsAccountOnboardingFragment from a Dagger
 * Provider. create wraps the provider in an injector. Each injectMembers call asks the provider
 * for a value and hands it to the static setter, which can also be called directly with an
 * instance that is already built.
 */
package fr.galrotec.feature.tickets.account.ui.onboarding;

import com.calvevel.account.utils.customtab.CustomTabIntentProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountOnboardingFragment_MembersInjector implements MembersInjector<TicketsAccountOnboardingFragment> {
  private final Provider<CustomTabIntentProvider> customTabIntentProvider;

  private TicketsAccountOnboardingFragment_MembersInjector(
      Provider<CustomTabIntentProvider> customTabIntentProvider) {
    this.customTabIntentProvider = customTabIntentProvider;
  }

  @Override
  public void injectMembers(TicketsAccountOnboardingFragment instance) {
    // get() runs on every call, so whether fragments share one instance depends on how the
    // provider is scoped.
    injectCustomTabIntentProvider(instance, customTabIntentProvider.get());
  }

  public static MembersInjector<TicketsAccountOnboardingFragment> create(
      Provider<CustomTabIntentProvider> customTabIntentProvider) {
    return new TicketsAccountOnboardingFragment_MembersInjector(customTabIntentProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.onboarding.TicketsAccountOnboardingFragment.customTabIntentProvider")
  public static void injectCustomTabIntentProvider(TicketsAccountOnboardingFragment instance,
      CustomTabIntentProvider customTabIntentProvider) {
    // Assigns the field directly from another class, so the field cannot be private.
    instance.customTabIntentProvider = customTabIntentProvider;
  }
}

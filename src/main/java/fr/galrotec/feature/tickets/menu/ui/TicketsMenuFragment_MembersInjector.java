/*
 * Dagger members injector that fills the ticketsRemoteConfigHelper field of a TicketsMenuFragment.
 * The constructor or create stores a provider. injectMembers then takes one helper from it and
 * writes it in through the static setter, which can also be called directly with a helper already
 * in hand.
 */
package fr.galrotec.feature.tickets.menu.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsMenuFragment_MembersInjector implements MembersInjector<TicketsMenuFragment> {
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsMenuFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsMenuFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsMenuFragment_MembersInjector(ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsMenuFragment instance) {
    // Fetches a helper on each call, so whether fragments share one helper depends on the
    // provider's scope.
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.menu.ui.TicketsMenuFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsMenuFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    // Writes the field with no check, so the field must be visible in this package, and a later
    // call overwrites an earlier value.
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}

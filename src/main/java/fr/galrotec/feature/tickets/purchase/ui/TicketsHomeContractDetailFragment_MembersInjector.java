/*
 * Injects a TicketsRemoteConfigHelper into the ticketsRemoteConfigHelper field of a
 * TicketsHomeContractDetailFragment. create wraps a provider in the injector. On each call,
 * injectMembers asks that provider for a value and hands it to the static setter, which writes the
 * field directly. The field must therefore be accessible from this package rather than private.
 */
package fr.galrotec.feature.tickets.purchase.ui;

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
public final class TicketsHomeContractDetailFragment_MembersInjector implements MembersInjector<TicketsHomeContractDetailFragment> {
  // Held unresolved: a helper is requested only when a fragment is injected, and again for every
  // fragment injected.
  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsHomeContractDetailFragment_MembersInjector(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsHomeContractDetailFragment> create(
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsHomeContractDetailFragment_MembersInjector(ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsHomeContractDetailFragment instance) {
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  // The annotation records which fragment field this setter fills. The setter assigns whatever it
  // receives, including null, without checking it or the previous value.
  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsHomeContractDetailFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsHomeContractDetailFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}

/*
 * Fills the two injected fields of TicketsIdfmConnectCompletionFragment. The component builds it
 * through create with one provider per field, then calls injectMembers on each fragment. Each call
 * pulls both values from the providers and writes them through the static per-field methods. Those
 * methods assign the fields directly, so the fields must stay non-private.
 */
package fr.galrotec.feature.tickets.account.ui.completion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsIdfmConnectCompletionFragment_MembersInjector implements MembersInjector<TicketsIdfmConnectCompletionFragment> {
  /**
   * Held rather than resolved up front, so each injectMembers call gets its value at that moment.
   */
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsIdfmConnectCompletionFragment_MembersInjector(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Static entry used by the component, equivalent to the constructor; no provider is resolved
   * here.
   */
  public static MembersInjector<TicketsIdfmConnectCompletionFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsIdfmConnectCompletionFragment_MembersInjector(ticketsIntentsProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsIdfmConnectCompletionFragment instance) {
    // Java evaluates left to right, so ticketsIntents is fetched and written before the
    // remote-config helper's provider is touched. A provider that throws leaves the later field
    // unset.
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  /**
   * The annotation string names the target field, so renaming or moving that field requires this
   * injector to be regenerated.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.completion.TicketsIdfmConnectCompletionFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsIdfmConnectCompletionFragment instance,
      TicketsIntents ticketsIntents) {
    // Plain assignment with no null check, so whatever the provider returned is stored as is.
    instance.ticketsIntents = ticketsIntents;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.completion.TicketsIdfmConnectCompletionFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsIdfmConnectCompletionFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}

/*
 * Fills the ticketsIntents and ticketsRemoteConfigHelper fields of
 * TicketsAccountManagementEditFragment. The component passes one provider per field to create,
 * then calls injectMembers per fragment. That method resolves each provider and writes the value
 * through a static setter, the same setter usable from elsewhere for a direct assignment. The
 * setters write the fields directly, so the fields need package or wider visibility.
 */
package fr.galrotec.feature.tickets.account.ui.management;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

import javax.inject.Provider;

/**
 * Empty metadata: neither injected field carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class TicketsAccountManagementEditFragment_MembersInjector implements MembersInjector<TicketsAccountManagementEditFragment> {
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsAccountManagementEditFragment_MembersInjector(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public static MembersInjector<TicketsAccountManagementEditFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsAccountManagementEditFragment_MembersInjector(ticketsIntentsProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsAccountManagementEditFragment instance) {
    // Order is fixed: intents first, then the config helper; a failure in the first provider skips
    // the second field.
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.management.TicketsAccountManagementEditFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsAccountManagementEditFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  /**
   * The signature string must match the field's full name, so the field's name and owner cannot
   * change without regenerating.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.management.TicketsAccountManagementEditFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(
      TicketsAccountManagementEditFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}

/*
 * Dagger members injector that sets the ticketsIntents field of a TicketsDetailsFragment that
 * already exists. injectMembers takes one TicketsIntents from the stored provider and passes it to
 * the static setter, which callers can also use directly with a value they already hold.
 */
package fr.galrotec.feature.tickets.history.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsDetailsFragment_MembersInjector implements MembersInjector<TicketsDetailsFragment> {
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  public TicketsDetailsFragment_MembersInjector(Provider<TicketsIntents> ticketsIntentsProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
  }

  public static MembersInjector<TicketsDetailsFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider) {
    return new TicketsDetailsFragment_MembersInjector(ticketsIntentsProvider);
  }

  @Override
  public void injectMembers(TicketsDetailsFragment instance) {
    // get() runs on every injection, so whether fragments share one TicketsIntents depends on the
    // provider's scope.
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.history.ui.TicketsDetailsFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsDetailsFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }
}

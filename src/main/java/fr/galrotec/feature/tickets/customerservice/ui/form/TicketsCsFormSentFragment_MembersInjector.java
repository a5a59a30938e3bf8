/*
 * Fills the ticketsCsHelper field of a TicketsCsFormSentFragment from a Dagger provider. create()
 * wraps the provider in an injector; injectMembers takes one value from it and passes it to the
 * static setter, which can also be called directly with any helper.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsFormSentFragment_MembersInjector implements MembersInjector<TicketsCsFormSentFragment> {
  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsFormSentFragment_MembersInjector(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsFormSentFragment instance) {
    // get() is called on every injection, so each fragment receives whatever the provider yields
    // at that moment.
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsFormSentFragment> create(
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    return new TicketsCsFormSentFragment_MembersInjector(ticketsCsHelperProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormSentFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsFormSentFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    // A plain field write, so the field must be non-private and visible from this package.
    instance.ticketsCsHelper = ticketsCsHelper;
  }
}

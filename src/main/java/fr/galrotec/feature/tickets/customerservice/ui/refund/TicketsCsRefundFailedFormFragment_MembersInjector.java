/*
 * Sets three fields of TicketsCsRefundFailedFormFragment: a Views helper, a
 * TicketsInvalidAuthTokenHelper and a TicketsCsHelper. create fixes the three providers. Every
 * injectMembers call pulls one value from each provider and hands it to a static setter that
 * assigns the field directly. The fields must therefore stay non-private and in reach of this
 * package.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.android.utils.Views;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsRefundFailedFormFragment_MembersInjector implements MembersInjector<TicketsCsRefundFailedFormFragment> {
  /**
   * Like the other providers, read once per injectMembers call; instance sharing follows the
   * binding's scope.
   */
  private final Provider<Views> viewsProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private TicketsCsRefundFailedFormFragment_MembersInjector(Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    this.viewsProvider = viewsProvider;
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
  }

  @Override
  public void injectMembers(TicketsCsRefundFailedFormFragment instance) {
    // Fields are set in the order Views, auth helper, TicketsCsHelper; if one provider throws, the
    // fields after it stay unset.
    injectViews(instance, viewsProvider.get());
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsCsHelper(instance, ticketsCsHelperProvider.get());
  }

  public static MembersInjector<TicketsCsRefundFailedFormFragment> create(
      Provider<Views> viewsProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider) {
    // Argument order must match the private constructor: views, auth helper, then TicketsCsHelper.
    return new TicketsCsRefundFailedFormFragment_MembersInjector(viewsProvider, ticketsInvalidAuthTokenHelperProvider, ticketsCsHelperProvider);
  }

  /**
   * Static, so this single field can be set without running injectMembers.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundFailedFormFragment.ticketsCsHelper")
  public static void injectTicketsCsHelper(TicketsCsRefundFailedFormFragment instance,
      TicketsCsHelper ticketsCsHelper) {
    instance.ticketsCsHelper = ticketsCsHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundFailedFormFragment.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(
      TicketsCsRefundFailedFormFragment instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  /**
   * Sets only the Views field, independently of the other two setters.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundFailedFormFragment.views")
  public static void injectViews(TicketsCsRefundFailedFormFragment instance, Views views) {
    instance.views = views;
  }
}

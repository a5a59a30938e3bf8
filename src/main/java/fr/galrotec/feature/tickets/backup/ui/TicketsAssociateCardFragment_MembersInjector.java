/*
 * Fills the authenticationService field of a TicketsAssociateCardFragment. The injector keeps one
 * provider, and on each injectMembers call it asks that provider for an AuthenticationService and
 * writes it into the fragment through the static setter.
 */
package fr.galrotec.feature.tickets.backup.ui;

import com.calvevel.account.service.AuthenticationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsAssociateCardFragment_MembersInjector implements MembersInjector<TicketsAssociateCardFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public TicketsAssociateCardFragment_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<TicketsAssociateCardFragment> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new TicketsAssociateCardFragment_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(TicketsAssociateCardFragment instance) {
    // A value is fetched on every call, so whether two fragments share one service depends on the
    // provider's scope, not on this class.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.backup.ui.TicketsAssociateCardFragment.authenticationService")
  public static void injectAuthenticationService(TicketsAssociateCardFragment instance,
      AuthenticationService authenticationService) {
    // The field is assigned directly from another class, so it must stay non-private in the
    // fragment's package.
    instance.authenticationService = authenticationService;
  }
}

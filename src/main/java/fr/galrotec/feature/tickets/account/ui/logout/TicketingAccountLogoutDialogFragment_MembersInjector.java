/*
 * Fills the injected fields of an existing TicketingAccountLogoutDialogFragment. injectMembers
 * gets an AuthenticationService from its provider and passes it to the static
 * injectAuthenticationService, which writes it into the fragment's authenticationService field.
 * That field is the only one this class sets.
 */
package fr.galrotec.feature.tickets.account.ui.logout;

import com.calvevel.account.service.AuthenticationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketingAccountLogoutDialogFragment_MembersInjector implements MembersInjector<TicketingAccountLogoutDialogFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public TicketingAccountLogoutDialogFragment_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<TicketingAccountLogoutDialogFragment> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new TicketingAccountLogoutDialogFragment_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(TicketingAccountLogoutDialogFragment instance) {
    // Calls get() on every injection, so injecting the same fragment twice replaces the field with
    // whatever the provider returns at that time.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.logout.TicketingAccountLogoutDialogFragment.authenticationService")
  public static void injectAuthenticationService(TicketingAccountLogoutDialogFragment instance,
      AuthenticationService authenticationService) {
    // A direct field write, so the field must stay visible to this package and keep the name and
    // class recorded in the InjectedFieldSignature string.
    instance.authenticationService = authenticationService;
  }
}

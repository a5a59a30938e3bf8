/*
 * Injects the qualified AuthenticationService into TicketsAccountLogoutDialogFragment.
 * injectMembers resolves the provider on each call and hands the value to the static setter.
 */
package fr.galrotec.feature.tickets.account.ui.logout;

import com.calvevel.account.service.AuthenticationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule;

import javax.inject.Provider;

/**
 * Records the IdfmAppAuth qualifier, meaning the binding used is the one tagged with it, not an
 * unqualified AuthenticationService.
 */
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsAccountLogoutDialogFragment_MembersInjector implements MembersInjector<TicketsAccountLogoutDialogFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public TicketsAccountLogoutDialogFragment_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<TicketsAccountLogoutDialogFragment> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new TicketsAccountLogoutDialogFragment_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(TicketsAccountLogoutDialogFragment instance) {
    // A fresh provider lookup per injected fragment; whether the service is shared depends on the
    // binding's scope.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  /**
   * The qualifier on the setter ties it to the IdfmAppAuth binding; dropping it would request a
   * different binding key.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.logout.TicketsAccountLogoutDialogFragment.authenticationService")
  @IdfmConnectModule.IdfmAppAuth
  public static void injectAuthenticationService(TicketsAccountLogoutDialogFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}

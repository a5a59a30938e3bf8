package fr.galrotec.feature.tickets.payment.ui;

import com.calvevel.account.service.AuthenticationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketingPaymentActivity_MembersInjector implements MembersInjector<TicketingPaymentActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public TicketingPaymentActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<TicketingPaymentActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new TicketingPaymentActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, ticketsInvalidAuthTokenHelperProvider, authenticationServiceProvider);
  }

  @Override
  public void injectMembers(TicketingPaymentActivity instance) {
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentActivity.navigationManager")
  public static void injectNavigationManager(TicketingPaymentActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentActivity.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketingPaymentActivity instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.payment.ui.TicketingPaymentActivity.authenticationService")
  public static void injectAuthenticationService(TicketingPaymentActivity instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}

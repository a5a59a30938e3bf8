/*
 * Fills the injected fields of a TicketsActivity from five providers. create() builds the injector
 * from those providers. injectMembers() then calls get() on each provider and assigns the result.
 * The permission manager goes first, through BaseActivity_MembersInjector, followed by the tickets
 * intents, network manager, invalid auth token helper and UI helper through this class's static
 * setters. Each static setter can also be called alone to set a single field.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsUiHelper;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;

@QualifierMetadata
@DaggerGenerated
public final class TicketsActivity_MembersInjector implements MembersInjector<TicketsActivity> {
  /**
   * Providers are held rather than values, so every injectMembers call asks each one again through
   * get().
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider;

  private final Provider<TicketsUiHelper> ticketsUiHelperProvider;

  /**
   * Private, so instances come only from create().
   */
  private TicketsActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsUiHelper> ticketsUiHelperProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.ticketsInvalidAuthTokenHelperProvider = ticketsInvalidAuthTokenHelperProvider;
    this.ticketsUiHelperProvider = ticketsUiHelperProvider;
  }

  /**
   * The parameter order must match the constructor's, because both take five provider types that
   * are easy to swap when editing.
   */
  public static MembersInjector<TicketsActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<TicketsInvalidAuthTokenHelper> ticketsInvalidAuthTokenHelperProvider,
      Provider<TicketsUiHelper> ticketsUiHelperProvider) {
    return new TicketsActivity_MembersInjector(permissionManagerProvider, ticketsIntentsProvider, networkManagerProvider, ticketsInvalidAuthTokenHelperProvider, ticketsUiHelperProvider);
  }

  @Override
  public void injectMembers(TicketsActivity instance) {
    // The permission manager is set through BaseActivity_MembersInjector rather than a setter in
    // this class. The four TicketsActivity fields follow in declaration order.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTicketsInvalidAuthTokenHelper(instance, ticketsInvalidAuthTokenHelperProvider.get());
    injectTicketsUiHelper(instance, ticketsUiHelperProvider.get());
  }

  /**
   * Assigns the field directly, so TicketsActivity.ticketsIntents has to stay non-private. The
   * annotation names the exact field being filled.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsActivity.ticketsIntents")
  public static void injectTicketsIntents(TicketsActivity instance, TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsActivity.networkManager")
  public static void injectNetworkManager(TicketsActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsActivity.ticketsInvalidAuthTokenHelper")
  public static void injectTicketsInvalidAuthTokenHelper(TicketsActivity instance,
      TicketsInvalidAuthTokenHelper ticketsInvalidAuthTokenHelper) {
    instance.ticketsInvalidAuthTokenHelper = ticketsInvalidAuthTokenHelper;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.common.ui.TicketsActivity.ticketsUiHelper")
  public static void injectTicketsUiHelper(TicketsActivity instance,
      TicketsUiHelper ticketsUiHelper) {
    instance.ticketsUiHelper = ticketsUiHelper;
  }
}

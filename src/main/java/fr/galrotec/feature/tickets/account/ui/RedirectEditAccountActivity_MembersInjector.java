/*
 * Fills RedirectEditAccountActivity's injected fields from two providers that create stores for
 * later use. injectMembers sets the inherited permission manager through BaseActivity's injector,
 * then the activity's own TicketsIntents field. Each value is taken from its provider at the
 * moment of injection. The static setter lets callers assign that one field without building an
 * injector.
 */
package fr.galrotec.feature.tickets.account.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class RedirectEditAccountActivity_MembersInjector implements MembersInjector<RedirectEditAccountActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private RedirectEditAccountActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TicketsIntents> ticketsIntentsProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.ticketsIntentsProvider = ticketsIntentsProvider;
  }

  public static MembersInjector<RedirectEditAccountActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TicketsIntents> ticketsIntentsProvider) {
    return new RedirectEditAccountActivity_MembersInjector(permissionManagerProvider, ticketsIntentsProvider);
  }

  @Override
  public void injectMembers(RedirectEditAccountActivity instance) {
    // The base-class field is written first, then the subclass field. Whether get() returns a new
    // or shared object depends on how the binding is scoped.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.account.ui.RedirectEditAccountActivity.ticketsIntents")
  public static void injectTicketsIntents(RedirectEditAccountActivity instance,
      TicketsIntents ticketsIntents) {
    // Plain field assignment from the same package, so the field cannot be private. A null
    // argument is stored as given.
    instance.ticketsIntents = ticketsIntents;
  }
}

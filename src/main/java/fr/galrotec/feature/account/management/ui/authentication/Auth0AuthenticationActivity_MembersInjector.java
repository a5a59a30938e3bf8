/*
 * Fills the injected fields of an Auth0AuthenticationActivity from two providers: a permission
 * manager, which is set through BaseActivity's own injector, and an account completion flow
 * repository, which is set directly on the activity. The constructor or create only stores the
 * providers. injectMembers asks each provider for a value on every call, so whether activities
 * share these objects depends on how the providers are scoped.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.account.management.repository.AccountCompletionFlowRepository;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class Auth0AuthenticationActivity_MembersInjector implements MembersInjector<Auth0AuthenticationActivity> {
  /**
   * Supplies the permission manager that BaseActivity declares as its field.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AccountCompletionFlowRepository> accountCompletionFlowRepositoryProvider;

  public Auth0AuthenticationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AccountCompletionFlowRepository> accountCompletionFlowRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.accountCompletionFlowRepositoryProvider = accountCompletionFlowRepositoryProvider;
  }

  public static MembersInjector<Auth0AuthenticationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AccountCompletionFlowRepository> accountCompletionFlowRepositoryProvider) {
    return new Auth0AuthenticationActivity_MembersInjector(permissionManagerProvider, accountCompletionFlowRepositoryProvider);
  }

  @Override
  public void injectMembers(Auth0AuthenticationActivity instance) {
    // The inherited BaseActivity field is set first, then the subclass field, with one provider
    // get per field for each injection.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    Auth0AuthenticationActivity_MembersInjector.injectAccountCompletionFlowRepository(instance, accountCompletionFlowRepositoryProvider.get());
  }

  /**
   * Static so that other injectors can set this field without building this class; the annotation
   * names the exact field it writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.authentication.Auth0AuthenticationActivity.accountCompletionFlowRepository")
  public static void injectAccountCompletionFlowRepository(
      Auth0AuthenticationActivity instance,
      AccountCompletionFlowRepository accountCompletionFlowRepository) {
    // Assigns the field directly from another class, so the activity's field cannot be private.
    instance.accountCompletionFlowRepository = accountCompletionFlowRepository;
  }
}

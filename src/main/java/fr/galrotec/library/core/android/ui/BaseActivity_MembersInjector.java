/*
 * Injects the permissionManager field of a BaseActivity from a provider. create wraps the
 * provider, and injectMembers fetches one PermissionManager per call and passes it to the static
 * injectPermissionManager, which writes the field.
 */
package fr.galrotec.library.core.android.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private BaseActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is read on every injection, so two injected activities share a manager only if
    // the provider returns the same one.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new BaseActivity_MembersInjector(permissionManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.library.core.android.ui.BaseActivity.permissionManager")
  public static void injectPermissionManager(BaseActivity instance,
      PermissionManager permissionManager) {
    // This is a direct field write, so permissionManager must stay non-private for this class to
    // compile.
    instance.permissionManager = permissionManager;
  }
}

package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.manager.PermissionManager;

/**
 * Dagger factory for SmartAlertGetDeniedPermissionsStatusUseCaseImpl, which depends on three
 * bindings: a coroutine context provider, the necessary-permissions use case and the permission
 * manager. It is unscoped, so each get() builds a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartAlertGetDeniedPermissionsStatusUseCaseImpl_Factory implements Factory<SmartAlertGetDeniedPermissionsStatusUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Typed to the interface rather than SmartAlertGetNecessaryPermissionsUseCaseImpl, so whatever
  // implementation the component binds is injected.
  private final Provider<SmartAlertGetNecessaryPermissionsUseCase> necessaryPermissionsUseCaseProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private SmartAlertGetDeniedPermissionsStatusUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> necessaryPermissionsUseCaseProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.necessaryPermissionsUseCaseProvider = necessaryPermissionsUseCaseProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public SmartAlertGetDeniedPermissionsStatusUseCaseImpl get() {
    // Each of the three providers is asked once per call. The argument order must match the use
    // case constructor.
    return newInstance(coroutineContextProvider.get(), necessaryPermissionsUseCaseProvider.get(), permissionManagerProvider.get());
  }

  public static SmartAlertGetDeniedPermissionsStatusUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> necessaryPermissionsUseCaseProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SmartAlertGetDeniedPermissionsStatusUseCaseImpl_Factory(coroutineContextProvider, necessaryPermissionsUseCaseProvider, permissionManagerProvider);
  }

  public static SmartAlertGetDeniedPermissionsStatusUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SmartAlertGetNecessaryPermissionsUseCase getNecessaryPermissionsUseCase,
      PermissionManager permissionManager) {
    return new SmartAlertGetDeniedPermissionsStatusUseCaseImpl(coroutineContextProvider, getNecessaryPermissionsUseCase, permissionManager);
  }
}

/*
 * Dagger factory that builds CameraPermissionViewModel from a CoroutineContextProvider and a
 * PermissionManager. create() wraps the two providers in a new factory each time it is called. On
 * each get(), the factory asks the coroutine provider first and then the permission provider for a
 * value, and passes both to newInstance(). Code outside Dagger can call newInstance() directly
 * with objects it already has.
 */
package fr.galrotec.library.camera.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.manager.PermissionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CameraPermissionViewModel_Factory implements Factory<CameraPermissionViewModel> {
  // Providers are stored instead of values, so each dependency is resolved only when get() builds
  // a view model. Whether that value is new or reused depends on the scope the graph gives it.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private CameraPermissionViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public CameraPermissionViewModel get() {
    return newInstance(coroutineContextProvider.get(), permissionManagerProvider.get());
  }

  public static CameraPermissionViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new CameraPermissionViewModel_Factory(coroutineContextProvider, permissionManagerProvider);
  }

  public static CameraPermissionViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      PermissionManager permissionManager) {
    return new CameraPermissionViewModel(coroutineContextProvider, permissionManager);
  }
}

/*
 * Dagger factory for the geolocation permission use case implementation, built from a coroutine
 * context provider and a permission manager. create() stores the two providers, and get() reads
 * each once, in that order, and hands them to newInstance, which calls the constructor directly.
 * With no scope recorded, every get() yields a new object.
 */
package fr.galrotec.library.permission.android.usecase;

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
public final class RequestGeolocationPermissionUsecaseImpl_Factory implements Factory<RequestGeolocationPermissionUsecaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private RequestGeolocationPermissionUsecaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public RequestGeolocationPermissionUsecaseImpl get() {
    // Argument order must match the constructor: coroutine context first, permission manager
    // second. The two have different types, so swapping them would not compile.
    return newInstance(coroutineContextProvider.get(), permissionManagerProvider.get());
  }

  public static RequestGeolocationPermissionUsecaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new RequestGeolocationPermissionUsecaseImpl_Factory(coroutineContextProvider, permissionManagerProvider);
  }

  /**
   * Static, so callers that already hold plain objects can build an instance without going through
   * providers.
   */
  public static RequestGeolocationPermissionUsecaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, PermissionManager permissionManager) {
    return new RequestGeolocationPermissionUsecaseImpl(coroutineContextProvider, permissionManager);
  }
}

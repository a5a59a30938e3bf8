/*
 * Dagger factory that yields the geolocation permission use case under the EndGeolocation
 * qualifier. get() pulls an implementation from the stored provider and passes it to the module's
 * provider method, whose result must not be null. No scope is recorded, so each get() asks the
 * provider again and calls the module afresh.
 */
package fr.galrotec.library.permission.android;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase;
import fr.galrotec.library.permission.android.usecase.RequestGeolocationPermissionUsecaseImpl;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.android.annotation.EndGeolocation")
@DaggerGenerated
public final class PermissionGeolocationModule_ProvideRequestGeolocationPermissionUsecaseFactory implements Factory<RequestGeolocationPermissionUsecase> {
  /**
   * Supplied once at creation and read again on every get().
   */
  private final Provider<RequestGeolocationPermissionUsecaseImpl> usecaseImplProvider;

  private PermissionGeolocationModule_ProvideRequestGeolocationPermissionUsecaseFactory(
      Provider<RequestGeolocationPermissionUsecaseImpl> usecaseImplProvider) {
    this.usecaseImplProvider = usecaseImplProvider;
  }

  @Override
  public RequestGeolocationPermissionUsecase get() {
    return provideRequestGeolocationPermissionUsecase(usecaseImplProvider.get());
  }

  public static PermissionGeolocationModule_ProvideRequestGeolocationPermissionUsecaseFactory create(
      Provider<RequestGeolocationPermissionUsecaseImpl> usecaseImplProvider) {
    return new PermissionGeolocationModule_ProvideRequestGeolocationPermissionUsecaseFactory(usecaseImplProvider);
  }

  public static RequestGeolocationPermissionUsecase provideRequestGeolocationPermissionUsecase(
      RequestGeolocationPermissionUsecaseImpl usecaseImpl) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // at injection time rather than later in a caller.
    return Preconditions.checkNotNullFromProvides(PermissionGeolocationModule.INSTANCE.provideRequestGeolocationPermissionUsecase(usecaseImpl));
  }
}

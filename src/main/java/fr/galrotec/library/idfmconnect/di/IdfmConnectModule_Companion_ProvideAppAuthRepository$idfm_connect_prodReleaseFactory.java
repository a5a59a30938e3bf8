/*
 * Dagger Factory that supplies the AppAuthRepository, which the module companion builds from an
 * AppAuthDataSource and a UserRepository. The AppAuthDataSource argument has the type that the
 * data-source factory produces under the same qualifier. get() resolves it together with the user
 * repository and then makes the null-checked companion call.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.repository.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.AppAuthDataSource;
import fr.galrotec.domain.authentication.repositories.AppAuthRepository;

/**
 * Unscoped: each get() resolves both providers and builds through the companion again, so two
 * injections may receive different repository instances.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideAppAuthRepository$idfm_connect_prodReleaseFactory implements Factory<AppAuthRepository> {
  private final Provider<AppAuthDataSource> appAuthDataSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private IdfmConnectModule_Companion_ProvideAppAuthRepository$idfm_connect_prodReleaseFactory(
      Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appAuthDataSourceProvider = appAuthDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppAuthRepository get() {
    return provideAppAuthRepository$idfm_connect_prodRelease(appAuthDataSourceProvider.get(), userRepositoryProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideAppAuthRepository$idfm_connect_prodReleaseFactory create(
      Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new IdfmConnectModule_Companion_ProvideAppAuthRepository$idfm_connect_prodReleaseFactory(appAuthDataSourceProvider, userRepositoryProvider);
  }

  /**
   * The data source comes first and the user repository second; a null result throws
   * NullPointerException and is never injected.
   */
  public static AppAuthRepository provideAppAuthRepository$idfm_connect_prodRelease(
      AppAuthDataSource appAuthDataSource, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideAppAuthRepository$idfm_connect_prodRelease(appAuthDataSource, userRepository));
  }
}

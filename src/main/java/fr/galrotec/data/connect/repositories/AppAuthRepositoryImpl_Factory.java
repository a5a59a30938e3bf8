/*
 * Builds AppAuthRepositoryImpl objects from two providers, one for the AppAuthDataSource and one
 * for the UserRepository. Wiring code obtains the factory through create, since the constructor is
 * private, and each get() call resolves both providers and passes the results to newInstance. The
 * scope metadata is empty, so nothing is cached here and every get() call yields a fresh
 * repository.
 */
package fr.galrotec.data.connect.repositories;

import com.calvevel.account.repository.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.AppAuthDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppAuthRepositoryImpl_Factory implements Factory<AppAuthRepositoryImpl> {
  private final Provider<AppAuthDataSource> appAuthDataSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private AppAuthRepositoryImpl_Factory(Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appAuthDataSourceProvider = appAuthDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppAuthRepositoryImpl get() {
    // Java evaluates arguments left to right, so the data source is resolved before the user
    // repository, and a failure in the first stops the second from being requested.
    return newInstance(appAuthDataSourceProvider.get(), userRepositoryProvider.get());
  }

  public static AppAuthRepositoryImpl_Factory create(
      Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AppAuthRepositoryImpl_Factory(appAuthDataSourceProvider, userRepositoryProvider);
  }

  public static AppAuthRepositoryImpl newInstance(AppAuthDataSource appAuthDataSource,
      UserRepository userRepository) {
    return new AppAuthRepositoryImpl(appAuthDataSource, userRepository);
  }
}

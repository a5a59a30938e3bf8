/*
 * Assembles the BonjourAppAuth AppAuthRepository from an AppAuthDataSource and a UserRepository,
 * both fetched from providers when get() runs and passed to the module companion's
 * provideAppAuthRepository method. It is the last step of the chain in this package: the
 * authentication service feeds both the data source and the user repository, and the two meet
 * here.
 */
package fr.galrotec.data.connect.di;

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
 * The binding is unscoped, so every get() resolves both inputs again and calls the module method
 * afresh.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideAppAuthRepository$authentication_releaseFactory implements Factory<AppAuthRepository> {
  private final Provider<AppAuthDataSource> appAuthDataSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private BonjourConnectModule_Companion_ProvideAppAuthRepository$authentication_releaseFactory(
      Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appAuthDataSourceProvider = appAuthDataSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppAuthRepository get() {
    // The data source is requested before the user repository because Java evaluates arguments
    // left to right.
    return provideAppAuthRepository$authentication_release(appAuthDataSourceProvider.get(), userRepositoryProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideAppAuthRepository$authentication_releaseFactory create(
      Provider<AppAuthDataSource> appAuthDataSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BonjourConnectModule_Companion_ProvideAppAuthRepository$authentication_releaseFactory(appAuthDataSourceProvider, userRepositoryProvider);
  }

  public static AppAuthRepository provideAppAuthRepository$authentication_release(
      AppAuthDataSource appAuthDataSource, UserRepository userRepository) {
    // A null repository from the module method raises a NullPointerException here instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideAppAuthRepository$authentication_release(appAuthDataSource, userRepository));
  }
}

/*
 * Builds MenuContentLiveData objects for Dagger from two Providers, one for the credentials
 * LiveData and one for the account menu environment config. Neither provider is queried before
 * get() is called.
 */
package fr.galrotec.feature.account.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuContentLiveData_Factory implements Factory<MenuContentLiveData> {
  private final Provider<AuthCredentialsLiveData> authCredentialsLiveDataProvider;

  private final Provider<AccountMenuEnvConfig> accountMenuEnvConfigProvider;

  public MenuContentLiveData_Factory(
      Provider<AuthCredentialsLiveData> authCredentialsLiveDataProvider,
      Provider<AccountMenuEnvConfig> accountMenuEnvConfigProvider) {
    this.authCredentialsLiveDataProvider = authCredentialsLiveDataProvider;
    this.accountMenuEnvConfigProvider = accountMenuEnvConfigProvider;
  }

  @Override
  public MenuContentLiveData get() {
    // Reads both providers on each call, credentials first and config second. The results go
    // straight to the constructor in that order.
    return newInstance(authCredentialsLiveDataProvider.get(), accountMenuEnvConfigProvider.get());
  }

  public static MenuContentLiveData_Factory create(
      Provider<AuthCredentialsLiveData> authCredentialsLiveDataProvider,
      Provider<AccountMenuEnvConfig> accountMenuEnvConfigProvider) {
    return new MenuContentLiveData_Factory(authCredentialsLiveDataProvider, accountMenuEnvConfigProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the LiveData directly, without wrapping
   * them in Providers.
   */
  public static MenuContentLiveData newInstance(AuthCredentialsLiveData authCredentialsLiveData,
      AccountMenuEnvConfig accountMenuEnvConfig) {
    return new MenuContentLiveData(authCredentialsLiveData, accountMenuEnvConfig);
  }
}

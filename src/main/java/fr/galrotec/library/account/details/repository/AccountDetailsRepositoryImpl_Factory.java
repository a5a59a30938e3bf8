/*
 * Supplies AccountDetailsRepositoryImpl instances to Dagger. The repository's only dependency is a
 * UsersRequestUserWebviewsApi: create stores a provider for it, and get resolves the API and
 * passes it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.account.details.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.UsersRequestUserWebviewsApi;

/**
 * The metadata lists no scope and no qualifier, so the unqualified UsersRequestUserWebviewsApi
 * binding feeds this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDetailsRepositoryImpl_Factory implements Factory<AccountDetailsRepositoryImpl> {
  /**
   * This is queried once for each repository built.
   */
  private final Provider<UsersRequestUserWebviewsApi> usersRequestUserWebviewsApiProvider;

  private AccountDetailsRepositoryImpl_Factory(
      Provider<UsersRequestUserWebviewsApi> usersRequestUserWebviewsApiProvider) {
    this.usersRequestUserWebviewsApiProvider = usersRequestUserWebviewsApiProvider;
  }

  @Override
  public AccountDetailsRepositoryImpl get() {
    // The API is resolved on every call. Singleton sharing comes from the @Singleton binding in
    // AccountDetailsModule, not from this factory.
    return newInstance(usersRequestUserWebviewsApiProvider.get());
  }

  /**
   * The constructor is private, so graph code must build the factory through here.
   */
  public static AccountDetailsRepositoryImpl_Factory create(
      Provider<UsersRequestUserWebviewsApi> usersRequestUserWebviewsApiProvider) {
    return new AccountDetailsRepositoryImpl_Factory(usersRequestUserWebviewsApiProvider);
  }

  /**
   * Builds the repository from an API instance that has already been resolved, without using the
   * stored provider.
   */
  public static AccountDetailsRepositoryImpl newInstance(
      UsersRequestUserWebviewsApi usersRequestUserWebviewsApi) {
    return new AccountDetailsRepositoryImpl(usersRequestUserWebviewsApi);
  }
}

/*
 * Builds AccountAlertRepositoryImpl instances for Dagger from a Jackson ObjectMapper and an
 * AccountAlertWS. create() stores the two providers, and get() resolves both and passes them to
 * newInstance, which calls the constructor directly. Callers can also call newInstance with ready
 * objects and skip the providers.
 */
package fr.galrotec.library.account.data.repositories;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.account.AccountAlertWS;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata only. This class holds no instance, so each get() call builds a
 * new repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountAlertRepositoryImpl_Factory implements Factory<AccountAlertRepositoryImpl> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<AccountAlertWS> accountAlertWsProvider;

  public AccountAlertRepositoryImpl_Factory(Provider<ObjectMapper> objectMapperProvider,
      Provider<AccountAlertWS> accountAlertWsProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.accountAlertWsProvider = accountAlertWsProvider;
  }

  @Override
  public AccountAlertRepositoryImpl get() {
    // The ObjectMapper is fetched before the web service. If either provider throws, no repository
    // is built.
    return newInstance(objectMapperProvider.get(), accountAlertWsProvider.get());
  }

  public static AccountAlertRepositoryImpl_Factory create(
      Provider<ObjectMapper> objectMapperProvider, Provider<AccountAlertWS> accountAlertWsProvider) {
    return new AccountAlertRepositoryImpl_Factory(objectMapperProvider, accountAlertWsProvider);
  }

  public static AccountAlertRepositoryImpl newInstance(ObjectMapper objectMapper,
      AccountAlertWS accountAlertWs) {
    return new AccountAlertRepositoryImpl(objectMapper, accountAlertWs);
  }
}

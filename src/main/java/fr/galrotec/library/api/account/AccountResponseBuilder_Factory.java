/*
 * Constructs an AccountResponseBuilder from a Jackson ObjectMapper. get() resolves the mapper
 * provider on each call and passes the mapper to the constructor through newInstance. Dagger
 * enforces the Singleton scope recorded in the metadata around this factory, not inside it.
 */
package fr.galrotec.library.api.account;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountResponseBuilder_Factory implements Factory<AccountResponseBuilder> {
  private final Provider<ObjectMapper> mapperProvider;

  public AccountResponseBuilder_Factory(Provider<ObjectMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AccountResponseBuilder get() {
    return newInstance(mapperProvider.get());
  }

  public static AccountResponseBuilder_Factory create(Provider<ObjectMapper> mapperProvider) {
    return new AccountResponseBuilder_Factory(mapperProvider);
  }

  /**
   * Direct constructor call for callers that already hold a mapper.
   */
  public static AccountResponseBuilder newInstance(ObjectMapper mapper) {
    return new AccountResponseBuilder(mapper);
  }
}

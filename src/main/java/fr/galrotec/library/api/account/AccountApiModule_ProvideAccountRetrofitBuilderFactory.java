/*
 * Produces a Retrofit.Builder for the account API by feeding four dependencies to
 * AccountApiModule.INSTANCE: an incoming Retrofit.Builder, a Converter.Factory, an
 * AccountResponseBuilder and an AccountApiEnvConfig. The metadata names two qualifiers,
 * AccountRetrofitBuilder and ConverterFactoryJson, which separate these Retrofit.Builder and
 * Converter.Factory bindings from others of the same type. get() resolves all four providers in
 * parameter order on each call. No scope is recorded and nothing is cached, so every request runs
 * the module method again.
 */
package fr.galrotec.library.api.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.api.account.AccountApiEnvConfig;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.api.account.AccountApiModule.AccountRetrofitBuilder",
    "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryJson"
})
@DaggerGenerated
public final class AccountApiModule_ProvideAccountRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  // This is the input builder. The factory also outputs a Retrofit.Builder, so Dagger tells input
  // and output apart only by their qualifiers.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<AccountResponseBuilder> responseBuilderProvider;

  private final Provider<AccountApiEnvConfig> configProvider;

  public AccountApiModule_ProvideAccountRetrofitBuilderFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AccountResponseBuilder> responseBuilderProvider,
      Provider<AccountApiEnvConfig> configProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.responseBuilderProvider = responseBuilderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideAccountRetrofitBuilder(retrofitBuilderProvider.get(), converterFactoryProvider.get(), responseBuilderProvider.get(), configProvider.get());
  }

  public static AccountApiModule_ProvideAccountRetrofitBuilderFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<AccountResponseBuilder> responseBuilderProvider,
      Provider<AccountApiEnvConfig> configProvider) {
    return new AccountApiModule_ProvideAccountRetrofitBuilderFactory(retrofitBuilderProvider, converterFactoryProvider, responseBuilderProvider, configProvider);
  }

  public static Retrofit.Builder provideAccountRetrofitBuilder(Retrofit.Builder retrofitBuilder,
      Converter.Factory converterFactory, AccountResponseBuilder responseBuilder,
      AccountApiEnvConfig config) {
    // The module method's result is null-checked, and a null aborts injection with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AccountApiModule.INSTANCE.provideAccountRetrofitBuilder(retrofitBuilder, converterFactory, responseBuilder, config));
  }
}

/*
 * Builds the AccountAlertWS service from a Retrofit.Builder and an OkHttpClient, with the metadata
 * naming the AccountRetrofitBuilder and AuthOkHttpClient qualifiers. get() resolves the builder
 * first and then the client, and passes both to the static provide method. That method delegates
 * to AccountApiModule.INSTANCE and rejects a null service. No scope is recorded, so each get()
 * asks the module again.
 */
package fr.galrotec.library.api.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.api.account.AccountApiModule.AccountRetrofitBuilder",
    "fr.galrotec.library.api.account.AccountApiModule.AuthOkHttpClient"
})
@DaggerGenerated
public final class AccountApiModule_ProvideAccountAlertWSFactory implements Factory<AccountAlertWS> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AccountApiModule_ProvideAccountAlertWSFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AccountAlertWS get() {
    // Both providers are queried anew on each call, the builder before the client.
    return provideAccountAlertWS(retrofitBuilderProvider.get(), clientProvider.get());
  }

  public static AccountApiModule_ProvideAccountAlertWSFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    return new AccountApiModule_ProvideAccountAlertWSFactory(retrofitBuilderProvider, clientProvider);
  }

  public static AccountAlertWS provideAccountAlertWS(Retrofit.Builder retrofitBuilder,
      OkHttpClient client) {
    // A null service from the module ends in a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(AccountApiModule.INSTANCE.provideAccountAlertWS(retrofitBuilder, client));
  }
}

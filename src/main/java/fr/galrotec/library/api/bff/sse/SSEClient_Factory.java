/*
 * Dagger factory that builds an SSEClient around the OkHttpClient bound under the BffOkHttpClient
 * qualifier. The factory creates a new client on each get(), and the Singleton scope metadata
 * leaves keeping one shared instance to the component.
 */
package fr.galrotec.library.api.bff.sse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffOkHttpClient")
@DaggerGenerated
public final class SSEClient_Factory implements Factory<SSEClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public SSEClient_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SSEClient get() {
    // The OkHttpClient is fetched at call time, so the SSEClient uses whichever client the
    // component supplies then.
    return newInstance(okHttpClientProvider.get());
  }

  public static SSEClient_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new SSEClient_Factory(okHttpClientProvider);
  }

  public static SSEClient newInstance(OkHttpClient okHttpClient) {
    return new SSEClient(okHttpClient);
  }
}

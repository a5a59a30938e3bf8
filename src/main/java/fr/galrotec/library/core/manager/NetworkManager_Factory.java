/*
 * Dagger factory for NetworkManager that combines a ConnectivityManager, an NfcAdapter, a
 * NetworkRequest.Builder provider and a CoroutineScope. create stores the four providers, and
 * get() resolves three of them and calls newInstance, which invokes the constructor. The IOScope
 * qualifier metadata marks which bound CoroutineScope is injected. Each get() constructs a new
 * manager, because singleton caching is not done in this class.
 */
package fr.galrotec.library.core.manager;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.nfc.NfcAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.di.annotation.IOScope")
@DaggerGenerated
public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<NfcAdapter> nfcAdapterProvider;

  /**
   * This provider is kept as a provider all the way into NetworkManager rather than resolved here,
   * so the manager decides when to obtain a builder.
   */
  private final Provider<NetworkRequest.Builder> networkRequestBuilderProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private NetworkManager_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<NfcAdapter> nfcAdapterProvider,
      Provider<NetworkRequest.Builder> networkRequestBuilderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.nfcAdapterProvider = nfcAdapterProvider;
    this.networkRequestBuilderProvider = networkRequestBuilderProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public NetworkManager get() {
    // networkRequestBuilderProvider is passed as it is, without get(). It fits newInstance's
    // javax.inject.Provider parameter because dagger.internal.Provider extends that interface.
    return newInstance(connectivityManagerProvider.get(), nfcAdapterProvider.get(), networkRequestBuilderProvider, coroutineScopeProvider.get());
  }

  public static NetworkManager_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider, Provider<NfcAdapter> nfcAdapterProvider,
      Provider<NetworkRequest.Builder> networkRequestBuilderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new NetworkManager_Factory(connectivityManagerProvider, nfcAdapterProvider, networkRequestBuilderProvider, coroutineScopeProvider);
  }

  public static NetworkManager newInstance(ConnectivityManager connectivityManager,
      NfcAdapter nfcAdapter, javax.inject.Provider<NetworkRequest.Builder> networkRequestBuilder,
      CoroutineScope coroutineScope) {
    return new NetworkManager(connectivityManager, nfcAdapter, networkRequestBuilder, coroutineScope);
  }
}

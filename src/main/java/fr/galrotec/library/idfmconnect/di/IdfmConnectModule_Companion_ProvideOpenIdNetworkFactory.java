/*
 * Wraps an OpenIdApi into an OpenIdNetwork through provideOpenIdNetwork on
 * IdfmConnectModule.Companion. It sits between the OpenIdApi factory, whose output it consumes,
 * and the user repository factory, which takes the resulting network as an input.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi;
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideOpenIdNetworkFactory implements Factory<OpenIdNetwork> {
  private final Provider<OpenIdApi> openIdApiProvider;

  public IdfmConnectModule_Companion_ProvideOpenIdNetworkFactory(
      Provider<OpenIdApi> openIdApiProvider) {
    this.openIdApiProvider = openIdApiProvider;
  }

  @Override
  public OpenIdNetwork get() {
    // The API is requested from its provider on each call. The Singleton scope is recorded but not
    // applied here, so sharing depends on the wrapper.
    return provideOpenIdNetwork(openIdApiProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideOpenIdNetworkFactory create(
      Provider<OpenIdApi> openIdApiProvider) {
    return new IdfmConnectModule_Companion_ProvideOpenIdNetworkFactory(openIdApiProvider);
  }

  public static OpenIdNetwork provideOpenIdNetwork(OpenIdApi openIdApi) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideOpenIdNetwork(openIdApi));
  }
}

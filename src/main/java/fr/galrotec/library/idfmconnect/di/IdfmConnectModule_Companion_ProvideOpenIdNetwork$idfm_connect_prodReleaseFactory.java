/*
 * Wraps an OpenIdApi into the OpenIdNetwork bound under IdfmAppAuth by delegating to
 * IdfmConnectModule.Companion.provideOpenIdNetwork$idfm_connect_prodRelease. Its single input
 * comes from the OpenIdApi factory, and its output feeds the user repository factory. No scope is
 * recorded, so each get() asks the provider for an OpenIdApi and builds a new OpenIdNetwork around
 * it.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi;
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideOpenIdNetwork$idfm_connect_prodReleaseFactory implements Factory<OpenIdNetwork> {
  private final Provider<OpenIdApi> openIdApiProvider;

  private IdfmConnectModule_Companion_ProvideOpenIdNetwork$idfm_connect_prodReleaseFactory(
      Provider<OpenIdApi> openIdApiProvider) {
    this.openIdApiProvider = openIdApiProvider;
  }

  @Override
  public OpenIdNetwork get() {
    return provideOpenIdNetwork$idfm_connect_prodRelease(openIdApiProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideOpenIdNetwork$idfm_connect_prodReleaseFactory create(
      Provider<OpenIdApi> openIdApiProvider) {
    return new IdfmConnectModule_Companion_ProvideOpenIdNetwork$idfm_connect_prodReleaseFactory(openIdApiProvider);
  }

  public static OpenIdNetwork provideOpenIdNetwork$idfm_connect_prodRelease(OpenIdApi openIdApi) {
    // A null from the module method surfaces here as a NullPointerException rather than as a null
    // OpenIdNetwork.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideOpenIdNetwork$idfm_connect_prodRelease(openIdApi));
  }
}

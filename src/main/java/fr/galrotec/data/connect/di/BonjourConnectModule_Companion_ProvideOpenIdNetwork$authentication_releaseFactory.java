/*
 * Wraps the BonjourAppAuth OpenIdApi into an OpenIdNetwork through the module companion's
 * provideOpenIdNetwork method; get() fetches the API from its provider and null-checks the result.
 * The UserRepository factory in this package takes this binding as an input.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi;
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope metadata tells the owning component to keep one network object, while a
 * direct get() here calls the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideOpenIdNetwork$authentication_releaseFactory implements Factory<OpenIdNetwork> {
  private final Provider<OpenIdApi> openIdApiProvider;

  private BonjourConnectModule_Companion_ProvideOpenIdNetwork$authentication_releaseFactory(
      Provider<OpenIdApi> openIdApiProvider) {
    this.openIdApiProvider = openIdApiProvider;
  }

  @Override
  public OpenIdNetwork get() {
    return provideOpenIdNetwork$authentication_release(openIdApiProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideOpenIdNetwork$authentication_releaseFactory create(
      Provider<OpenIdApi> openIdApiProvider) {
    return new BonjourConnectModule_Companion_ProvideOpenIdNetwork$authentication_releaseFactory(openIdApiProvider);
  }

  public static OpenIdNetwork provideOpenIdNetwork$authentication_release(OpenIdApi openIdApi) {
    // checkNotNullFromProvides throws if the module returns null, so dependents never receive a
    // null network.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideOpenIdNetwork$authentication_release(openIdApi));
  }
}

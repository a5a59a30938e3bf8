/*
 * Supplies the UserRepository bound under the IdfmAppAuth qualifier by passing an
 * AuthenticationService, a UserDataService and an OpenIdNetwork to
 * IdfmConnectModule.Companion.provideIdfmUserRepository. Two of those inputs are made by the
 * UserDataService and OpenIdNetwork factories in this package, so this factory sits at the end of
 * both chains. The empty ScopeMetadata records no scope for the binding, and each get() builds a
 * new repository.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork;
import com.calvevel.account.repository.user.UserRepository;
import com.calvevel.account.service.AuthenticationService;
import com.calvevel.account.service.UserDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideIdfmUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  private final Provider<OpenIdNetwork> openIdNetworkProvider;

  private IdfmConnectModule_Companion_ProvideIdfmUserRepositoryFactory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userDataServiceProvider = userDataServiceProvider;
    this.openIdNetworkProvider = openIdNetworkProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves all three providers again on every call, in parameter order. Whether those inputs
    // are shared is decided by the providers handed to create, not here.
    return provideIdfmUserRepository(authenticationServiceProvider.get(), userDataServiceProvider.get(), openIdNetworkProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideIdfmUserRepositoryFactory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserDataService> userDataServiceProvider,
      Provider<OpenIdNetwork> openIdNetworkProvider) {
    return new IdfmConnectModule_Companion_ProvideIdfmUserRepositoryFactory(authenticationServiceProvider, userDataServiceProvider, openIdNetworkProvider);
  }

  public static UserRepository provideIdfmUserRepository(AuthenticationService authenticationService,
      UserDataService userDataService, OpenIdNetwork openIdNetwork) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideIdfmUserRepository(authenticationService, userDataService, openIdNetwork));
  }
}

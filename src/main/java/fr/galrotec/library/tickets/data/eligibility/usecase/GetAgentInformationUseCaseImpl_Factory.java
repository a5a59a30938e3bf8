/*
 * Dagger factory that builds GetAgentInformationUseCaseImpl around an Android PackageManager
 * supplied by a provider. create is the only public way to obtain the factory, and get resolves
 * the provider before calling newInstance.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAgentInformationUseCaseImpl_Factory implements Factory<GetAgentInformationUseCaseImpl> {
  private final Provider<PackageManager> packageManagerProvider;

  private GetAgentInformationUseCaseImpl_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  /**
   * The PackageManager is fetched on each call, and each call returns a newly constructed use
   * case, since no scope is recorded.
   */
  @Override
  public GetAgentInformationUseCaseImpl get() {
    return newInstance(packageManagerProvider.get());
  }

  public static GetAgentInformationUseCaseImpl_Factory create(
      Provider<PackageManager> packageManagerProvider) {
    return new GetAgentInformationUseCaseImpl_Factory(packageManagerProvider);
  }

  public static GetAgentInformationUseCaseImpl newInstance(PackageManager packageManager) {
    return new GetAgentInformationUseCaseImpl(packageManager);
  }
}

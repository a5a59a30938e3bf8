/*
 * Supplies MaasFaqViewModel instances to Dagger. get() pulls a MaasRemoteConfigRepository from the
 * held provider and hands it to newInstance, which calls the view model constructor directly.
 */
package fr.galrotec.feature.maas.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasFaqViewModel_Factory implements Factory<MaasFaqViewModel> {
  /**
   * Queried on every get() call, so whether view models share one repository depends only on how
   * this provider is scoped.
   */
  private final Provider<MaasRemoteConfigRepository> repositoryProvider;

  private MaasFaqViewModel_Factory(Provider<MaasRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MaasFaqViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MaasFaqViewModel_Factory create(
      Provider<MaasRemoteConfigRepository> repositoryProvider) {
    return new MaasFaqViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller build the view model from a repository it already holds, without going through
   * the provider.
   */
  public static MaasFaqViewModel newInstance(MaasRemoteConfigRepository repository) {
    return new MaasFaqViewModel(repository);
  }
}

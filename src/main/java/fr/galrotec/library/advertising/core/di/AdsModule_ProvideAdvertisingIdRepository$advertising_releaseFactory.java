/*
 * Supplies the AdvertisingIdRepository binding. get() takes an AdvertisingIdRepositoryImpl from
 * its provider, passes it through
 * AdsModule.INSTANCE.provideAdvertisingIdRepository$advertising_release and returns the result as
 * the interface type. create() builds the factory, and the static method runs the same module call
 * on an instance already in hand. The empty metadata annotations record no qualifier and no scope.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.data.repository.AdvertisingIdRepositoryImpl;
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdsModule_ProvideAdvertisingIdRepository$advertising_releaseFactory implements Factory<AdvertisingIdRepository> {
  /**
   * Asked once on every get() call; this factory keeps no instance of its own.
   */
  private final Provider<AdvertisingIdRepositoryImpl> advertisingIdRepositoryImplProvider;

  public AdsModule_ProvideAdvertisingIdRepository$advertising_releaseFactory(
      Provider<AdvertisingIdRepositoryImpl> advertisingIdRepositoryImplProvider) {
    this.advertisingIdRepositoryImplProvider = advertisingIdRepositoryImplProvider;
  }

  @Override
  public AdvertisingIdRepository get() {
    return provideAdvertisingIdRepository$advertising_release(advertisingIdRepositoryImplProvider.get());
  }

  public static AdsModule_ProvideAdvertisingIdRepository$advertising_releaseFactory create(
      Provider<AdvertisingIdRepositoryImpl> advertisingIdRepositoryImplProvider) {
    return new AdsModule_ProvideAdvertisingIdRepository$advertising_releaseFactory(advertisingIdRepositoryImplProvider);
  }

  public static AdvertisingIdRepository provideAdvertisingIdRepository$advertising_release(
      AdvertisingIdRepositoryImpl advertisingIdRepositoryImpl) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // injectors never receive a null repository.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideAdvertisingIdRepository$advertising_release(advertisingIdRepositoryImpl));
  }
}

/*
 * Creates MockBannerRepositoryImpl, which takes no dependencies. The factory is therefore
 * stateless, and create returns one shared instance from a holder class. Each get still returns a
 * fresh repository because no scope is recorded.
 */
package fr.galrotec.feature.maas.banner.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MockBannerRepositoryImpl_Factory implements Factory<MockBannerRepositoryImpl> {
  @Override
  public MockBannerRepositoryImpl get() {
    return newInstance();
  }

  public static MockBannerRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MockBannerRepositoryImpl newInstance() {
    return new MockBannerRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final MockBannerRepositoryImpl_Factory INSTANCE = new MockBannerRepositoryImpl_Factory();
  }
}

/*
 * Supplies SvgRepository objects, each built from the ReferentialDao that the stored provider
 * returns at the time of the get call; no instance is kept, so every call constructs a new
 * repository.
 */
package fr.galrotec.library.design.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SvgRepository_Factory implements Factory<SvgRepository> {
  private final Provider<ReferentialDao> referentialDaoProvider;

  public SvgRepository_Factory(Provider<ReferentialDao> referentialDaoProvider) {
    this.referentialDaoProvider = referentialDaoProvider;
  }

  @Override
  public SvgRepository get() {
    return newInstance(referentialDaoProvider.get());
  }

  public static SvgRepository_Factory create(
      Provider<ReferentialDao> referentialDaoProvider) {
    return new SvgRepository_Factory(referentialDaoProvider);
  }

  /**
   * Builds a repository directly from a ReferentialDao, skipping the provider lookup.
   */
  public static SvgRepository newInstance(ReferentialDao referentialDao) {
    return new SvgRepository(referentialDao);
  }
}

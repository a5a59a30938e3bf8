/*
 * Supplies an OwnerTokenHelper built around an AuthenticationDao, fetching the DAO from its
 * provider on every get() and passing it to newInstance. The binding carries Singleton scope in
 * its metadata and no qualifier, so Dagger wraps this factory to hand out one helper per
 * component.
 */
package fr.galrotec.library.api.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.AuthenticationDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OwnerTokenHelper_Factory implements Factory<OwnerTokenHelper> {
  private final Provider<AuthenticationDao> daoProvider;

  public OwnerTokenHelper_Factory(Provider<AuthenticationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public OwnerTokenHelper get() {
    return newInstance(daoProvider.get());
  }

  public static OwnerTokenHelper_Factory create(Provider<AuthenticationDao> daoProvider) {
    return new OwnerTokenHelper_Factory(daoProvider);
  }

  /**
   * Skips the provider when a DAO is already available.
   */
  public static OwnerTokenHelper newInstance(AuthenticationDao dao) {
    return new OwnerTokenHelper(dao);
  }
}

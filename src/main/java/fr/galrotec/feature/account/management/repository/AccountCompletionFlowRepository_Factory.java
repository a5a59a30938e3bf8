/*
 * Supplies AccountCompletionFlowRepository, which takes no dependencies, to Dagger through one
 * shared factory returned by create(). Both get() and newInstance() build a new repository on each
 * call. Reuse of a single repository comes from the Singleton scope recorded in the metadata, not
 * from this class.
 */
package fr.galrotec.feature.account.management.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountCompletionFlowRepository_Factory implements Factory<AccountCompletionFlowRepository> {
  @Override
  public AccountCompletionFlowRepository get() {
    return newInstance();
  }

  public static AccountCompletionFlowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountCompletionFlowRepository newInstance() {
    return new AccountCompletionFlowRepository();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final AccountCompletionFlowRepository_Factory INSTANCE = new AccountCompletionFlowRepository_Factory();
  }
}

/*
 * Supplies AccountIncentiveViewModel, whose constructor takes no arguments, behind a Factory so it
 * plugs into the same wiring as view models with dependencies.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountIncentiveViewModel_Factory implements Factory<AccountIncentiveViewModel> {
  @Override
  public AccountIncentiveViewModel get() {
    return newInstance();
  }

  /**
   * With no providers to hold, one lazily created shared factory serves every caller, while get
   * still builds a new view model on each call.
   */
  public static AccountIncentiveViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountIncentiveViewModel newInstance() {
    return new AccountIncentiveViewModel();
  }

  private static final class InstanceHolder {
    static final AccountIncentiveViewModel_Factory INSTANCE = new AccountIncentiveViewModel_Factory();
  }
}

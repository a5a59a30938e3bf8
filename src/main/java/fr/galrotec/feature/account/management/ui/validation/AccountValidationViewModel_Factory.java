/*
 * Supplies AccountValidationViewModel instances to Dagger. The view model takes no dependencies,
 * so the factory holds no state: create returns one shared factory, and get builds a new view
 * model on each call.
 */
package fr.galrotec.feature.account.management.ui.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountValidationViewModel_Factory implements Factory<AccountValidationViewModel> {
  @Override
  public AccountValidationViewModel get() {
    return newInstance();
  }

  public static AccountValidationViewModel_Factory create() {
    // Every caller gets the same factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static AccountValidationViewModel newInstance() {
    return new AccountValidationViewModel();
  }

  /**
   * The holder class creates the shared factory on the first create call, relying on JVM class
   * initialisation for thread safety.
   */
  private static final class InstanceHolder {
    private static final AccountValidationViewModel_Factory INSTANCE = new AccountValidationViewModel_Factory();
  }
}

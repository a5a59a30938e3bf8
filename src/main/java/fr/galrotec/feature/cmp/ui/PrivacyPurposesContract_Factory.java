/*
 * Dagger Factory for PrivacyPurposesContract, whose one constructor dependency is a helper. get
 * asks the stored provider for a helper and passes it to newInstance, so each call builds a new
 * contract. create only wraps the provider and resolves nothing.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.cmp.util.TrustCommanderHelper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPurposesContract_Factory implements Factory<PrivacyPurposesContract> {
  /**
   * The helper is resolved lazily, once per get call, and never when the factory is built.
   */
  private final Provider<TrustCommanderHelper> helperProvider;

  public PrivacyPurposesContract_Factory(Provider<TrustCommanderHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public PrivacyPurposesContract get() {
    return newInstance(helperProvider.get());
  }

  public static PrivacyPurposesContract_Factory create(
      Provider<TrustCommanderHelper> helperProvider) {
    return new PrivacyPurposesContract_Factory(helperProvider);
  }

  /**
   * Builds the contract from a helper the caller already holds, bypassing the provider.
   */
  public static PrivacyPurposesContract newInstance(TrustCommanderHelper helper) {
    return new PrivacyPurposesContract(helper);
  }
}

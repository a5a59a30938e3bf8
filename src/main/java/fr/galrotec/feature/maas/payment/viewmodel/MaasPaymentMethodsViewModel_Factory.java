/*
 * Builds MaasPaymentMethodsViewModel from a single coroutine context provider. Each get resolves
 * the provider and passes the value to newInstance. No qualifiers are recorded.
 */
package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasPaymentMethodsViewModel_Factory implements Factory<MaasPaymentMethodsViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private MaasPaymentMethodsViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MaasPaymentMethodsViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static MaasPaymentMethodsViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider) {
    return new MaasPaymentMethodsViewModel_Factory(contextProvider);
  }

  public static MaasPaymentMethodsViewModel newInstance(CoroutineContextProvider contextProvider) {
    return new MaasPaymentMethodsViewModel(contextProvider);
  }
}

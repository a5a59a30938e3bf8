/*
 * Installed in the fragment component, this entry point lets
 * Hilt_MaasSavePaymentMethodFragment.inject fill a MaasSavePaymentMethodFragment's fields through
 * one method.
 */
package fr.galrotec.feature.maas.payment.ui;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MaasSavePaymentMethodFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MaasSavePaymentMethodFragment_GeneratedInjector {
  void injectMaasSavePaymentMethodFragment(
      MaasSavePaymentMethodFragment maasSavePaymentMethodFragment);
}

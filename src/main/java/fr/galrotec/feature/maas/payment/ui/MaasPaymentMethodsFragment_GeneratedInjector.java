/*
 * Exposes, in the fragment component, the single method that
 * Hilt_MaasPaymentMethodsFragment.inject calls to fill a MaasPaymentMethodsFragment's fields.
 */
package fr.galrotec.feature.maas.payment.ui;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MaasPaymentMethodsFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MaasPaymentMethodsFragment_GeneratedInjector {
  void injectMaasPaymentMethodsFragment(MaasPaymentMethodsFragment maasPaymentMethodsFragment);
}

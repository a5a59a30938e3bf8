/*
 * Registers MaasInitPaymentViewModel with Hilt through two modules. BindsModule, installed in the
 * view-model component, exposes the view model as a ViewModel under its lazy class key. KeyModule,
 * installed in the activity-retained component, adds that key with value true to the key set Hilt
 * checks.
 */
package fr.galrotec.feature.maas.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = MaasInitPaymentViewModel.class
)
public final class MaasInitPaymentViewModel_HiltModules {
  /**
   * Private because the outer class only groups the two modules and is never instantiated.
   */
  private MaasInitPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaasInitPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaasInitPaymentViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaasInitPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers MaasConfirmPaymentViewModel with Hilt's view model lookup through two modules.
 * BindsModule, in the view-model component, maps the class key to the view model as a ViewModel.
 * KeyModule, in the activity-retained component, puts the same key with the value true into the
 * key set Hilt consults.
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
    topLevelClass = MaasConfirmPaymentViewModel.class
)
public final class MaasConfirmPaymentViewModel_HiltModules {
  /**
   * Private because the outer class only groups the two modules and is never instantiated.
   */
  private MaasConfirmPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaasConfirmPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaasConfirmPaymentViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaasConfirmPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers MaasPaymentMethodsViewModel with Hilt's view model lookup. BindsModule, in the
 * view-model component, maps the lazy class key to the view model typed as ViewModel. KeyModule,
 * in the activity-retained component, adds the same key with value true to the key set Hilt uses
 * to decide which classes it may create.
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
    topLevelClass = MaasPaymentMethodsViewModel.class
)
public final class MaasPaymentMethodsViewModel_HiltModules {
  /**
   * Private because the outer class only groups the two modules and is never instantiated.
   */
  private MaasPaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaasPaymentMethodsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaasPaymentMethodsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaasPaymentMethodsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

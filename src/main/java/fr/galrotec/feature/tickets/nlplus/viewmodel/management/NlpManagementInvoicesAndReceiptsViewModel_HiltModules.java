/*
 * Registers NlpManagementInvoicesAndReceiptsViewModel with Hilt's view model lookup through two
 * Dagger modules that share one lazy class key. BindsModule is installed in the ViewModelComponent
 * and binds the view model into the HiltViewModelMap map as a ViewModel. KeyModule is installed in
 * the ActivityRetainedComponent and adds the same key to the key set with the value true.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = NlpManagementInvoicesAndReceiptsViewModel.class
)
public final class NlpManagementInvoicesAndReceiptsViewModel_HiltModules {
  /**
   * Private and empty, because the outer class only groups the two modules.
   */
  private NlpManagementInvoicesAndReceiptsViewModel_HiltModules() {
  }

  @Module()
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NlpManagementInvoicesAndReceiptsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NlpManagementInvoicesAndReceiptsViewModel vm);
  }

  @Module()
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NlpManagementInvoicesAndReceiptsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present in the key set.
      return true;
    }
  }
}

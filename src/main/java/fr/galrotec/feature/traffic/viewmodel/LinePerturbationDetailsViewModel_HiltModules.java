/*
 * Registers LinePerturbationDetailsViewModel with Hilt's view-model lookup in two halves.
 * KeyModule, in ActivityRetainedComponent, adds a key-set entry marking the class as known.
 * BindsModule, in ViewModelComponent, maps the same class key to the view model instance, typed as
 * ViewModel. Both halves must use the same class key for the lookup to find the instance.
 */
package fr.galrotec.feature.traffic.viewmodel;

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
    topLevelClass = LinePerturbationDetailsViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinePerturbationDetailsViewModel_HiltModules {
  // Holder for the nested modules only; it is never instantiated.
  private LinePerturbationDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LinePerturbationDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the class key under which it enters the map is what records the
      // view model.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LinePerturbationDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LinePerturbationDetailsViewModel viewModel);
  }
}

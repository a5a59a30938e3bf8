/*
 * Registers FeatureAccessRequirementsViewModel with Hilt's ViewModel support through two modules.
 * KeyModule adds its class to the key set in the activity-retained component. BindsModule maps the
 * same class key to the ViewModel instance in the ViewModel component.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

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
    topLevelClass = FeatureAccessRequirementsViewModel.class
)
public final class FeatureAccessRequirementsViewModel_HiltModules {
  private FeatureAccessRequirementsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker: what counts is that the class key is present in the KeySet
     * map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeatureAccessRequirementsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete ViewModel, built by its factory, is exposed as a plain ViewModel under its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeatureAccessRequirementsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeatureAccessRequirementsViewModel vm);
  }
}

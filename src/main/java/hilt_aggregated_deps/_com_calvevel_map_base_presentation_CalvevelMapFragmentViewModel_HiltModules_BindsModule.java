package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.calvevel.map.base.presentation.CalvevelMapFragmentViewModel_HiltModules.BindsModule"
)
public class _com_calvevel_map_base_presentation_CalvevelMapFragmentViewModel_HiltModules_BindsModule {
}

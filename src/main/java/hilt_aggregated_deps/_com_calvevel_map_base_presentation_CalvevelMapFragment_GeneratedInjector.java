package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.calvevel.map.base.presentation.CalvevelMapFragment_GeneratedInjector"
)
public class _com_calvevel_map_base_presentation_CalvevelMapFragment_GeneratedInjector {
}

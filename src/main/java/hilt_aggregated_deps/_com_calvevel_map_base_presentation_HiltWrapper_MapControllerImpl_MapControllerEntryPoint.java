package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.calvevel.map.base.presentation.HiltWrapper_MapControllerImpl_MapControllerEntryPoint"
)
public class _com_calvevel_map_base_presentation_HiltWrapper_MapControllerImpl_MapControllerEntryPoint {
}

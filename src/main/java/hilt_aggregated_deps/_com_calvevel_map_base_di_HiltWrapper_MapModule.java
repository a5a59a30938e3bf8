package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.calvevel.map.base.di.HiltWrapper_MapModule"
)
public class _com_calvevel_map_base_di_HiltWrapper_MapModule {
}

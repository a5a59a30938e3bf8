package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.calvevel.services.core.di.MultiPathTransportModule"
)
public class _com_calvevel_services_core_di_MultiPathTransportModule {
}

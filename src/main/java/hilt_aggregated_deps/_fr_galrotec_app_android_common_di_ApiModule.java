package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Generated class. Represents the dependencies that the Dagger component should install.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "fr.galrotec.app.android.common.di.ApiModule"
)
public class _fr_galrotec_app_android_common_di_ApiModule {
}

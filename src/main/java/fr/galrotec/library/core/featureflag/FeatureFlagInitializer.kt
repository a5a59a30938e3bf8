/*
 * Connects androidx.startup to the Hilt singleton graph: create looks up the entry point on the
 * application context and returns whatever FeatureFlagRuntimeBehavior that graph binds.
 */
package fr.galrotec.library.core.featureflag

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@Suppress("unused")
internal class FeatureFlagInitializer : Initializer<FeatureFlagRuntimeBehavior> {
    override fun create(context: Context): FeatureFlagRuntimeBehavior {
        val entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint::class.java)
        return entryPoint.featureFlags
    }

    /**
     * An empty list means startup can run this initializer without first running any other.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface EntryPoint {
        val featureFlags: FeatureFlagRuntimeBehavior
    }
}

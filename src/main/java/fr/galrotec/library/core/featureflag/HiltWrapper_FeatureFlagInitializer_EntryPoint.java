/*
 * Hilt entry point installed in the singleton component, giving FeatureFlagInitializer's
 * EntryPoint contract access to application-scoped dependencies.
 */
package fr.galrotec.library.core.featureflag;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FeatureFlagInitializer.class)
public interface HiltWrapper_FeatureFlagInitializer_EntryPoint extends FeatureFlagInitializer.EntryPoint {
}

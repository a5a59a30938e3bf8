/*
 * Registers CrashInitializer's entry point in the singleton component, so its lastCrashTimestamp
 * preference can be fetched from the application.
 */
package fr.galrotec.feature.crash;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = CrashInitializer.class)
public interface HiltWrapper_CrashInitializer_EntryPoint extends CrashInitializer.EntryPoint {
}

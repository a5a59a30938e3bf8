/*
 * Installs TriggerRatingModule's bindings into Hilt's SingletonComponent by including it from a
 * module annotated for that component; it declares no bindings of its own.
 */
package fr.galrotec.feature.rating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = TriggerRatingModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TriggerRatingModule.class
)
public final class HiltWrapper_TriggerRatingModule {
}

/*
 * Installs HomeCrisisModule into the application-wide SingletonComponent through a Hilt wrapper
 * module, so its bindings resolve everywhere in the app.
 */
package fr.galrotec.app.android.homelegacy.crisis;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = HomeCrisisModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeCrisisModule.class
)
public final class HiltWrapper_HomeCrisisModule {
}

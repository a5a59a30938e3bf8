/*
 * Adds HomeMainModule's bindings to the application-wide SingletonComponent by including that
 * module in a Dagger module installed there.
 */
package fr.galrotec.app.android.homelegacy.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeMainModule.class
)
@dagger.Module(
    includes = HomeMainModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_HomeMainModule {
}

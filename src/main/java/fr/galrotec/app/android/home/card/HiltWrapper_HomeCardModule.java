/*
 * Includes HomeCardModule in a Dagger module installed in the application-wide SingletonComponent,
 * so the module's bindings become available there.
 */
package fr.galrotec.app.android.home.card;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeCardModule.class
)
@InstallIn(SingletonComponent.class)
@dagger.Module(
    includes = HomeCardModule.class
)
public final class HiltWrapper_HomeCardModule {
}

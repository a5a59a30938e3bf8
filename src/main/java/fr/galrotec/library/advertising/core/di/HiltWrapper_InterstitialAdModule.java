/*
 * This is an empty module whose only job is to include InterstitialAdModule's bindings in the
 * singleton component, tagged with that module as its origin.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(includes = InterstitialAdModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = InterstitialAdModule.class)
public final class HiltWrapper_InterstitialAdModule {
}

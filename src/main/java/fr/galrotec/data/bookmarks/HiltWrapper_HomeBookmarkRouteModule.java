/*
 * Wraps HomeBookmarkRouteModule so Hilt includes it as a Dagger module in the singleton component,
 * which adds its bindings to the application-wide graph.
 */
package fr.galrotec.data.bookmarks;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = {
        HomeBookmarkRouteModule.class
    }
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = HomeBookmarkRouteModule.class
)
public final class HiltWrapper_HomeBookmarkRouteModule {
}

/*
 * Exposes RouteScreenEntryPoint to Hilt's SingletonComponent by extending it, so the component
 * implements the accessor and code outside constructor injection can fetch dependencies through
 * it.
 */
package fr.galrotec.feature.itineraries.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = RouteScreenEntryPoint.class
)
public interface HiltWrapper_RouteScreenEntryPoint extends RouteScreenEntryPoint {
}

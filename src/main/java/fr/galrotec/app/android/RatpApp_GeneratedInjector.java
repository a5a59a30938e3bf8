/*
 * Declares the injection entry point for RatpApp on the singleton component; Hilt_RatpApp casts
 * that component to this interface and calls injectRatpApp once, from onCreate.
 */
package fr.galrotec.app.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RatpApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface RatpApp_GeneratedInjector {
  void injectRatpApp(RatpApp ratpApp);
}

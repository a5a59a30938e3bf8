/*
 * Declares the method a Hilt ServiceComponent exposes to inject an AbstractJobService;
 * Hilt_AbstractJobService casts its component to this type and calls it from onCreate.
 */
package fr.galrotec.library.core.android.manager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AbstractJobService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface AbstractJobService_GeneratedInjector {
  void injectAbstractJobService(AbstractJobService abstractJobService);
}

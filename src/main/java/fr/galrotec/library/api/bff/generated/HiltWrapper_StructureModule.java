/*
 * Brings StructureModule into Hilt's SingletonComponent through includes, so its bindings join the
 * application-level graph without members here.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = StructureModule.class
)
@dagger.Module(
    includes = StructureModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_StructureModule {
}

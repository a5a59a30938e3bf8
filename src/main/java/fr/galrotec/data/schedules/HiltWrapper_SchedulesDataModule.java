/*
 * Installs SchedulesDataModule in the singleton component by listing it in includes, so all of its
 * bindings come in with this empty class.
 */
package fr.galrotec.data.schedules;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = {
        SchedulesDataModule.class
    }
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = SchedulesDataModule.class
)
public final class HiltWrapper_SchedulesDataModule {
}

/*
 * Puts SmartAlertModule's bindings into Hilt's application-wide SingletonComponent by including
 * that module in a module installed there. OriginatingElement links this holder back to
 * SmartAlertModule.
 */
package fr.galrotec.library.smartalert.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = {
        SmartAlertModule.class
    }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SmartAlertModule.class
)
public final class HiltWrapper_SmartAlertModule {
}

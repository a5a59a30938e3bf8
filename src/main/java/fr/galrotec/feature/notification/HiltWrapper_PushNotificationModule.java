/*
 * Module with no bindings of its own that brings PushNotificationModule's bindings into the
 * application-wide singleton component.
 */
package fr.galrotec.feature.notification;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = PushNotificationModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PushNotificationModule.class
)
public final class HiltWrapper_PushNotificationModule {
}

/*
 * Installs AdvertisingModule's bindings into the SingletonComponent by listing it as an included
 * module, with OriginatingElement pointing back at AdvertisingModule.
 */
package fr.galrotec.app.android.common.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
     topLevelClass = AdvertisingModule.class
)
@dagger.Module(
     includes = AdvertisingModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_AdvertisingModule {
}

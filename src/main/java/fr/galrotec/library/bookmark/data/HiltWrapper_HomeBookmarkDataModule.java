/*
 * Puts HomeBookmarkDataModule's bindings into the Hilt singleton component by including it in a
 * module marked to install there.
 */
package fr.galrotec.library.bookmark.data;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = {
        HomeBookmarkDataModule.class
    }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeBookmarkDataModule.class
)
public final class HiltWrapper_HomeBookmarkDataModule {
}

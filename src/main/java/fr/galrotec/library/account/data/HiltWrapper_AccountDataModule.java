/*
 * Registers AccountDataModule with Hilt's SingletonComponent by including it, and names it as the
 * originating element.
 */
package fr.galrotec.library.account.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AccountDataModule.class
)
@dagger.Module(
    includes = {
        AccountDataModule.class
    }
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_AccountDataModule {
}

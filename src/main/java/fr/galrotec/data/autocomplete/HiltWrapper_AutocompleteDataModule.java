package fr.galrotec.data.autocomplete;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

// hilt dummy wrapper
@dagger.Module(
    includes = AutocompleteDataModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AutocompleteDataModule.class
)
public final class HiltWrapper_AutocompleteDataModule {
}

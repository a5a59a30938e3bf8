/*
 * Lets code outside constructor injection fetch the HiltWorkerFactory from the singleton
 * component, which Hilt makes implement this interface.
 */
package fr.galrotec.app.android.common.di;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface WorkManagerInitializerEntryPoint {
    @NotNull
    HiltWorkerFactory getWorkerFactory();
}

/*
 * Declares the fragment-level Hilt entry point that Hilt_MigrationInfoDialogFragment.inject casts
 * its component to, so it can pass in the MigrationInfoDialogFragment for field injection.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MigrationInfoDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MigrationInfoDialogFragment_GeneratedInjector {
  void injectMigrationInfoDialogFragment(MigrationInfoDialogFragment migrationInfoDialogFragment);
}

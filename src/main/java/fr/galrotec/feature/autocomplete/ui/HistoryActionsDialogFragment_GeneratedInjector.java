/*
 * Declares the single entry point that the fragment component implements.
 * Hilt_HistoryActionsDialogFragment.inject casts that component to this type to fill
 * HistoryActionsDialogFragment's injected members.
 */
package fr.galrotec.feature.autocomplete.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HistoryActionsDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HistoryActionsDialogFragment_GeneratedInjector {
  void injectHistoryActionsDialogFragment(HistoryActionsDialogFragment historyActionsDialogFragment);
}

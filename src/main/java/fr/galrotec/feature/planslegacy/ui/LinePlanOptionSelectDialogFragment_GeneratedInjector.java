/*
 * Declares the entry point, installed in the fragment component, through which
 * Hilt_LinePlanOptionSelectDialogFragment asks that component to fill in a
 * LinePlanOptionSelectDialogFragment's fields.
 */
package fr.galrotec.feature.planslegacy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LinePlanOptionSelectDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LinePlanOptionSelectDialogFragment_GeneratedInjector {
  void injectLinePlanOptionSelectDialogFragment(
      LinePlanOptionSelectDialogFragment linePlanOptionSelectDialogFragment);
}

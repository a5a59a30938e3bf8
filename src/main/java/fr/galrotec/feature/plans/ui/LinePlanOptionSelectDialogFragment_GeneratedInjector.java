/*
 * Entry point installed in the fragment component. The base class's inject method casts the
 * component to this type and calls its one method to fill the dialog's fields.
 */
package fr.galrotec.feature.plans.ui;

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
  void injectLinePlanOptionSelectDialogFragment(LinePlanOptionSelectDialogFragment linePlanOptionSelectDialogFragment);
}

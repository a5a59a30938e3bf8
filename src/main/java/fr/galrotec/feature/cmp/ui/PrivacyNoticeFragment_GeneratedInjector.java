/*
 * Entry point installed in the fragment component. Hilt_PrivacyNoticeFragment casts its component
 * to this interface and calls injectPrivacyNoticeFragment from inject() to fill the fragment's
 * fields.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyNoticeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyNoticeFragment_GeneratedInjector {
  void injectPrivacyNoticeFragment(PrivacyNoticeFragment privacyNoticeFragment);
}

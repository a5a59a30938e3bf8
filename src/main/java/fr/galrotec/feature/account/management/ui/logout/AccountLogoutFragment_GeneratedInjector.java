/*
 * Hilt entry point installed in the fragment component. Hilt_AccountLogoutFragment uses it to
 * inject an AccountLogoutFragment.
 */
package fr.galrotec.feature.account.management.ui.logout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountLogoutFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountLogoutFragment_GeneratedInjector {
  void injectAccountLogoutFragment(AccountLogoutFragment accountLogoutFragment);
}

/*
 * Hilt entry point installed in the fragment component; Hilt_AccountMenuFragment.inject casts its
 * generated component to this type and calls it to fill the fragment's injected fields.
 */
package fr.galrotec.feature.account.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountMenuFragment_GeneratedInjector {
  void injectAccountMenuFragment(AccountMenuFragment unused);
}

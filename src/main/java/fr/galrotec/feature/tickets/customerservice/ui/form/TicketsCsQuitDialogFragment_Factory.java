/*
 * Supplies TicketsCsQuitDialogFragment instances through Dagger's Factory interface; each get()
 * builds a brand-new fragment through newInstance().
 */
package fr.galrotec.feature.tickets.customerservice.ui.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TicketsCsQuitDialogFragment_Factory implements Factory<TicketsCsQuitDialogFragment> {
  @Override
  public TicketsCsQuitDialogFragment get() {
    return newInstance();
  }

  public static TicketsCsQuitDialogFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsCsQuitDialogFragment newInstance() {
    return new TicketsCsQuitDialogFragment();
  }

  /**
   * Holds the single shared factory, created when create() first loads this class; the factory
   * keeps no state.
   */
  private static final class InstanceHolder {
    static final TicketsCsQuitDialogFragment_Factory INSTANCE = new TicketsCsQuitDialogFragment_Factory();
  }
}

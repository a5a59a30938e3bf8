/*
 * Entry point installed in the activity component. TicketsActivityHiltBase casts its component to
 * this interface to reach the method that fills TicketsActivity's injected fields.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TicketsActivity_GeneratedInjector {
  void injectTicketsActivity(TicketsActivity ticketsActivity);
}

/*
 * Holds one private constant that caps popup reminders at ten.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

public final class CheckPopupReminderUseCaseImplKt {
    private static final int MAX_POPUP_REMINDERS = 10;
}

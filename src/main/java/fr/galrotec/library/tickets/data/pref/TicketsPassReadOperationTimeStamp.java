package fr.galrotec.library.tickets.data.pref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

/**
 * @brief use in DI to identify shared preference value of pass read operation timestamp
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface TicketsPassReadOperationTimeStamp {
}

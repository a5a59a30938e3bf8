/*
 * Qualifier that tells one binding apart from others of the same type; it is kept in class files
 * but not at runtime.
 */
package fr.galrotec.library.smartalert.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
public @interface ShouldDisplaySuspendedStatusDialog {
}

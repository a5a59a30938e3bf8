/*
 * Qualifier that separates the LongPreference built by provideAcceptTermsDate from other
 * LongPreference bindings; it is kept in class files but is not visible to runtime reflection.
 */
package fr.galrotec.library.smartalert.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
public @interface AcceptTermsDate {
}

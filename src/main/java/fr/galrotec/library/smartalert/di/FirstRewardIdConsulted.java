/*
 * Qualifier that separates the StringPreference built by provideFirstRewardIdConsulted from other
 * StringPreference bindings; it is kept in class files only.
 */
package fr.galrotec.library.smartalert.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
public @interface FirstRewardIdConsulted {
}

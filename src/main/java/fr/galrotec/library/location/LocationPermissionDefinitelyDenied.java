/*
 * Qualifier annotation, kept at runtime for both Java and Kotlin, that separates the
 * permission-denied BooleanPreference binding from other BooleanPreference bindings.
 */
package fr.galrotec.library.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface LocationPermissionDefinitelyDenied {
}

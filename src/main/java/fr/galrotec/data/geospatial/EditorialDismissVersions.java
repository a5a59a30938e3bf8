/*
 * Runtime-retained qualifier, for both Java and Kotlin, that marks a StringSetPreference binding
 * so it stays apart from other bindings of that type.
 */
package fr.galrotec.data.geospatial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorialDismissVersions {
}

/*
 * Qualifier annotation, retained at runtime for both Java and Kotlin reflection, that tells one
 * injected binding apart from others of the same type.
 */
package fr.galrotec.library.api.bff;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface BffOkHttpClient {

}

/*
 * Qualifier annotation, kept at runtime, that lets injection tell a specially marked binding apart
 * from an unqualified one of the same type.
 */
package fr.galrotec.library.consent.data.repository;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymouslyModifiedConsentsPref {
}

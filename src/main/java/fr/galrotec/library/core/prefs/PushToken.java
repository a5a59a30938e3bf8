/*
 * Injection qualifier kept at runtime under both the Java and Kotlin retention annotations, naming
 * a push-token binding.
 */
package fr.galrotec.library.core.prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface PushToken {}

/*
 * Injection qualifier kept at runtime; CorePrefRepository_Factory records it as the qualifier on
 * its LongPreference dependency.
 */
package fr.galrotec.library.core.prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface ApplicationLaunchCount { }

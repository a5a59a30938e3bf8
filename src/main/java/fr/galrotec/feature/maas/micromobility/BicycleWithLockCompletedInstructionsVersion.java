/*
 * Injection qualifier, kept at runtime for both Java and Kotlin, that marks the with-lock bicycle
 * IntPreference binding apart from the others.
 */
package fr.galrotec.feature.maas.micromobility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
public @interface BicycleWithLockCompletedInstructionsVersion {
}

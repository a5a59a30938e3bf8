/*
 * Runtime-retained qualifier that marks the long preference holding the last crash time, apart
 * from other bindings of that type.
 */
package fr.galrotec.feature.crash.prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
public @interface LastCrashTimestamp {
}

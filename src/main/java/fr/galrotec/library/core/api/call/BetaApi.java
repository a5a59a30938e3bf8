/*
 * Opt-in marker for methods. Calling an annotated function from Kotlin without opting in is an
 * error, the default RequiresOptIn level. Retention stops at class files.
 */
package fr.galrotec.library.core.api.call;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@RequiresOptIn
public @interface BetaApi {
}

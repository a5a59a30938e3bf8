package com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Annotation to mark a primitive field in the context of Calypso card reading.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
public @interface PrimitiveFieldTest {

	/**
	 * Retrieves the field type.
	 *
	 * @return Int - The field type.
	 */
	int type();

	/**
	 * Retrieves the field's length.
	 *
	 * @return Int - The field's length.
	 */
	int length();

	/**
	 * Retrieves the field's position inside a record.
	 *
	 * @return Int - The field's position.
	 */
	int position();
}

package com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Annotation to mark Record structure classes in the context of Calypso card reading.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface Record {

	/**
	 * Retrieves the record's ID.
	 *
	 * @return Byte - The record's ID.
	 */
	byte id();
}

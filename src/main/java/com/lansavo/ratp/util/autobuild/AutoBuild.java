/*
 * Runtime-retained annotation pairing a value TYPE, whose constant holds the matching boxed class
 * in resultType, with a bddKey string.
 */
package com.lansavo.ratp.util.autobuild;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoBuild
{
	TYPE type();
	String bddKey();
	enum TYPE
	{
		DOUBLE(Double.class),
		STRING(String.class),
		INT(Integer.class);
		
		public final Class<?> resultType;
		
		
		TYPE(Class<?> type) {
			resultType = type;
		}
	}
}

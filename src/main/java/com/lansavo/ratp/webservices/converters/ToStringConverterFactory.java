/*
 * Holds an empty public class with no fields or methods.
 */
package com.lansavo.ratp.webservices.converters;

public class ToStringConverterFactory {
}

/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.lansavo.ratp.helper;

public class AutocompletionParserXml
{
}

/*
 * Wraps a list of service patterns as a single result object.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;

public class ServicePatternResultat {
	public ArrayList<ServicePattern> servicePatterns;
}

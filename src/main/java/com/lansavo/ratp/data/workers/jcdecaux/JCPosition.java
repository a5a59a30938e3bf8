/*
 * Holds a latitude/longitude pair that Jackson fills, skipping unrecognized JSON fields.
 */
package com.lansavo.ratp.data.workers.jcdecaux;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JCPosition {

	public double lat;
	public double lng;

}

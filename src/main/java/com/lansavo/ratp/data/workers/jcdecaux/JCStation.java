/*
 * Holds one bike station as Jackson reads it: public field names double as JSON keys, position
 * nests a JCPosition, and unrecognized fields are skipped.
 */
package com.lansavo.ratp.data.workers.jcdecaux;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JCStation {

	public String address;
	public int available_bike_stands;
	public int available_bikes;
	public boolean banking;
	public int bike_stands;
	public String contract_name;
	public Date last_update;
	public String name;
	public int number;
	public JCPosition position;
	public boolean statuts;

}

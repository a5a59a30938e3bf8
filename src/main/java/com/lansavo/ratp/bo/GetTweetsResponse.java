/*
 * Holds a list of TwitterUpdate statuses in one public field, null until assigned.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;

public class GetTweetsResponse {
	public ArrayList<TwitterUpdate> statuses;

	public GetTweetsResponse() {
		super();
	}
}

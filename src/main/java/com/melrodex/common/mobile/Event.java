/*
 * Serializable event record with timing, status and device context, where the int fields default
 * to 0 and profile to null until set.
 */
package com.melrodex.common.mobile;

import java.io.Serializable;

import lombok.Data;

@Data
public class Event implements Serializable{
	private String name;
    private String mmi;
	private int nfcService;
	private int status;
	private String isoDate;
	private String seId;
    private String seType;
	private int durationMs;
    private String msg;
    private CapabilityProfileContextDto profile;
	
}

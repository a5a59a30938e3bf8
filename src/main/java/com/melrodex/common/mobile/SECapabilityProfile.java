/*
 * Describes one SE and its operator, where seId defaults to an empty string and the other fields
 * to null.
 */
package com.melrodex.common.mobile;

import java.io.Serializable;

import lombok.Data;

@Data
public class SECapabilityProfile implements Serializable {
    private String seType;
    private String seId="";
    private String operatorName;
    private String operatorCode;
}

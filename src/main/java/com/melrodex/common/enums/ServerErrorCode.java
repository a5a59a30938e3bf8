/*
 * Maps each server error condition to a numeric code and a text value that matches the constant's
 * name, and getCode and getValue expose the pair.
 */
package com.melrodex.common.enums;

public enum ServerErrorCode {

	/**
	 * OK uses -1, outside the 10 to 21 range that the error constants fill, so success can be told
	 * from any error by the code's sign.
	 */
	OK(-1,"OK"),
    MMI_UNAVAILABLE (10, "MMI_UNAVAILABLE"),
    SERVICE_NFC_UNAVAILABLE (11, "SERVICE_NFC_UNAVAILABLE"),
    INTERNAL_SERVER_ERROR (12, "INTERNAL_SERVER_ERROR"),
    SERVICE_NFC_DEACTIVATED (13, "SERVICE_NFC_DEACTIVATED"),
    MMI_DEACTIVATED (14, "MMI_DEACTIVATED"),
    BAD_SIGNATURE (15, "BAD_SIGNATURE"),
    BAD_CERTIFICATE (16, "BAD_CERTIFICATE"),
    SERVICE_NFC_INSTANCE_UNAVAILABLE (17, "SERVICE_NFC_INSTANCE_UNAVAILABLE"),
    ACTION_NOT_AUTHORIZED (18, "ACTION_NOT_AUTHORIZED"),
    TSM_INSTANCE_NOT_FOUND (19, "TSM_INSTANCE_NOT_FOUND"),
    SERVICE_NFC_INSTANCE_STATUS_INCORRECT (20, "SERVICE_NFC_INSTANCE_STATUS_INCORRECT"),
    SECURITY_ERROR (21, "SECURITY_ERROR");
    
    private Integer code;
    private String value;
    
    ServerErrorCode(Integer code, String value) {
            this.code = code;
            this.value = value;
    }

    public Integer getCode() {
    		return this.code;
    }
    public String getValue() {
    		return this.value;
    }
}

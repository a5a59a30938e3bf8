/*
 * Holds the outcome of an eligibility check: an EligibilityCode, the ServiceNfcInstanceStatus
 * reported with it, and optionally a secure element type string.
 */
package com.melrodex.nfclib.response;

public class EligibilityResponse {
    private EligibilityCode eligibilityCode;
    private ServiceNfcInstanceStatus serviceNfcInstanceStatus;

    private String seType;

    /**
     * Leaves every field null; the setters fill them in afterwards.
     */
    public EligibilityResponse() {
    }

    public EligibilityResponse(EligibilityCode eligibilityCode, ServiceNfcInstanceStatus serviceNfcInstanceStatus) {
        this.eligibilityCode = eligibilityCode;
        this.serviceNfcInstanceStatus = serviceNfcInstanceStatus;
    }

    /**
     * Delegates to the two-argument constructor, so seType is the only difference; the
     * two-argument form leaves seType null.
     */
    public EligibilityResponse(EligibilityCode eligibilityCode, ServiceNfcInstanceStatus serviceNfcInstanceStatus, String seType) {
        this(eligibilityCode, serviceNfcInstanceStatus);
        this.seType = seType;
    }

    public EligibilityCode getEligibilityCode() {
        return eligibilityCode;
    }

    /**
     * Null unless the three-argument constructor or setSeType supplied a value.
     */
    public String getSeType() {
        return seType;
    }

    public ServiceNfcInstanceStatus getServiceNfcInstanceStatus() {
        return serviceNfcInstanceStatus;
    }

    public void setEligibilityCode(EligibilityCode eligibilityCode) {
        this.eligibilityCode = eligibilityCode;
    }

    public void setSeType(String seType) {
        this.seType = seType;
    }

    public void setServiceNfcInstanceStatus(ServiceNfcInstanceStatus serviceNfcInstanceStatus) {
        this.serviceNfcInstanceStatus = serviceNfcInstanceStatus;
    }
}

/*
 * Declares a service's operations. init returns an int and isServiceRunning returns a string,
 * while Connect, startIntent and the account-keyed commands for cards, endpoints, sync and status
 * return nothing.
 */
package com.selbevia.libhce.services;

public interface ILibHCE {

	/* libHCE init API */
	int init();
	void Connect();
	String isServiceRunning();

	/* extern commands */
	void createMcard(String accountId, String specificData);
	void sync(String accountId, String communicationType, String communicationScenario);
	void activateEndpoint(String accountId, String endpointId);
	void deactivateEndpoint(String accountId, String endpointId);
	void startIntent();
	void getCardContents(String accountId);
	void checkStatus(String accountId);
	void getmCardStatus(String accountId);
	void checkEligibility(String accountId, String cardProductId, String endpointId);
	void enableValidationMode(String accountId, boolean isEnable);
	void deactivateMcard(String accountId, String specificData);
}

// Stand-in for the HCE wallet client (device service, not in this tree): no wallet is found; each command is answered 614 (wallet not found).
package com.selbevia.libhce.services;

import android.content.Context;

import com.selbevia.libhce.model.SdkResponse;

public class HceClient implements ILibHCE {

    /** Answers of the wallet: the command (or event) name and its response. */
    public interface HceClientListener {
        void onResponse(String listener, SdkResponse sdkResponse);
    }

    private static final int WALLET_NOT_FOUND = 614;

    private HceClientListener listener;

    public HceClient(Context context) {
    }

    public void OnHceClientListener(HceClientListener listener) {
        this.listener = listener;
    }

    private void answer(String command) {
        if (listener != null) {
            listener.onResponse(command, new SdkResponse(WALLET_NOT_FOUND, "wallet not found"));
        }
    }

    /** -1: no wallet. */
    @Override
    public int init() {
        return -1;
    }

    @Override
    public void Connect() {
    }

    /** Empty: no wallet service runs. */
    @Override
    public String isServiceRunning() {
        return "";
    }

    @Override
    public void createMcard(String accountId, String specificData) {
        answer("createMcard");
    }

    @Override
    public void sync(String accountId, String communicationType, String communicationScenario) {
        answer("sync");
    }

    @Override
    public void activateEndpoint(String accountId, String endpointId) {
        answer("activateEndpoint");
    }

    @Override
    public void deactivateEndpoint(String accountId, String endpointId) {
        answer("deactivateEndpoint");
    }

    @Override
    public void startIntent() {
    }

    @Override
    public void getCardContents(String accountId) {
        answer("getCardContents");
    }

    @Override
    public void checkStatus(String accountId) {
        answer("checkStatus");
    }

    @Override
    public void getmCardStatus(String accountId) {
        answer("getmCardStatus");
    }

    @Override
    public void checkEligibility(String accountId, String cardProductId, String endpointId) {
        answer("checkEligibility");
    }

    @Override
    public void enableValidationMode(String accountId, boolean isEnable) {
        answer("enableValidationMode");
    }

    @Override
    public void deactivateMcard(String accountId, String specificData) {
        answer("deactivateMcard");
    }
}

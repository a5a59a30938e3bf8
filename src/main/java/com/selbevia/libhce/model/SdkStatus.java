package com.selbevia.libhce.model;

/**
 * Status of the HCE wallet as answered (JSON payload of an SdkResponse) to checkStatus: device,
 * wallet, server and mobile card (mCard) status, and the versions in use.
 */
public class SdkStatus {

    public enum DeviceStatus { OK, NOT_TRUSTED, SYNC_NEEDED }

    public enum WalletStatus { OK, WALLET_UPDATE_NEEDED }

    public enum ServerStatus { OK, NOT_AUTHORIZED, NOT_AVAILABLE }

    public enum MCardStatus { ACTIVE, EXPIRED, SUSPENDED, REVOKED, NOT_PRESENT, NOT_INITIALIZED }

    private DeviceStatus device;
    private WalletStatus walletStatus;
    private ServerStatus server;
    private MCardStatus mCardStatus;
    private Mcard mCard;
    private String libHceVersion;
    private String sdkVersion;
    private String walletName;
    private String walletVersion;

    public DeviceStatus getDevice() {
        return device;
    }

    public WalletStatus getWalletStatus() {
        return walletStatus;
    }

    public ServerStatus getServer() {
        return server;
    }

    public MCardStatus getmCardStatus() {
        return mCardStatus;
    }

    public Mcard getmCard() {
        return mCard;
    }

    public String getLibHceVersion() {
        return libHceVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getWalletName() {
        return walletName;
    }

    public String getWalletVersion() {
        return walletVersion;
    }
}

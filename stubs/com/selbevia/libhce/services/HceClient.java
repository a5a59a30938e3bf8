// Stand-in for the HCE wallet client library (not in this tree): it binds the wallet app's service (another app on the phone, found by ACTION), sends it each command and hands its answers to the listener; with no wallet installed each command is answered 614 (wallet not found).
package com.selbevia.libhce.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.selbevia.libhce.model.SdkResponse;

import java.util.ArrayList;
import java.util.List;

public class HceClient implements ILibHCE {

    /** The action of the wallet app's service that this library binds. */
    public static final String ACTION = "com.selbevia.libhce.action.BIND_WALLET";

    /** Answers of the wallet: the command (or event) name and its response. */
    public interface HceClientListener {
        void onResponse(String listener, SdkResponse sdkResponse);
    }

    private static final int WALLET_NOT_FOUND = 614;

    private final Context context;
    private HceClientListener listener;
    private Messenger wallet;
    private boolean binding;
    /** Commands sent before the wallet's service is connected. */
    private final List<Bundle> pending = new ArrayList<>();

    /** The wallet's answers, on the main thread: listener name, code, description, payload. */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Bundle answer = message.getData();
            if (listener != null) {
                listener.onResponse(answer.getString("listener"), new SdkResponse(answer.getInt("code"),
                        answer.getString("description"), answer.getString("payload")));
            }
        }
    });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            wallet = new Messenger(service);
            send(command("registerClient"));
            for (Bundle command : pending) {
                send(command);
            }
            pending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            wallet = null;
            binding = false;
        }
    };

    public HceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void OnHceClientListener(HceClientListener listener) {
        this.listener = listener;
    }

    private ResolveInfo walletService() {
        return context.getPackageManager().resolveService(new Intent(ACTION), 0);
    }

    private static Bundle command(String name, String... args) {
        Bundle command = new Bundle();
        command.putString("command", name);
        command.putStringArray("args", args);
        return command;
    }

    private void send(Bundle command) {
        Message message = Message.obtain();
        message.setData(command);
        message.replyTo = replies;
        try {
            wallet.send(message);
        } catch (RemoteException e) {
            wallet = null;
        }
    }

    /** Sends the command to the wallet once connected; with no wallet installed, answers 614 at once. */
    private void call(String name, String... args) {
        if (wallet != null) {
            send(command(name, args));
        } else if (walletService() == null) {
            if (listener != null) {
                listener.onResponse(name, new SdkResponse(WALLET_NOT_FOUND, "wallet not found"));
            }
        } else {
            pending.add(command(name, args));
            Connect();
        }
    }

    /** -1: no wallet installed. */
    @Override
    public int init() {
        return walletService() == null ? -1 : 0;
    }

    @Override
    public void Connect() {
        ResolveInfo service = walletService();
        if (wallet != null || binding || service == null) {
            return;
        }
        Intent intent = new Intent(ACTION).setPackage(service.serviceInfo.packageName);
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** The wallet app's package when its service is there, else empty. */
    @Override
    public String isServiceRunning() {
        ResolveInfo service = walletService();
        return service == null ? "" : service.serviceInfo.packageName;
    }

    @Override
    public void createMcard(String accountId, String specificData) {
        call("createMcard", accountId, specificData);
    }

    @Override
    public void sync(String accountId, String communicationType, String communicationScenario) {
        call("sync", accountId, communicationType, communicationScenario);
    }

    @Override
    public void activateEndpoint(String accountId, String endpointId) {
        call("activateEndpoint", accountId, endpointId);
    }

    @Override
    public void deactivateEndpoint(String accountId, String endpointId) {
        call("deactivateEndpoint", accountId, endpointId);
    }

    @Override
    public void startIntent() {
    }

    @Override
    public void getCardContents(String accountId) {
        call("getCardContents", accountId);
    }

    @Override
    public void checkStatus(String accountId) {
        call("checkStatus", accountId);
    }

    @Override
    public void getmCardStatus(String accountId) {
        call("getmCardStatus", accountId);
    }

    @Override
    public void checkEligibility(String accountId, String cardProductId, String endpointId) {
        call("checkEligibility", accountId, cardProductId, endpointId);
    }

    @Override
    public void enableValidationMode(String accountId, boolean isEnable) {
        call("validationMode", accountId, String.valueOf(isEnable));
    }

    @Override
    public void deactivateMcard(String accountId, String specificData) {
        call("deactivateMcard", accountId, specificData);
    }
}

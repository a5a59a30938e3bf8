// Stand-in for the HCE wallet app's service (another app on the phone, a device service): the wallet keeps one mobile card per client app, made by createMcard, and answers the HCE client's commands; a sync of an operation has the wallet's server (the backend stand-in) write it on the card; the card's contents (its Calypso records) come from the file the system property wallet.card names (default stubs/wallet/card.json) until an operation is written; a card's token lives WALLET_TOKEN_LIFETIME seconds (environment; no expiry when unset) from its making or its last sync, after which its status is EXPIRED until a sync renews it.
package com.selbevia.wallet;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HceWalletService extends Service {

    private static final int OK = 0;
    private static final int ENDPOINT_NOT_PRESENT = 606;
    private static final int CARD_NOT_FOUND = 603;

    /** The mobile cards made by createMcard, by client app (account id). */
    private final Map<String, JsonObject> cards = new HashMap<>();
    /** The endpoints activated, by client app. */
    private final Set<String> endpoints = new HashSet<>();
    /** When each client app's card token was made or last renewed by a sync (the phone's elapsed time, ms). */
    private final Map<String, Long> renewed = new HashMap<>();
    /** Each client app's card contents once its server wrote an operation on them (before that, the file's). */
    private final Map<String, JsonObject> written = new HashMap<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Bundle command = message.getData();
            String name = command.getString("command");
            String[] args = command.getStringArray("args");
            answer(message.replyTo, name, args == null ? new String[0] : args);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void answer(Messenger client, String name, String[] args) {
        String account = args.length > 0 ? args[0] : "";
        JsonObject card = cards.get(account);
        switch (name) {
            case "registerClient":
                reply(client, name, OK, "client registered", "");
                break;
            case "activateEndpoint":
                endpoints.add(account);
                reply(client, name, OK, "endpoint activated", card == null ? "" : card.toString());
                break;
            case "deactivateEndpoint":
                endpoints.remove(account);
                reply(client, name, OK, "endpoint deactivated", "");
                break;
            case "checkEligibility": {
                JsonObject eligibility = new JsonObject();
                eligibility.addProperty("device", "OK");
                eligibility.addProperty("walletStatus", "OK");
                reply(client, name, OK, "eligible", eligibility.toString());
                break;
            }
            case "checkStatus": {
                JsonObject status = new JsonObject();
                status.addProperty("device", "OK");
                status.addProperty("walletStatus", "OK");
                status.addProperty("server", "OK");
                status.addProperty("mCardStatus", card == null ? "NOT_PRESENT" : expired(account) ? "EXPIRED" : card.get("status").getAsString());
                if (card != null) {
                    status.add("mCard", card);
                }
                status.addProperty("libHceVersion", "1.0");
                status.addProperty("sdkVersion", "1.0");
                status.addProperty("walletName", "wallet");
                status.addProperty("walletVersion", "1.0");
                reply(client, name, OK, "status", status.toString());
                break;
            }
            case "createMcard":
                if (!endpoints.contains(account)) {
                    reply(client, name, ENDPOINT_NOT_PRESENT, "no endpoint", "");
                    break;
                }
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("id", UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString());
                    card.addProperty("serialNumber", contents().get("cardId").getAsString());
                    card.addProperty("status", "ACTIVE");
                    card.addProperty("validationMode", false);
                    cards.put(account, card);
                    renewed.put(account, SystemClock.elapsedRealtime());
                }
                reply(client, name, OK, "card created", card.toString());
                break;
            case "getmCardStatus":
                if (card == null) {
                    reply(client, name, CARD_NOT_FOUND, "no card", "");
                } else {
                    reply(client, name, OK, "card", card.toString());
                }
                break;
            case "sync":
                // args: the operation to write ("0" at the card's making, "S" a token refresh), the client app, its endpoint
                if (args.length > 1 && cards.containsKey(args[1])) {
                    written.put(args[1], synced(args[0], written.getOrDefault(args[1], contents())));
                }
                renewed.replaceAll((app, at) -> SystemClock.elapsedRealtime());
                reply(client, name, cards.isEmpty() ? CARD_NOT_FOUND : OK, "synchronised", "");
                break;
            case "getCardContents":
                if (card == null) {
                    reply(client, name, CARD_NOT_FOUND, "no card", "");
                } else {
                    reply(client, name, OK, written.getOrDefault(account, contents()).toString(), "");
                }
                break;
            case "validationMode":
                if (card == null) {
                    reply(client, name, CARD_NOT_FOUND, "no card", "");
                } else {
                    card.addProperty("validationMode", Boolean.parseBoolean(args[1]));
                    reply(client, name, OK, "validation mode", card.toString());
                }
                break;
            case "deactivateMcard":
                reply(client, name, cards.remove(account) == null ? CARD_NOT_FOUND : OK, "card deactivated", "");
                break;
            default:
                reply(client, name, 500, "unknown command", "");
        }
    }

    /** True when the client app's card token has outlived WALLET_TOKEN_LIFETIME seconds. */
    private boolean expired(String account) {
        String lifetime = System.getenv("WALLET_TOKEN_LIFETIME");
        Long at = renewed.get(account);
        return lifetime != null && at != null && SystemClock.elapsedRealtime() - at > Long.parseLong(lifetime) * 1000;
    }

    /** The card's contents: its Calypso id and its records (base64), as the wallet's server delivered them. */
    private static JsonObject contents() {
        String path = System.getProperty("wallet.card", "stubs/wallet/card.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("wallet card contents: " + path, e);
        }
    }

    /** The card's contents once the wallet's server (the backend stand-in, system property backend.url) wrote the operation on them; unchanged when it has nothing to write. */
    private static JsonObject synced(String operation, JsonObject card) {
        String backend = System.getProperty("backend.url");
        if (backend == null) {
            return card;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend + "/hce-wallet.example/operations/" + operation).openConnection();
            http.setRequestMethod("POST");
            http.setRequestProperty("Content-Type", "application/json");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(card.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != 200) {
                return card;
            }
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return card;
        }
    }

    private static void reply(Messenger client, String listener, int code, String description, String payload) {
        Bundle answer = new Bundle();
        answer.putString("listener", listener);
        answer.putInt("code", code);
        answer.putString("description", description);
        answer.putString("payload", payload);
        Message message = Message.obtain();
        message.setData(answer);
        try {
            client.send(message);
        } catch (RemoteException e) {
            // the client is gone
        }
    }
}

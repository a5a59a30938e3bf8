// Stand-in for a contactless transit card (a device held to the phone): a Calypso card that answers the reader's APDUs (select application, select the ticketing DF, read record) from its contents, the file the system property nfc.card names (default stubs/nfc/card.json).
package device.nfc;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CalypsoCard {

    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] RECORD_NOT_FOUND = {0x6A, (byte) 0x83};
    private static final byte[] FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] INS_NOT_SUPPORTED = {0x6D, 0x00};

    private final JsonObject contents;

    public CalypsoCard() {
        String path = System.getProperty("nfc.card", "stubs/nfc/card.json");
        try {
            contents = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("card contents: " + path, e);
        }
    }

    /** The card's serial number (the tag's id). */
    public byte[] id() {
        return new java.math.BigInteger(contents.get("cardId").getAsString()).toByteArray();
    }

    /** The card's answer to one command APDU (CLA INS P1 P2 ...). */
    public byte[] transceive(byte[] apdu) {
        if (apdu.length < 4) {
            return INS_NOT_SUPPORTED;
        }
        JsonObject image = contents.getAsJsonObject("cardBinaryRecord");
        switch (apdu[1]) {
            case (byte) 0xA4: // SELECT: by name (P1 04), the application; by id, the ticketing DF
                return answer(image.get(apdu[2] == 0x04 ? "answerSelectApplication" : "answerSelectFileRT").getAsString());
            case (byte) 0xB2: { // READ RECORD: P1 the record number, P2 the file (SFI << 3 | 4)
                String sfi = String.format("%02X", (apdu[3] & 0xFF) >> 3);
                for (JsonElement file : image.getAsJsonArray("recordFiles")) {
                    if (sfi.equals(file.getAsJsonObject().get("sfi").getAsString())) {
                        int index = (apdu[2] & 0xFF) - 1;
                        com.google.gson.JsonArray records = file.getAsJsonObject().getAsJsonArray("recordData");
                        return index < records.size()
                                ? Base64.decode(records.get(index).getAsJsonObject().get("record").getAsString(), Base64.NO_WRAP)
                                : RECORD_NOT_FOUND;
                    }
                }
                return FILE_NOT_FOUND;
            }
            default:
                return INS_NOT_SUPPORTED;
        }
    }

    /** A stored answer (base64, with its status word), or the status word alone when none is stored. */
    private static byte[] answer(String stored) {
        return stored.isEmpty() ? OK : Base64.decode(stored, Base64.NO_WRAP);
    }
}

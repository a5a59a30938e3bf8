package com.cysafen.sdk.ugap.reading.card.apdu.model;

/**
 * An ISO 7816-4 response APDU: data followed by the status word SW1 SW2.
 */
public class ResponseApdu {

    private final byte[] data;
    public final byte SW1;
    public final byte SW2;
    private final byte recordNumber;

    /**
     * @param bytes        the whole response, status word last
     * @param recordNumber number of the record this response holds (1-based)
     */
    public ResponseApdu(byte[] bytes, byte recordNumber) {
        this.recordNumber = recordNumber;
        if (bytes.length >= 2) {
            this.data = new byte[bytes.length - 2];
            System.arraycopy(bytes, 0, this.data, 0, this.data.length);
            this.SW1 = bytes[bytes.length - 2];
            this.SW2 = bytes[bytes.length - 1];
        } else {
            this.data = bytes;
            this.SW1 = 0;
            this.SW2 = 0;
        }
    }

    /** Same, from the response written in hexadecimal. */
    public ResponseApdu(String hex, byte recordNumber) {
        this(fromHex(hex), recordNumber);
    }

    private static byte[] fromHex(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** The response without its status word; the array itself, not a copy. */
    public byte[] getData() {
        return data;
    }

    public byte getRecordNumber() {
        return recordNumber;
    }

    /** Status word 90 00. */
    public boolean isSuccess() {
        return SW1 == (byte) 0x90 && SW2 == 0x00;
    }

    /** The whole response, data then status word. */
    public byte[] toBytes() {
        byte[] out = new byte[data.length + 2];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = SW1;
        out[data.length + 1] = SW2;
        return out;
    }

    /** The whole response in upper-case hexadecimal. */
    public String getHexData() {
        StringBuilder sb = new StringBuilder();
        for (byte b : toBytes()) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getHexData();
    }
}

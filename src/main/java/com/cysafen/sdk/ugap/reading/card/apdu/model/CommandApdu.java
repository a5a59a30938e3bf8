package com.cysafen.sdk.ugap.reading.card.apdu.model;

import androidx.annotation.Nullable;

import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile;

/**
 * An ISO 7816-4 command APDU: CLA INS P1 P2 [Lc data] [Le].
 */
public class CommandApdu {

    /** Set while the card in hand is a SOCS card (application type 0x90). */
    public static boolean socs = false;

    /** Set while the card in hand is a Calypso rev 3 card (application type 0x20 or more). */
    public static boolean calypsoV3 = false;

    private static final byte INS_SELECT = (byte) 0xA4;
    private static final byte INS_READ_RECORD = (byte) 0xB2;

    /** Select the ticketing application by name ("1TIC.ICA"). */
    public static final CommandApdu SELECT_AID_APDU_BUILD = new CommandApdu(new byte[]{
            0x00, INS_SELECT, 0x04, 0x00, 0x08,
            0x31, 0x54, 0x49, 0x43, 0x2E, 0x49, 0x43, 0x41, 0x00});

    /** Select the ticketing DF (2000), Calypso class. */
    public static final CommandApdu SELECT_DF_TICKETING_APDU = new CommandApdu(new byte[]{
            (byte) 0x94, INS_SELECT, 0x00, 0x00, 0x02, 0x20, 0x00});

    /** Select the ticketing DF (2000), ISO class, for SOCS and rev 3 cards. */
    public static final CommandApdu SELECT_DF_TICKETING_SOCS_APDU = new CommandApdu(new byte[]{
            0x00, INS_SELECT, 0x00, 0x00, 0x02, 0x20, 0x00});

    public final byte[] mBytes;

    public CommandApdu(byte[] bytes) {
        this.mBytes = bytes;
    }

    private static byte cla() {
        return (socs || calypsoV3) ? (byte) 0x00 : (byte) 0x94;
    }

    @Nullable
    private static Integer sfiOf(CalypsoFile file) {
        try {
            return Integer.parseInt(file.getSfi(), 16);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * READ RECORD of one record (recordIndex is 0-based) of the file's SFI, or null when the file
     * has no readable SFI.
     */
    @Nullable
    public static CommandApdu readFileApdu(CalypsoFile file, int recordIndex) {
        Integer sfi = sfiOf(file);
        if (sfi == null) {
            return null;
        }
        return new CommandApdu(new byte[]{
                cla(), INS_READ_RECORD, (byte) (recordIndex + 1), (byte) ((sfi << 3) | 0x04),
                (byte) file.getRecordSize()});
    }

    /**
     * READ RECORD of every record of the file's SFI in one command (from record 1 to the last),
     * or null when the file has no readable SFI or no record.
     */
    @Nullable
    public static CommandApdu readMultiple(CalypsoFile file) {
        Integer sfi = sfiOf(file);
        if (sfi == null || file.getNbRecords() <= 0) {
            return null;
        }
        return new CommandApdu(new byte[]{
                cla(), INS_READ_RECORD, 0x01, (byte) ((sfi << 3) | 0x05),
                (byte) (file.getNbRecords() * file.getRecordSize())});
    }

    public byte getCla() {
        return mBytes[0];
    }

    public byte getIns() {
        return mBytes[1];
    }

    public byte getP1() {
        return mBytes[2];
    }

    public byte getP2() {
        return mBytes[3];
    }

    /** True for a READ RECORD command. */
    public boolean isRecord() {
        return mBytes.length > 1 && mBytes[1] == INS_READ_RECORD;
    }

    public byte[] toBytes() {
        return mBytes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : mBytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}

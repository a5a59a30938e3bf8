/*
 * Holds two static lookup tables. One maps station ids from the equipment feed to the
 * application's station ids, and the other maps picto tags to drawable resources. init fills both
 * together on its first call, and the getters throw until it has run. EquipmentDataManager calls
 * init from its constructor and uses getApixIdCorresp to filter equipments by station.
 * EquipmentSpanManager uses getPictoCorresp to resolve codes written between double brackets in
 * text.
 */
package fr.bramero.mobile.equipment.json;

import android.util.SparseIntArray;
import android.view.KeyCharacterMap;

import com.lansavo.ratp.R;

import java.util.HashMap;
import java.util.Map;

public class EquipmentRefCorrespondance {

    /**
     * Feed station id to application station id; stays null until init runs, and the getters use
     * that null to detect missing initialization.
     */
    private static SparseIntArray correspIds = null;
    /**
     * Picto tag to drawable resource id. Its tags are its own: "M" here is a group icon, while
     * escalators use "ESC_M" and "ESC_D".
     */
    private static Map<String, Integer> correspImg = null;

    /**
     * Only the null check on correspIds guards re-entry, and both tables are assigned in the same
     * block, so they are set together.
     */
    public static void init() {
        if (correspIds == null) {
            // 32 pairs follow, and the table is created with that capacity.
            correspIds = new SparseIntArray(32);
            correspIds.put(3, 181);
            correspIds.put(15, 139);
            correspIds.put(21, 118);
            correspIds.put(22, 116);
            correspIds.put(52, 180);
            correspIds.put(55, 179);
            correspIds.put(56, 21);
            correspIds.put(61, 177);
            correspIds.put(72, 117);
            correspIds.put(80, 178);
            correspIds.put(105, 175);
            correspIds.put(106, 16);
            correspIds.put(107, 582);
            correspIds.put(142, 173);
            correspIds.put(151, 75);
            correspIds.put(155, 182);
            correspIds.put(166, 77);
            correspIds.put(178, 72);
            correspIds.put(179, 172);
            correspIds.put(185, 28);
            correspIds.put(186, 115);
            correspIds.put(223, 171);
            correspIds.put(237, 119);
            correspIds.put(245, 147);
            correspIds.put(267, 67);
            correspIds.put(270, 167);
            correspIds.put(273, 168);
            correspIds.put(275, 169);
            correspIds.put(280, 163);
            correspIds.put(283, 164);
            correspIds.put(295, 165);
            correspIds.put(665, 846);

            // 36 tags follow: line groups and individual lines, then equipment types.
            correspImg = new HashMap<String, Integer>(36);
            correspImg.put("M", R.drawable.ic_group_1_32);
            correspImg.put("M01", R.drawable.ic_1_1_32);
            correspImg.put("M02", R.drawable.ic_1_2_32);
            correspImg.put("M03", R.drawable.ic_1_3_32);
            correspImg.put("M04", R.drawable.ic_1_4_32);
            correspImg.put("M05", R.drawable.ic_1_5_32);
            correspImg.put("M06", R.drawable.ic_1_6_32);
            correspImg.put("M07", R.drawable.ic_1_7_32);
            correspImg.put("M08", R.drawable.ic_1_8_32);
            correspImg.put("M09", R.drawable.ic_1_9_32);
            correspImg.put("M10", R.drawable.ic_1_10_32);
            correspImg.put("M11", R.drawable.ic_1_11_32);
            correspImg.put("M12", R.drawable.ic_1_12_32);
            correspImg.put("M13", R.drawable.ic_1_13_32);
            correspImg.put("M14", R.drawable.ic_1_14_32);
            correspImg.put("T", R.drawable.ic_group_4_32);
            correspImg.put("T01", R.drawable.ic_4_t1_32);
            correspImg.put("T02", R.drawable.ic_4_t2_32);
            correspImg.put("T03a", R.drawable.ic_4_t3a_32);
            correspImg.put("T03b", R.drawable.ic_4_t3b_32);
            correspImg.put("T04", R.drawable.ic_4_t4_32);
            correspImg.put("T05", R.drawable.ic_4_t5_32);
            correspImg.put("T06", R.drawable.ic_4_t6_32);
            correspImg.put("T07", R.drawable.ic_4_t7_32);
            correspImg.put("T08", R.drawable.ic_4_t8_32);
            correspImg.put("RER", R.drawable.ic_group_2_32);
            correspImg.put("RERA", R.drawable.ic_2_a_32);
            correspImg.put("RERB", R.drawable.ic_2_b_32);
            correspImg.put("RERC", R.drawable.ic_2_c_32);
            correspImg.put("RERD", R.drawable.ic_2_d_32);
            correspImg.put("RERE", R.drawable.ic_2_e_32);
            correspImg.put("ASC", R.drawable.ascensb);
            correspImg.put("ASC_PMR", R.drawable.ascens_ufrb);
            correspImg.put("ESC_M", R.drawable.esmedmb);
            correspImg.put("ESC_D", R.drawable.esmeddb);
            correspImg.put("TRO", R.drawable.trottrould);
        }
    }

    /**
     * Retourne la correspondance entre l'identifiant d'une station du fichier equipments
     * et son identifiant dans l'application.
     * @param equipmentId id venant du fichier equipments
     * @return l'id correspondant ou -1 si la correspondance n'existe pas
     * @throws KeyCharacterMap.UnavailableException si l'objet n'a pas été initialisé par la méthode init()
     */
    public static int getApixIdCorresp(int equipmentId) {
        if (correspIds == null) {
            throw new KeyCharacterMap.UnavailableException("Merci d'initialiser les correspondances avant l'appel à cette méthode");
        }
        return correspIds.get(equipmentId, -1);
    }

    /**
     * Returns the drawable id for a tag, or -1 when the tag is unknown. Example: "RERA" gives
     * R.drawable.ic_2_a_32 and "RERZ" gives -1. Lookup is case-sensitive, so "T03a" and "T03A" are
     * different tags.
     */
    public static int getPictoCorresp(String tag) {
        if (correspImg == null) {
            throw new KeyCharacterMap.UnavailableException("Merci d'initialiser les correspondances avant l'appel à cette méthode");
        }
        Integer res = correspImg.get(tag);
        // Unboxes only when the map returned a value, which avoids a NullPointerException on
        // unknown tags.
        return (res == null ? -1 : res);
    }
}

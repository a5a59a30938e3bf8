/*
 * Checks a stop place's lines against a fixed, unmodifiable list of line ids to decide whether
 * equipment is available there.
 */
package fr.bramero.mobile.tools.utils;

import android.support.annotation.Nullable;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EquipmentUtils {

    private static final List<Integer> EQUIPMENT_LINE_IDS = Collections.unmodifiableList(
            Arrays.asList(
                    10,
                    6
            )
    );

    // Classe utilitaire, non instanciable.
    private EquipmentUtils() {
    }

    public static boolean isEquipmentAvailable(@Nullable StopPlace stopPlace) {
        if (stopPlace != null && stopPlace.getLines() != null) {
            for (Line line : stopPlace.getLines()) {
                // Returns at the first line whose id is listed. A null stop, a null line list or
                // an empty one gives false.
                if (EQUIPMENT_LINE_IDS.contains(line.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

}

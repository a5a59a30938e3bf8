/*
 * Callbacks the background equipment fetch uses to report its outcome.
 */
package fr.bramero.mobile.equipment;

public interface EquipmentInterface {
    void setAllOk();
    void setNoData();
    void setFailureEquipments(Equipment[] equipments);
}

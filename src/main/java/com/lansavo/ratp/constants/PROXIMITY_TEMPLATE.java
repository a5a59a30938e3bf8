package com.lansavo.ratp.constants;

/** The next-departure row templates: a block (B1 to B3) and a text layout (T1 to T5), one view holder each. */
public enum PROXIMITY_TEMPLATE {
    B1T1, B1T2, B1T3,
    B2T1, B2T2, B2T3, B2T4,
    B3T1, B3T2, B3T3, B3T4, B3T5
}

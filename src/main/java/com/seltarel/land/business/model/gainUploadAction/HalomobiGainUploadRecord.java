/*
 * Ties the base record store to one fixed vendor key given to the superclass constructor.
 */
package com.seltarel.land.business.model.gainUploadAction;

public class HalomobiGainUploadRecord extends GainUploadRecordBase {
    public final static String objKey = "HalomobiGainUploadRecord";

    public HalomobiGainUploadRecord() {
        super("jhbjhlkj");
    }
}

/*
 * Downloads the code ad interval config and loads the JSON text it receives into the
 * CodeAdIntervalManage model.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.tool.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;

public class CodeAdIntervalJsonFileDowload extends JsonFileDowloadBase {
    public CodeAdIntervalJsonFileDowload() {
        // The second argument is the id that CodeAdIntervalSyncHandle checks for the download
        // success and failure messages.
        super("adinterval","ConfigCodeAdInterval");
    }

    @Override
    protected void modelComplete(String json) {
        CodeAdIntervalManage codeAdIntervalManage = (CodeAdIntervalManage) Factoray.getInstance().getModel("CodeAdIntervalManage");
        codeAdIntervalManage.jsonToObj(json);
    }
}

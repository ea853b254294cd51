/*
 * Appprogram version of the write-text step data, with behaviour wholly inherited.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextValiataShowData;

public class AppprogramWriteTextValiataShowData extends WriteTextValiataShowData {
}

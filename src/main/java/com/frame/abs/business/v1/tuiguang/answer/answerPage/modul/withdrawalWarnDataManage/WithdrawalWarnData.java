/*
 * A notice type that takes all of its fields and parsing from NoticeData.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.NoticeData;

public class WithdrawalWarnData extends NoticeData {
}

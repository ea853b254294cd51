/*
 * Holds display data for a text-entry result step. creatData copies the step fields, then restores
 * any earlier answer from the replay model into userText and stepResult. getResult reads the live
 * text from the UI edit control whose key ends with objKey, so that control must exist when
 * creatStepResultObj runs.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIEditTextView;

public class WriteTextShowData  extends StepDataBase {

	protected String userText;
	public WriteTextShowData() {
		super();
		userText = "";
		this.stepType = StepDataBase.StepType.WRITE_TEXT;
		this.isResultStep = true;
	}

	public String getUserText() {
		return userText;
	}

	public void setUserText(String userText) {
		this.userText = userText;
	}

	
	
	@Override
	protected String getResult() {

		
		return ((UIEditTextView)(Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-输入文本类-输入框_"+getObjKey()))).getText();
	}

	@Override
	public void creatData(StepBase stepObj) {
		
		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();		
		stepDes = stepObj.getStepDes();
		stepImageOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		stepImageLocalUrl = stepObj.getStepUniversalImageLoacalUrl();
		
		// This must run after stepCode is set, because the replay lookup matches records on it.
		setStepResultToObj(stepObj);
		
	}

	protected void setStepResultToObj(StepBase stepObj)
	{
		
		AuditOrderInfo phaseOrderObj = rePlayManage.getPhaseOrderObj(((PhaseBase)stepObj.getPhaseObj()).getObjKey());
  		if(phaseOrderObj == null){return;}//该阶段没有回放记录
		for(int i = 0;i < phaseOrderObj.getStepResultObjList().size();i++)
		{
			StepResult stepResultTmp = phaseOrderObj.getStepResultObjList().get(i);
			if(stepResultTmp.getStepNum().equals(stepCode))
			{
				// stepResult becomes the replay record's own object, so a later creatStepResultObj
				// writes into it. If several records match, the last one wins.
				stepResult = stepResultTmp;
				if(!SystemTool.isEmpty(stepResultTmp.getStepResultContent()))
				{
					userText = stepResultTmp.getStepResultContent();
				}
			}
		}
	}
}

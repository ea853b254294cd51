/*
 * Turns a task's step definitions into display objects and sorts them by step code. creatList
 * starts a fresh list on each call. It passes every non-null step to creatStepDataBase, which
 * picks a display class by step type and has it fill itself from the step. Steps of unknown type
 * are dropped, and the list is then sorted in numeric step-code order.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool;

import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData.AppprogramDownloadAppShowData;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData.AppprogramWriteTextValiataShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.SaveImageShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppprogramStepDataHandle extends ToolsObjectBase {

    public static final String objKey = "AppprogramStepDataHandle";


    protected ArrayList<StepDataBase> stepDateList = new ArrayList<>();


    //输入任务所有的对象 获取stepObj 给他设定对象
    public ArrayList<StepDataBase> creatList(ArrayList<StepBase> stepBaseObjList){
        // A new list on each call, so a list returned earlier is not changed by later calls.
        stepDateList = new ArrayList<StepDataBase>();
        for(int i  = 0;i < stepBaseObjList.size();i++){
            creatData(stepBaseObjList.get(i));
        }
        sortList();
        return stepDateList;
    }

    //根据步骤生成展示数据并加入列表
    protected void creatData(StepBase stepBase){
        if(stepBase == null){
            return;
        }
        StepDataBase stepDataBase = creatStepDataBase(stepBase);
        if(stepDataBase != null){
            addToList(stepDataBase);
        }
    }




    /**
     * Recognizes four step types; any other type, or a null step, yields null, and the item is not
     * added to the list.
     */
    public StepDataBase creatStepDataBase(StepBase stepBase){
        StepDataBase stepDataBase = null;
        if(stepBase == null){
            return null;
        }
        switch (stepBase.getStepType()){

            case "saveImage":{//保存图片

                stepDataBase = new SaveImageShowData();

                break;
            }
            case "uploadImage":{//上传图片

                stepDataBase = new UploadImageShowData();

                break;
            }
            case "writeTextValiata":{//填写输入文本信息

                stepDataBase = new AppprogramWriteTextValiataShowData();

                break;
            }
            case "downloadApp":{//下载应用

                stepDataBase = new AppprogramDownloadAppShowData();

                break;
            }
        }
        if(stepDataBase != null){
            // The display object copies its fields from the step only after a type has matched.
            stepDataBase.creatData(stepBase);
        }
        return stepDataBase;
    }



    protected void addToList(StepDataBase stepDataBase){
        stepDateList.add(stepDataBase);
    }

    protected void sortList(){

        // Sorts ascending by the numeric value of the step code, so "2" comes before "10", unlike
        // string order. If either code is empty or not a number, the pair compares as equal.
        Collections.sort(stepDateList, new Comparator<StepDataBase>() {
            @Override
            public int compare(StepDataBase o1, StepDataBase o2) {
                if(SystemTool.isEmpty(o1.getStepCode()) ||SystemTool.isEmpty(o2.getStepCode())){
                    return 0;
                }
                int stepCode1 = 1;
                int stepCode2 = 1;
                try {
                    stepCode1 = Integer.parseInt(o1.getStepCode());
                    stepCode2 = Integer.parseInt(o2.getStepCode());
                }catch (Exception e){
                    return 0;
                }

                return stepCode1 - stepCode2;
            }
        });
    }
}

/*
 * Drives the topic home page: it opens the page, loads the answer counts for its four topic
 * entries and routes its button clicks. When the view reports PAGE_OPEN on ANSWER_PAGE, a loading
 * page is shown and a sync request is sent to SyncEnterListHander. That handler's success message
 * fills the four counts from TopicEnterDataManage, and its failure message shows a confirm tip
 * whose confirmation repeats the request; the loading page is closed on either outcome. Content
 * buttons 1 to 4 store the matching entry and its grade in models before asking for the detail
 * page, and the other buttons only send open messages for other pages.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.control.componet;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopicListData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.business.v1.sd.topicModul.topic.view.TopicHomepageView;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

public class TopicHompageHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = openPageDeal(id,msg,parameter);
        if (!ret) {
            ret = pageInit(id,msg,parameter);
            if (!ret) {
                ret = button1ClickMsgDeal(id,msg,parameter);
                if (!ret) {
                    ret = button2ClickMsgDeal(id,msg,parameter);
                    if (!ret) {
                        ret = button3ClickMsgDeal(id,msg,parameter);
                        if (!ret) {
                            ret = button4ClickMsgDeal(id,msg,parameter);
                            if (!ret) {
                                ret = syncEnterListSucDeal(id,msg,parameter);
                                if (!ret) {
                                    ret = syncEnterListFailDeal(id,msg,parameter);
                                    if (!ret) {
                                        ret = sureRestartDeal(id,msg,parameter);
                                        if (!ret) {
                                            ret = calendarButtonClickDeal(id,msg,parameter);
                                            if (!ret) {
                                                ret = idiomButtonClickDeal(id,msg,parameter);
                                                if (!ret) {
                                                    ret = myButtonClickDeal(id,msg,parameter);
                                                    ret = ret ? ret : false;
                                                }

                                            }
                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }


        return ret;
    }

    public boolean openPageDeal(String id,String msg,Object parameter) {
        boolean ret  = false;
        // Count loading does not start here; it starts in pageInit when PAGE_OPEN arrives from
        // ANSWER_PAGE.
        if (msg.equals(SDBzMsgKeyDefine.OPEN_SD_HOME_PAGE)) {
            TopicHomepageView topicHomepageView = (TopicHomepageView ) Factoray.getInstance().getViewObj(SdBzDefine.TopicHomepageView);
            topicHomepageView.openPage();
            ret = true;
        }
        return ret;
    }

    /**
     * Called before each sync request, in pageInit and sureRestartDeal, and undone by closeLoading
     * in both sync outcomes. The tip text is set before showLoaddingPage is called.
     */
    public void showLoading() {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("申请中,请耐心等待...");
        pageTool.showLoaddingPage();
    }

    public void closeLoading() {

        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    public boolean pageInit(String id,String msg,Object parameter) {
        boolean ret = false;
        // SyncEnterListHander starts the upload for this request and later answers with
        // SYNC_ENTER_LIST_SUC_MSG or SYNC_ENTER_LIST_FAIL_MSG, which the two handlers below pick
        // up.
        if (msg.equals("PAGE_OPEN") && id.equals(TopicHomepageView.ANSWER_PAGE)) {
            // request a sync of the topic entry list
            showLoading();
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ENTER_LIST_DATA_MSG,"","","");
            ret = true;
        }
        return ret;
    }



    public boolean syncEnterListSucDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals(SDBzMsgKeyDefine.SYNC_ENTER_LIST_SUC_MSG)) {
            // Entries keyed "1" to "4" feed content counts 1 to 4, the same pairing the content
            // buttons use. Each answer count is read without a check, so all four entries must
            // exist after a successful sync. Each count is turned into text by string
            // concatenation before being set on the view.
            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
            TopicEnterData topicEnterData1 = topicEnterDataManage.getDataByKey("1");
            TopicEnterData topicEnterData2 = topicEnterDataManage.getDataByKey("2");
            TopicEnterData topicEnterData3 = topicEnterDataManage.getDataByKey("3");
            TopicEnterData topicEnterData4 = topicEnterDataManage.getDataByKey("4");

            TopicHomepageView topicHomepageView = (TopicHomepageView) Factoray.getInstance().getViewObj(SdBzDefine.TopicHomepageView);
            topicHomepageView.setContentCount1("" + topicEnterData1.getAnswerNum());
            topicHomepageView.setContentCount2("" + topicEnterData2.getAnswerNum());
            topicHomepageView.setContentCount3("" + topicEnterData3.getAnswerNum());
            topicHomepageView.setContentCount4("" + topicEnterData4.getAnswerNum());


            closeLoading();
            ret = true;
        }
        return ret;
    }

    public boolean syncEnterListFailDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        // Closes the loading page, then shows a confirm tip with a single sure button, tagged
        // through setUserData. The reply to that tip is handled by sureRestartDeal.
        if (msg.equals(SDBzMsgKeyDefine.SYNC_ENTER_LIST_FAIL_MSG)) {
            closeLoading();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "获取题目列表失败，请重试";

            tipsManage.setUserData("商店版本获取题目列表");
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("确定");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            ret = true;
        }
        return ret;
    }


    public boolean sureRestartDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        // The matched message name begins with the text given to setUserData in
        // syncEnterListFailDeal. A match shows the loading page again and re-sends the sync
        // request, repeating the pageInit path, so each new failure offers another retry.
        if (msg.equals("商店版本获取题目列表_确定消息")) {
            showLoading();
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ENTER_LIST_DATA_MSG,"","","");
            ret = true;
        }
        return ret;
    }


    /**
     * The three navigation handlers only forward a click on their button as an open message for
     * another page; they do not touch any model state.
     */
    public boolean calendarButtonClickDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.BUTTON_CANLANDER_BUTTON)) {
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_CALANDAR_PAGE,"","","");
            ret = true;
        }
        return ret;
    }


    public boolean idiomButtonClickDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.BUTTON_IDIOM_BUTTON)) {
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_IDIOM_PAGE,"","","");
            ret = true;
        }
        return ret;
    }

    public boolean myButtonClickDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.BUTTON_MY_BUTTON)) {
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_MY_PAGE,"","","");
            ret = true;
        }
        return ret;
    }

    /**
     * Makes entry "1" the current entry in TopicEnterDataManage and copies its grade into
     * SDTopicListData. Both are set before OPEN_TOPIC_HOME_PAGE_DETAIL is sent, so a handler for
     * that message can read them. Buttons 2 to 4 repeat these steps with keys "2" to "4", and the
     * open message comes from BzMsgKeyDefine, not SDBzMsgKeyDefine.
     */
    public boolean button1ClickMsgDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.CONTENT_BUTTON_1)) {
            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
            TopicEnterData topicEnterData = topicEnterDataManage.getDataByKey("1");
            topicEnterDataManage.setCurrentEnterData(topicEnterData);
            SDTopicListData sdTopicListData = (SDTopicListData) Factoray.getInstance().getModel(SdBzDefine.SDTopicListData);
            sdTopicListData.setGrade(topicEnterData.getGrade());

            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_TOPIC_HOME_PAGE_DETAIL,"","","");
            ret = true;
        }
        return ret;
    }

    public boolean button2ClickMsgDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.CONTENT_BUTTON_2)) {
            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
            TopicEnterData topicEnterData = topicEnterDataManage.getDataByKey("2");
            topicEnterDataManage.setCurrentEnterData(topicEnterData);

            SDTopicListData sdTopicListData = (SDTopicListData) Factoray.getInstance().getModel(SdBzDefine.SDTopicListData);
            sdTopicListData.setGrade(topicEnterData.getGrade());

            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_TOPIC_HOME_PAGE_DETAIL,"","","");
            ret = true;
        }
        return ret;
    }

    public boolean button3ClickMsgDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.CONTENT_BUTTON_3)) {
            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
            TopicEnterData topicEnterData = topicEnterDataManage.getDataByKey("3");
            topicEnterDataManage.setCurrentEnterData(topicEnterData);
            SDTopicListData sdTopicListData = (SDTopicListData) Factoray.getInstance().getModel(SdBzDefine.SDTopicListData);
            sdTopicListData.setGrade(topicEnterData.getGrade());

            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_TOPIC_HOME_PAGE_DETAIL,"","","");
            ret = true;
        }
        return ret;
    }

    /**
     * Although it is last in the file, receiveMsg tries it sixth, after openPageDeal, pageInit and
     * buttons 1 to 3, and before the sync and navigation handlers.
     */
    public boolean button4ClickMsgDeal(String id,String msg,Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(TopicHomepageView.CONTENT_BUTTON_4)) {
            TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
            TopicEnterData topicEnterData = topicEnterDataManage.getDataByKey("4");
            topicEnterDataManage.setCurrentEnterData(topicEnterData);
            SDTopicListData sdTopicListData = (SDTopicListData) Factoray.getInstance().getModel(SdBzDefine.SDTopicListData);
            sdTopicListData.setGrade(topicEnterData.getGrade());

            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_TOPIC_HOME_PAGE_DETAIL,"","","");
            ret = true;
        }
        return ret;
    }
}

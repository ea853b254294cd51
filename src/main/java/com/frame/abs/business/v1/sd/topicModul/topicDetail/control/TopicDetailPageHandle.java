/*
 * Runs the answer detail page from opening through loading its topics to handling clicks.
 * receiveMsg offers each message to the handlers in turn until one returns true. The open message
 * resets the answer counters and opens the page. The page's own open event shows a loading page,
 * copies the grade into SDTopicListData and sends the sync request that SyncTopicListHandle1
 * handles. Its success message closes the loading page and starts answering, while its failure
 * message closes it and shows a tip whose confirm message repeats the request. The loading page
 * shown here is closed only by these two result handlers.
 */
package com.frame.abs.business.v1.sd.topicModul.topicDetail.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopic;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopicListData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.tool.TopicDetailPageTool;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.view.TopicDetailPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

public class TopicDetailPageHandle extends ComponentBase {
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Each handler returns false unless it claims the message, so at most one acts per
		// message; "MSG_CLICK" is split between two handlers by control id.
		return openPageDeal(id, msg, parameter)
				|| closeButtonClickMsgDeal(id, msg, parameter)
				|| pageInitDeal(id, msg, parameter)
				|| syncTopicListFailMsgDeal(id, msg, parameter)
				|| syncTopicListSucMsgDeal(id, msg, parameter)
			
				|| sureTopicMsgDeal(id, msg, parameter)
				|| selectAnswerClickMsgDeal(id, msg, parameter);
	}

	public boolean openPageDeal(String id, String msg, Object parameter) {
		boolean lbReturn = false;

		if (msg.equals(BzMsgKeyDefine.OPEN_TOPIC_HOME_PAGE_DETAIL)) {
			TopicEnterDataManage aoTopicEnterDataManage = (TopicEnterDataManage) Factoray
					.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
			// The counters are cleared before the page opens, so each entry starts from zero
			// answered, right and wrong.
			TopicEnterData aoTopicEnterData = aoTopicEnterDataManage
					.getCurrentEnterData();

			// 重置题目进入数据
			aoTopicEnterData.setAnswerCount(0);
			aoTopicEnterData.setRightCount(0);
			aoTopicEnterData.setErrorCount(0);

			// 打开题目页
			TopicDetailPageView aoTopicDetailPageView = (TopicDetailPageView) Factoray
					.getInstance().getViewObj(SdBzDefine.TopicDetailPageView);
			aoTopicDetailPageView.openTopicDetailPage();

			lbReturn = true;
		}

		return lbReturn;
	}

	/**
	 * Shows the shared loading page with a fixed text; closeLoading is called when the sync result
	 * arrives.
	 */
	public void showLoading() {
		PageTool aoPageTool = (PageTool) Factoray.getInstance()
				.getBussiness("PageTool");
		aoPageTool.setLoaddingTipContent("申请中,请耐心等待...");

		aoPageTool.showLoaddingPage();
	}

	public void closeLoading() {
		PageTool aoPageTool = (PageTool) Factoray.getInstance()
				.getBussiness("PageTool");

		aoPageTool.closeLoaddingPage();
	}

	public boolean pageInitDeal(String id, String msg, Object parameter) {
		boolean lbReturn = false;

		// The sync is triggered by the page's own open event, so the topic list is reloaded each
		// time this page opens.
		if (msg.equals("PAGE_OPEN")
				&& id.equals(TopicDetailPageView.answerPageCode)) {
			// 显示转大圈
			showLoading();

			// 同步题目列表
			SDTopicListData aoSDTopicListData = (SDTopicListData) Factoray
					.getInstance().getModel(SdBzDefine.SDTopicListData);
			TopicEnterDataManage aoTopicEnterDataManage = (TopicEnterDataManage) Factoray
					.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
			// The grade must be copied before the request is sent, because the sync handler reads
			// it from this model to build its upload parameters.
			aoSDTopicListData.setGrade(aoTopicEnterDataManage
					.getCurrentEnterData().getGrade());

			// The empty id lets the sync handler keep its current correlation key.
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_MSG, "",
							"", "");

			lbReturn = true;
		}

		return lbReturn;
	}

	/**
	 * Handles clicks on the back control by closing the detail page.
	 */
	public boolean selectAnswerClickMsgDeal(String id, String msg,
			Object parameter) {
		boolean lbReturn = false;
		if (msg.equals("MSG_CLICK")
				&& id.equals(TopicDetailPageView.backCode)) {
			// 关闭题目页
			TopicDetailPageView aoPageView = (TopicDetailPageView) Factoray
					.getInstance().getViewObj(SdBzDefine.TopicDetailPageView);

			aoPageView.closeTopicDetailPage();

			lbReturn = true;
		}
		return lbReturn;
	}

	/**
	 * Handles clicks on the normal answer list control: the clicked view carries an Answer as its
	 * user data, which is passed to the tool's selectAnswer.
	 */
	public boolean closeButtonClickMsgDeal(String id, String msg,
			Object parameter) {
		boolean lbReturn = false;
		if (msg.equals("MSG_CLICK")
				&& id.equals(TopicDetailPageView.answerListModeNormal)) {
			TopicEnterDataManage aoTopicEnterDataManage = (TopicEnterDataManage) Factoray
					.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
			SDTopic aoTopic = aoTopicEnterDataManage.getCurrentEnterData()
					.getCurTopic();

			TopicDetailPageTool aoSDTopicTool = (TopicDetailPageTool) Factoray
					.getInstance().getTool(SdBzDefine.TopicDetailPageTool);

			// Once the current topic has an answer selected, further clicks are ignored, though
			// the click is still claimed.
			if (!aoTopic.isSelectAnswer()) {
				UIPageBaseView aoPageBaseView = (UIPageBaseView) parameter;
				Answer aoAnswer = (Answer) aoPageBaseView.getUserData();

				aoAnswer.getAnswer();

				aoSDTopicTool.selectAnswer(aoAnswer);
			}

			lbReturn = true;
		}
		return lbReturn;
	}

	public boolean syncTopicListSucMsgDeal(String id, String msg,
			Object parameter) {
		boolean lbReturn = false;
		// The loading page is closed before answering begins, so the first topic is not covered by
		// it.
		if (msg.equals(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_SUC_MSG)) {
			// 关闭转大圈
			closeLoading();

			// 开始答题
			TopicDetailPageTool aoSDTopicTool = (TopicDetailPageTool) Factoray
					.getInstance().getTool(SdBzDefine.TopicDetailPageTool);

			aoSDTopicTool.beganAnswer();

			lbReturn = true;
		}
		return lbReturn;
	}

	public boolean syncTopicListFailMsgDeal(String id, String msg,
			Object parameter) {
		boolean lbReturn = false;
		if (msg.equals(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_FAIL_MSG)) {
			// 关闭转大圈
			closeLoading();

			// 提示失败
			TipsManage aoTipsManage = (TipsManage) Factoray.getInstance()
					.getBussiness("TipsManage");

			String lsSbContent = "获取题目失败，请重试";

			// sureTopicMsgDeal listens for a message made of this user data followed by "_确定消息",
			// so the two strings must stay in step.
			aoTipsManage.setUserData("商店版本获取题目");
			aoTipsManage.setTipsInfo(lsSbContent);
			aoTipsManage.setSureText("确定");
			aoTipsManage.showSureTipsPage();
			aoTipsManage.clearPopupInfo();

			lbReturn = true;
		}
		return lbReturn;
	}

	
	/**
	 * Retry after the failure tip: shows the loading page and resends the request without
	 * resetting the grade, so the grade set at the last page open is reused.
	 */
	public boolean sureTopicMsgDeal(String id, String msg,
			Object parameter) {
		boolean lbReturn = false;
		if (msg.equals("商店版本获取题目_确定消息")) {
			//显示转大圈
			showLoading();
			//同步题目列表
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(SDBzMsgKeyDefine.SYNC_SD_TOPIC_LIST_MSG, "",
							"", "");

			lbReturn = true;
		}
		return lbReturn;
	}
	
}

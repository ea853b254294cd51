/*
 * Runs the sign-in reward popup: it opens the popup for one sign-in day, requires a set number of
 * rewarded-video views before claiming, uploads the sign-in claim and reacts to the upload result
 * and to the withdrawal-account binding flow. receiveMsg hands each message to a chain of handlers
 * in a fixed order. signInDay is set by the open message, and every later SignInData lookup uses
 * it. The watch count in signInVideoRecord is compared with the needed count held by pageManage.
 * The field way is set when the account changes and read when verification succeeds. A claim goes
 * from the button click to signInUploadHelper, then getAwardHandle and a DataSyncTool upload
 * tagged with idCard; its result returns here as DataSynchronizerUpload or
 * DataSynchronizerUploadFail.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.signIn.SignInAwardPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

//去领奖弹窗处理类
public class SignInAwardPopHandle extends ComponentBase
{
	//编号
	protected String idCard = "SignInAwardPopHandleIdCard";

	//页面管理类
	protected SignInAwardPopManage pageManage;

	//签到天数
	protected int signInDay = 1;

	//视频UI页面
	protected String videoPageCode = "签到达标-视频1广告";

	//UI管理类
	protected UIManager uiManager;

	//完成处理标志
	protected boolean isFinish = false;

	//签到视频记录
	protected SignInVideoRecord signInVideoRecord;

	//领取方式
	protected String way = "";

	/**
	 * 构造方法
	 */
	public SignInAwardPopHandle()
	{
		//页面管理类
		pageManage = (SignInAwardPopManage) Factoray.getInstance().getTool("SignInAwardPopManage");

		//UI管理类
		uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

		//获取签到视频记录
		signInVideoRecord = (SignInVideoRecord) Factoray.getInstance().getModel("SignInVideoRecord");
	}

	/**
	 * 消息接收
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		// Each handler checks its own id and msg pair and returns true only when it consumed the
		// message, and the first true ends the chain. signNetWordFailHandle returns false even
		// after showing its retry tip, so that message goes on through the later checks, and none
		// of them match it.
		boolean isHandle = false;

		//签到打开消息处理
		if (isHandle == false)
		{
			isHandle = signInOpenMsgHandle(id, msg, parameter);
		}

		//点击消息处理
		if (isHandle == false)
		{
			isHandle = clickMsgHandle(id, msg, parameter);
		}

		//签到网络请求成功消息处理
		if (isHandle == false)
		{
			isHandle = signNetWordSucHandle(id, msg, parameter);
		}

		//签到网络请求失败消息处理
		if (isHandle == false)
		{
			isHandle = signNetWordFailHandle(id, msg, parameter);
		}

		//网络错误重试处理
		if (isHandle == false)
		{
			isHandle = netWordErrorReTryHandle(id, msg, parameter);
		}

		//视频点击消息处理
		if (isHandle == false)
		{
			isHandle = videoClickMsgHandle(id, msg, parameter);
		}

		//信息点击消息处理
		if (isHandle == false)
		{
			isHandle = infoClickMsgHandle(id, msg, parameter);
		}

		//观看视频完成消息处理
		if (isHandle == false)
		{
			isHandle = watchVideoCompleteMsgHandle(id, msg, parameter);
		}

		//提现失败弹窗重试消息处理
		if (isHandle == false)
		{
			isHandle = withdrawFailPopRetryMsgHandle(id, msg, parameter);
		}

		//账户验证成功消息处理
		if (isHandle == false)
		{
			isHandle = accountVerifySucMsgHandle(id, msg, parameter);
		}

		//弹窗关闭消息处理
		if (isHandle == false)
		{
			isHandle = popCloseMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	/**
	 * 签到打开消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean signInOpenMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// parameter must be a HashMap whose "day" entry is a numeric string. Integer.parseInt
		// throws NumberFormatException when the entry is missing or not a number, before signInDay
		// changes.
		if (id.equals("V7SignInPageId") && msg.equals("V7SignInAwardPopMsg"))
		{
			HashMap<String, String> map = (HashMap<String, String>) parameter;

			String dayString = map.get("day");
			int day = Integer.parseInt(dayString);
			signInDay = day;

			// initData may show the complete-your-account tip instead of the popup, depending on
			// the day's reward type and the account state.
			initData();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 弹窗关闭消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean popCloseMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("7.0签到领奖弹窗") && msg.equals("MSG_CLICK"))
		{
			//关闭弹窗
			pageManage.closePop();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 视频点击消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean videoClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("7.0签到领奖弹窗-内容层-视频层") && msg.equals("MSG_CLICK"))
		{
			//还没完成任务
			isFinish = false;

			// Tapping the video layer only starts a video while views fall short. For example,
			// with 2 needed and 2 watched nothing opens, but the click still counts as handled.
			if (pageManage.getNeedNum() > signInVideoRecord.getWatchNum())
			{
				//打开视频界面
				openVideoPage();
			}

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 网络请求成功消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean signNetWordSucHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// The id matches idCard because the upload was started with setSyncIdCard(idCard), so only
		// results of this handler's own claims arrive here.
		if (id.equals(idCard) && msg.equals("DataSynchronizerUpload"))
		{
			//数据同步加载关闭
			loaddingClose();

			try
			{
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) (parameter);
				String errCode = map.get("errCode");
				// Only errCode "10000" counts as success. A missing errCode fails Objects.equals
				// and takes the error branch.
				if (Objects.equals(errCode, "10000"))
				{
					//关闭弹窗
					pageManage.closePop();

					// The watch count is reset so the next claim again needs its full number of
					// video views.
					signInVideoRecord.setWatchNum(0); //观看广告数量清零

					//返回上一级界面
					UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
					uiManager.backPage();
					sendCloseSignInTaskCompliancePageMsg();
					// Messages are sent in a fixed order: close the compliance page, show the
					// reward amount, request the gold balance and then start a withdrawal if
					// today's reward is one.
					sendAwardPopMsg();
					sendUserGoldSummary();
					sendWithdrawRequestStartMsg();
					isHandle = true;
				} else
				{
					toastTips(map.get("errMsg"));
				}
				// The sign-in page sync message goes out on both success and error. An exception
				// anywhere in the try block skips the remaining steps, this message included.
				Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncMsg", "V7SignInPageId", "", "");
			} catch (Exception e)
			{
			}
		}

		return isHandle;
	}

	/**
	 * 关闭签到达标界面
	 */
	protected void sendCloseSignInTaskCompliancePageMsg()
	{
		Factoray.getInstance().getMsgObject().sendMessage("CloseSignInTaskCompliancePageMsg", "", "", "");
	}

	/**
	 * 判断是否是提现并发送提现请求开始消息
	 */
	protected void sendWithdrawRequestStartMsg()
	{
		// The withdrawal check looks up the entry for today's calendar date, not the entry for
		// signInDay.
		boolean isWithdraw = judgeDayIsCanSignIn();
		if (isWithdraw)
		{
			Factoray.getInstance().getMsgObject().sendMessage("WithdrawRequsetStartMsg", "", "", "");
		}
	}

	/**
	 * 判断当天签到奖励是否为提现
	 *
	 * @return
	 */
	protected boolean judgeDayIsCanSignIn()
	{
		boolean ret = false;
		SignInGroup dataObj = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
		ArrayList<SignInData> signInList = dataObj.getSignInList();

		int len = signInList.size();

		String date = getDayDate();

		// The first entry whose date string equals today's formatted date decides the result. If
		// no entry matches, the result is false.
		for (int i = 0; i < len; i++)
		{
			SignInData signData = signInList.get(i);
			String dateStr = signData.getDate();
			if (dateStr.equals(date))
			{
				ret = getDaySignInRewardType(signData);
				break;
			}
		}
		return ret;
	}

	/**
	 * 判断签到奖励类型是否为提现
	 *
	 * @param signData
	 * @return
	 */
	protected boolean getDaySignInRewardType(SignInData signData)
	{
		boolean ret = false;
		String type = signData.getSignInRewardType();
		if (type.equals("withdrawal"))
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * 获取当前日期
	 *
	 * @return
	 */
	protected String getDayDate()
	{
		Date date = new Date();
		// The pattern gives an eight-digit year-month-day string, so SignInData dates must use the
		// same format to match.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String dateString = dateFormat.format(date);
		return dateString;
	}

	/**
	 * 发送用户金币总量消息
	 */
	protected void sendUserGoldSummary()
	{
		HashMap<String, Object> map = new HashMap<>();
		// idCard goes with the balance request so the reply can be routed back to this handler.
		map.put("idCard", idCard);
		Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", map);
	}

	/**
	 * 网络请求失败消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean signNetWordFailHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals(idCard) && msg.equals("DataSynchronizerUploadFail"))
		{
			//数据同步加载关闭
			loaddingClose();

			// This text becomes the tip's user data. The retry button then sends "PopProcess" with
			// this text plus "_确定消息", and netWordErrorReTryHandle catches that message.
			String customMsg = "签到处理类-重新申请网络请求失败-网络重试";

			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			String content = "网络异常，请点击重试！";
			tipsManage.setTipsInfo(content);
			String text = "重试";
			tipsManage.setSureText(text);
			tipsManage.setUserData(customMsg);
			//打开确定弹窗
			tipsManage.showSureTipsPage();
			//清理
			tipsManage.clearPopupInfo();
		}

		return isHandle;
	}

	/**
	 * 网络错误重试处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean netWordErrorReTryHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// A retry runs the whole claim helper again, watch-count check included.
		if (id.equals("PopProcess") && msg.equals("签到处理类-重新申请网络请求失败-网络重试_确定消息"))
		{
			//重新领取
			signInUploadHelper();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 点击消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean clickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// The claim button does not upload directly. signInUploadHelper first checks that enough
		// videos were watched.
		if (id.equals("7.0签到领奖弹窗-内容层-领取按钮") && msg.equals("MSG_CLICK"))
		{
			//领取
			signInUploadHelper();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 观看视频完成消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean watchVideoCompleteMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// The video-complete message carries idCard because openVideoPage put idCard in its start
		// request.
		if (id.equals(idCard) && msg.equals("GeneralWatchRewardVideoCompleteMsg"))
		{
			//任务记录加一
			signInVideoRecord.addNum();
			//更新次数
			pageManage.setCount();
			// The count and the button text are refreshed after the increment so the popup shows
			// the new watch count.
			pageManage.setVideoText();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 信息点击消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean infoClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		// This matches the tip opened in initData, whose user data is idCard, so "立即完善" leads to
		// the account-binding popup.
		if (id.equals("PopProcess") && msg.equals(idCard + "_确定消息"))
		{
			//打开绑定提现账户弹窗
			HashMap<String, String> map = new HashMap<>();
			map.put("idCard", idCard);
			map.put("title", "绑定提现账户");
			map.put("buttonText", "立即绑定");
			// idCard is passed along, and withdrawFailPopRetryMsgHandle listens for
			// WithdrawAccountChangeSucMsg under that id.
			Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawFailChangePopMsg", "", "", map);

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 提现失败弹窗重试消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean withdrawFailPopRetryMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals(idCard) && msg.equals("WithdrawAccountChangeSucMsg"))
		{
			//打开账户验证弹窗
			way = (String) parameter;
			sendOpenAccountVerifyPopMsg(way);

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 账户验证成功消息处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals(idCard) && msg.equals("AccountVerifySucMsg"))
		{
			//获取个人信息
			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			//设置默认账户
			personInfoRecord.setDefualtAccount(way);
			//数据保存
			personInfoRecord.writeFile();
			//提示
			toastTips("绑定成功！");
			// The verified way becomes the default account and is written to file, so getPayMehtod
			// reads it on the next withdrawal claim.
			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		SignInData signInData = getSignInData(signInDay);

		// getSignInData returns null when no entry matches signInDay, so signInDay must equal some
		// entry's days value.
		boolean isSecondWithdraw = signInData.getSignInRewardType().equals("withdrawal");

		if (isSecondWithdraw)
		{
			//获取个人信息
			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			//判断是否已实名并设置提现账户
			if (!"1".equals(personInfoRecord.getIsRealName()) || SystemTool.isEmpty(personInfoRecord.getDefualtAccount()))
			{
				String customMsg = idCard;

				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				String content = signInData.getPerfectTipsDes();
				tipsManage.setTipsInfo(content);
				String text = "立即完善";
				tipsManage.setSureText(text);
				tipsManage.setUserData(customMsg);
				//打开确定弹窗
				tipsManage.showSureTipsPage();
				//清理
				tipsManage.clearPopupInfo();
				// The early return skips opening the popup and resetting isFinish.
				return;
			}
		}

		//设置天数
		pageManage.setDay(signInDay);

		//开启弹窗
		pageManage.openPop();

		//获取签到数据
		SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");

		//设置是否是第二天提现检测
		pageManage.setSecondWithdraw(isSecondWithdraw);
		// The needed video count comes from the day's data. The claim checks and the video-layer
		// click compare the watch record against it.
		pageManage.setNeedNum(signInData.getUseVideoNum());
		float money = signInData.getSignInRewardAmount();

		//如果开始时间和结束时间都满足要求,则加上额外奖励
		//计算实际奖励
		if (V7SignInTaskCompliancePageHandle.checkStartAndEnd(signInGroup))
		{
			// The extra bonus is added only when checkStartAndEnd approves the group. The sum
			// passes through floatConvertInteger, while the plain amount is shown as Java's float
			// text, such as "0.3".
			float extraMoney = getExtraMoney(signInData.getDays());
			float v = money + extraMoney;
			String s = BzSystemTool.floatConvertInteger(v);
			pageManage.setMoney(s);
		} else
		{
			pageManage.setMoney(money + "");
		}

		pageManage.setCount();
		pageManage.setVideoText();

		//还没完成任务
		isFinish = false;
	}

	/**
	 * 获取签到数据
	 *
	 * @param day
	 * @return
	 */
	protected SignInData getSignInData(int day)
	{
		SignInData ret = null;
		//获取数据
		SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
		ArrayList<SignInData> list = signInGroup.getSignInList();
		for (int i = 0; i < list.size(); i++)
		{
			SignInData signInData = list.get(i);
			// The days string of each entry is parsed and compared. The first match wins, and null
			// is returned when none matches.
			if (day == Integer.parseInt(signInData.getDays()))
			{
				ret = signInData;
				break;
			}
		}
		return ret;
	}

	/**
	 * 签到领取处理
	 */
	protected void signInUploadHelper()
	{
		// Claiming needs watched views to be at least the needed count. For example, with 3 needed
		// and 1 watched the user gets a toast, and one second later the next video starts on the
		// main thread.
		if (pageManage.getNeedNum() <= signInVideoRecord.getWatchNum())
		{
			//领取处理
			getAwardHandle();
		} else
		{
			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			String info = "请观看完成再领取！";
			tipsManage.setTipsInfo(info);
			tipsManage.showToastTipsPage();
			tipsManage.clearPopupInfo();

			//延时加载界面
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					openVideoPage();
				}
			}, 1000);
		}
	}

	/**
	 * 领取处理
	 */
	protected void getAwardHandle()
	{
		SignInData signInData = getSignInData(signInDay);

		// Withdrawal-type days go to noFirstSignInHandle, which also sends payMehtod. Every other
		// type uploads without it.
		if (!signInData.getSignInRewardType().equals("withdrawal"))
		{
			//首次签到处理
			firstSignInHandle();
		} else
		{
			//非首次签到处理
			noFirstSignInHandle();
		}
	}

	/**
	 * 首次签到处理
	 */
	protected void firstSignInHandle()
	{
		//获取个人信息
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		//数据同步启动
		DataSyncTool.getInstance().init().setSyncIdCard(idCard)
				.addParameter("userId", personInfoRecord.getUserId())
				.addParameter("signInObjKey", getSignInData(signInDay).getObjKey())
				.setSyncInfo("SignInFactoryController", "applyForSignIn")
				.setSyncType("upload")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
				.startSync();
		// The loading indicator shown here is closed by the success and failure handlers.
		loaddingShow("加载中...");
	}

	/**
	 * 非首次签到处理
	 */
	protected void noFirstSignInHandle()
	{
		//获取个人信息
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");

		DataSyncTool.getInstance().init().setSyncIdCard(idCard)
				.addParameter("userId", personInfoRecord.getUserId())
				.addParameter("signInObjKey", getSignInData(signInDay).getObjKey())
				.addParameter("payMehtod", getPayMehtod())
				.setSyncInfo("SignInFactoryController", "applyForSignIn")
				.setSyncType("upload")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
				.startSync();
		loaddingShow("加载中...");
	}

	/**
	 * 获取支付方式
	 *
	 * @return
	 */
	protected String getPayMehtod()
	{
		String ret;

		//获取个人信息
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");

		// A default account of "alipay" maps to 云账户支付宝, and any other value maps to 云账户微信.
		ret = personInfoRecord.getDefualtAccount().equals("alipay") ? "云账户支付宝" : "云账户微信";

		return ret;
	}

	/**
	 * 打开视频界面
	 */
	protected void openVideoPage()
	{
		//发送视频开始消息
		HashMap<String, String> map = new HashMap<>();
		map.put("idCard", idCard);
		map.put("adCode", getVideoUiCode());

		Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg", "", "", map);
	}

	/**
	 * 获取视频UI编码
	 *
	 * @return
	 */
	protected String getVideoUiCode()
	{
		String ret;
		SignInData signInData = getSignInData(signInDay);
		// The field is overwritten on each call with the day's ad code, and the default code is
		// restored when that code is empty.
		videoPageCode = signInData.getViewAdCode();
		if (SystemTool.isEmpty(videoPageCode))
		{
			videoPageCode = "签到达标-视频1广告";
		}
		ret = videoPageCode;
		return ret;
	}

	/**
	 * 发送领取消息
	 */
	protected void sendAwardPopMsg()
	{
		SignInData signInData = getSignInData(signInDay);
		float money = signInData.getSignInRewardAmount();
		//如果开始时间和结束时间都满足要求,则加上额外奖励
		//计算实际奖励
		//获取数据
		SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
		// The amount is recomputed with the same bonus rule as initData, and the formatted sum is
		// parsed back into a float for the message.
		if (V7SignInTaskCompliancePageHandle.checkStartAndEnd(signInGroup))
		{
			float extraMoney = getExtraMoney(signInDay + "");
			float v = money + extraMoney;
			String s = BzSystemTool.floatConvertInteger(v);
			money = Float.parseFloat(s);
		}
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, String> map = new HashMap<>();
		// The map is attached before it is filled, and the entries added afterwards are still seen
		// because it is the same object.
		controlMsgParam.setParam(map);
		map.put("money", money + "");
		Factoray.getInstance().getMsgObject().sendMessage("NewPeopleTaskTipsMsg", "", "", controlMsgParam);
	}

	private static Float getExtraMoney(String day)
	{
		SignInAmplificationTool signInAmplificationTool = (SignInAmplificationTool) Factoray.getInstance()
				.getTool("SignInAmplificationTool");
		// The bonus tool returns a string. Float.parseFloat throws on a value that is not numeric.
		return Float.parseFloat(signInAmplificationTool.getSignInExtraBonusRewards(day));
	}

	/**
	 * 发送打开账户验证弹窗消息
	 *
	 * @param way
	 */
	protected void sendOpenAccountVerifyPopMsg(String way)
	{
		HashMap<String, String> map = new HashMap<>();
		map.put("idCard", idCard);
		// sceneKey marks this as a withdrawal verification, and typeKey carries the account type
		// the user picked.
		map.put("sceneKey", "withdraw");
		map.put("typeKey", way);
		Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
	}
}

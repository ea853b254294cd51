/*
 * Holds the activity reward detail sent by the server and turns its JSON into typed fields. The
 * constructor sets the request flow key, the business object key and the request address.
 * jsonToObject reads returnData, then the activityRewardDetail object inside it, and copies each
 * key into a field, parsing numbers with fallbacks and splitting comma lists. initData puts every
 * field back to its declared default. jsonToObject appends to lists instead of clearing them, and
 * assigns nothing when a level is missing, so initData should run before each new parse or values
 * from an earlier response remain.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BusinessModelBase, whose serverRequestMsgKey, serverRequestObjKey and requestUrl fields
 * the constructor fills; objKey is a public constant naming this model.
 */
public class ActivityRewardDetail extends BusinessModelBase{
    // 请求账户信息数据包标志
    public static final String objKey = "ActivityRewardDetail";
	
	// 金额变动记录
    protected ArrayList<UserRecordInfo> userRewardDetail=new ArrayList<>();
    // 金额来源:WithdrawCashAmountTax(账户提现到账)CompleteTaskAmount(任务完成打款)
    protected String type="";
    // 结束时间
    protected long endTime=0;
    // 是否可以关闭页面 false:不能
    protected boolean isClose=true;
    // 不可关闭页面的文本信息
    protected String noCloseDesc="";
    // 可推荐的任务类型NormalTaskList(普通任务)FreeTaskList(限时免费任务)NewTaskList(新手任务)(用于拉取任务类型)
    protected String canRecommendType="";
    // 可推荐的任务objType
    protected String canRecommendObjType="";
    // 新手任务objKey集合
    protected ArrayList<String> taskObjKeyList=new ArrayList<>();
    // 关闭按钮消失时间
    protected int closeButtonShowTime=0;
    // 任务最大刷新展示数量(用于判断任务记录表中允许显示的任务记录)
    protected int taskMaxShowCount=0;
    // 大额任务完成类型 CompleteTaskRewardWithdraw(完成任务后提现到账)NewTaskList(新手任务)InviteRegister(邀请用户注册)PlayingGames(玩游戏)
    protected String taskCompleteType="";
    // 游戏引导规则说明
    protected String taskRuleDesc="";
    // 显示任务标识(关联任务记录表中的objKey)
    protected ArrayList<String> showTaskSign = new ArrayList<>();
    // 已完成新手任务数量
    protected int completeTaskCount=0;
    // 账户类型集合
    protected ArrayList<RewardAccount> rewardAccountObjList = new ArrayList<RewardAccount>();
    // 完成新手任务打款到零钱描述
    protected String completeTaskToBalanceDesc = "";
    // 完成新手任务到账后可提现描述(按钮描述)
    protected String completeTaskRewardWithdrawDesc = "";
    // 可继续新手任务到账零钱描述
    protected String continueTaskToBalanceDesc = "";
    // 可继续新手任务到账可提现描述(按钮描述)
    protected String continueTaskToWithdrawDesc = "";
    // 邀请好友横幅文案
    protected String windowTopDesc = "";
    // 邀请好友文案下面的文案
    protected String windowDownDesc = "";
    // 任务奖励金额
    protected float taskRewardMoney = 0;
    // 已完成总的任务数量
    protected int activityCompleteTaskCount = 0;
    // 到账零钱
    protected String toBalanceDesc = "";
    // 到账可提现
    protected String toWithdrawDesc = "";
    // 新手任务阶段推进文案
    protected String phaseViewDesc = "";
    // 新手任务金额奖励文案
    protected String rewardCompleteDesc = "";
    // 新手任务到账记录奖励完成文案
    protected String activityCompleteDesc = "";
    /**
     * Kept as the raw string from the rewardMoney key with no number parsing, unlike
     * taskRewardMoney.
     */
    protected String rewardMoney = "";
    // 逻辑1-描述下面的描述
    protected String leftDesc = "";
    // 新手任务正在玩不可关闭提示语
    protected String taskPlayingNoCloseDesc = "";
    // 邀请用户注册底部提示语
    protected String buttonBottomDesc = "";
    // 完成任务框架中心文案
    protected String taskCompleteCenterDes = "";
    // 完成任务领取按钮文案(还可以继续领取金额，完成所有新手任务就可以提现了)
    protected String taskCompleteButtonDes = "";
    // 图标规则(TrueDesc)
    protected String taskButtonType = "";
    // 过滤金额节点
    protected ArrayList<FiltPriceInfo> filtPriceObjList = new ArrayList<>();
    // 任务排序规则(Desc降序Asc升序)
    protected String taskPriceSort = "";
    // 玩游戏时厂商推荐
    protected String gameRecommendVendor = "";
    // 游戏推荐标识
    protected String gameRecommendSign = "";
    // 完成游戏任务返回数据
    protected String gameCompleteTaskDesc = "";
    // 游戏中转推荐金额
    protected ArrayList<FiltPriceInfo> gameFiltPriceObjList = new ArrayList<>();
    // 是否自动下载游戏
    protected boolean isAutoDownload = false;
    // 第一步描述
    protected String firstStepDesc = "";
    // 第二步描述
    protected String secondStepDesc = "";
    // 第三步描述
    protected String thirdStepDesc = "";
    // 注册时请求结果的间隔(默认10秒)
    protected long registerRequestCoolTime = 10L;

    /**
     * 构造函数
     */
    public ActivityRewardDetail() {
        // 请求结果流程key
        this.serverRequestMsgKey = "activityRewardDetail";
        // 请求结果业务基础数据ObjKey
        this.serverRequestObjKey = "CashWithdrawalManage";
        // 请求地址
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // The address comes from the SoftInfo tool's getRequestDoMain2, so Factoray must be able
        // to supply that tool when this model is constructed; the cast expects getTool to return a
        // SoftInfo.
        this.requestUrl=softInfo.getRequestDoMain2();
    }
    

    /**
     * 初始化数据
     */
    public void initData() {
    	// Every field goes back to its declared value, including isClose true and
    	// registerRequestCoolTime 10. Lists are cleared in place rather than replaced, so a list
    	// obtained earlier through a getter is emptied too.
    	userRewardDetail.clear();
    	endTime=0;
    	isClose=true;
    	noCloseDesc="";
    	canRecommendType="";
    	canRecommendObjType="";
    	taskObjKeyList.clear();
    	closeButtonShowTime=0;
    	taskMaxShowCount=0;
    	taskCompleteType="";
    	taskRuleDesc="";
    	showTaskSign.clear();
    	completeTaskCount=0;
    	rewardAccountObjList.clear();
    	completeTaskToBalanceDesc="";
		completeTaskRewardWithdrawDesc="";
		continueTaskToBalanceDesc="";
		continueTaskToWithdrawDesc="";
		windowTopDesc="";
		windowDownDesc="";
		// Reset to 0, while a failed parse in jsonToObject sets 0.3, so the value after initData
		// differs from the value after parsing a response that lacks taskRewardMoney.
		taskRewardMoney = 0;
		rewardMoney="";
		activityCompleteTaskCount = 0;
		toBalanceDesc="";
		toWithdrawDesc="";
		phaseViewDesc="";
		rewardCompleteDesc="";
		activityCompleteDesc="";
		taskPlayingNoCloseDesc = "";
		buttonBottomDesc="";
		leftDesc="";
		taskCompleteCenterDes="";
		taskCompleteButtonDes="";
		taskButtonType="";
		filtPriceObjList.clear();
		taskPriceSort = "";
		gameRecommendVendor = "";
		gameRecommendSign = "";
		gameCompleteTaskDesc = "";
		firstStepDesc = "";
		secondStepDesc = "";
		thirdStepDesc = "";
		// Reset here although jsonToObject never assigns it; only setType gives it a value.
		type="";
		gameFiltPriceObjList.clear();
		isAutoDownload = false;
		// The same 10 as the declaration and as the parse fallback in jsonToObject.
		registerRequestCoolTime = 10L;
    }

    /**
     * 解析jsonStr数据
     */
    @Override
    public void jsonToObject(String szData) {
        // Json解析工具
    	JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
    	// 解析顶层数据
        JSONObject srcObj = jsonTool.jsonToObject(szData);
        // returnData is read as a string and parsed again into an object, and activityRewardDetail
        // inside it is handled the same way, so each level goes through JsonTool.jsonToObject.
        String returnDataStr=jsonTool.getString(srcObj,"returnData");
        JSONObject returnDataObj=jsonTool.jsonToObject(returnDataStr);
        // When returnData is absent or does not parse, the method ends with every field left as it
        // was, not reset.
        if(returnDataObj!=null) {
        	String activityRewardDetailStr=jsonTool.getString(returnDataObj,"activityRewardDetail");
        	JSONObject activityRewardDetailToolObj=jsonTool.jsonToObject(activityRewardDetailStr);
        	// The same rule applies one level down: without a parsable activityRewardDetail object
        	// nothing is assigned.
        	if(activityRewardDetailToolObj!=null) {
        		// 解析结束时间
        		String endTimeString=jsonTool.getString(activityRewardDetailToolObj,"endTime");
        		try {
        			// Long.parseLong throws on a missing, empty or non-numeric value, and any such
        			// failure falls back to 0.
        			endTime=Long.parseLong(endTimeString);
        		}catch(Exception e) {
        			endTime=0;
        		}
        		// 是否可以关闭页面(未下发时默认可关闭)
        		String isCloseString=jsonTool.getString(activityRewardDetailToolObj,"isClose");
        		// Closing is blocked only when isClose is sent and is not exactly "true". For
        		// example "false" gives false, an empty or missing value gives true, and "TRUE"
        		// gives false because equals is case-sensitive.
        		if(!SystemTool.isEmpty(isCloseString)&&!isCloseString.equals("true")) {
        			isClose=false;
        		}else {
        			isClose=true;
        		}
        		// 不可关闭页面的文本信息
        		noCloseDesc=jsonTool.getString(activityRewardDetailToolObj,"noCloseDesc");
        		// 可推荐的任务类型
        		canRecommendType=jsonTool.getString(activityRewardDetailToolObj,"canRecommendType");
        		// 可推荐的任务objType
        		canRecommendObjType=jsonTool.getString(activityRewardDetailToolObj,"canRecommendObjType");
        		// 奖励金额
                rewardMoney=jsonTool.getString(activityRewardDetailToolObj,"rewardMoney");
        		// 新手任务objKey集合
        		String taskObjKeyListString=jsonTool.getString(activityRewardDetailToolObj,"taskObjKeyList");
        		// An empty value leaves the list as it is; anything else is split on commas and
        		// appended after any earlier entries.
        		if (!SystemTool.isEmpty(taskObjKeyListString)){
        			// For example "k1,k2,k3" adds three keys. Parts are not trimmed, so "k1, k2"
        			// stores " k2", and split drops trailing empty parts, so "k1,k2," adds two.
        			String [] taskObjKeyLists = taskObjKeyListString.split(",");
                    for (int i=0;i<taskObjKeyLists.length;i++){
                    	taskObjKeyList.add(taskObjKeyLists[i]);
                    }
        		}
        		// 关闭按钮消失时间
        		try {
        			// parseInt fails on a missing, empty or decimal value such as "3.5", and the
        			// catch then sets 0.
        			closeButtonShowTime=Integer.parseInt(jsonTool.getString(activityRewardDetailToolObj,"closeButtonShowTime"));
        		}catch(Exception e) {
        			closeButtonShowTime=0;
        		}
        		// 任务最大刷新展示数量
	    		try {
	    			// Any value parseInt rejects falls back to 0 here as well.
	    			taskMaxShowCount=Integer.parseInt(jsonTool.getString(activityRewardDetailToolObj,"taskMaxShowCount"));
	    		}catch(Exception e) {
	    			taskMaxShowCount=0;
	    		}
        		// 已经完成的任务数量
	    		try {
	    			// A count that is absent or is not an integer becomes 0.
	    			activityCompleteTaskCount=Integer.parseInt(jsonTool.getString(activityRewardDetailToolObj,"activityCompleteTaskCount"));
	    		}catch(Exception e) {
	    			activityCompleteTaskCount=0;
	    		}
        		// 大额任务完成类型
	    		taskCompleteType=jsonTool.getString(activityRewardDetailToolObj,"taskCompleteType");
        		// 游戏引导规则说明
	    		taskRuleDesc=jsonTool.getString(activityRewardDetailToolObj,"taskRuleDesc");
        		// 显示任务标识(关联任务记录表中的objKey)
	    		String showTaskSignString=jsonTool.getString(activityRewardDetailToolObj,"showTaskSign");
        		if (!SystemTool.isEmpty(showTaskSignString)){
            		// Uses the same comma splitting as taskObjKeyList: parts are untrimmed,
            		// trailing empty parts are dropped, and results are appended.
            		String [] showTaskSigns = showTaskSignString.split(",");
                    for (int i=0;i<showTaskSigns.length;i++){
                    	showTaskSign.add(showTaskSigns[i]);
                    }
        		}
        		// 已完成新手任务数量
        		try {
        			// A completeTaskCount that does not parse as an int becomes 0.
        			completeTaskCount=Integer.parseInt(jsonTool.getString(activityRewardDetailToolObj,"completeTaskCount"));
        		}catch(Exception e) {
        			completeTaskCount=0;
        		}
	    		// 金额变动记录
	            JSONArray houseArr = jsonTool.getArray(activityRewardDetailToolObj, "userRecordObjList");
	            // Without a userRecordObjList array the existing records stay. Otherwise each
	            // element becomes a UserRecordInfo, filled by its jsonToObj and appended in array
	            // order.
	            if ( houseArr!= null) {
					for (int i = 0; i < houseArr.length(); i++) {
						UserRecordInfo house = new UserRecordInfo();
						JSONObject houseObj = jsonTool.getObj(houseArr, i);
						house.jsonToObj(houseObj);
						userRewardDetail.add(house);
					}
	            }
	            // 过滤金额节点
	            JSONArray filtPriceArr = jsonTool.getArray(activityRewardDetailToolObj, "filtPriceObjList");
	            // Each element becomes a FiltPriceInfo appended to filtPriceObjList; a missing
	            // array adds nothing.
	            if ( filtPriceArr!= null) {
					for (int i = 0; i < filtPriceArr.length(); i++) {
						FiltPriceInfo item = new FiltPriceInfo();
						JSONObject filtPriceObj = jsonTool.getObj(filtPriceArr, i);
						item.jsonToObj(filtPriceObj);
						filtPriceObjList.add(item);
					}
	            }
        		// 游戏中转推荐金额
	            JSONArray gameFiltPriceArr = jsonTool.getArray(activityRewardDetailToolObj, "gameFiltPriceObjList");
	            // Parses FiltPriceInfo items the same way as filtPriceObjList but fills the
	            // separate game list.
	            if ( gameFiltPriceArr!= null) {
					for (int i = 0; i < gameFiltPriceArr.length(); i++) {
						FiltPriceInfo item = new FiltPriceInfo();
						JSONObject gameFiltPriceObj = jsonTool.getObj(gameFiltPriceArr, i);
						item.jsonToObj(gameFiltPriceObj);
						gameFiltPriceObjList.add(item);
					}
	            }
				// 账户类型集合
	            JSONArray rewardAccountArr = jsonTool.getArray(activityRewardDetailToolObj, "rewardAccountObjList");
	            // Each element becomes a RewardAccount appended in order; a missing array leaves
	            // the list unchanged.
	            if (rewardAccountArr != null) {
					for (int i = 0; i < rewardAccountArr.length(); i++) {
						RewardAccount rewardAccountItem = new RewardAccount();
						JSONObject rewardAccountObj = jsonTool.getObj(rewardAccountArr, i);
						rewardAccountItem.jsonToObj(rewardAccountObj);
						rewardAccountObjList.add(rewardAccountItem);
					}
				}
	            // 注册时请求结果的间隔
	            String registerRequestCoolTimeString = jsonTool.getString(activityRewardDetailToolObj,"registerRequestCoolTime");
        		try {
        			// Any value Long.parseLong rejects, including a missing key, sets the interval
        			// to 10, matching the declared default.
        			registerRequestCoolTime=Long.parseLong(registerRequestCoolTimeString);
        		}catch(Exception e) {
        			registerRequestCoolTime=10L;
        		}
        		// 完成新手任务打款到零钱描述
        		completeTaskToBalanceDesc = jsonTool.getString(activityRewardDetailToolObj,"completeTaskToBalanceDesc");
        		// 是否自动下载游戏
        		isAutoDownload = jsonTool.getBool(activityRewardDetailToolObj,"isAutoDownload");
        		// 完成新手任务到账后可提现描述(按钮描述)
				completeTaskRewardWithdrawDesc = jsonTool.getString(activityRewardDetailToolObj,"completeTaskRewardWithdrawDesc");
				// 可继续新手任务到账零钱描述
				continueTaskToBalanceDesc = jsonTool.getString(activityRewardDetailToolObj,"continueTaskToBalanceDesc");
				// 可继续新手任务到账可提现描述(按钮描述)
				continueTaskToWithdrawDesc = jsonTool.getString(activityRewardDetailToolObj,"continueTaskToWithdrawDesc");
				// 邀请好友横幅文案
				windowTopDesc = jsonTool.getString(activityRewardDetailToolObj,"windowTopDesc");
				// 邀请好友文案下面的文案
				windowDownDesc = jsonTool.getString(activityRewardDetailToolObj,"windowDownDesc");
				// 到账零钱
				toBalanceDesc = jsonTool.getString(activityRewardDetailToolObj,"toBalanceDesc");
				// 到账可提现
				toWithdrawDesc = jsonTool.getString(activityRewardDetailToolObj,"toWithdrawDesc");
				// 新手任务阶段推进文案
				phaseViewDesc = jsonTool.getString(activityRewardDetailToolObj,"phaseViewDesc");
				// 新手任务金额奖励文案
				rewardCompleteDesc = jsonTool.getString(activityRewardDetailToolObj,"rewardCompleteDesc");
				// 新手任务到账记录奖励完成文案
				activityCompleteDesc = jsonTool.getString(activityRewardDetailToolObj,"activityCompleteDesc");
				// 新手任务正在玩不可关闭提示语
				taskPlayingNoCloseDesc = jsonTool.getString(activityRewardDetailToolObj,"taskPlayingNoCloseDesc");
				// 逻辑1-描述下面的描述
				leftDesc = jsonTool.getString(activityRewardDetailToolObj,"leftDesc");
				// 邀请用户注册底部提示语
				buttonBottomDesc = jsonTool.getString(activityRewardDetailToolObj,"buttonBottomDesc");
				// 完成任务框架中心文案
				taskCompleteCenterDes = jsonTool.getString(activityRewardDetailToolObj,"taskCompleteCenterDes");
				// 完成任务领取按钮文案(还可以继续领取金额，完成所有新手任务就可以提现了)
				taskCompleteButtonDes = jsonTool.getString(activityRewardDetailToolObj,"taskCompleteButtonDes");
				// 图标规则(TrueDesc)
				taskButtonType = jsonTool.getString(activityRewardDetailToolObj,"taskButtonType");
				// 任务排序规则
				taskPriceSort = jsonTool.getString(activityRewardDetailToolObj,"taskPriceSort");
				// 玩游戏时厂商推荐
				gameRecommendVendor = jsonTool.getString(activityRewardDetailToolObj,"gameRecommendVendor");
				// 游戏推荐标识
				gameRecommendSign = jsonTool.getString(activityRewardDetailToolObj,"gameRecommendSign");
				// gameCompleteTaskDesc
				gameCompleteTaskDesc = jsonTool.getString(activityRewardDetailToolObj,"gameCompleteTaskDesc");
				// 第一步描述
				firstStepDesc = jsonTool.getString(activityRewardDetailToolObj,"firstStepDesc");
				// 第二步描述
				secondStepDesc = jsonTool.getString(activityRewardDetailToolObj,"secondStepDesc");
				// 第三步描述
				thirdStepDesc = jsonTool.getString(activityRewardDetailToolObj,"thirdStepDesc");
				// 金额
				String taskRewardMoneyString = jsonTool.getString(activityRewardDetailToolObj,"taskRewardMoney");
				try {
					// A valid value such as "1.5" gives 1.5f.
					taskRewardMoney = Float.parseFloat(taskRewardMoneyString);
        		}catch(Exception e) {
        			// A missing or non-numeric taskRewardMoney becomes 0.3, not the 0 that
        			// initData sets.
        			taskRewardMoney= (float) 0.3;
        		}
        	}
        }
    }

	/**
	 * Returns the list object itself, the one initData clears and jsonToObject appends to.
	 */
	public ArrayList<UserRecordInfo> getUserRewardDetail() {
		return userRewardDetail;
	}

	/**
	 * Replaces the held list with the caller's list, so later initData and jsonToObject calls
	 * clear and fill that same list.
	 */
	public void setUserRewardDetail(ArrayList<UserRecordInfo> userRewardDetail) {
		this.userRewardDetail = userRewardDetail;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Holds what setClose or the last parse stored. Parsing gives false only for a present value
	 * other than "true".
	 */
	public boolean isClose() {
		return isClose;
	}

	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}

	public String getNoCloseDesc() {
		return noCloseDesc;
	}

	public void setNoCloseDesc(String noCloseDesc) {
		this.noCloseDesc = noCloseDesc;
	}

	public String getCanRecommendType() {
		return canRecommendType;
	}

	public void setCanRecommendType(String canRecommendType) {
		this.canRecommendType = canRecommendType;
	}
	
	public String getCanRecommendObjType() {
		return canRecommendObjType;
	}

	public void setCanRecommendObjType(String canRecommendObjType) {
		this.canRecommendObjType = canRecommendObjType;
	}

	/**
	 * The live list of parts split from taskObjKeyList; entries may keep spaces or be empty
	 * because the parse does not trim them.
	 */
	public ArrayList<String> getTaskObjKeyList() {
		return taskObjKeyList;
	}

	public void setTaskObjKeyList(ArrayList<String> taskObjKeyList) {
		this.taskObjKeyList = taskObjKeyList;
	}

	/**
	 * 0 after initData or when the value could not be read as an int.
	 */
	public int getCloseButtonShowTime() {
		return closeButtonShowTime;
	}

	public void setCloseButtonShowTime(int closeButtonShowTime) {
		this.closeButtonShowTime = closeButtonShowTime;
	}

	/**
	 * 0 after initData or when the value could not be read as an int.
	 */
	public int getTaskMaxShowCount() {
		return taskMaxShowCount;
	}

	public void setTaskMaxShowCount(int taskMaxShowCount) {
		this.taskMaxShowCount = taskMaxShowCount;
	}

	public String getTaskCompleteType() {
		return taskCompleteType;
	}

	public void setTaskCompleteType(String taskCompleteType) {
		this.taskCompleteType = taskCompleteType;
	}

	public String getTaskRuleDesc() {
		return taskRuleDesc;
	}

	public void setTaskRuleDesc(String taskRuleDesc) {
		this.taskRuleDesc = taskRuleDesc;
	}

	/**
	 * The live list of showTaskSign parts, filled the same way as the list from getTaskObjKeyList.
	 */
	public ArrayList<String> getShowTaskSign() {
		return showTaskSign;
	}

	public void setShowTaskSign(ArrayList<String> showTaskSign) {
		this.showTaskSign = showTaskSign;
	}

	public int getCompleteTaskCount() {
		return completeTaskCount;
	}

	public void setCompleteTaskCount(int completeTaskCount) {
		this.completeTaskCount = completeTaskCount;
	}

	public ArrayList<RewardAccount> getRewardAccountObjList() {
		return rewardAccountObjList;
	}

	/**
	 * As with the other list setters, later initData and jsonToObject calls clear and fill the
	 * list passed in here.
	 */
	public void setRewardAccountObjList(ArrayList<RewardAccount> rewardAccountObjList) {
		this.rewardAccountObjList = rewardAccountObjList;
	}

	public String getCompleteTaskToBalanceDesc() {
		return completeTaskToBalanceDesc;
	}

	public void setCompleteTaskToBalanceDesc(String completeTaskToBalanceDesc) {
		this.completeTaskToBalanceDesc = completeTaskToBalanceDesc;
	}

	public String getCompleteTaskRewardWithdrawDesc() {
		return completeTaskRewardWithdrawDesc;
	}

	public void setCompleteTaskRewardWithdrawDesc(String completeTaskRewardWithdrawDesc) {
		this.completeTaskRewardWithdrawDesc = completeTaskRewardWithdrawDesc;
	}

	public String getContinueTaskToBalanceDesc() {
		return continueTaskToBalanceDesc;
	}

	public void setContinueTaskToBalanceDesc(String continueTaskToBalanceDesc) {
		this.continueTaskToBalanceDesc = continueTaskToBalanceDesc;
	}

	public String getContinueTaskToWithdrawDesc() {
		return continueTaskToWithdrawDesc;
	}

	public void setContinueTaskToWithdrawDesc(String continueTaskToWithdrawDesc) {
		this.continueTaskToWithdrawDesc = continueTaskToWithdrawDesc;
	}

	public String getWindowTopDesc() {
		return windowTopDesc;
	}

	public void setWindowTopDesc(String windowTopDesc) {
		this.windowTopDesc = windowTopDesc;
	}

	public String getWindowDownDesc() {
		return windowDownDesc;
	}

	public void setWindowDownDesc(String windowDownDesc) {
		this.windowDownDesc = windowDownDesc;
	}
	
	/**
	 * 0 after initData, and 0.3 after a parse that could not read a number.
	 */
	public float getTaskRewardMoney() {
		return taskRewardMoney;
	}

	public void setTaskRewardMoney(float taskRewardMoney) {
		this.taskRewardMoney = taskRewardMoney;
	}

	/**
	 * The unparsed text from the response; no numeric check is made on it.
	 */
	public String getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public int getActivityCompleteTaskCount() {
		return activityCompleteTaskCount;
	}

	public void setActivityCompleteTaskCount(int activityCompleteTaskCount) {
		this.activityCompleteTaskCount = activityCompleteTaskCount;
	}

	public String getToBalanceDesc() {
		return toBalanceDesc;
	}

	public void setToBalanceDesc(String toBalanceDesc) {
		this.toBalanceDesc = toBalanceDesc;
	}

	public String getToWithdrawDesc() {
		return toWithdrawDesc;
	}

	public void setToWithdrawDesc(String toWithdrawDesc) {
		this.toWithdrawDesc = toWithdrawDesc;
	}

	public String getPhaseViewDesc() {
		return phaseViewDesc;
	}

	public void setPhaseViewDesc(String phaseViewDesc) {
		this.phaseViewDesc = phaseViewDesc;
	}
	
	public String getRewardCompleteDesc() {
		return rewardCompleteDesc;
	}

	public void setRewardCompleteDesc(String rewardCompleteDesc) {
		this.rewardCompleteDesc = rewardCompleteDesc;
	}

	public String getActivityCompleteDesc() {
		return activityCompleteDesc;
	}

	public void setActivityCompleteDesc(String activityCompleteDesc) {
		this.activityCompleteDesc = activityCompleteDesc;
	}

	public String getLeftDesc() {
		return leftDesc;
	}

	public void setLeftDesc(String leftDesc) {
		this.leftDesc = leftDesc;
	}

	public String getTaskPlayingNoCloseDesc() {
		return taskPlayingNoCloseDesc;
	}

	public void setTaskPlayingNoCloseDesc(String taskPlayingNoCloseDesc) {
		this.taskPlayingNoCloseDesc = taskPlayingNoCloseDesc;
	}

	public String getButtonBottomDesc() {
		return buttonBottomDesc;
	}

	public void setButtonBottomDesc(String buttonBottomDesc) {
		this.buttonBottomDesc = buttonBottomDesc;
	}

	public String getTaskCompleteCenterDes() {
		return taskCompleteCenterDes;
	}

	public void setTaskCompleteCenterDes(String taskCompleteCenterDes) {
		this.taskCompleteCenterDes = taskCompleteCenterDes;
	}

	public String getTaskCompleteButtonDes() {
		return taskCompleteButtonDes;
	}

	public void setTaskCompleteButtonDes(String taskCompleteButtonDes) {
		this.taskCompleteButtonDes = taskCompleteButtonDes;
	}

	public String getTaskButtonType() {
		return taskButtonType;
	}

	public void setTaskButtonType(String taskButtonType) {
		this.taskButtonType = taskButtonType;
	}

	public ArrayList<FiltPriceInfo> getFiltPriceObjList() {
		return filtPriceObjList;
	}

	public void setFiltPriceObjList(ArrayList<FiltPriceInfo> filtPriceObjList) {
		this.filtPriceObjList = filtPriceObjList;
	}

	public String getTaskPriceSort() {
		return taskPriceSort;
	}

	public void setTaskPriceSort(String taskPriceSort) {
		this.taskPriceSort = taskPriceSort;
	}

	public String getGameRecommendVendor() {
		return gameRecommendVendor;
	}

	public void setGameRecommendVendor(String gameRecommendVendor) {
		this.gameRecommendVendor = gameRecommendVendor;
	}

	public String getGameRecommendSign() {
		return gameRecommendSign;
	}

	public void setGameRecommendSign(String gameRecommendSign) {
		this.gameRecommendSign = gameRecommendSign;
	}

	public String getGameCompleteTaskDesc() {
		return gameCompleteTaskDesc;
	}

	public void setGameCompleteTaskDesc(String gameCompleteTaskDesc) {
		this.gameCompleteTaskDesc = gameCompleteTaskDesc;
	}

	/**
	 * Kept apart from getFiltPriceObjList although both hold FiltPriceInfo items.
	 */
	public ArrayList<FiltPriceInfo> getGameFiltPriceObjList() {
		return gameFiltPriceObjList;
	}

	public void setGameFiltPriceObjList(ArrayList<FiltPriceInfo> gameFiltPriceObjList) {
		this.gameFiltPriceObjList = gameFiltPriceObjList;
	}

	/**
	 * Taken directly from JsonTool.getBool during parsing, and false after initData.
	 */
	public boolean isAutoDownload() {
		return isAutoDownload;
	}

	public void setAutoDownload(boolean isAutoDownload) {
		this.isAutoDownload = isAutoDownload;
	}

	public String getFirstStepDesc() {
		return firstStepDesc;
	}

	public void setFirstStepDesc(String firstStepDesc) {
		this.firstStepDesc = firstStepDesc;
	}

	public String getSecondStepDesc() {
		return secondStepDesc;
	}

	public void setSecondStepDesc(String secondStepDesc) {
		this.secondStepDesc = secondStepDesc;
	}

	public String getThirdStepDesc() {
		return thirdStepDesc;
	}

	public void setThirdStepDesc(String thirdStepDesc) {
		this.thirdStepDesc = thirdStepDesc;
	}

	/**
	 * 10 by default and after any unreadable value. The number is stored as sent, with no unit
	 * conversion here.
	 */
	public long getRegisterRequestCoolTime() {
		return registerRequestCoolTime;
	}

	public void setRegisterRequestCoolTime(long registerRequestCoolTime) {
		this.registerRequestCoolTime = registerRequestCoolTime;
	}

	/**
	 * jsonToObject never fills it, so it stays empty unless setType is called after the last
	 * initData.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}

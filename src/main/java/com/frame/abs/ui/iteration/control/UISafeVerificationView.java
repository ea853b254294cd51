/*
 * Builds a slider puzzle check out of child controls that are looked up by name through FactoryUI.
 * The child names come from JSON in init(JSONObject) or are copied from another instance.
 * initVerification then picks a random picture, puts the notch at a random spot in the right half
 * of the background, lines the movable piece up at the notch's height, and wires the refresh
 * button and the touch listener on the drag button. Touch DOWN/MOVE/UP move the piece and the
 * progress bar together, then compare the piece's X with the notch's X. Success or failure is
 * reported with a message and shown on the state image and the hint text.
 */
package com.frame.abs.ui.iteration.control;

import android.view.MotionEvent;
import android.view.View;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;

import java.util.Random;

import org.json.JSONObject;

public class UISafeVerificationView extends UIPageBaseView {
    protected String dragControlName;  //拖动滑块的按钮控件；拖动时验证控件会联动移动；
    protected String progressControlName;  //拖动进度条控件，可以不设置；
    protected String bgControlName;  //大拼图的底图，就是凹槽控件的底图；
    protected String clipControlName; //凹槽控件的名字;
    protected String verificationControlName; //可拖动的拼块容器控件名字;
    protected String verificationImageName; //拼块里的图片控件名字，通过负的位置截取凹槽处的图片;
    protected String verificationStateName; //验证成功或者失败的状态图片控件名字;
    protected String refreshName; //刷新此次验证的按钮名字;
    protected String verificationWarnName; //验证状态的文字描述控件，如：‘验证成功’，‘验证失败，请重试’，‘拖动下方滑块完成拼图’；
    protected String verificationScrollViewName; //外层页面控件的名字，拖动验证时对其调用setCloseScroll;
    //这些位置值均不需要配置，通过计算得到;
    protected int verificationX;
    /**
     * verificationX/verificationY place the piece container; getCurVerificationPos sets X to 0 and
     * Y to clipY, so the piece starts at the far left on the notch's row.
     */
    protected int verificationY;
    /**
     * clipX/clipY are the notch's random position, and isVerificationSuc compares the drag result
     * against clipX.
     */
    protected int clipX;
    protected int clipY;
    protected int dragX;
    protected int dragY;
    protected int clipWidth;
    protected int clipHeght;
    /**
     * One entry of resourceQueue, used both as the background picture and as the picture inside
     * the piece.
     */
    protected String curVerificationPic;
    protected int slodWidth;  //总的滑动宽度，一般就按进度条的宽度;
    /**
     * Screen position of the drag button, captured on touch-down; subtracted from the raw touch X
     * to get the drag distance.
     */
    protected int dragLocationX;
    protected int dragLocationY;
    /**
     * Rounded X of the piece container during a drag (verificationX plus the distance); read at
     * touch-up to judge success.
     */
    protected int dragingVerX;
    protected int dragingVerY;

    /**
     * 从json串中读取各子控件的名字；
     * @param jsonObj 控件的配置
     * @return 总是返回true
     */
    @Override
    public boolean init(JSONObject jsonObj) {
        super.init(jsonObj);

        // Reads the ten child control names in the same order as the setters; the method returns
        // true whatever values are read.
        JsonTool jsonTool = new JsonTool();
        String temp = jsonTool.getString(jsonObj,"dragControlName");
        setDragControlName(temp);
        temp = jsonTool.getString(jsonObj,"progressControlName");
        setProgressControlName(temp);
        temp = jsonTool.getString(jsonObj,"bgControlName");
        setBgControlName(temp);
        temp = jsonTool.getString(jsonObj,"clipControlName");
        setClipControlName(temp);
        temp = jsonTool.getString(jsonObj,"verificationControlName");
        setVerificationControlName(temp);
        temp = jsonTool.getString(jsonObj,"verificationImageName");
        setVerificationImageName(temp);
        temp = jsonTool.getString(jsonObj,"verificationStateName");
        setVerificationStateName(temp);
        temp = jsonTool.getString(jsonObj,"refreshName");
        setRefreshName(temp);
        temp = jsonTool.getString(jsonObj,"verificationWarnName");
        setVerificationWarnName(temp);
        temp = jsonTool.getString(jsonObj,"verificationScrollViewName");
        setVerificationScrollViewName(temp);
        return true;
    }

    /**
     * Copies this instance's names onto itself through cloneAttr, and returns false without
     * copying when the native view has not been created.
     */
    @Override
    public boolean initAttr() {
        if(m_pView == null){
            return false;
        }

        cloneAttr(this);
        return true;
    }

    /**
     * Copies the ten child names from another config after the base update. baseConfig must be a
     * UISafeVerificationView, or the cast throws ClassCastException.
     */
    @Override
    public boolean updatePageAttr(UIBaseView baseConfig) {
        if(baseConfig == null){
            return false;
        }

        super.updatePageAttr(baseConfig);

        UISafeVerificationView pConfigCtrol = (UISafeVerificationView)baseConfig;

        this.setDragControlName(pConfigCtrol.getDragControlName());
        this.setProgressControlName(pConfigCtrol.getProgressControlName());
        this.setBgControlName(pConfigCtrol.getBgControlName());
        this.setClipControlName(pConfigCtrol.getClipControlName());
        this.setVerificationControlName(pConfigCtrol.getVerificationControlName());
        this.setVerificationImageName(pConfigCtrol.getVerificationImageName());
        this.setVerificationStateName(pConfigCtrol.getVerificationStateName());
        this.setRefreshName(pConfigCtrol.getRefreshName());
        this.setVerificationWarnName(pConfigCtrol.getVerificationWarnName());
        this.setVerificationScrollViewName(pConfigCtrol.getVerificationScrollViewName());
        return true;
    }

    /**
     * Same name copy as updatePageAttr, without the null check, so baseConfig must be non-null and
     * of this type.
     */
    @Override
    public boolean cloneAttr(UIBaseView baseConfig) {
        super.cloneAttr(baseConfig);
        UISafeVerificationView pConfigCtrol = (UISafeVerificationView)baseConfig;
        this.setDragControlName(pConfigCtrol.getDragControlName());
        this.setProgressControlName(pConfigCtrol.getProgressControlName());
        this.setBgControlName(pConfigCtrol.getBgControlName());
        this.setClipControlName(pConfigCtrol.getClipControlName());
        this.setVerificationControlName(pConfigCtrol.getVerificationControlName());
        this.setVerificationImageName(pConfigCtrol.getVerificationImageName());
        this.setVerificationStateName(pConfigCtrol.getVerificationStateName());
        this.setRefreshName(pConfigCtrol.getRefreshName());
        this.setVerificationWarnName(pConfigCtrol.getVerificationWarnName());
        this.setVerificationScrollViewName(pConfigCtrol.getVerificationScrollViewName());
        return true;
    }

    /**
     * The puzzle is built only after the base init has run, and the base result is returned
     * unchanged.
     */
    @Override
    public boolean init(UIBaseView uiBaseView) {
        boolean ret = super.init(uiBaseView);
        initVerification();
        return ret;
    }

    /**
     * The view-mode key is stored before the base init runs, and the puzzle is built afterwards.
     */
    @Override
    public boolean init(UIBaseView uiBaseView,String szKey) {
        setViewModeKey(szKey);
        boolean ret = super.init(uiBaseView,szKey);
        initVerification();
        return ret;
    }

    /**
     * Same order as the two-argument init: key first, then base init with isCreateUI, then the
     * puzzle setup.
     */
    @Override
    public boolean init(UIBaseView uiBaseView,String szKey,boolean isCreateUI) {
        setViewModeKey(szKey);
        boolean ret = super.init(uiBaseView,szKey,isCreateUI);
        initVerification();
        return ret;
    }

    /**
     * Public reset. It re-enables the drag button and re-attaches the refresh listener, which
     * closeButonClick removes after a success. It then rebuilds the puzzle and puts the drag
     * prompt back in the hint text.
     */
    public void refreshVerification(){
        UIButtonView pView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(pView.getView() != null){
            pView.setIsCanClick(true);
        }
        initRefreshButton();
        refreshVerificationPic();
        setWarnText("拖动下方滑块完成拼图");
    }
    /**
     * 1：初始化底图；
     * 2：初始化凹槽位置；
     * 3：初始化拼块控件；
     * 4：初始化刷新按钮控件，并进行点击事件的注册，在点击此控件后上述几个控件更换图片；
     * 5：初始化验证状态标志；
     * 6：初始化底下的总长度及验证拖动的事件响应；
     */
    protected void initVerification(){
        //1
        initBg();
        //2
        initClip();
        //3
        initVerificationControl();
        //4
        initRefreshButton();
        //5
        initVerificationState();
        //6
        initSlodWidth();
        initScrollControl();

        initScrollControl();
    }

    /**
     * The picture must be chosen before setBgImage runs, because setBgImage reads it. If
     * resourceQueue is empty, the previous picture stays.
     */
    protected void initBg(){
        //获取一张底图；
        getRandomPic();
        //update Bg
        setBgImage();

    }

    //resourceQueue 为逗号分隔的验证图片列表，随机取其中一张
    protected void getRandomPic(){
        if(!SystemTool.isEmpty(resourceQueue)){
            String[] resouces = resourceQueue.split(",");
            int iLength = resouces.length;
            Random ran = new Random(System.currentTimeMillis());
            // nextInt(100) gives 0..99, and the modulo maps it onto the list; with 3 entries,
            // 0..99 % 3 gives an index from 0 to 2.
            int iRandIndex = (ran.nextInt(100)) % iLength ;
            String curVallPic = resouces[iRandIndex];
            setCurVerificationPic(curVallPic);
        }
    }

    /**
     * Does nothing when no picture is chosen, no background name is set, or the control is not
     * found.
     */
    protected void setBgImage(){
        String curVallPic = getCurVerificationPic();
        if(SystemTool.isEmpty(curVallPic) || SystemTool.isEmpty(bgControlName)){
            return ;
        }
        UIImageView bgView = (UIImageView)FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
        if(bgView == null){
            return;
        }
        bgView.setImagePath(curVallPic);
    }
    //初始化凹槽的随机位置
    protected void initClip(){
        getRandomPos();
        updateClipPos();
    }

    /**
     * Starts from fallback sizes of 888x515 for the background and 150x150 for the notch, and
     * replaces each one with the control's own width or height when available.
     */
    protected void getRandomPos(){
        int iBgWidth = 888;
        int iBgheight = 515;
        if(!SystemTool.isEmpty(bgControlName)){
            UIImageView bgView = (UIImageView) FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
            if(bgView != null){
                // Widths of -1, -2 or 0 are not taken as a size, so the fallback is kept.
                if( bgView.getWidth() != -1 && bgView.getWidth() != -2 && bgView.getWidth() != 0){
                    iBgWidth = bgView.getWidth();
                }
                if( bgView.getHeight() != -1 && bgView.getHeight() != -2 && bgView.getHeight() != 0){
                    iBgheight = bgView.getHeight();
                }
            }
        }

        int iVerWid = 150;
        int iVerHeight = 150;
        if(!SystemTool.isEmpty(clipControlName)){//clipcontrol 大小
            UIImageView bgView = (UIImageView) FactoryUI.getInstance().getControl(clipControlName, UIKeyDefine.ImageView);
            if(bgView != null){
                if( bgView.getWidth() != -1 && bgView.getWidth() != -2 && bgView.getWidth() != 0){
                    iVerWid = bgView.getWidth();
                }
                if( bgView.getHeight() != -1 && bgView.getHeight() != -2 && bgView.getHeight() != 0){
                    iVerHeight = bgView.getHeight();
                }
            }
        }
        //凹槽放在底图的右半部分
        Random ran = new Random(System.currentTimeMillis());
        // With a width of 888 and a notch of 150: 888/2 - 150 = 294, so X = (0..293) + 444, which
        // is 444..737. Y = r % (515 - 150 = 365), which is 0..364. The background's half-width
        // must exceed the notch width and its height must exceed the notch height, or the modulo
        // divides by zero or goes negative.
        int iPosX = (ran.nextInt(10000) % (iBgWidth/2 - iVerWid)) + iBgWidth/2;
        int iPosY = ran.nextInt(1000) % (iBgheight - iVerHeight);

        setClipX(iPosX);
        setClipY(iPosY);
        setClipWidth(iVerWid);
        setClipHeght(iVerHeight);
    }

    protected void updateClipPos(){
        if(SystemTool.isEmpty(clipControlName)){
            return ;
        }

        UIImageView pView = (UIImageView)FactoryUI.getInstance().getControl(clipControlName, UIKeyDefine.ImageView);
        if(pView == null){
            return ;
        }

        // Margins are zeroed first so that the layout offset does not shift the position set just
        // after.
        pView.setMarginLeft(0);
        pView.setMarginTop(0);
        pView.getView().setX(getClipX());
        pView.getView().setY(getClipY());
    }

    //初始化移动的拼块部分，按凹槽的位置进行处理
    protected void initVerificationControl(){
        //1: init verifificationX
        getCurVerificationPos();
        // Order matters: getCurVerificationPos must fill verificationX/Y before
        // updateVerificationPos applies them. The image and its negative offset come after, and
        // the drag button is re-enabled last.
        updateVerificationPos();
        getCurPic();
        setVerificationImage();
        updateVerificationImagePos();
        resetDragButonState();
    }

    /**
     * Turns clicking back on for the drag button, so a refresh after a failure, which disabled it,
     * makes dragging possible again.
     */
    protected void resetDragButonState(){
        if(SystemTool.isEmpty(dragControlName)){
            return ;
        }

        UIButtonView pButtonControl = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        pButtonControl.setIsCanClick(true);
    }

    protected void initRefreshButton(){
        if(SystemTool.isEmpty(refreshName)){
            return ;
        }

        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl(refreshName,UIKeyDefine.Button);
        // The old listener is cleared and replaced, so calling this method again does not stack
        // handlers. Each click rebuilds the puzzle through refreshVerificationPic.
        pButtonView.getView().setOnClickListener(null);

        final  UISafeVerificationView view = this;
        pButtonView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.refreshVerificationPic();
            }
        });
    }

    /**
     * Hides the success image at start-up; showSuc shows it again.
     */
    protected void initVerificationState(){
        if(SystemTool.isEmpty(verificationStateName)){
            return;
        }

        UIImageView pView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName,UIKeyDefine.ImageView);
        pView.setShowMode(UIBaseView.SH_CLOSE);
    }

    protected void updateVerificationImagePos(){
        if( SystemTool.isEmpty(verificationImageName)){
            return;
        }
        //设置位置;
        UIImageView pImageView = (UIImageView)FactoryUI.getInstance().getControl(verificationImageName,UIKeyDefine.ImageView);
        if(pImageView.getView() == null){
            return ;
        }
        // 1:取凹槽控件位置的相反数，使拼块中显示凹槽处的图片；
        int widt = getClipX()*-1;
        int heght = getClipY()*-1;

        // 2：清除边距；
        pImageView.setMarginLeft(0);
        pImageView.setMarginTop(0);

        // 3：设置控件的XY
        pImageView.getView().setX(widt);
        pImageView.getView().setY(heght);
    }

    /**
     * Computes the slide range, records the button's screen position, attaches the touch handler
     * and sets the progress total, in that order.
     */
    protected void initScrollControl(){
        //1:init slodwidth
        initSlodWidth();
        //2:initDragLocation
        initDragLocation();
        //3
        initDragEvent();
        //4
        initProgress();
    }

    /**
     * Starts from this control's own width and replaces it with the progress bar's width when that
     * bar exists and reports a usable width. updateDragPos uses the result as the upper bound.
     */
    protected void initSlodWidth(){
        setSlodWidth(getWidth());
        //获取进度条控件的宽度；
        if(SystemTool.isEmpty(progressControlName)){
            return;
        }

        UIProgressView progressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        if(progressView.getView() == null){
            return ;
        }

        // As elsewhere, -1, -2 and 0 are not taken as widths.
        if(progressView.getWidth() != -1 && progressView.getWidth() != -2 && progressView.getWidth() != 0){
            setSlodWidth(progressView.getWidth());
        }
    }

    /**
     * Records where the drag button is on screen so that updateDragPos can turn raw touch X into a
     * distance. This runs again on every touch-down, so the button's current position is used.
     */
    protected void initDragLocation(){
        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(pButtonView.getView() != null){
            pButtonView.setIsCanClick(true);
            int[] location = new int[2];
            pButtonView.getView().getLocationOnScreen(location);
            setDragLocationX(location[0]);
            setDragLocationY(location[1]);
        }
    }

    /**
     * Only a null name is checked here; an empty name still goes to the control lookup.
     */
    protected void  initDragEvent(){
        if(dragControlName == null){
            return ;
        }
        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl( dragControlName , UIKeyDefine.Button);
        View pTargetView = pButtonView.getView();
        if(pTargetView == null){
            return ;
        }
        //设置拖动的监听事件，这里主要是移动过程中事件的监听
        final UISafeVerificationView view = this;
        pTargetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.dragProc(v,event);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after dragProc.
                return false;
            }
        });
    }

    /**
     * Rebuilds everything for a new attempt: background, notch, piece, drag button back to X 0,
     * progress back to 0, and the success image hidden. Unlike refreshVerification, it leaves the
     * hint text unchanged.
     */
    protected void refreshVerificationPic(){
        initBg();
        initClip();
        initVerificationControl();
        refreshDragPos();
        resetProgress();
        initSucPage();
    }

    /**
     * Hides the success image on refresh, and only when its native view exists.
     */
    protected void initSucPage(){
        if(SystemTool.isEmpty(verificationStateName)){
            return ;
        }

        UIImageView pView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        View pTargetView = pView.getView();
        if(pTargetView == null){
            return ;
        }

        pView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Sets the progress value to 0; only a null name skips this.
     */
    protected void resetProgress(){
        if(progressControlName == null){
            return ;
        }

        UIProgressView pProgress = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        pProgress.getView();
        pProgress.setProgess(0);
    }

    /**
     * Puts the drag button back at X 0, its starting point.
     */
    protected void refreshDragPos(){
        if(dragControlName == null){
            return ;
        }

        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl( dragControlName , UIKeyDefine.Button);
        View pTargetView = pButtonView.getView();
        if(pTargetView != null){
            pTargetView.setX(0);
        }
    }

    protected  void getCurPic(){

    }

    /**
     * Puts the current picture into the inner piece image, the same picture set on the background
     * by setBgImage.
     */
    protected void setVerificationImage(){
        if(verificationImageName == null){
            return ;
        }

        UIImageView pView = (UIImageView)FactoryUI.getInstance().getControl( verificationImageName, UIKeyDefine.ImageView);
        View view = pView.getView();
        if(view == null){
            return ;
        }

        pView.setImagePath(getCurVerificationPic());
    }

    /**
     * On DOWN, parent scrolling is turned off before the start position is recorded, so the page
     * does not scroll while the slider is dragged. On UP, the result is checked first and
     * scrolling is turned back on after. MOVE updates the positions, and other actions are
     * ignored.
     */
    protected void dragProc(View v, MotionEvent event){
        if(event.getAction() == MotionEvent.ACTION_UP){
             dragendProc(v,event);
             openParentDragEvent();
        }else if(event.getAction() ==MotionEvent.ACTION_DOWN){
            closeParentDragEvent();
            dragbeganProc(v, event);
        }else if(event.getAction() ==MotionEvent.ACTION_MOVE){
            dragingProc(v,event);
        }
    }

    /**
     * Calls setCloseScroll(false) on the outer page. An empty name is replaced in the field by a
     * fixed default page name, so openParentDragEvent later finds a name and reverses the call.
     */
    protected void closeParentDragEvent(){
        if(verificationScrollViewName == null || verificationScrollViewName.isEmpty()){
            verificationScrollViewName = "任务安全验证页-内容层";
        }

        UIPageBaseView p = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationScrollViewName,UIKeyDefine.Page);
        p.setCloseScroll(false);
    }

    /**
     * Calls setCloseScroll(true) to restore scrolling; it does nothing if no page name has been
     * set.
     */
    protected void openParentDragEvent(){
        if(verificationScrollViewName == null || verificationScrollViewName.isEmpty()){
            return ;
        }

        UIPageBaseView p = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationScrollViewName,UIKeyDefine.Page);
        p.setCloseScroll(true);
    }

    protected void dragbeganProc(View v, MotionEvent event){
        //1:保存控件的位置
        initDragLocation();
    }

    /**
     * The positions must be updated before the progress, because updateProgress reads dragingVerX,
     * which updateDragPos sets.
     */
    protected void dragingProc(View v, MotionEvent event){
        //更新拖动移动的位置：
        updateDragPos(event);

        //更新拖动的进度
        updateProgress();
    }

    protected void updateDragPos(MotionEvent event){
        if(SystemTool.isEmpty(dragControlName)){
            return ;
        }

        // Distance is the raw screen X minus the button's screen X recorded on touch-down. For
        // example, a raw X of 360 with a button at 100 gives 260.
        float x = event.getRawX()-getDragLocationX();  //获取手指位置
        if(x < 0){
            return ;
        }

        // Moves past either end are dropped instead of clamped, so the piece stays at its last
        // in-range place.
        if(x > slodWidth){
            return ;
        }

        //更新滑动块的位置，更新拼块的位置；
        setVerificationViewX(x);
        setDtagViewX(x);
        refresh();
    }

    /**
     * Moves the piece container to verificationX + x and keeps the rounded value for the success
     * check; 259.6 becomes 260.
     */
    protected void setVerificationViewX(float x){
        float posX = verificationX + x;
        UIPageBaseView pView = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(pView.getView() != null){
            pView.getView().setX(posX);
        }

        int iX = Math.round(posX);
        setDragingVerX(iX);
    }

    /**
     * The drag button moves by the same distance from its start offset dragX, so it stays in step
     * with the piece.
     */
    protected void setDtagViewX(float x){
        UIButtonView pDragButton = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        float dragViewX = dragX + x;
        if(pDragButton.getView() != null){
            pDragButton.getView().setX(dragX + x);
        }
    }

    /**
     * Applies verificationX/Y to the piece container after clearing its margins, as updateClipPos
     * does for the notch.
     */
    protected void updateVerificationPos(){
        if(SystemTool.isEmpty(verificationControlName)){
            return ;
        }

        UIPageBaseView pView = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(pView == null){
            return ;
        }
        pView.setMarginLeft(0);
        pView.setMarginTop(0);
        pView.getView().setX(verificationX);
        pView.getView().setY(verificationY);
    }

    protected void initProgress(){
        if(SystemTool.isEmpty(progressControlName)){
            return ;
        }

        UIProgressView pProgressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName,UIKeyDefine.ProgressView);
        View pViewView = pProgressView.getView();
        if(pViewView == null){
            return ;
        }

        // The first total is the progress view's own width; updateProgress replaces it on every
        // move.
        int total = pViewView.getWidth();
        pProgressView.setTotalProgess(total);
    }

    protected void updateProgress(){
        if(SystemTool.isEmpty(progressControlName)){
            return ;
        }

        UIProgressView pProgressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName,UIKeyDefine.ProgressView);
        View pViewView = pProgressView.getView();
        if(pViewView == null){
            return ;
        }

        // The total is the background width, or 888 when no usable width is found, and the
        // progress is the piece's X plus 50. With a piece X of 260 and a width of 888, the value
        // is 310 of 888.
        int iProgress = 888;
        if(!SystemTool.isEmpty(bgControlName)){
            UIBaseView bgView = FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
            if(bgView != null){
                if( bgView.getWidth() != -1 && bgView.getWidth() != -2 && bgView.getWidth() != 0){
                    iProgress = bgView.getWidth();
                }
            }
        }
        pProgressView.setTotalProgess(iProgress);

        int iSucX = getDragingVerX() + 50;
        pProgressView.setProgess(iSucX);
    }

    /**
     * At touch-up, the check alone decides success or failure; it also updates the visible state.
     */
    protected void dragendProc(View v, MotionEvent event){
        //判断是否 验证成功；
        isVerificationSuc();
    }

    /**
     * The piece always starts at X 0 and at the notch's Y, so only horizontal dragging is needed
     * to line it up.
     */
    protected void getCurVerificationPos(){
        int widt = 0;
        setVerificationX(widt);//拼块从最左边开始
        setVerificationY(getClipY()); //拼块与凹槽同一高度
    }

    protected boolean isVerificationSuc(){
        int iCurDragX = getDragingVerX();
        int iClipVerX= getClipX();
        // Both bounds are exclusive. With clipX = 500, piece X values 486..514 pass, and 485 or
        // 515 fail.
        if(iCurDragX >  (iClipVerX - 15)   && iCurDragX < (iClipVerX + 15)){
            showSuc();
            return true;
        }
        showFail();
        return false;
    }

    /**
     * Sends VERIFICATION_SUC with this control's mode key and type, then shows the state image,
     * locks the controls and sets the success text.
     */
    protected void showSuc(){
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_SUC",getModeKey(),getType(),this);
        //更改状态图片，禁止继续操作，更改提示文字；
        if(SystemTool.isEmpty(verificationStateName)){
            return;
        }
        UIImageView pView = (UIImageView)FactoryUI.getInstance().getControl( verificationStateName, UIKeyDefine.ImageView);
        View p = pView.getView();
        if(p != null){
            pView.setShowMode(UIBaseView.SH_SHOW);
        }
        //使得界面上不能再拖动和刷新；
        closeButonClick();
        setWarnText("验证成功");
    }

    /**
     * Writes the hint text only when a warn control is named and its native view exists.
     */
    protected void setWarnText(String warText){
        if(SystemTool.isEmpty(verificationWarnName)){
            return ;
        }
        UITextView p = (UITextView)FactoryUI.getInstance().getControl(verificationWarnName,UIKeyDefine.TextView);
        View view = p.getView();
        if(view == null){
            return ;
        }
        p.setText(warText);
    }

    /**
     * Disables the drag button and clears the refresh listener so that a solved puzzle cannot be
     * dragged or replaced. refreshVerification restores both.
     */
    protected void closeButonClick(){
        if(SystemTool.isEmpty(dragControlName)){
            return;
        }

        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl( dragControlName, UIKeyDefine.Button);
        View pTargetView = pButtonView.getView();
        if(pTargetView != null){
            pButtonView.setIsCanClick(false);
        }

        // The refresh name is not checked here, unlike at the top of this method.
        UIButtonView pRefreshButonView = (UIButtonView)FactoryUI.getInstance().getControl( refreshName, UIKeyDefine.Button);
        pTargetView = pRefreshButonView.getView();
        if(pTargetView != null){
            pTargetView.setOnClickListener(null);
        }
    }

    /**
     * Sends VERIFICATION_FAIL, disables the drag button and shows the retry text.
     */
    protected void showFail(){
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_FAIL",getModeKey(),getType(),this);

        UIButtonView pButtonView = (UIButtonView)FactoryUI.getInstance().getControl( dragControlName, UIKeyDefine.Button);
        View pTargetView = pButtonView.getView();
        if(pTargetView != null){
            pButtonView.setIsCanClick(false);
        }

        setWarnText("验证失败，请重试");
        // The rebuild turns the drag button back on through resetDragButonState and keeps the
        // retry text, so the user can try again right away with a new picture and notch.
        refreshVerificationPic();
    }

    /**
     * Plain accessors; the position getters return values computed at run time, not configured
     * ones.
     */
    public String getDragControlName() {
        return dragControlName;
    }

    public String getProgressControlName() {
        return progressControlName;
    }

    public String getBgControlName() {
        return bgControlName;
    }

    public String getClipControlName() {
        return clipControlName;
    }

    public String getVerificationControlName() {
        return verificationControlName;
    }

    public String getVerificationImageName() {
        return verificationImageName;
    }

    public String getVerificationStateName() {
        return verificationStateName;
    }

    public String getRefreshName() {
        return refreshName;
    }

    public String getVerificationWarnName() {
        return verificationWarnName;
    }

    public String getVerificationScrollViewName() {
        return verificationScrollViewName;
    }

    public int getVerificationX() {
        return verificationX;
    }

    public int getVerificationY() {
        return verificationY;
    }

    public int getClipX() {
        return clipX;
    }

    public int getClipY() {
        return clipY;
    }

    public int getDragX() {
        return dragX;
    }

    public int getDragY() {
        return dragY;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeght() {
        return clipHeght;
    }

    public String getCurVerificationPic() {
        return curVerificationPic;
    }

    public int getSlodWidth() {
        return slodWidth;
    }

    public int getDragLocationX() {
        return dragLocationX;
    }

    public int getDragLocationY() {
        return dragLocationY;
    }

    public int getDragingVerX() {
        return dragingVerX;
    }

    public int getDragingVerY() {
        return dragingVerY;
    }

    /**
     * Plain setters; the name setters take effect at the next lookup, and the position setters are
     * used by the layout steps above.
     */
    public void setDragControlName(String dragControlName) {
        this.dragControlName = dragControlName;
    }

    public void setVerificationScrollViewName(String verificationScrollViewName) {
        this.verificationScrollViewName = verificationScrollViewName;
    }

    public void setProgressControlName(String progressControlName) {
        this.progressControlName = progressControlName;
    }

    public void setBgControlName(String bgControlName) {
        this.bgControlName = bgControlName;
    }

    public void setClipControlName(String clipControlName) {
        this.clipControlName = clipControlName;
    }

    public void setVerificationControlName(String verificationControlName) {
        this.verificationControlName = verificationControlName;
    }

    public void setVerificationImageName(String verificationImageName) {
        this.verificationImageName = verificationImageName;
    }

    public void setVerificationStateName(String verificationStateName) {
        this.verificationStateName = verificationStateName;
    }

    public void setRefreshName(String refreshName) {
        this.refreshName = refreshName;
    }

    public void setVerificationWarnName(String verificationWarnName) {
        this.verificationWarnName = verificationWarnName;
    }

    public void setVerificationX(int verificationX) {
        this.verificationX = verificationX;
    }

    public void setVerificationY(int verificationY) {
        this.verificationY = verificationY;
    }

    public void setClipX(int clipX) {
        this.clipX = clipX;
    }

    public void setClipY(int clipY) {
        this.clipY = clipY;
    }

    public void setDragX(int dragX) {
        this.dragX = dragX;
    }

    public void setDragY(int dragY) {
        this.dragY = dragY;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }

    public void setClipHeght(int clipHeght) {
        this.clipHeght = clipHeght;
    }

    public void setCurVerificationPic(String curVerificationPic) {
        this.curVerificationPic = curVerificationPic;
    }

    public void setSlodWidth(int slodWidth) {
        this.slodWidth = slodWidth;
    }

    public void setDragLocationX(int dragLocationX) {
        this.dragLocationX = dragLocationX;
    }

    public void setDragLocationY(int dragLocationY) {
        this.dragLocationY = dragLocationY;
    }

    public void setDragingVerX(int dragingVerX) {
        this.dragingVerX = dragingVerX;
    }

    public void setDragingVerY(int dragingVerY) {
        this.dragingVerY = dragingVerY;
    }
}

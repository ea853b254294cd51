/*
 * Runs a slider puzzle: a random picture from the comma-separated resource queue fills a
 * background, a window showing part of it is placed at a random clip spot, and dragging a button
 * slides the window sideways. Controls are looked up by their configured names through FactoryUI
 * on each use. initVerification runs after each base init, builds the puzzle and wires the refresh
 * and touch handlers. dragProc records the button's screen x on touch down and moves the window,
 * button and progress on move. On release it compares the window x with clipX and broadcasts
 * VERIFICATION_SUC or VERIFICATION_FAIL.
 */
package com.frame.appTest.ui.iteration.control;

import android.view.MotionEvent;
import android.view.View;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;

import java.util.Random;

import org.json.JSONObject;

/**
 * Keeps only control names and computed coordinates; the per-puzzle values in the fields below are
 * rebuilt by refreshVerificationPic.
 */
public class UISafeVerificationView  extends UIPageBaseView {

    protected int dragX;               // 滑块起始坐标
    protected int dragY;
    protected int clipWidth;           // 碎片宽度
    protected int clipHeght;           // 碎片高度
    protected String curVerificationPic;      // 当前验证图片
    protected int slodWidth;                  // 滑槽宽度
    protected int dragLocationX;             // 拖动点起始坐标
    protected int dragLocationY;
    protected int dragingVerX;              // 当前验证窗口坐标
    protected int dragingVerY;

    /**
     * Names of child controls, read from config by init(JSONObject) and copied by updatePageAttr
     * and cloneAttr; several of the steps that use a name return early when it is empty.
     */
    protected String dragControlName;
    protected String progressControlName;
    protected String bgControlName;
    protected String clipControlName;
    protected String verificationControlName;
    protected String verificationImageName;
    protected String verificationStateName;
    protected String refreshName;
    protected String verificationWarnName;

    protected int clipX;               // 碎片起始坐标
    protected int clipY;
    protected String verificationScrollViewName;  // 容器层控件名称

    protected int verificationX;           // 图片窗口起始坐标
    protected int verificationY;


    /**
     * Reads the ten control names from config and returns true whatever the base init returned.
     */
    @Override
    public boolean init(JSONObject config) {
        super.init(config);
        JsonTool tool = new JsonTool();
        setDragControlName(tool.getString(config, "dragControlName"));
        setProgressControlName(tool.getString(config, "progressControlName"));
        setBgControlName(tool.getString(config, "bgControlName"));
        setClipControlName(tool.getString(config, "clipControlName"));
        setVerificationControlName(tool.getString(config, "verificationControlName"));
        setVerificationImageName(tool.getString(config, "verificationImageName"));
        setVerificationStateName(tool.getString(config, "verificationStateName"));
        setRefreshName(tool.getString(config, "refreshName"));
        setVerificationWarnName(tool.getString(config, "verificationWarnName"));
        setVerificationScrollViewName(tool.getString(config, "verificationScrollViewName"));

        return true;
    }

    /**
     * Returns false on a null ref.
     */
    @Override
    public boolean updatePageAttr(UIBaseView ref) {
        if(ref == null) return false;
        super.updatePageAttr(ref);

        // The cast assumes ref is a UISafeVerificationView; only the ten control names are copied,
        // not the coordinates or the current picture.
        UISafeVerificationView dragView = (UISafeVerificationView)ref;
        setDragControlName(dragView.getDragControlName());
        setProgressControlName(dragView.getProgressControlName());
        setBgControlName(dragView.getBgControlName());
        setClipControlName(dragView.getClipControlName());
        setVerificationControlName(dragView.getVerificationControlName());
        setVerificationImageName(dragView.getVerificationImageName());
        setVerificationStateName(dragView.getVerificationStateName());
        setRefreshName(dragView.getRefreshName());
        setVerificationWarnName(dragView.getVerificationWarnName());
        setVerificationScrollViewName(dragView.getVerificationScrollViewName());

        return true;
    }

    /**
     * ref must be a UISafeVerificationView; there is no null or type check before the cast.
     */
    @Override
    public boolean cloneAttr(UIBaseView ref)
    {
        super.cloneAttr(ref);

        // Copies the same ten names as updatePageAttr.
        UISafeVerificationView dragView = (UISafeVerificationView)ref;
        setDragControlName(dragView.getDragControlName());
        setProgressControlName(dragView.getProgressControlName());
        setBgControlName(dragView.getBgControlName());
        setClipControlName(dragView.getClipControlName());
        setVerificationControlName(dragView.getVerificationControlName());
        setVerificationImageName(dragView.getVerificationImageName());
        setVerificationStateName(dragView.getVerificationStateName());
        setRefreshName(dragView.getRefreshName());
        setVerificationWarnName(dragView.getVerificationWarnName());
        setVerificationScrollViewName(dragView.getVerificationScrollViewName());

        return true;
    }

    /**
     * initVerification runs after the base init, so the puzzle is built on every init path; the
     * base result is returned unchanged.
     */
    @Override
    public boolean init(UIBaseView parent) {

        boolean ret = super.init(parent);

        initVerification();

        return ret;
    }

    /**
     * Same as init(parent), but the view-mode key is stored before the base init runs.
     */
    @Override
    public boolean init(UIBaseView parent, String key) {
        setViewModeKey(key);

        boolean ret = super.init(parent, key);

        initVerification();

        return ret;
    }

    @Override
    public boolean init(UIBaseView parent, String key, boolean isGlobal) {
        setViewModeKey(key);

        boolean ret = super.init(parent, key, isGlobal);

        initVerification();

        return ret;
    }

    /**
     * Public reset after a success: showSuc disables the drag button and removes the refresh
     * listener, and this re-enables the one, rebinds the other, builds a new puzzle and restores
     * the prompt text.
     */
    public void refreshVerification()
    {
        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);

        if(dragView.getView() != null) {
            dragView.setIsCanClick(true);
        }

        initRefreshButton();

        refreshVerificationPic();

        setWarnText("拖动下方滑块完成拼图");
    }


    /**
     * Order matters: initBg must pick the picture before initVerificationControl copies it into
     * the piece image, and initClip must set clipX and clipY before the window and image are
     * positioned from them.
     */
    protected void initVerification()
    {
        initBg();
        initClip();
        initVerificationControl();
        initRefreshButton();
        initVerificationState();
        initSlodWidth();
        initScrollControl();
        initScrollControl();
    }

    protected void initBg()
    {
        getRandomPic();
        setBgImage();
    }

    protected void getRandomPic()
    {
        if(SystemTool.isEmpty(this.resourceQueue)) return;

        String[] picQueue = this.resourceQueue.split(",");
        int len = picQueue.length;

        Random rand = new Random(System.currentTimeMillis());
        // Leaves the current picture unchanged when the queue is empty; for example, entries a,b,c
        // and a draw of 47 give index 47 % 3 = 2, so c.
        int index = rand.nextInt(100) % len;
        setCurVerificationPic(picQueue[index]);
    }

    protected void setBgImage()
    {
        String file = getCurVerificationPic();
        if(SystemTool.isEmpty(file)) return;

        if(SystemTool.isEmpty(this.bgControlName)) return;

        UIImageView bgViewWraper = (UIImageView)FactoryUI.getInstance().getControl(this.bgControlName, UIKeyDefine.ImageView);
        if(bgViewWraper != null){
            bgViewWraper.setImagePath(file);
        }
    }

    protected void initClip()
    {
        getRandomPos();
        updateClipPos();
    }

    protected void getRandomPos()
    {
        // Falls back to 888x515 for the background and 150x150 for the piece when a control is
        // missing or its size is -1, -2 (the values of Android's MATCH_PARENT and WRAP_CONTENT) or
        // 0.
        int bgWidth = 888;
        int bgHeight = 515;

        if(!SystemTool.isEmpty(bgControlName)) {
            UIImageView bgViewWraper = (UIImageView) FactoryUI.getInstance().getControl(this.bgControlName, UIKeyDefine.ImageView);

            if (bgViewWraper != null) {

                if (bgViewWraper.getWidth() != -1 && bgViewWraper.getWidth() != -2 && bgViewWraper.getWidth() != 0) {
                    bgWidth = bgViewWraper.getWidth();
                }

                if (bgViewWraper.getHeight() != -1 && bgViewWraper.getHeight() != -2 && bgViewWraper.getHeight() != 0) {
                    bgHeight = bgViewWraper.getHeight();
                }
            }
        }

        int clipLength = 150;
        int curClipWidth = clipLength;      // 碎片宽度
        int curClipHeight = clipLength;     // 碎片高度

        if(!SystemTool.isEmpty(clipControlName)) {
            UIImageView clipViewWraper = (UIImageView) FactoryUI.getInstance().getControl(this.clipControlName, UIKeyDefine.ImageView);
            if (clipViewWraper != null) {

                if (clipViewWraper.getWidth() != -1 && clipViewWraper.getWidth() != -2 && clipViewWraper.getWidth() != 0) {
                    curClipWidth = clipViewWraper.getWidth();
                }
                if (clipViewWraper.getHeight() != -1 && clipViewWraper.getHeight() != -2 && clipViewWraper.getHeight() != 0) {
                    curClipHeight = clipViewWraper.getHeight();
                }
            }
        }

        Random rand = new Random(System.currentTimeMillis());
        int offsetX = rand.nextInt(10000);
        // Puts the piece in the right half: with the defaults nx is 444 and the divisor is 444 -
        // 150 = 294, so clipX ranges over 444..737; the half-width must exceed the piece width for
        // the divisor to be positive.
        int nx = bgWidth/2;
        int curClipX = nx + offsetX%(nx - curClipWidth);

        int offsetY = rand.nextInt(1000);
        // Y spans the height minus the piece: with 515 and 150 the divisor is 365, giving clipY
        // 0..364.
        int curClipY = offsetY%(bgHeight - curClipHeight);

        setClipX(curClipX);
        setClipY(curClipY);
        setClipWidth(curClipWidth);
        setClipHeght(curClipHeight);
    }

    protected void  updateClipPos()
    {
        if(SystemTool.isEmpty(this.clipControlName)) return;

        UIImageView clipView = (UIImageView)FactoryUI.getInstance().getControl(clipControlName, UIKeyDefine.ImageView);
        if(clipView != null)
        {
            // Margins are zeroed so that the x and y set next place the piece by the clip
            // coordinates alone.
            clipView.setMarginLeft(0);
            clipView.setMarginTop(0);
            clipView.getView().setX(getClipX());
            clipView.getView().setY(getClipY());
        }
    }

    protected void initVerificationControl()
    {
        getCurVerificationPos();
        updateVerificationPos();
        getCurPic();
        setVerificationImage();
        updateVerificationImagePos();
        resetDragButonState();
    }

    protected void getCurPic()
    {

    }

    protected void resetDragButonState()
    {
        if(SystemTool.isEmpty(dragControlName)) return;

        UIButtonView dragVeiw = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        dragVeiw.setIsCanClick(true);
    }

    protected void initRefreshButton()
    {
        if(SystemTool.isEmpty(refreshName)) return;

        UIButtonView refreshView = (UIButtonView)FactoryUI.getInstance().getControl(refreshName, UIKeyDefine.Button);
        refreshView.getView().setOnClickListener(null);

        final UISafeVerificationView owner = this;

        // The click calls refreshVerificationPic, which keeps the current warning text, unlike
        // refreshVerification.
        refreshView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.refreshVerificationPic();
            }
        });
    }

    protected void initVerificationState()
    {
        if(SystemTool.isEmpty(verificationStateName)) return;

        UIImageView stateView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        // Hides the success state image each time the puzzle is first built.
        stateView.setShowMode(SH_CLOSE);
    }

    protected void updateVerificationImagePos()
    {
        if(SystemTool.isEmpty(verificationImageName)) return;

        UIImageView verificationView = (UIImageView)FactoryUI.getInstance().getControl(verificationImageName, UIKeyDefine.ImageView);
        // With the picture at (-clipX, -clipY) in its parent, the picture point at the clip spot
        // sits at the parent's origin; for example, clip (500, 120) puts the image at (-500,
        // -120).
        if(verificationView.getView() != null) {
            int xPos = getClipX() * -1;     // 取碎片坐标的相反数
            int yPos = getClipY() * -1;

            verificationView.setMarginLeft(0);      // 重置位置参数
            verificationView.setMarginTop(0);
            verificationView.getView().setX(xPos);
            verificationView.getView().setY(yPos);
        }
    }

    /**
     * Sizes the track, records the button's screen x, installs the touch handler, then sets the
     * progress total from the progress view's width.
     */
    protected void initScrollControl()
    {
        initSlodWidth();
        initDragLocation();
        initDragEvent();
        initProgress();
    }

    protected void initSlodWidth()
    {
        // The track defaults to this page's width, and a concrete progress-view width replaces it;
        // updateDragPos drops offsets beyond this width.
        setSlodWidth(this.getWidth());

        if(SystemTool.isEmpty(progressControlName)) return;

        UIProgressView progView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        if(progView.getView() != null)
        {
            if(progView.getWidth() != -1 && progView.getWidth() != -2 && progView.getWidth() != 0) {
                setSlodWidth(progView.getWidth());
            }
        }
    }

    protected void initDragLocation()
    {
        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);


        if(dragView.getView() != null)
        {
            dragView.setIsCanClick(true);
            int[] loc = new int[2];
            // Screen coordinates match MotionEvent.getRawX in updateDragPos; this also runs on
            // every touch down, so the origin follows the button's current place.
            dragView.getView().getLocationOnScreen(loc);

            setDragLocationX(loc[0]);
            setDragLocationY(loc[1]);
        }
    }

    protected void initDragEvent()
    {
        if(dragControlName == null) return;

        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);

        View view = dragView.getView();
        if(view != null)
        {
            final UISafeVerificationView owner = this;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    owner.dragProc(view, motionEvent);

                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Rebuilds the puzzle with a new picture and clip spot, returns the button to x 0, zeroes the
     * progress and hides the state image; the warning text is left as it is.
     */
    protected void refreshVerificationPic()
    {
        initBg();
        initClip();
        initVerificationControl();
        refreshDragPos();
        resetProgress();
        initSucPage();
    }

    protected void initSucPage()
    {
        if(SystemTool.isEmpty(verificationStateName)) return;

        UIImageView verificationView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        if(verificationView.getView() != null)
        {
            verificationView.setShowMode(SH_CLOSE);
        }
    }

    protected void resetProgress()
    {
        if(progressControlName == null) return;
        UIProgressView progressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        progressView.getView();
        progressView.setProgess(0);
    }

    protected void refreshDragPos()
    {
        if(dragControlName == null) return;

        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        View view = dragView.getView();
        if(view != null)
        {
            // Puts the button back at the left edge; the next drag places it at dragX plus the
            // finger offset.
            view.setX(0);
        }
    }

    protected void setVerificationImage()
    {
        if(verificationImageName == null) return;

        UIImageView verificationImage = (UIImageView)FactoryUI.getInstance().getControl(verificationImageName, UIKeyDefine.ImageView);

        if(verificationImage.getView() != null)
        {
            // Uses the same picture as the background, so the window shows a part of it.
            verificationImage.setImagePath(this.getCurVerificationPic());
        }
    }

    /**
     * Only down, move and up are handled; other actions, cancel included, are ignored.
     */
    protected void dragProc(View view, MotionEvent movment)
    {
        if(movment.getAction() == MotionEvent.ACTION_UP)
        {
            dragendProc(view, movment);
            openParentDragEvent();

        }else if(movment.getAction() == MotionEvent.ACTION_DOWN)
        {
            // On down the container flag is set before the start point is read; on up the result
            // is judged before the flag is restored.
            closeParentDragEvent();

            dragbeganProc(view, movment);

        }else if(movment.getAction() == MotionEvent.ACTION_MOVE)
        {
            dragingProc(view, movment);
        }
    }

    protected void closeParentDragEvent()
    {
        if( null == this.verificationScrollViewName || this.verificationScrollViewName.isEmpty()){
            // Writes a fixed default name into the field, so after the first touch down
            // openParentDragEvent no longer returns early and resets the same page;
            // setCloseScroll(false) holds for the drag and goes back to true on release.
            this.verificationScrollViewName = "任务安全验证页-内容层";
        }

        UIPageBaseView pageView =  (UIPageBaseView)FactoryUI.getInstance().getControl( this.verificationScrollViewName, UIKeyDefine.Page);
        pageView.setCloseScroll(false);
    }

    protected void openParentDragEvent(){
        if( null == this.verificationScrollViewName || this.verificationScrollViewName.isEmpty()){
            return;
        }

        UIPageBaseView pageView =  (UIPageBaseView)FactoryUI.getInstance().getControl( this.verificationScrollViewName, UIKeyDefine.Page);
        pageView.setCloseScroll(true);
    }

    protected void dragbeganProc(View view, MotionEvent movment)
    {
        initDragLocation();
    }

    protected void dragingProc(View view, MotionEvent movment)
    {
        updateDragPos(movment);
        updateProgress();
    }

    protected void updateDragPos(MotionEvent movment)
    {
        if(SystemTool.isEmpty(dragControlName)) return;

        // The offset is the finger's screen x minus the button's screen x at touch down; for
        // example, a button at 100 and a finger at 350 give 250. Moves left of the start or past
        // slodWidth are dropped, which leaves the last in-range position.
        float xOffset = movment.getRawX() - getDragLocationX();
        if(xOffset < 0 || xOffset > this.slodWidth)
        {
            return;
        }

        setVerificationViewX(xOffset);
        setDtagViewX(xOffset);

        refresh();
    }

    protected void setVerificationViewX(float xOffset)
    {
        float newPos = verificationX + xOffset;
        UIPageBaseView verificationView = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(verificationView.getView() != null) {

            verificationView.getView().setX(newPos);
        }

        // verificationX is 0 from getCurVerificationPos, so the stored window x equals the rounded
        // finger offset; isVerificationSuc and updateProgress read it.
        setDragingVerX(Math.round(newPos));
    }

    protected void setDtagViewX(float xOffset)
    {
        UIButtonView dragiew = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(dragiew.getView() == null) return;

        // dragX defaults to 0, so the button moves by the finger offset from the track's left
        // edge.
        float newPos = dragX + xOffset;
        dragiew.getView().setX(newPos);
    }

    protected void updateVerificationPos()
    {
        if(SystemTool.isEmpty(verificationControlName)) return;

        UIPageBaseView verificationView = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(verificationView != null)
        {
            verificationView.setMarginLeft(0);      // 重置位置参数
            verificationView.setMarginTop(0);
            verificationView.getView().setX(verificationX);
            verificationView.getView().setY(verificationY);
        }
    }

    protected void initProgress()
    {
        if(SystemTool.isEmpty(progressControlName)) return;

        UIProgressView progressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        View view = progressView.getView();
        if(view != null)
        {
            // The total becomes the progress view's pixel width here, but updateProgress replaces
            // it with the background width on each move.
            progressView.setTotalProgess(view.getWidth());
        }
    }

    protected void updateProgress()
    {
        if(SystemTool.isEmpty(progressControlName)) return;

        UIProgressView progressView = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        View view = progressView.getView();
        if(view != null)
        {
            // Progress is measured against the background width (default 888) and runs 50 ahead of
            // the window x; for example, a window x of 250 shows 300 of 888.
            int sloadWidth = 888;
            if(!SystemTool.isEmpty(bgControlName))
            {
                UIBaseView bgView = FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
                if(bgView != null && bgView.getWidth() != -1 && bgView.getWidth() != -2 && bgView.getWidth() != 0)
                {
                    sloadWidth = bgView.getWidth();
                }
            }

            progressView.setTotalProgess(sloadWidth);
            progressView.setProgess(getDragingVerX() + 50);
        }
    }

    protected void dragendProc(View view, MotionEvent movment)
    {
        // The boolean result is unused, because showSuc or showFail acts on the outcome.
        isVerificationSuc();
    }

    protected void getCurVerificationPos()
    {
        // The window starts at the left edge on the piece's row, so only its x has to match clipX.
        setVerificationX(0);
        setVerificationY(getClipY());
    }

    protected boolean isVerificationSuc()
    {
        int curX = getDragingVerX();
        int pos = getClipX();
        int offset = 15;
        // The bounds are strict, so with clipX 500 a window x of 486..514 passes and 485 or 515
        // fails.
        if(curX > (pos - offset) && curX < (pos + offset))
        {
            showSuc();
            return true;
        }

        showFail();
        return false;
    }

    protected void showSuc()
    {
        // The success message goes out before the state-image check, so it is sent even with no
        // state control configured.
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_SUC", getModeKey(), getType(), this);

        if(SystemTool.isEmpty(this.verificationStateName)) return;

        UIImageView verificationView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        if(verificationView.getView() != null)
        {
            verificationView.setShowMode(SH_SHOW);
        }

        // Locks the puzzle: the drag button stops taking clicks and the refresh button loses its
        // listener until refreshVerification runs.
        closeButonClick();

        setWarnText("验证成功");
    }

    protected void setWarnText(String txt)
    {
        if(SystemTool.isEmpty(verificationWarnName)) return;

        UITextView txtView = (UITextView)FactoryUI.getInstance().getControl(verificationWarnName, UIKeyDefine.TextView);
        if(txtView.getView() != null)
        {
            txtView.setText(txt);
        }
    }

    protected void closeButonClick()
    {
        if(SystemTool.isEmpty(this.dragControlName)) return;

        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(dragView.getView() != null)
        {
            dragView.setIsCanClick(false);
        }

        UIButtonView refreshView = (UIButtonView)FactoryUI.getInstance().getControl(refreshName, UIKeyDefine.Button);
        if(refreshView.getView() != null)
        {
            refreshView.getView().setOnClickListener(null);
        }
    }

    protected void showFail()
    {
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_FAIL", getModeKey(), getType(), this);

        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(dragView.getView() != null)
        {
            dragView.setIsCanClick(false);
        }
        setWarnText("验证失败，请重试");

        // The new puzzle's initVerificationControl re-enables the drag button disabled above, and
        // the failure text stays because refreshVerificationPic sets none.
        refreshVerificationPic();
    }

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
    /**
     * Holds the window x from the latest in-range drag move; it is kept after release until the
     * next move.
     */
    public int getDragingVerX() {
        return dragingVerX;
    }

    public int getDragingVerY() {
        return dragingVerY;
    }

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
    /**
     * Sets the upper bound that updateDragPos checks the drag offset against.
     */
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

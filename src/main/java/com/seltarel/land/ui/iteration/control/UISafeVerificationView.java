/*
 * Runs a slider puzzle page. A random picture is set on a background control, and a clip shadow is
 * placed at a random spot in the right half. A verification sub-page carries the same picture,
 * shifted so the clip region sits at its origin, and starts at the left edge on the clip's row.
 * Touching the drag button sets the enclosing page's scroll flag, moving shifts the button and the
 * piece by the finger's offset and updates a progress bar, and release compares the piece's x with
 * the clip's x. Success sends VERIFICATION_SUC and locks the controls; failure sends
 * VERIFICATION_FAIL and builds a new puzzle. Every control is looked up by its configured name
 * through FactoryUI on each use, so these names must match registered controls.
 */
package com.seltarel.land.ui.iteration.control;

import android.view.MotionEvent;
import android.view.View;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;

import java.util.Random;

import org.json.JSONObject;

public class UISafeVerificationView extends UIPageBaseView
{

    protected String dragControlName;
    protected String progressControlName;
    protected String bgControlName;
    protected String clipControlName;
    protected String verificationControlName;
    protected String verificationImageName;
    protected String verificationStateName;
    protected String refreshName;
    protected String verificationWarnName;
    protected String verificationScrollViewName;
    /**
     * Left edge the verification page returns to; getCurVerificationPos always resets it to 0, so
     * the drag offset alone becomes the piece's x.
     */
    protected int verificationX;//当前验证图片位置
    protected int verificationY;
    protected int clipX;//裁切位置
    protected int clipY;
    /**
     * Base x that each drag offset is added to when the button is moved; nothing here assigns it
     * apart from its setter.
     */
    protected int dragX;//拖拽按钮当前位置
    protected int dragY;
    protected int clipWidth;
    protected int clipHeght;
    protected String curVerificationPic;
    /**
     * Largest finger offset, in pixels, that still moves the piece and button; later moves are
     * ignored.
     */
    protected int slodWidth;//拖拽条的长度
    /**
     * Screen position of the drag button, captured on touch down and subtracted from each raw
     * touch x.
     */
    protected int dragLocationX;//拖拽图片当前位置基于手机屏幕的X轴位置
    protected int dragLocationY;
    /**
     * Last rounded x given to the verification page; it is the value judged on release.
     */
    protected int dragingVerX;
    protected int dragingVerY;


    /**
     * Reads the ten control names from config keys spelled like the fields, and returns true
     * whatever the parent init returned.
     */
    @Override
    public boolean init(JSONObject parent)
    {
        super.init(parent);
        JsonTool json = new JsonTool();
        setDragControlName(json.getString(parent, "dragControlName"));
        setProgressControlName(json.getString(parent, "progressControlName"));
        setBgControlName(json.getString(parent, "bgControlName"));
        setClipControlName(json.getString(parent, "clipControlName"));
        setVerificationControlName(json.getString(parent, "verificationControlName"));
        setVerificationImageName(json.getString(parent, "verificationImageName"));
        setVerificationStateName(json.getString(parent, "verificationStateName"));
        setRefreshName(json.getString(parent, "refreshName"));
        setVerificationWarnName(json.getString(parent, "verificationWarnName"));
        setVerificationScrollViewName(json.getString(parent, "verificationScrollViewName"));
        return true;
    }

    /**
     * Reloads this object's own names through cloneAttr, and only once a view exists.
     */
    @Override
    public boolean initAttr()
    {
        if(m_pView == null)
            return false;
        cloneAttr(this);
        return true;
    }

    /**
     * The clone must be a UISafeVerificationView, or the cast throws ClassCastException.
     */
    @Override
    public boolean updatePageAttr(UIBaseView clone)
    {
        if(clone == null)
            return false;
        super.updatePageAttr(clone);
        UISafeVerificationView source = (UISafeVerificationView)clone;
        setDragControlName(source.getDragControlName());
        setProgressControlName(source.getProgressControlName());
        setBgControlName(source.getBgControlName());
        setClipControlName(source.getClipControlName());
        setVerificationControlName(source.getVerificationControlName());
        setVerificationImageName(source.getVerificationImageName());
        setVerificationStateName(source.getVerificationStateName());
        setRefreshName(source.getRefreshName());
        setVerificationWarnName(source.getVerificationWarnName());
        setVerificationScrollViewName(source.getVerificationScrollViewName());
        return true;
    }

    /**
     * There is no null guard here, so a null clone fails at the first getter after the cast.
     */
    @Override
    public boolean cloneAttr(UIBaseView clone)
    {
        super.cloneAttr(clone);
        UISafeVerificationView source = (UISafeVerificationView)clone;
        setDragControlName(source.getDragControlName());
        setProgressControlName(source.getProgressControlName());
        setBgControlName(source.getBgControlName());
        setClipControlName(source.getClipControlName());
        setVerificationControlName(source.getVerificationControlName());
        setVerificationImageName(source.getVerificationImageName());
        setVerificationStateName(source.getVerificationStateName());
        setRefreshName(source.getRefreshName());
        setVerificationWarnName(source.getVerificationWarnName());
        setVerificationScrollViewName(source.getVerificationScrollViewName());
        return true;
    }

    /**
     * Puzzle setup runs after the parent init, and the parent's result is returned unchanged.
     */
    @Override
    public boolean init(UIBaseView destPt)
    {
        boolean result = super.init(destPt);
        initVerification();
        return result;
    }

    @Override
    public boolean init(UIBaseView destPt, String line)
    {
        // The mode key is set before the parent init so that the parent already sees it.
        setViewModeKey(line);
        boolean result = super.init(destPt, line);
        initVerification();
        return result;
    }

    @Override
    public boolean init(UIBaseView destPt, String line, boolean sytle)
    {
        setViewModeKey(line);
        boolean result = super.init(destPt, line, sytle);
        initVerification();
        return result;
    }

    //刷新拼图控件
    public void refreshVerification()
    {
        UIButtonView drag = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(drag.getView() != null)
        {
            drag.setIsCanClick(true);
        }
        initRefreshButton();
        refreshVerificationPic();
        setWarnText("拖动下方滑块完成拼图");
    }

    /**
     * Order matters: the background picks the picture and the clip picks clipX/clipY before the
     * verification control reads both.
     */
    protected void initVerification()
    {
        initBg();//初始化背景
        initClip();//初始化裁切阴影
        initVerificationControl();//初始化验证图
        initRefreshButton();//初始化刷新事件
        initVerificationState();//初始化验证成功失败标志事件
        initSlodWidth();//初始化拖拽条长度
        initScrollControl();//初始化拖动事件
        initScrollControl();
    }

    //初始化背景
    protected void initBg()
    {
        getRandomPic();//获取随机图片
        setBgImage();//设置当前背景图
    }

    /**
     * resourceQueue is a comma-separated list of picture paths. For "a,b,c", a draw of 47 from
     * nextInt(100) gives 47 % 3 = 2, which picks "c". The generator is seeded with the current
     * time, and an empty queue leaves the previous picture in place.
     */
    protected void getRandomPic()
    {
        if(SystemTool.isEmpty(resourceQueue))
            return;
        String[] names = resourceQueue.split(",");
        int nubmer = names.length;
        Random randnum = new Random(System.currentTimeMillis());
        setCurVerificationPic(names[randnum.nextInt(100) % nubmer]);
    }

    /**
     * Nothing changes if no picture has been chosen yet or the background control is missing.
     */
    protected void setBgImage()
    {
        String temp = getCurVerificationPic();
        if(SystemTool.isEmpty(temp))
            return;
        if(SystemTool.isEmpty(bgControlName))
            return;
        UIImageView target = (UIImageView) FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
        if(target == null)
            return;
        target.setImagePath(temp);
    }

    protected void initClip()
    {
        getRandomPos();
        updateClipPos();
    }

    /**
     * Widths of -1, -2 or 0 are treated as unset: -1 and -2 are Android's MATCH_PARENT and
     * WRAP_CONTENT, so they fall back to 888x515 and a 150x150 clip. Example: x = n % (444 - 150 =
     * 294) + 444 gives 444..737, and y = n % (515 - 150 = 365) gives 0..364. The clip width must
     * stay below half the background width and the clip height below the background height, or the
     * modulus is zero or negative.
     */
    protected void getRandomPos()
    {
        int defaultWidth = 888;//默认背景宽度
        int defaultHeight = 515;//默认背景高度
        if(SystemTool.isEmpty(bgControlName) == false)
        {
            UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView);
            if(temp != null)
            {
                if(temp.getWidth() != -1 && temp.getWidth() != -2 && temp.getWidth() != 0)
                    defaultWidth = temp.getWidth();
                if(temp.getHeight() != -1 && temp.getHeight() != -2 && temp.getHeight() != 0)
                    defaultHeight = temp.getHeight();
            }
        }
        // These locals shadow the fields, and the setters below store them.
        int clipWidth = 150;//裁切图片默认宽度
        int clipHeght = 150;//裁切图片默认高度
        if(SystemTool.isEmpty(clipControlName) == false)
        {
            UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(clipControlName, UIKeyDefine.ImageView);
            if(temp != null)
            {
                if(temp.getWidth() != -1 && temp.getWidth() != -2 && temp.getWidth() != 0)
                    clipWidth = temp.getWidth();
                if(temp.getHeight() != -1 && temp.getHeight() != -2 && temp.getHeight() != 0)
                    clipHeght = temp.getHeight();
            }
        }
        Random randnum = new Random(System.currentTimeMillis());
        int x = randnum.nextInt(10000) % (defaultWidth / 2 - clipWidth);
        x = x + defaultWidth / 2;//起码在长度的一半位置
        int y = randnum.nextInt(1000) % (defaultHeight - clipHeght);
        setClipX(x);
        setClipY(y);
        setClipWidth(clipWidth);
        setClipHeght(clipHeght);
    }

    /**
     * Margins are zeroed so that setX/setY alone place the clip within its parent.
     */
    protected void updateClipPos()
    {
        if(SystemTool.isEmpty(clipControlName))
            return;
        UIImageView clip = (UIImageView)FactoryUI.getInstance().getControl(clipControlName, UIKeyDefine.ImageView);
        if(clip == null)
            return;
        clip.setMarginLeft(0);
        clip.setMarginTop(0);
        clip.getView().setX(getClipX());
        clip.getView().setY(getClipY());
    }

    /**
     * The page is placed first, then the image offset inside it, which uses clipX/clipY, and
     * finally the drag button is re-enabled.
     */
    protected void initVerificationControl()
    {
        getCurVerificationPos();
        updateVerificationPos();
        getCurPic();
        setVerificationImage();
        updateVerificationImagePos();
        resetDragButonState();
    }

    protected void resetDragButonState()
    {
        if(SystemTool.isEmpty(dragControlName))
            return;
        UIButtonView drag = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        drag.setIsCanClick(true);
    }

    /**
     * The old listener is cleared before a new one is set, so repeated refreshes keep a single
     * click handler.
     */
    protected void initRefreshButton()
    {
        if(SystemTool.isEmpty(refreshName))
            return;
        final UISafeVerificationView that = this;
        UIButtonView refresh = (UIButtonView)FactoryUI.getInstance().getControl(refreshName, UIKeyDefine.Button);
        refresh.getView().setOnClickListener(null);
        refresh.getView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                that.refreshVerificationPic();
            }
        });
    }

    /**
     * Hides the success mark at start.
     */
    protected void initVerificationState()
    {
        if(SystemTool.isEmpty(verificationStateName))
            return;
        UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        temp.setShowMode(SH_CLOSE);
    }

    /**
     * Example: with the clip at (500,120) the image sits at (-500,-120) inside the page, so the
     * clip's part of the picture lands at the page origin. Since the page sits at y = 120, the
     * piece lines up vertically with the clip.
     */
    protected void updateVerificationImagePos()
    {
        if(SystemTool.isEmpty(verificationImageName))
            return;
        UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(verificationImageName, UIKeyDefine.ImageView);
        if(temp.getView() == null)
            return;
        int x = getClipX() * -1;
        int y = getClipY() * -1;
        temp.setMarginLeft(0);
        temp.setMarginTop(0);
        temp.getView().setX(x);
        temp.getView().setY(y);
    }

    /**
     * Each call captures the drag button's screen position and attaches a new touch listener,
     * which replaces the earlier one.
     */
    protected void initScrollControl()
    {
        initSlodWidth();//初始化拖拽条长度
        initDragLocation();
        initDragEvent();
        initProgress();
    }

    /**
     * Defaults to this page's width, then takes the progress control's width when it is a real
     * size rather than -1, -2 or 0.
     */
    protected void initSlodWidth()
    {
        setSlodWidth(getWidth());
        if(SystemTool.isEmpty(progressControlName))
            return;
        UIProgressView temp = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        if(temp.getView() == null)
            return;
        if(temp.getWidth() == -1 || temp.getWidth() == -2 || temp.getWidth() == 0)
            return;
        setSlodWidth(temp.getWidth());
    }

    /**
     * getLocationOnScreen fills [x, y] in screen coordinates, which matches MotionEvent.getRawX
     * used while dragging.
     */
    protected void initDragLocation()
    {
        UIButtonView temp = (UIButtonView) FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(temp.getView() == null)
            return;
        temp.setIsCanClick(true);
        int[] locate = new int[2];
        temp.getView().getLocationOnScreen(locate);
        setDragLocationX(locate[0]);
        setDragLocationY(locate[1]);
    }

    /**
     * The listener returns false, so the button's own touch handling still runs after dragProc.
     */
    protected void initDragEvent()
    {
        if(dragControlName == null)
            return;
        UIButtonView drag = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        View temp = drag.getView();
        if(temp == null)
            return;
        final UISafeVerificationView that = this;
        temp.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                that.dragProc(v, event);
                return false;
            }
        });
    }

    /**
     * A full regeneration: new picture and clip, the piece and button back at x 0, progress 0 and
     * the state mark hidden. The warning text is left as it was.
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
        if(SystemTool.isEmpty(verificationStateName))
            return;
        UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        if(temp.getView() == null)
            return;
        temp.setShowMode(SH_CLOSE);
    }

    protected void resetProgress()
    {
        if(progressControlName == null)
            return;
        UIProgressView temp = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        temp.getView();
        temp.setProgess(0);
    }

    /**
     * Moves the view directly to 0; the dragX field is not changed.
     */
    protected void refreshDragPos()
    {
        if(dragControlName == null)
            return;
        UIButtonView temp = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        View drag = temp.getView();
        if(drag == null)
            return;
        drag.setX(0);
    }

    protected void setVerificationImage()
    {
        if(verificationImageName == null)
            return;
        UIImageView temp = (UIImageView)FactoryUI.getInstance().getControl(verificationImageName, UIKeyDefine.ImageView);
        if(temp.getView() == null)
            return;
        temp.setImagePath(getCurVerificationPic());
    }

    /**
     * On down, the parent flag is set before the start position is captured. On up, the result is
     * judged before the flag is restored. Other actions, such as ACTION_CANCEL, are ignored.
     */
    protected void dragProc(View v, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            dragendProc(v, event);
            openParentDragEvent();
        }
        else if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            closeParentDragEvent();
            dragbeganProc(v, event);
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            dragingProc(v, event);
        }
    }

    /**
     * With no name configured, it falls back to a fixed default page name and stores it in the
     * field, so the release handler later finds the same page.
     */
    protected void closeParentDragEvent()
    {
        if(verificationScrollViewName == null || verificationScrollViewName.isEmpty())
        {
            verificationScrollViewName = "任务安全验证页-内容层";
        }
        UIPageBaseView page = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationScrollViewName, UIKeyDefine.Page);
        page.setCloseScroll(false);
    }

    /**
     * This sets the flag back to true; it does nothing when no name is configured.
     */
    protected void openParentDragEvent()
    {
        if(verificationScrollViewName == null || verificationScrollViewName.isEmpty())
            return;
        UIPageBaseView page = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationScrollViewName, UIKeyDefine.Page);
        page.setCloseScroll(true);
    }

    /**
     * Capturing the location on each touch down keeps offsets right even if the layout has
     * scrolled since setup.
     */
    protected void dragbeganProc(View v, MotionEvent event)
    {
        initDragLocation();
    }

    protected void dragingProc(View v, MotionEvent event)
    {
        updateDragPos(event);
        updateProgress();
    }

    /**
     * The offset is the raw touch x minus the captured button x. Example: button at 40 and finger
     * at 340 give 300, which is applied when slodWidth is 600. Offsets below 0 or above slodWidth
     * are dropped, so the piece stays at its last valid spot.
     */
    protected void updateDragPos(MotionEvent event)
    {
        if(SystemTool.isEmpty(dragControlName))
            return;
        float temp = event.getRawX() - getDragLocationX();
        if(temp < 0)
            return;
        if(temp > slodWidth)
            return;
        setVerificationViewX(temp);//滑动验证页面滑块
        setDtagViewX(temp);//更新设置按钮位置
        refresh();
    }

    /**
     * The rounded x is recorded even when the page view is missing, so the release check still has
     * a value.
     */
    protected void setVerificationViewX(float temp)
    {
        float x = verificationX + temp;
        UIPageBaseView verificationPage = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(verificationPage.getView() != null)
        {
            verificationPage.getView().setX(x);
        }
        setDragingVerX(Math.round(x));
    }

    protected void setDtagViewX(float temp)
    {
        UIButtonView dragView = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(dragView.getView() != null)
            dragView.getView().setX(dragX + temp);
    }

    /**
     * Margins are zeroed so that the absolute x/y take effect.
     */
    protected void updateVerificationPos()
    {
        if(SystemTool.isEmpty(verificationControlName))
            return;
        UIPageBaseView temp = (UIPageBaseView)FactoryUI.getInstance().getControl(verificationControlName, UIKeyDefine.Page);
        if(temp == null)
            return;
        temp.setMarginLeft(0);
        temp.setMarginTop(0);
        temp.getView().setX(verificationX);
        temp.getView().setY(verificationY);
    }

    /**
     * Sets the total to the progress view's current width; the first drag movement overwrites it.
     */
    protected void initProgress()
    {
        if(SystemTool.isEmpty(progressControlName))
            return;
        UIProgressView temp = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        View point = temp.getView();
        if(point == null)
            return;
        temp.setTotalProgess(point.getWidth());
    }

    /**
     * The total becomes the background width, with 888 as the default, and the value becomes the
     * piece x plus 50. Example: a piece at 300 shows 350 of 888.
     */
    protected void updateProgress()
    {
        if(SystemTool.isEmpty(progressControlName))
            return;
        UIProgressView temp = (UIProgressView)FactoryUI.getInstance().getControl(progressControlName, UIKeyDefine.ProgressView);
        View point = temp.getView();
        if(point == null)
            return;
        int defaultWidth = 888;//默认背景宽度
        if(SystemTool.isEmpty(bgControlName) == false)
        {
            int width = FactoryUI.getInstance().getControl(bgControlName, UIKeyDefine.ImageView).getWidth();
            if(width != -1 && width != -2 && width != 0)
                defaultWidth = width;
        }
        temp.setTotalProgess(defaultWidth);
        temp.setProgess(getDragingVerX() + 50);
    }

    /**
     * Only the final piece position decides the result; the event itself is not read.
     */
    protected void dragendProc(View v, MotionEvent event)
    {
        isVerificationSuc();
    }

    /**
     * Empty hook called during setup; the picture has already been chosen by getRandomPic.
     */
    protected void getCurPic()
    {
    }

    /**
     * The piece starts at the left edge on the clip's row.
     */
    protected void getCurVerificationPos()
    {
        setVerificationX(0);
        setVerificationY(getClipY());
    }

    /**
     * The check passes only when the piece is strictly less than 15 pixels from clipX. Example:
     * with clipX 500, 486..514 pass, while 485 and 515 fail.
     */
    protected boolean isVerificationSuc()
    {
        int x = getDragingVerX();
        if(x <= getClipX() - 15 || x >= getClipX() + 15)
        {
            showFail();
            return false;
        }
        showSuc();
        return true;
    }

    /**
     * The message is sent before the state-control check, so listeners hear of success even when
     * no state image is configured.
     */
    protected void showSuc()
    {
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_SUC", getModeKey(), getType(), this);
        if(SystemTool.isEmpty(verificationStateName))
            return;
        UIImageView tempView = (UIImageView)FactoryUI.getInstance().getControl(verificationStateName, UIKeyDefine.ImageView);
        if(tempView.getView() != null)
            tempView.setShowMode(SH_SHOW);
        closeButonClick();
        setWarnText("验证成功");
    }

    protected void setWarnText(String content)
    {
        if(SystemTool.isEmpty(verificationWarnName))
            return;
        UITextView text = (UITextView)FactoryUI.getInstance().getControl(verificationWarnName, UIKeyDefine.TextView);
        if(text.getView() == null)
            return;
        text.setText(content);
    }

    /**
     * The drag button is disabled and the refresh click is removed, so a solved puzzle can't be
     * redone until refreshVerification binds it again.
     */
    protected void closeButonClick()
    {
        if(SystemTool.isEmpty(dragControlName))
            return;
        UIButtonView temp = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(temp.getView() != null)
            temp.setIsCanClick(false);
        UIButtonView refrash = (UIButtonView)FactoryUI.getInstance().getControl(refreshName, UIKeyDefine.Button);
        if(refrash.getView() == null)
            return;
        refrash.getView().setOnClickListener(null);
    }

    /**
     * The drag button is disabled here, but refreshVerificationPic re-enables it through
     * resetDragButonState, so a new puzzle is ready at once. The failure text stays until
     * refreshVerification replaces it.
     */
    protected void showFail()
    {
        Factoray.getInstance().getMsgObject().sendMessage("VERIFICATION_FAIL", getModeKey(), getType(), this);

        UIButtonView temp = (UIButtonView)FactoryUI.getInstance().getControl(dragControlName, UIKeyDefine.Button);
        if(temp.getView() != null)
            temp.setIsCanClick(false);
        setWarnText("验证失败，请重试");
        refreshVerificationPic();
    }

    public String getDragControlName()
    {
        return dragControlName;
    }

    public String getProgressControlName()
    {
        return progressControlName;
    }

    public String getBgControlName()
    {
        return bgControlName;
    }

    public String getClipControlName()
    {
        return clipControlName;
    }

    public String getVerificationControlName()
    {
        return verificationControlName;
    }

    public String getVerificationImageName()
    {
        return verificationImageName;
    }

    public String getVerificationStateName()
    {
        return verificationStateName;
    }

    public String getRefreshName()
    {
        return refreshName;
    }

    public String getVerificationWarnName()
    {
        return verificationWarnName;
    }

    public String getVerificationScrollViewName()
    {
        return verificationScrollViewName;
    }

    public int getVerificationX()
    {
        return verificationX;
    }

    public int getVerificationY()
    {
        return verificationY;
    }

    public int getClipX()
    {
        return clipX;
    }

    public int getClipY()
    {
        return clipY;
    }

    public int getDragX()
    {
        return dragX;
    }

    public int getDragY()
    {
        return dragY;
    }

    public int getClipWidth()
    {
        return clipWidth;
    }

    public int getClipHeght()
    {
        return clipHeght;
    }

    public String getCurVerificationPic()
    {
        return curVerificationPic;
    }

    public int getSlodWidth()
    {
        return slodWidth;
    }

    public int getDragLocationX()
    {
        return dragLocationX;
    }

    public int getDragLocationY()
    {
        return dragLocationY;
    }

    public int getDragingVerX()
    {
        return dragingVerX;
    }

    public int getDragingVerY()
    {
        return dragingVerY;
    }

    public void setDragControlName(String name)
    {
        dragControlName = name;
    }

    public void setVerificationScrollViewName(String name)
    {
        verificationScrollViewName = name;
    }

    public void setProgressControlName(String temp)
    {
        progressControlName = temp;
    }

    public void setBgControlName(String temp)
    {
        bgControlName = temp;
    }

    public void setClipControlName(String temp)
    {
        clipControlName = temp;
    }

    public void setVerificationControlName(String temp)
    {
        verificationControlName = temp;
    }

    public void setVerificationImageName(String temp)
    {
        verificationImageName = temp;
    }

    public void setVerificationStateName(String temp)
    {
        verificationStateName = temp;
    }

    public void setRefreshName(String temp)
    {
        refreshName = temp;
    }

    public void setVerificationWarnName(String temp)
    {
        verificationWarnName = temp;
    }

    public void setVerificationX(int temp)
    {
        verificationX = temp;
    }

    public void setVerificationY(int temp)
    {
        verificationY = temp;
    }

    public void setClipX(int temp)
    {
        clipX = temp;
    }

    public void setClipY(int temp)
    {
        clipY = temp;
    }

    public void setDragX(int temp)
    {
        dragX = temp;
    }

    public void setDragY(int temp)
    {
        dragY = temp;
    }

    public void setClipWidth(int temp)
    {
        clipWidth = temp;
    }

    public void setClipHeght(int temp)
    {
        clipHeght = temp;
    }

    public void setCurVerificationPic(String temp)
    {
        curVerificationPic = temp;
    }

    public void setSlodWidth(int temp)
    {
        slodWidth = temp;
    }

    public void setDragLocationX(int temp)
    {
        dragLocationX = temp;
    }

    public void setDragLocationY(int temp)
    {
        dragLocationY = temp;
    }

    public void setDragingVerX(int temp)
    {
        dragingVerX = temp;
    }

    public void setDragingVerY(int temp)
    {
        dragingVerY = temp;
    }
}

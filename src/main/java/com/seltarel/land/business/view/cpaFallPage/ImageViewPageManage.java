/*
 * Drives an image-viewer page and its action buttons. openPage opens the page through the
 * UIManager, setData loads a single image into the viewer, and setControlMsgParam attaches one
 * step object to the four action buttons. hideAll, showAlipay and showWechat switch the scan
 * buttons and a shared scan layer on and off. Every control is looked up again on each call
 * through the Factoray UI object, so this class keeps no control references of its own.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.PictureViewerView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.UIBaseView;

//图片展示页管理器
public class ImageViewPageManage extends BusinessViewBase {
    /**
     * Each key is passed to getControlCode to find its control; the fields are public and
     * non-final, so a caller can replace a key before the page is used.
     */
    public String pageUiCodeKey = "pageUiCodeKeyConst";//页面
    public String imageViewUiCodeKey = "imageViewUiCodeKeyConst";//图片滚动控件
    public String saveImageButtonUiCodeKey = "saveImageButtonUiCodeKeyConst";//保存到本地按钮
    public String wechatButtonUiCodeKey = "wechatButtonUiCodeKeyConst";//发起微信扫一扫按钮
    public String alipayButtonUiCodeKey = "alipayButtonUiCodeKeyConst";//支付宝扫一扫按钮
    public String browserButtonUiCodeKey = "browserButtonUiCodeKeyConst";//打开浏览器按钮

    //打开页面
    public void openPage() {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(getControlCode(pageUiCodeKey));

        // Right after the page opens, this layer is closed on every call, so it always starts
        // hidden; it is found by a literal control name rather than through a key field.
        Factoray.getInstance().getUiObject().getControl("51星球SDK-图片扫码页-操作层-浏览器识别层").setShowMode(UIBaseView.SH_CLOSE);
    }

    //关闭 返回上级页面
    public void closePage() {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
    }

    //设置图片页数据
    public void setData(String pictrueUrls) {
        PictureViewerView pictureViewerView=(PictureViewerView)Factoray.getInstance().getUiObject().getControl(getControlCode(imageViewUiCodeKey));
        // The viewer is cleared first, so after this call it holds only this one image; the same
        // string is passed as both arguments of addImage.
        pictureViewerView.clearList();
        pictureViewerView.addImage(pictrueUrls,pictrueUrls);
        pictureViewerView.setClickClosePage(true);

        // The list and click settings changed above are applied by update, which runs last.
        pictureViewerView.update();
    }

    //设置控件消息
    public void setControlMsgParam(StepDataBase stepDataBase) {
        // One ControlMsgParam instance is shared by all four buttons, so whichever button fires
        // carries the same stepDataBase.
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        controlMsgParam.setParam(stepDataBase);


        Factoray.getInstance().getUiObject().getControl(getControlCode(saveImageButtonUiCodeKey)).setControlMsgObj(controlMsgParam);
        Factoray.getInstance().getUiObject().getControl(getControlCode(wechatButtonUiCodeKey)).setControlMsgObj(controlMsgParam);
        Factoray.getInstance().getUiObject().getControl(getControlCode(alipayButtonUiCodeKey)).setControlMsgObj(controlMsgParam);
        Factoray.getInstance().getUiObject().getControl(getControlCode(browserButtonUiCodeKey)).setControlMsgObj(controlMsgParam);
    }

    //全部隐藏
    public void hideAll(){
        // Only the two scan buttons and the scan layer are closed; the save and browser buttons
        // keep their state. Calling hideAll and then showAlipay or showWechat leaves just that one
        // scan button open.
        Factoray.getInstance().getUiObject().getControl(getControlCode(wechatButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getControlCode(alipayButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl("51星球SDK-图片扫码页-操作层-微信扫一扫层").setShowMode(UIBaseView.SH_CLOSE);
    }

    //显示支付宝按钮
    public void showAlipay(){
        // Reopens the same layer that hideAll closes, together with this one button.
        Factoray.getInstance().getUiObject().getControl("51星球SDK-图片扫码页-操作层-微信扫一扫层").setShowMode(UIBaseView.SH_SHOW);

        Factoray.getInstance().getUiObject().getControl(getControlCode(alipayButtonUiCodeKey)).setShowMode(UIBaseView.SH_SHOW);
    }

    //显示微信按钮
    public void showWechat(){
        Factoray.getInstance().getUiObject().getControl("51星球SDK-图片扫码页-操作层-微信扫一扫层").setShowMode(UIBaseView.SH_SHOW);

        Factoray.getInstance().getUiObject().getControl(getControlCode(wechatButtonUiCodeKey)).setShowMode(UIBaseView.SH_SHOW);
    }
}

/*
 * Opens and closes the install-guide popup and chooses the guide image from the device brand each
 * time the popup opens. setGuideImage lowercases the brand reported by SystemTool. It then maps
 * the brand through a switch to one of four image file names held in private constants, and
 * unlisted brands fall back to the default case.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;

/**
 * 安装引导弹窗
 */
public class InstallGuidePopView {

    /**
     * 弹窗根节点
     */
    public static final String popUiCode = "安装提示弹窗";

    /**
     * 引导图片
     */
    public static final String guideImageUiCode = "安装提示弹窗-居中层-提示引导层-引导图片";

    /**
     * 提示按钮
     */
    public static final String tipsButtonUiCode = "安装提示弹窗-居中层-提示按钮";

    /**
     * 关闭按钮
     */
    public static final String closeButtonUiCode = "安装提示弹窗-关闭按钮";

    /**
     * 引导图片文件名常量
     */
    private static final String GUIDE_IMAGE_HUAWEI = "img_install_tips_huawei.png";
    private static final String GUIDE_IMAGE_OPPO = "img_install_tips_oppo.png";
    private static final String GUIDE_IMAGE_VIVO = "img_install_tips_vivo.png";
    private static final String GUIDE_IMAGE_XIAOMI = "img_install_tips_xiaomi.png";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
        // 根据品牌设置引导图片
        setGuideImage();
    }

    /**
     * 关闭弹窗
     */
    public static void closePop() {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    /**
     * 根据设备品牌设置对应的引导图片
     */
    public static void setGuideImage() {
        // 获取设备品牌（统一转为小写进行判断）
        String brand = SystemTool.getDeviceBrand().toLowerCase();

        // 根据品牌选择对应的图片
        String imageFileName;
        switch (brand) {
            case "huawei":
            case "honor":
                imageFileName = GUIDE_IMAGE_HUAWEI;
                break;
            case "oppo":
            case "oneplus":
                imageFileName = GUIDE_IMAGE_OPPO;
                break;
            case "vivo":
                imageFileName = GUIDE_IMAGE_VIVO;
                break;
            case "xiaomi":
            // This case shares its body with the default, so an empty or unknown brand gets the
            // same file as this labelled case, and imageFileName is always assigned before use.
            default:
                // 默认使用小米的图片
                imageFileName = GUIDE_IMAGE_XIAOMI;
                break;
        }

        // 设置图片到ImageView
        UIImageView guideImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(guideImageUiCode);
        // The lookup result is cast and used without a null check, so the guide image control must
        // exist once the page is open.
        guideImageView.setImagePath(imageFileName);
    }

}

/*
 * Holds one task-page tab: its key, its content page id, its position and whether it is shown.
 * Instances compare by sort in ascending order, so Collections.sort puts the tabs in display
 * order.
 */
package com.frame.abs.business.controller.taskPage.bztool;

public class ObjTypeInfo implements Comparable<ObjTypeInfo> {
    protected String objTypeKey = "";
    protected String pageCode = "";
    protected int sort = 0;
    protected boolean isShow = true;

    @Override
    public int compareTo(ObjTypeInfo o) {
        // Negative when this tab comes before o; for example, sort 1 against sort 3 gives -2.
        return sort - o.getSort();
    }

    public ObjTypeInfo(String objTypeKey, String pageCode, int sort, boolean isShow) {
        this.objTypeKey = objTypeKey;
        this.pageCode = pageCode;
        this.sort = sort;
        this.isShow = isShow;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public String getPageCode() {
        return pageCode;
    }

    public int getSort() {
        return sort;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The four tab keys, the same strings that ChangeObjTypeSortTool produces from labels.
     */
    public static class Type {
        public static final String XZB = "xzb";
        public static final String APPPROGRAM="appprogram";
        public static final String OLD="old";
        public static final String GAME="game";
    }
}

/*
 * Common display rules for one popup type: sort order, whether it is recommended on the home and
 * task pages, how many times it may show, and the minimum gap between shows. The constructor sets
 * defaults, and jsonToObj overwrites only the values the JSON supplies in a readable form.
 * Subclasses reuse the cached jsonTool for their own fields.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class BasePopConfig {
    protected int sort;//排序值
    protected boolean isHomePageRecommend;//首页是否推荐
    protected boolean isTaskPageRecommend;//任务页是否推荐
    protected int showCount;//每轮弹窗展示的次数
    protected long intervalTime;//弹窗间隔
    protected JsonTool jsonTool;

    /**
     * Defaults: recommended on both pages, sort 0, no gap between shows, and a show limit of 999.
     */
    public BasePopConfig() {
        sort = 0;
        isHomePageRecommend = true;
        isTaskPageRecommend = true;
        showCount = 999;
        intervalTime = 0;
        jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
    }

    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A value that fails to parse, such as "" or "abc", is swallowed and the field keeps
            // its current value; e.g. sort "3" gives 3, while sort "x" leaves 0 on a fresh object.
            String sortString = jsonTool.getString(jsonObject, "sort");
            try {
                sort = Integer.parseInt(sortString);
            } catch (Exception e) {
            }
            // Only the exact string "false" turns a page flag off; any other value, including
            // empty, turns it on.
            if (jsonTool.getString(jsonObject, "isHomePageRecommend").equals("false")) {
                isHomePageRecommend = false;
            } else {
                isHomePageRecommend = true;
            }
            if (jsonTool.getString(jsonObject, "isTaskPageRecommend").equals("false")) {
                isTaskPageRecommend = false;
            } else {
                isTaskPageRecommend = true;
            }
            String showCountString = jsonTool.getString(jsonObject, "showCount");
            try {
                showCount = Integer.parseInt(showCountString);
            } catch (Exception e) {
            }
            // Read as a long; PopIntervalRecord compares it with elapsed seconds.
            String intervalTimeString = jsonTool.getString(jsonObject, "intervalTime");
            try {
                intervalTime = Long.parseLong(intervalTimeString);
            } catch (Exception e) {
            }
        }
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isHomePageRecommend() {
        return isHomePageRecommend;
    }

    public void setHomePageRecommend(boolean homePageRecommend) {
        isHomePageRecommend = homePageRecommend;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isTaskPageRecommend() {
        return isTaskPageRecommend;
    }

    public void setTaskPageRecommend(boolean taskPageRecommend) {
        isTaskPageRecommend = taskPageRecommend;
    }
}

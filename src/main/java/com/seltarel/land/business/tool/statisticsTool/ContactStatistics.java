/*
 * Turns one screen-contact record (its time, page id, window size and touch points) into JSON
 * text. Callers fill the fields through the setters. objToJson then builds the object, serializing
 * each point to its own JSON string first.
 */
package com.seltarel.land.business.tool.statisticsTool;

import android.graphics.Point;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 屏幕接触统计对象
 */
public class ContactStatistics {

    /**
     * 接触时间
     */
    private String contact_time;

    /**
     * 页面ID
     */
    private String page_id;

    /**
     * 接触点坐标
     */
    private ArrayList<Point> point_queue;

    /**
     * 屏幕尺寸信息
     */
    private String window_size;

    /**
     * Returns the JSON text, or an empty string if anything throws. A null point list also gives
     * an empty string, because the iterator call fails inside the try. The keys come out as
     * contact_time, page_id, window_size and point_queue.
     */
    public String objToJson(){
        String resultJson = "";
        try {
            JsonTool jsonTool = Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject obj =  new JSONObject();
            JSONArray jsonArray = new JSONArray();

            Iterator<Point> Iterator = point_queue.iterator();
            while (Iterator.hasNext()){
                Point currentData = Iterator.next();
                JSONObject obj2 =  new JSONObject();
                obj2.put("x",currentData.x);
                obj2.put("y",currentData.y);
                // Each point is added as serialized text, not as a nested object. A point at (10,
                // 20) lands in the array as a string holding {"x":10,"y":20}.
                jsonArray.put(jsonTool.objectToString(obj2));
            }

            obj.put("contact_time",contact_time);
            obj.put("page_id",page_id);
            obj.put("window_size",window_size);
            obj.put("point_queue",jsonArray);

            resultJson = jsonTool.objectToString(obj);
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultJson;
    }

    public String getContact_time() {
        return contact_time;
    }

    public void setContact_time(String contact_time) {
        this.contact_time = contact_time;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getWindow_size() {
        return window_size;
    }

    public void setWindow_size(String window_size) {
        this.window_size = window_size;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in the next objToJson.
     */
    public ArrayList<Point> getContactList() {
        return point_queue;
    }

    /**
     * Stores the given reference, which backs the point_queue key in the JSON.
     */
    public void setContactList(ArrayList<Point> contactList) {
        this.point_queue = contactList;
    }

}

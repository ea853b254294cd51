/*
 * Holds one notice line: its text, its colour and an ordered list of colour changes, each parsed
 * by ChangeColor. It is filled by jsonToObj from a parsed JSON object.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeData extends BusinessModelBase {
    protected String text;
    protected String color;
    protected List<ChangeColor> changeColorList;
    public void jsonToObj(JSONObject jsonObject) {
        this.text = jsonObject.optString("txt");
        this.color = jsonObject.optString("color");
        // Expects a "changeQueue" array to be present, because its length is read without a null
        // check.
        JSONArray changeListJson = jsonObject.optJSONArray("changeQueue");
        int iLen = changeListJson.length();
        // Each call replaces the list instead of appending to it, so a reparse drops the old
        // colour changes.
        changeColorList = null;
        changeColorList = new ArrayList<>();
        for (int i = 0; i < iLen; i++) {
            JSONObject obj = changeListJson.optJSONObject(i);
            ChangeColor changeColor = new ChangeColor();
            changeColor.jsonToObj(obj);
            changeColorList.add(changeColor);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ChangeColor> getChangeColorList() {
        return changeColorList;
    }

    public void setChangeColorList(List<ChangeColor> changeColorList) {
        this.changeColorList = changeColorList;
    }
}

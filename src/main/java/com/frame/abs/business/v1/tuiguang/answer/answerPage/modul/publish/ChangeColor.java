package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish;

import org.json.JSONObject;

/**
 * One colored fragment of a notice line, read from "txt", "color" and "startIndex".
 */
public class ChangeColor {
    protected String text = "";
    protected String color = "";
    protected int startIndex = 0;

    public void jsonToObj(JSONObject jsonObject) {
        this.text = jsonObject.optString("txt");
        this.color = jsonObject.optString("color");
        this.startIndex = jsonObject.optInt("startIndex");
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public int getStartIndex() {
        return startIndex;
    }
}

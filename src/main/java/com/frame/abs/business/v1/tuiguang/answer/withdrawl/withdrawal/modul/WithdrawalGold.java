/*
 * Holds one withdrawal amount option parsed from a JSON item: its amount, index, required grade
 * and object key. A parse error is logged and leaves the fields as they were when it happened.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul;

import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class WithdrawalGold{
	protected double gold=0.0;
	protected String index="";
	protected int order=0;
	protected String grade="";
	protected String objKey="";
	public void jsonToObject(String json) {
		try{		
			JSONObject jsonObject=new JSONObject(json);
			// optDouble keeps the fractional part, so an amount of 1.5 is stored as 1.5.
			gold=jsonObject.optDouble("amount", 0);
			index=jsonObject.optString("index");
			// order reads the same "index" key as an int, so an index of "3" gives order 3, while
			// a non-numeric index gives 0.
			order=jsonObject.optInt("index");
			grade=jsonObject.optString("grade");
			objKey=jsonObject.optString("objKey");
		}catch(Exception e){
			SystemTool.LogException(e);
		}
	}
	public double getGold() {
		return gold;
	}
	public void setGold(double gold) {
		this.gold = gold;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getObjKey() {
		return objKey;
	}
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
}

/*
 * Holds the data of one award order: the amount as a string, the order and task keys, an order
 * mode and a card type. Strings start empty and ints at 0, so a new instance is a Normal order.
 */
package com.seltarel.land.business.model;

public class TaskAwardOrderInfo
{
	protected String money="";
	protected String orderKey="";
	protected String taskObjKey="";
	/**
	 * Expected to hold an OrderMode constant: 0 normal, 1 personal, 2 platform-hosted.
	 */
	protected int orderType=OrderMode.Normal;
	/**
	 * Defaults to 0; the meaning of the values is not defined in this class.
	 */
	protected int useCardType=0;

	/**
	 * These are plain int constants, so setOrderType accepts any int without checking it.
	 */
	public static final class OrderMode
	{
		public static final int Normal = 0;
		/**
		 * 走个人下单
		 */
		public static final int PERSONAL = 1;
		/**
		 * 走平台托管下单
		 */
		public static final int PLATFORM_RECOMMEND = 2;
	}

	public String getMoney()
	{
		return money;
	}
	public void setMoney(String money)
	{
		this.money = money;
	}
	public String getOrderKey()
	{
		return orderKey;
	}
	public void setOrderKey(String orderKey)
	{
		this.orderKey = orderKey;
	}

	public String getTaskObjKey()
	{
		return taskObjKey;
	}
	public void setTaskObjKey(String taskObjKey)
	{
		this.taskObjKey = taskObjKey;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public int getUseCardType() {
		return useCardType;
	}
	public void setUseCardType(int useCardType) {
		this.useCardType = useCardType;
	}
}

/*
 * Stand-in for the channel SDK's order model: the setters that DevSdk calls, getters for tests.
 */
package com.bstsdk.usrcck.model;

public class OrderInfo {
	private String cpOrderID;
	private int amount;
	private int count;
	private String goodsID;
	private String goodsName;
	private String goodsDesc;
	private String extrasParams;

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setCount(int count) { this.count = count; }
	public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

	public String getCpOrderID() { return cpOrderID; }
	public int getAmount() { return amount; }
	public int getCount() { return count; }
	public String getGoodsID() { return goodsID; }
	public String getGoodsName() { return goodsName; }
	public String getGoodsDesc() { return goodsDesc; }
}

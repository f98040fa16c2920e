/*
 * Carries one order's details as strings: bill id, role name and id, price, server id, product
 * name and description, attach and sign. It implements Serializable, and since every field is a
 * String, Java serialization can write the whole order.
 */
package com.selrelor.sdk.domain;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String billId;
    private String roleName;
    private String roleId;
    /**
     * Price is a string, so any numeric check or formatting happens where it is used.
     */
    private String price;
    private String serverId;
    private String productName;
    private String productDesc;
    private String attach;
    private String sign;

    /**
     * Leaves every field null for the setters to fill.
     */
    public OrderInfo() {
    }

    /**
     * The nine string arguments are assigned in parameter order, so swapping two at a call site
     * still compiles and puts values in the wrong fields.
     */
    public OrderInfo(String billId, String roleName, String roleId, String price, String serverId, String productName, String productDesc, String attach, String sign) {
        this.billId = billId;
        this.roleName = roleName;
        this.roleId = roleId;
        this.price = price;
        this.serverId = serverId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.attach = attach;
        this.sign = sign;
    }

    public String getAttach() {
        return attach;
    }

    public String getBillId() {
        return billId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSign() {
        return sign;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

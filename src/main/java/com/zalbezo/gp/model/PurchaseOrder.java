/*
 * Carries one record of the local order table as plain strings, one field per column other than
 * _id, with accessors that store and return values unchanged. Because it is Serializable, a whole
 * record, including the fields that only have setters, can be passed through Java serialization as
 * one object.
 */
package com.zalbezo.gp.model;

import java.io.Serializable;

/**
 * A local order record (a row of the order table) as PurchaseManager restores it.
 */
public class PurchaseOrder implements Serializable {
    private String uid;
    private String sku;
    private String serverId;
    private String product;
    /**
     * Together with uid, this narrows every list query in DbUtil to one user's records.
     */
    private String lnid;
    /**
     * As DbUtil reads it, "1" marks a Google Play order and any other value another payment
     * channel; DbUtil's two list queries split records on this field.
     */
    private String mode;
    private String coOrderId;
    private String coin;
    private String clientId;
    private String amount;
    private String requestStatus;
    private String transactionId;
    private String originalJson;
    /**
     * The table spells this column signture, so code copying rows to or from this field must use
     * that column name.
     */
    private String signature;
    private String ctext;
    /**
     * The md5 of coOrderId as DbUtil describes it, and the key DbUtil updates and deletes rows by.
     */
    private String encodeCoOrderId;
    /**
     * Matched together with sku, uid and lnid when DbUtil looks up a record by transaction.
     */
    private String encodeTransactionId;
    private String isPayment;
    private String reason;
    /**
     * Kept in the current_time column, which the table definition quotes because the name is an
     * SQLite keyword.
     */
    private String currentTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getLnid() {
        return lnid;
    }

    public void setLnid(String lnid) {
        this.lnid = lnid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCoOrderId() {
        return coOrderId;
    }

    public void setCoOrderId(String coOrderId) {
        this.coOrderId = coOrderId;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public void setEncodeCoOrderId(String encodeCoOrderId) {
        this.encodeCoOrderId = encodeCoOrderId;
    }

    public void setEncodeTransactionId(String encodeTransactionId) {
        this.encodeTransactionId = encodeTransactionId;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}

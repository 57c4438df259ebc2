/*
 * Holds one order as Gson reads it: money and date arrive as text and are shown as sent, and the
 * status comes as a step number with a step total.
 */
package com.ixvoria.api.orders.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order of the orders list. statusId out of allStatus gives the progress bar;
 * registerInVn shows the invoice download button.
 */
public class Orders implements Serializable {

    private final static long serialVersionUID = -1922624137566750051L;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    /**
     * Kept as String, so any arithmetic on amount or deliveryCost needs parsing first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("deliveryCost")
    @Expose
    private String deliveryCost;
    @SerializedName("statusTitle")
    @Expose
    private String statusTitle;
    /**
     * With statusId 2 and allStatus 5 the bar stands at 2 of 5; either value is null if its key is
     * missing.
     */
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    @SerializedName("allStatus")
    @Expose
    private Integer allStatus;
    /**
     * A primitive, so a missing key leaves it false.
     */
    @SerializedName("registerInVn")
    @Expose
    private boolean registerInVn;

    public Integer getId() {
        return id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public Integer getAllStatus() {
        return allStatus;
    }

    public boolean isRegisterInVn() {
        return registerInVn;
    }

}

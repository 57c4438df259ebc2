/*
 * Gson-mapped container of five lists of lookup entries, each bound by SerializedName to a JSON
 * key spelled like its field and marked with Expose. The class only stores these lists and hands
 * them back.
 */
package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Info implements Serializable {


    private static final long serialVersionUID = -3078460462030741411L;


    /**
     * Every list starts as null and stays null when the response lacks its key, so a getter can
     * return null rather than an empty list. A setter stores the caller's list object itself, so
     * later changes to that list show through the getter.
     */
    @SerializedName("customerCategoryId")
    @Expose
    private List<CustomerCategoryId> customerCategoryId = null;
    @SerializedName("customerLevelId")
    @Expose
    private List<CustomerLevelId> customerLevelId = null;
    @SerializedName("customerActivityId")
    @Expose
    private List<CustomerActivityId> customerActivityId = null;
    @SerializedName("pathId")
    @Expose
    private List<PathId> pathId = null;
    @SerializedName("ownerTypeId")
    @Expose
    private List<OwnerTypeId> ownerTypeId = null;

    public List<CustomerActivityId> getCustomerActivityId() {
        return customerActivityId;
    }

    public void setCustomerActivityId(List<CustomerActivityId> customerActivityId) {
        this.customerActivityId = customerActivityId;
    }

    public List<CustomerCategoryId> getCustomerCategoryId() {
        return customerCategoryId;
    }

    public void setCustomerCategoryId(List<CustomerCategoryId> customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public List<CustomerLevelId> getCustomerLevelId() {
        return customerLevelId;
    }

    public void setCustomerLevelId(List<CustomerLevelId> customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    public List<OwnerTypeId> getOwnerTypeId() {
        return ownerTypeId;
    }

    public void setOwnerTypeId(List<OwnerTypeId> ownerTypeId) {
        this.ownerTypeId = ownerTypeId;
    }

    public List<PathId> getPathId() {
        return pathId;
    }

    public void setPathId(List<PathId> pathId) {
        this.pathId = pathId;
    }
}

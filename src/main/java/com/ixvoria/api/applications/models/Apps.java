package com.ixvoria.api.applications.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One store (application) the user can choose. status false draws it greyed out and
 * a tap shows closeMessage; id becomes the stored app type.
 */
public class Apps implements Serializable {

    private final static long serialVersionUID = 738277063823056180L;
    /**
     * Boxed, so a missing id key leaves it null; unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A primitive: a missing status key leaves it false, so the store shows greyed out.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("closeMessage")
    @Expose
    private String closeMessage;
    @SerializedName("imageLink")
    @Expose
    private String imageLink;

    public Integer getId() {
        return id;
    }

    public boolean isStatus() {
        return status;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    public String getImageLink() {
        return imageLink;
    }

}

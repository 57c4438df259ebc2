package com.ixvoria.api.loginAndRegister.register.model.randomTxt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sentence to read in the registration video; id goes back as randomTextId.
 */
public class RandomTxt implements Serializable {

    private final static long serialVersionUID = -7198112985162993157L;
    /**
     * Boxed, so a reply without id leaves it null, and unboxing that throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("label")
    @Expose
    private String label;

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

}

/*
 * Carries a reply read by Gson with an isCorrect flag, a message and a list of Selection items
 * under "selectOptions". Its fixed serialVersionUID keeps Java-serialized copies readable across
 * compatible field changes.
 */
package com.ixvoria.api.homePage.basket.models.countValidator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseValid implements Serializable {

    private final static long serialVersionUID = -2822857514059353731L;
    @SerializedName("isCorrect")
    @Expose
    private Boolean isCorrect;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("selectOptions")
    @Expose
    private List<Selection> selectOptions = null;

    /**
     * isCorrect is a boxed Boolean and is null when the key is absent, so a test such as if
     * (getIsCorrect()) throws NullPointerException in that case.
     */
    public Boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Selection> getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(List<Selection> selectOptions) {
        this.selectOptions = selectOptions;
    }
}

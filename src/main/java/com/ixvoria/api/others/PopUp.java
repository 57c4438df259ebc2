package com.ixvoria.api.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server dialog that a response may carry in its popUp key. When it is not null,
 * CustomProgressDialog.showDialogWebService shows text, image and a button that opens link.
 */
public class PopUp implements Serializable {

    private final static long serialVersionUID = 6386999887511633225L;
    /**
     * Any of the four may be null when the server omits it, so check each before use.
     */
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("imageLink")
    @Expose
    private String imageLink;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("buttonText")
    @Expose
    private String buttonText;

    public String getText() {
        return text;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLink() {
        return link;
    }

    public String getButtonText() {
        return buttonText;
    }

}

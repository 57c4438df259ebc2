/*
 * Gson model for the home page video section, holding a title and a video link read from the
 * "title" and "videoLink" keys, with plain setters and getters.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps Java serialization compatible across compatible changes to
     * this class.
     */
    private static final long serialVersionUID = -7182791013330114207L;
    
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoLink")
    @Expose
    private String videoLink;
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
    
    /**
     * 
     * @return The videoLink
     */
    public String getVideoLink() {
        return videoLink;
    }
    
    /**
     * 
     * @return The title
     */
    public String getTitle() {
        return title;
    }
    
}

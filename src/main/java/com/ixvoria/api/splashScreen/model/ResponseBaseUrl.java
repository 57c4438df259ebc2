/*
 * Gson model for a response that carries three base URL strings, each filled from the JSON key
 * named in its annotation; the class only stores and returns them. @Expose marks each field for a
 * Gson instance built to skip unexposed fields.
 */
package com.ixvoria.api.splashScreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseBaseUrl implements Serializable {


    /**
     * Fixed stream version for Java serialization, so already serialized instances still read back
     * only while the field layout stays compatible.
     */
    private static final long serialVersionUID = 467774690907552387L;
    @SerializedName("apikala_baseURL")
    @Expose
    private String apikalaBaseURL;
    @SerializedName("apipakhsh_baseURL")
    @Expose
    private String apipakhshBaseURL;
    @SerializedName("automation_baseURL")
    @Expose
    private String automationBaseURL;

    public String getApikalaBaseURL() {
        return apikalaBaseURL;
    }

    public void setApikalaBaseURL(String apikalaBaseURL) {
        this.apikalaBaseURL = apikalaBaseURL;
    }

    public String getApipakhshBaseURL() {
        return apipakhshBaseURL;
    }

    public void setApipakhshBaseURL(String apipakhshBaseURL) {
        this.apipakhshBaseURL = apipakhshBaseURL;
    }

    public String getAutomationBaseURL() {
        return automationBaseURL;
    }

    public void setAutomationBaseURL(String automationBaseURL) {
        this.automationBaseURL = automationBaseURL;
    }





}

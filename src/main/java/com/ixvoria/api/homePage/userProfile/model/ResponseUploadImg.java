package com.ixvoria.api.homePage.userProfile.model;

import java.io.Serializable;

/**
 * Response of updateProfileImage. The app reads nothing from it, so it has no members.
 */
public class ResponseUploadImg implements Serializable {

    /**
     * Fixed so Java serialization stays compatible.
     */
    private final static long serialVersionUID = 106161079232024643L;

}

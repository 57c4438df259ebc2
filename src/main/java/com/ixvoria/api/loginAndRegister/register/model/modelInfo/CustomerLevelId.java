package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import java.io.Serializable;

/**
 * One customer level of Info. The app reads none of its members (the level sent is
 * always 5), so it has none.
 */
public class CustomerLevelId implements Serializable {

    /**
     * Gson fills no field here, but each JSON element still yields one empty instance.
     */
    private final static long serialVersionUID = -1324164984315921397L;

}

package com.ixvoria.api.loginAndRegister.register.model.modelInfo;

import java.io.Serializable;

/**
 * One path of Info. The app reads none of its members, so it has none.
 */
public class PathId implements Serializable {

    private final static long serialVersionUID = 7005079336076764899L;

}

/*
 * Carries an integer request code and an optional raw Map of parameters; the one-argument
 * constructor leaves params null.
 */
package com.brivovo.business.service;

import java.util.Map;

public final class ServiceRequest {

    int         code;
    String      activityName;
    public Map  params;

    public ServiceRequest(int code) {
        this.code = code;
    }

    public ServiceRequest(int code, Map params) {
        this.code = code;
        this.params = params;
    }
}

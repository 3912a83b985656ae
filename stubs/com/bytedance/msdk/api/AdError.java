// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api;

/** Why a load or a show failed. */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}

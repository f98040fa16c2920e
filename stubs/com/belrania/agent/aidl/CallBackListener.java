/*
 * Stand-in for the loading program's callback type (the host's part, not this SDK's): the SDK
 * reports init through it.
 */
package com.belrania.agent.aidl;

public interface CallBackListener {

    void callback(int code, boolean flag);
}

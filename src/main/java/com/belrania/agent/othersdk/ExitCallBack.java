package com.belrania.agent.othersdk;

/**
 * Told when the player leaves through doSdkQuit.
 */
public interface ExitCallBack {
}

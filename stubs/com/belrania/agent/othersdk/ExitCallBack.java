/*
 * Stand-in for the loading program's quit callback type (the host's part, not this SDK's): the
 * type that doSdkQuit takes.
 */
package com.belrania.agent.othersdk;

public interface ExitCallBack {
}

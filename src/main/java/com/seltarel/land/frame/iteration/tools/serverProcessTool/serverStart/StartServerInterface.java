// Written from its callers (no copy in any package): result of StartServerTool.startService.
package com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart;

public interface StartServerInterface {
    void startServerSucHandle(String result);

    void startServerFailHandle(String result);
}

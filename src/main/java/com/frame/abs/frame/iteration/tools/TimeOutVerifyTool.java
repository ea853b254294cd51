/*
 * Measures a timeout by polling rather than with a single delayed task. start asks the factory for
 * a timer under a key built from this tool's key and sets it to tick every 500 ms with no tick
 * limit. Each tick compares the time since start with verifyTime; once it is reached, the callback
 * gets this tool's key and the tool stops itself. Repeat start calls are ignored while running,
 * and stop makes a later start begin a fresh measurement.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;

public class TimeOutVerifyTool extends ToolsObjectBase {

    protected TimerTool timerTool = null;
    protected long startTime = 0;
    protected long verifyTime = 0;
    protected boolean isRun = false;

    protected VerifyCallback verifyCallback = null;

    public TimeOutVerifyTool setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
        return this;
    }

    public TimeOutVerifyTool setCallback(VerifyCallback callback) {
        this.verifyCallback = callback;
        return this;
    }

    public void start() {
        if (!this.isRun) {
            this.isRun = true;
            this.startTime = SystemTool.currentTimeMillis();
            // The key includes this tool's key, so each verifier asks the factory under its own
            // name.
            timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_" + this.getKey() + "TimeOutVerifyTool");
            timerTool.setSpaceTime(500);
            // Run count 0 means the timer never closes itself after a number of ticks; only stop
            // ends it.
            timerTool.setRunCount(0);
            timerTool.setCallBack(new TimerTool.TimerCallback() {
                @Override
                public void onTimer(String key, int iCount) {
                    // The check runs only at ticks, so the finish lands on the first tick at or
                    // after the limit: with verifyTime 1200 it fires at about the 1500 ms tick.
                    if (SystemTool.currentTimeMillis() - startTime >= verifyTime) {
                        if (verifyCallback != null) {
                            verifyCallback.verifyFinish(getKey());
                        }
                        // Stopping after the callback means the callback runs once per start.
                        stop();
                    }
                }
            });
            timerTool.openTimer();
        }
    }

    public void stop() {
        if (timerTool != null) {
            timerTool.closeTimer();
        }
        // Cleared so a later start fetches and configures a timer again.
        timerTool = null;
        this.isRun = false;
    }


    public interface VerifyCallback {
        public void verifyFinish(String key);
    }
}

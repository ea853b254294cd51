/*
 * Periodic timer whose ticks run on the main thread. openTimer schedules a java.util.Timer task on
 * a background thread; each run posts a message carrying this object to a main-looper handler and
 * then advances the tick count. On the main thread the handler calls the callback and broadcasts
 * "TIMER_MSG" with the key and count through the message manager. Delay, interval and run count
 * are read when openTimer schedules, so set them before opening.
 */
package com.frame.abs.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTool extends ToolsObjectBase {

    /**
     * Interval between ticks in milliseconds; delyTime is the wait before the first tick.
     */
    protected int spaceTime = 100;
    protected int delyTime = 0;
    protected int runCount = 0;
    protected Timer m_pTimer = null;
    protected TimerCallback m_pCallBack = null;
    /**
     * Tick counter, advanced on the timer thread; only the constructor sets it to zero.
     */
    protected int iCurrenCount = 0;
    protected MessageManager m_pMessageManager = null;

    public TimerTool() {
        iCurrenCount = 0;
        runCount = 0;
        delyTime = 0;
        spaceTime = 100;
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }

    public int getSpaceTime() {
        return spaceTime;
    }

    public int getDelyTime() {
        return delyTime;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setSpaceTime(int spaceTime) {
        this.spaceTime = spaceTime;
    }

    public void setDelyTime(int delyTime) {
        this.delyTime = delyTime;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public void setCallBack(TimerCallback pCallBack) {
        m_pCallBack = pCallBack;
    }

    public void closeTimer() {
        if (m_pTimer != null) {
            m_pTimer.cancel();
            m_pTimer = null;
        }
    }

    public void openTimer() {
        if (m_pTimer != null) {
            this.closeTimer();
        }
        m_pTimer = new Timer();
        TimerTool _pThis = this;
        TimerTask task_ = new TimerTask() {
            public void run() {
                _pThis.timerCall();
            }
        };
        // java.util.Timer rejects a negative delay or a period that is not positive with
        // IllegalArgumentException, so spaceTime must be above 0.
        m_pTimer.schedule(task_, this.delyTime, this.spaceTime);
    }

    protected void timerCall() {
        Message pMessage = _pHandler.obtainMessage();
        pMessage.obj = this;
        _pHandler.sendMessage(pMessage);

        // The main thread reads the counter when it handles the message, not when it was posted,
        // so the value a callback sees can already include this increment.
        iCurrenCount++;
        // With runCount 3 the third tick raises the counter to 3 and closes the timer after three
        // messages are posted; 0 means no limit.
        if (runCount != 0 && iCurrenCount >= runCount) {
            closeTimer();
        }
    }

    protected void timerCallEx() {
        if (m_pCallBack != null) {
            m_pCallBack.onTimer(this.getKey(), iCurrenCount);
        }
        // The broadcast goes out whether or not a callback is set.
        m_pMessageManager.sendMessage("TIMER_MSG", this.getKey(), "", iCurrenCount);
    }

    // Delivers timer ticks on the main thread
    private final Handler _pHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Catching here keeps a failing callback from propagating out of the main-thread
            // handler.
            try {
                TimerTool pTimerTool = (TimerTool)msg.obj;
                pTimerTool.timerCallEx();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    public interface TimerCallback {
        void onTimer(String key, int iCount);
    }
}

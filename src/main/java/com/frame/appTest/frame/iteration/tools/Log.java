// Written from its callers (no copy in any package): formats one log entry as a single line.
package com.frame.appTest.frame.iteration.tools;

public class Log {

    public String LogPrintln(String level, String className, String method, String key, String date, String msg) {
        return date + " [" + level + "] " + className + "." + method + " (" + key + "): " + msg + "\n";
    }
}

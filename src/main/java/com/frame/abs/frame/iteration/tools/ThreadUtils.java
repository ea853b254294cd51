// Written from its callers (no copy in any package): runs jobs on a shared thread pool.
package com.frame.abs.frame.iteration.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        threadPool.execute(runnable);
    }
}

/*
 * Stand-in for the payment terminal SDK's com.valvivex.ecr.sdk.ThreadPoolExecutorService (device
 * SDK, served by no registry): one shared pool that runs the terminal calls off the caller's
 * thread. Only the members the app calls.
 */
package com.valvivex.ecr.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolExecutorService {
    private static final ThreadPoolExecutorService INSTANCE = new ThreadPoolExecutorService();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolExecutorService getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

/*
 * Holds one shared fixed pool of five threads, created with the enum constant, returned by
 * getExecutor().
 */
package com.pellevel.youxiclient.util.okhttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum WebServiceExecutorService {
    INSTANCE;
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    public ExecutorService getExecutor(){
        return executorService;
    }

}

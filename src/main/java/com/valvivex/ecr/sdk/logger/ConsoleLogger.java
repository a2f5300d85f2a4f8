/*
 * Sends log messages to the Android system log, using the key passed to its constructor as the
 * tag. Numeric levels are mapped to log priorities, and newLogger creates another console logger
 * for a different key.
 */
package com.valvivex.ecr.sdk.logger;

import android.util.Log;

/**
 * 控制台日志
 */
public class ConsoleLogger extends Logger{

    private String tag;

    protected ConsoleLogger() {
    }

    protected ConsoleLogger(String key) {
        super(key);
        tag=key;
    }

    protected void writeLog(String s) {

    }

    /**
     * Levels map as 0 error, 1 warn, 2 debug, 3 and 5 info, 4 verbose; any other level writes
     * nothing.
     */
    @Override
    protected void writeLog(int level, String msg) {
        switch (level) {
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
            case 5:
                Log.i(tag, msg);
                break;
            case 1:
                Log.w(tag, msg);
                break;
            case 0:
                Log.e(tag, msg);
                break;
            case 4:
                Log.v(tag, msg);
                break;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void close() {

    }

    @Override
    public Logger newLogger(String key) {
        return new ConsoleLogger(key);
    }
}

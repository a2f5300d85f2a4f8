/*
 * Stand-in for the payment terminal SDK's com.valvivex.ecr.sdk.logger.Logger (device SDK, served
 * by no registry): the base that ConsoleLogger extends; ECRImpl logs through it. Levels as
 * ConsoleLogger maps them: 0 error, 1 warn, 2 debug, 3 info, 4 verbose.
 */
package com.valvivex.ecr.sdk.logger;

public abstract class Logger {
    public static final int ERROR = 0;
    public static final int DEBUG = 2;

    private static final Logger ROOT = new ConsoleLogger();

    protected Logger() {
    }

    protected Logger(String key) {
    }

    /** A logger writing under key, made by the SDK's logger (the console one). */
    public static Logger getLogger(String key) {
        return ROOT.newLogger(key);
    }

    public void d(String msg) {
        writeLog(DEBUG, msg);
    }

    public void e(String msg) {
        writeLog(ERROR, msg);
    }

    protected abstract void writeLog(int level, String msg);

    public abstract void init();

    public abstract void close();

    public abstract Logger newLogger(String key);
}

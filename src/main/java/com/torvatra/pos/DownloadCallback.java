/*
 * Reports how a download ends: a completion result, a percentage of progress, or an error.
 */
package com.torvatra.pos;

interface DownloadCallback {

    void complete(String result);
    void progress(int percentage);
    void error();
}

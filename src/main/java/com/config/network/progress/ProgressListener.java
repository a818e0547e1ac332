/*
 * Callback that gets cumulative bytes read, the total length and an end-of-stream flag.
 */
package com.config.network.progress;

public interface ProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

}

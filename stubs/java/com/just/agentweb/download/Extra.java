// Stand-in for AgentWeb's download module (com.just.agentweb.download): the options of one
// download, which the DownloadListener may set in onStart.
package com.just.agentweb.download;

public class Extra {
    boolean breakPointDownload;
    int connectTimeOut = 10 * 1000;
    int blockMaxTime = 10 * 60 * 1000;
    long downloadTimeOut = Long.MAX_VALUE;
    boolean parallelDownload;
    boolean enableIndicator;
    boolean autoOpen;
    boolean forceDownload;

    public Extra setBreakPointDownload(boolean breakPointDownload) {
        this.breakPointDownload = breakPointDownload;
        return this;
    }

    /** ms to wait for the connection */
    public Extra setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    /** ms a read may block */
    public Extra setBlockMaxTime(int blockMaxTime) {
        this.blockMaxTime = blockMaxTime;
        return this;
    }

    /** ms the whole download may take */
    public Extra setDownloadTimeOut(long downloadTimeOut) {
        this.downloadTimeOut = downloadTimeOut;
        return this;
    }

    public Extra setParallelDownload(boolean parallelDownload) {
        this.parallelDownload = parallelDownload;
        return this;
    }

    public Extra setEnableIndicator(boolean enableIndicator) {
        this.enableIndicator = enableIndicator;
        return this;
    }

    public Extra setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public Extra setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
        return this;
    }
}

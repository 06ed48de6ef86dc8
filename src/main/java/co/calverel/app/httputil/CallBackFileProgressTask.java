/*
 * Captures one progress report, the bytes written so far and the total content length, as a
 * Runnable whose run forwards both values to the file callback's onParseResponseProgress.
 */
package co.calverel.app.httputil;

public final class CallBackFileProgressTask implements Runnable {
    public final CallBackUtil.CallBackFile callBackFile;
    public final long bytesWritten;
    public final long contentLength;

    public CallBackFileProgressTask(CallBackUtil.CallBackFile callBackFile, long bytesWritten, long contentLength) {
        this.callBackFile = callBackFile;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
    }

    @Override
    public final void run() {
        callBackFile.onParseResponseProgress(bytesWritten, contentLength);
    }
}

/*
 * Stand-in for cn.finalteam.okhttpfinal.FileDownloadCallback (okhttpfinal is not served).
 * The callback of HttpRequest.download. onStart runs on the calling thread when the download is
 * requested; onProgress, then onDone or onFailure run on the main thread.
 */
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public void onStart() {
    }

    /** progress: percent written to the file (0..100); networkSpeed: bytes per second so far. */
    public void onProgress(int progress, long networkSpeed) {
    }

    /** The whole body has been written to the target file. */
    public void onDone() {
    }

    /** The download failed; any partly written file has been deleted. */
    public void onFailure() {
    }
}

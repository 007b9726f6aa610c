/*
 * All state is static. Take releaseLock before reading or changing the pending count or the
 * executor, so both are seen together.
 */
package audio;

import java.util.concurrent.ExecutorService;

/** State shared by the background releases of audio tracks (DispatchRunnable op 5). */
public final class AudioTrackReleaser {
    /** Guards {@link #pendingReleaseCount} and {@link #releaseExecutor}. */
    public static final Object releaseLock = new Object();
    /** Releases handed to {@link #releaseExecutor} that have not finished. */
    public static int pendingReleaseCount;
    /** Runs the releases; null once shut down. */
    public static ExecutorService releaseExecutor;

    /**
     * The class is never instantiated.
     */
    private AudioTrackReleaser() {
    }
}

package com.lansarel.bobjumper.appwarp;

/**
 * What a screen hears about a cloud match. WarpController calls these on the render thread.
 */
public interface WarpListener {
    void onWaitingStarted(String message);

    void onError(String message);

    void onGameStarted(String message);

    /**
     * code 7: the other player left (isRemote true). Codes 5 (lost) and 6 (won) have no source.
     */
    void onGameFinished(int code, boolean isRemote);

    void onGameUpdateReceived(String message);
}

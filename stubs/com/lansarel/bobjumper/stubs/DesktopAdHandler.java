package com.lansarel.bobjumper.stubs;

import com.badlogic.gdx.Gdx;
import com.lansarel.bobjumper.AdHandler;

/**
 * Stand-in for the ad network and the Play Games sign-in, leaderboard and achievement services,
 * which are not rebuilt here: no ad is shown, sign-in is a flag, and every request is only logged.
 * Safe to call from any thread.
 */
public class DesktopAdHandler implements AdHandler {
    private volatile boolean signedIn;

    private void log(String message) {
        Gdx.app.log("AdHandler stand-in", message);
    }

    @Override public void showOrLoadInterstitial() { log("interstitial ad"); }
    @Override public void showVideoAd() { log("video ad"); }
    @Override public void moreGames() { log("more games"); }
    @Override public boolean isSignedIn() { return signedIn; }
    @Override public void onSignInButtonClicked() { signedIn = true; log("signed in"); }
    @Override public void onSignOutButtonClicked() { signedIn = false; log("signed out"); }
    @Override public void showLeaderboard(String leaderboardId) { log("leaderboard " + leaderboardId); }
    @Override public void showAchievement() { log("achievements"); }
    @Override public void submitScore(String leaderboardId, int score) { log("score " + score + " to " + leaderboardId); }
    @Override public void unlockAchievement(String achievementId) { log("achievement " + achievementId); }
}

package com.lansarel.bobjumper;

/**
 * Ads and Play Games services, handed in by the platform that starts the game.
 */
public interface AdHandler {
    void showOrLoadInterstitial();

    void showVideoAd();

    void moreGames();

    boolean isSignedIn();

    void onSignInButtonClicked();

    void onSignOutButtonClicked();

    void showLeaderboard(String leaderboardId);

    void showAchievement();

    void submitScore(String leaderboardId, int score);

    void unlockAchievement(String achievementId);
}

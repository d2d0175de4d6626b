package com.torlavik;

/**
 * Implemented by each launcher, which hands it to TraingGame. Screens call it to show ads.
 */
public interface ActionResolver {

    // Shows an interstitial ad if one is loaded, otherwise loads the next one.
    void showOrLoadInterstital();
}

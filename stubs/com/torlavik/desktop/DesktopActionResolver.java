package com.torlavik.desktop;

import com.torlavik.ActionResolver;

/**
 * Stand-in for the ad service, which is not part of this program: on the desktop no ad is shown,
 * and each request for an interstitial is only printed.
 */
public class DesktopActionResolver implements ActionResolver {

    @Override
    public void showOrLoadInterstital() {
        System.out.println("Interstitial asked for");
    }
}

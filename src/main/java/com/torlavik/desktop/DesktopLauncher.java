/*
 * Configures a desktop window and runs the game in it, handing the game a DesktopActionResolver
 * for its ad requests.
 */
package com.torlavik.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.torlavik.traingame.TraingGame;

/**
 * Starts the game in a 1920 by 1080 window, the size the screens are laid out for.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("TraingGame");
        config.setWindowedMode(1920, 1080);
        // This constructor runs the game loop and returns only after the window closes.
        new Lwjgl3Application(new TraingGame(new DesktopActionResolver()), config);
    }
}

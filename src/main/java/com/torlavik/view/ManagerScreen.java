/*
 * Maps a screen constant to a newly built MenuScreen or PlayScreen, the latter also receiving the
 * game number and the resolver, makes it the game's screen and then disposes the screen it
 * replaced.
 */
package com.torlavik.view;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.torlavik.ActionResolver;

/**
 * Creates each screen, sets it on the game and disposes the one it replaces.
 */
public class ManagerScreen {

    public static final int MENUSCREEN = 0;
    public static final int PLAYSCREEN = 1;

    private Game game;
    private ActionResolver resolver;

    public ManagerScreen(Game game, ActionResolver resolver) {
        this.game = game;
        this.resolver = resolver;
    }

    /**
     * gameNumber is used by PLAYSCREEN only, and must be 1, 2 or 3.
     */
    public void createScreen(int screen, int gameNumber) {
        // Taken before setScreen, which hides this screen and shows the new one; afterwards
        // getScreen returns the new screen.
        Screen oldScreen = game.getScreen();
        switch (screen) {
            case MENUSCREEN:
                game.setScreen(new MenuScreen());
                break;
            case PLAYSCREEN:
                game.setScreen(new PlayScreen(gameNumber, resolver));
                break;
        }
        // The old screen is hidden now and never shown again, since each change makes a new one.
        if (oldScreen != null) oldScreen.dispose();
    }
}

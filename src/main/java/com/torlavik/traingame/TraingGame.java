/*
 * Loads the assets when the application starts and opens the main menu through a ManagerScreen
 * that it keeps in a static field.
 */
package com.torlavik.traingame;

import com.badlogic.gdx.Game;
import com.torlavik.ActionResolver;
import com.torlavik.simulation.controller.Assets;
import com.torlavik.view.ManagerScreen;

/**
 * The game. Each launcher hands in its own ActionResolver, and the game opens on the main menu.
 */
public class TraingGame extends Game {

    /**
     * Static so screens reach it through getManagerScreen; it stays null until create() runs.
     */
    private static ManagerScreen managerScreen;
    private ActionResolver resolver;

    public TraingGame(ActionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void create() {
        Assets.load();
        managerScreen = new ManagerScreen(this, resolver);
        managerScreen.createScreen(ManagerScreen.MENUSCREEN, 1);
    }

    public static ManagerScreen getManagerScreen() {
        return managerScreen;
    }
}

/*
 * Builds the three game images on show, each with a tap listener that asks the shared
 * ManagerScreen for that game's play screen.
 */
package com.torlavik.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torlavik.simulation.controller.Assets;
import com.torlavik.traingame.TraingGame;

/**
 * Main menu: one image for each game, side by side. Tapping one opens the play screen of that game.
 */
public class MenuScreen extends BaseScreen {

    @Override
    public void show() {
        super.show();
        // Added in game order, so the stage holds game n's image at index n - 1.
        addGameImage(Assets.GAME_1_BASE_SCREEN, 1);
        addGameImage(Assets.GAME_2_BASE_SCREEN, 2);
        addGameImage(Assets.GAME_3_BASE_SCREEN, 3);
    }

    private void addGameImage(Texture texture, final int gameNumber){
        // Read once per show, so a later resize does not move the images.
        float sizeX = Gdx.graphics.getWidth();
        float sizeY = Gdx.graphics.getHeight();
        Image gameImage = new Image(texture);
        // Each image takes a quarter of the screen in each direction, e.g. 480 by 270 on 1920 by
        // 1080, with game 1 on the left.
        gameImage.setSize(sizeX * 0.25f, sizeY * 0.25f);
        // On 1920 by 1080 the images start at x 120, 720 and 1320, leaving 120 pixels before,
        // between and after them, and y 405 centres them vertically.
        gameImage.setPosition((0.3125f * gameNumber - 0.25f) * sizeX, 0.375f * sizeY);
        gameImage.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                TraingGame.getManagerScreen().createScreen(ManagerScreen.PLAYSCREEN, gameNumber);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        stage.addActor(gameImage);
    }
}

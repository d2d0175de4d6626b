/*
 * Each screen gets a fresh stage and batch, routes touches to that stage when shown, and every
 * frame clears to black before advancing and drawing the stage.
 */
package com.torlavik.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A screen with its own stage and batch. The stage is never disposed here, because screens change
 * inside a touch listener of the old stage while it still dispatches that event.
 */
public class BaseScreen extends ScreenAdapter {

    protected Stage stage;
    protected SpriteBatch batch;

    public BaseScreen() {
        stage = new Stage();
        batch = new SpriteBatch();
    }

    @Override
    public void show() {
        // Touches reach only the stage of the screen shown.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Acting before drawing lets actions move actors before this frame draws them.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so stage coordinates keep their origin at the
        // window's lower left corner.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}

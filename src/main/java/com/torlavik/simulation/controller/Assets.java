/*
 * Holds the game's images and music in static fields that stay null until load() fills them, after
 * which any screen can read them without a reference. Each of the three games has a base picture,
 * five frames SCREEN1 to SCREEN5 and a track, and its WIN_CONDITION picks one of the five frames
 * by index.
 */
package com.torlavik.simulation.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

/**
 * Images and music of the three games and the play screen buttons, loaded once by load().
 */
public class Assets {

    public static Texture GAME_1_BASE_SCREEN, GAME_1_SCREEN1, GAME_1_SCREEN2, GAME_1_SCREEN3, GAME_1_SCREEN4, GAME_1_SCREEN5;
    public static Texture GAME_2_BASE_SCREEN, GAME_2_SCREEN1, GAME_2_SCREEN2, GAME_2_SCREEN3, GAME_2_SCREEN4, GAME_2_SCREEN5;
    public static Texture GAME_3_BASE_SCREEN, GAME_3_SCREEN1, GAME_3_SCREEN2, GAME_3_SCREEN3, GAME_3_SCREEN4, GAME_3_SCREEN5;

    // Index of the winning frame among SCREEN1 to SCREEN5, so between 0 and 4.
    public static final int GAME_1_WIN_CONDITION = 2;
    /**
     * So game 2 wins on SCREEN4 and game 3 on SCREEN2, just as game 1 wins on SCREEN3.
     */
    public static final int GAME_2_WIN_CONDITION = 3;
    public static final int GAME_3_WIN_CONDITION = 1;

    /**
     * Music objects stream their file while playing, unlike Sound, which is decoded into memory.
     */
    public static Music GAME_1_BACKGROUND_MUSIC, GAME_2_BACKGROUND_MUSIC, GAME_3_BACKGROUND_MUSIC;

    public static Texture PLAY_GAME, PREVIOUS_BTN;

    /**
     * Must run on the render thread once the application has started, since a Texture needs the GL
     * context; TraingGame.create calls it before any screen exists. A missing internal file throws
     * here, so an absent asset shows up at start rather than when a screen first draws it.
     */
    public static void load() {
        GAME_1_BASE_SCREEN = new Texture(Gdx.files.internal("data/game1/base.png"));
        GAME_1_SCREEN1 = new Texture(Gdx.files.internal("data/game1/screen1.png"));
        GAME_1_SCREEN2 = new Texture(Gdx.files.internal("data/game1/screen2.png"));
        GAME_1_SCREEN3 = new Texture(Gdx.files.internal("data/game1/screen3.png"));
        GAME_1_SCREEN4 = new Texture(Gdx.files.internal("data/game1/screen4.png"));
        GAME_1_SCREEN5 = new Texture(Gdx.files.internal("data/game1/screen5.png"));
        GAME_1_BACKGROUND_MUSIC = Gdx.audio.newMusic(Gdx.files.internal("data/game1/music.wav"));

        GAME_2_BASE_SCREEN = new Texture(Gdx.files.internal("data/game2/base.png"));
        GAME_2_SCREEN1 = new Texture(Gdx.files.internal("data/game2/screen1.png"));
        GAME_2_SCREEN2 = new Texture(Gdx.files.internal("data/game2/screen2.png"));
        GAME_2_SCREEN3 = new Texture(Gdx.files.internal("data/game2/screen3.png"));
        GAME_2_SCREEN4 = new Texture(Gdx.files.internal("data/game2/screen4.png"));
        GAME_2_SCREEN5 = new Texture(Gdx.files.internal("data/game2/screen5.png"));
        GAME_2_BACKGROUND_MUSIC = Gdx.audio.newMusic(Gdx.files.internal("data/game2/music.wav"));

        GAME_3_BASE_SCREEN = new Texture(Gdx.files.internal("data/game3/base.png"));
        GAME_3_SCREEN1 = new Texture(Gdx.files.internal("data/game3/screen1.png"));
        GAME_3_SCREEN2 = new Texture(Gdx.files.internal("data/game3/screen2.png"));
        GAME_3_SCREEN3 = new Texture(Gdx.files.internal("data/game3/screen3.png"));
        GAME_3_SCREEN4 = new Texture(Gdx.files.internal("data/game3/screen4.png"));
        GAME_3_SCREEN5 = new Texture(Gdx.files.internal("data/game3/screen5.png"));
        GAME_3_BACKGROUND_MUSIC = Gdx.audio.newMusic(Gdx.files.internal("data/game3/music.wav"));

        PLAY_GAME = new Texture(Gdx.files.internal("data/play.png"));
        PREVIOUS_BTN = new Texture(Gdx.files.internal("data/previous.png"));
    }
}

/*
 * Runs one round of a timing game: a base picture and two buttons are shown, and pressing play
 * starts music and cycles five pictures roughly every 0.1 s. Tapping the picture stops the cycle
 * and records a win if it is the one at the winning index, otherwise a loss, and render writes the
 * result. The previous button stops everything and opens CustomAdDialog, whose buttons bring back
 * the menu through loadMainScreen. show must run first, since it reads the screen size, loads the
 * picture set for gameNumber and fills the stage. The flags isPlay, isWon and isLose are shared
 * between the touch listeners and render.
 */
package com.torlavik.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torlavik.ActionResolver;
import com.torlavik.simulation.controller.Assets;
import com.torlavik.traingame.TraingGame;

public class PlayScreen extends BaseScreen {

    private Image currentImage,baseImage,playButton, previousButton, nextButton;
    private Image[] images;
    /**
     * Screen size captured in show, used to size and place the two buttons.
     */
    float sizeX;
    float sizeY;
    /**
     * Chooses the asset set in setImages, whose switch handles only 1, 2 and 3.
     */
    private int gameNumber = 1;
    private Label textLabel;
    private Music music;
    private boolean isPlay,isWon;
    /**
     * Index into images of the winning picture, read from Assets per game; it has to lie between 0
     * and 4.
     */
    private int winNumber;
    /**
     * Index of the next picture to show during the cycle, wrapped to stay between 0 and 4.
     */
    int imagesCount = 0;
    private boolean isLose = false;
    /**
     * Laid out once in the constructor so render only has to draw them.
     */
    private final GlyphLayout winGlyphLayout = new GlyphLayout();
    private final GlyphLayout loseGlyphLayout = new GlyphLayout();
    private final float refreshTime = 0.1f;
    private float counter = refreshTime;
    private ActionResolver resolver;
    private BitmapFont font;
    // One skin for the dialog of this screen, disposed with the screen.
    private final Skin skin = new Skin(Gdx.files.internal("skins/uiskin.json"));
    public PlayScreen(int gameNumber,ActionResolver resolver) {
        this.gameNumber = gameNumber;
        this.resolver = resolver;
        // Requests an interstitial on entry; the same call runs again when leaving and after a tap
        // on the picture.
        this.resolver.showOrLoadInterstital();
        isWon = false;
        FileHandle fontFile = Gdx.files.internal("data/default.fnt");
        FileHandle png = Gdx.files.internal("data/default.png");
        font = new BitmapFont(fontFile, png, false);
        // Scale 10 makes the glyphs very large, and linear filtering smooths the stretched font
        // texture.
        font.getData().setScale(10f, 10f);
        font.setColor(Color.YELLOW);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        winGlyphLayout.setText(font, "You Won");
        loseGlyphLayout.setText(font, "You Lose");
    }

    @Override
    public void show() {
        super.show();
        // Read before setImages, which uses sizeX and sizeY to size and place the buttons.
        sizeX = Gdx.graphics.getWidth();
        sizeY = Gdx.graphics.getHeight();
        resetImages();
        setImages();
        addToScreen();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        // The result text is drawn at fixed pixel coordinates each frame until play clears both
        // flags.
        if(isWon){
            font.draw(batch, winGlyphLayout, 950f, 828f);
        }
        if(isLose){
            font.draw(batch, loseGlyphLayout, 950f, 828f);
              }
        if(isPlay) {
            // With a delta of 0.016 s, counter is 0.004 after six frames and -0.012 after the
            // seventh, so the picture changes every seventh frame.
            counter -= delta;
            System.out.println("COUNTER : " + counter);
            if (counter < 0 ) {
                System.out.println("INIDE COUNTER : " + counter);
                // Reset to the full refreshTime rather than adding it, so the overshoot below zero
                // is dropped and each period is at least 0.1 s.
                counter = refreshTime;

                // Get image from images
                currentImage = images[imagesCount];

                // Clear current stage
                stage.clear();

                // Add current image and buttons to stage
                addToScreen();

                // Move to next image
                imagesCount++;

                // Wrap the index back to 0 after the last image
                if (imagesCount >= images.length) {
                    imagesCount = 0;
                }
            }
        }
        batch.end();
    }

    /**
     * Loads the five cycle pictures, base picture, win index and music for gameNumber, and
     * stretches every picture to the full screen. Play sits at the lower right and previous at the
     * lower left, both 15% of each screen dimension. The base picture is shown first and the cycle
     * stays off until play is pressed.
     */
    private void setImages(){
        isPlay = false;
        resetImages();
        System.out.println(gameNumber);
        switch (gameNumber){
            case 1 :
                baseImage = new Image(Assets.GAME_1_BASE_SCREEN);
                images[0] = new Image(Assets.GAME_1_SCREEN1);
                images[1] = new Image(Assets.GAME_1_SCREEN2);
                images[2] = new Image(Assets.GAME_1_SCREEN3);
                images[3] = new Image(Assets.GAME_1_SCREEN4);
                images[4] = new Image(Assets.GAME_1_SCREEN5);
                winNumber = Assets.GAME_1_WIN_CONDITION;
                music = Assets.GAME_1_BACKGROUND_MUSIC;
                break;
            case 2 :
                baseImage = new Image(Assets.GAME_2_BASE_SCREEN);
                images[0] = new Image(Assets.GAME_2_SCREEN1);
                images[1] = new Image(Assets.GAME_2_SCREEN2);
                images[2] = new Image(Assets.GAME_2_SCREEN3);
                images[3] = new Image(Assets.GAME_2_SCREEN4);
                images[4] = new Image(Assets.GAME_2_SCREEN5);
                winNumber = Assets.GAME_2_WIN_CONDITION;
                music = Assets.GAME_2_BACKGROUND_MUSIC;
                break;
            case 3:
                baseImage = new Image(Assets.GAME_3_BASE_SCREEN);
                images[0] = new Image(Assets.GAME_3_SCREEN1);
                images[1] = new Image(Assets.GAME_3_SCREEN2);
                images[2] = new Image(Assets.GAME_3_SCREEN3);
                images[3] = new Image(Assets.GAME_3_SCREEN4);
                images[4] = new Image(Assets.GAME_3_SCREEN5);
                winNumber = Assets.GAME_3_WIN_CONDITION;
                music = Assets.GAME_3_BACKGROUND_MUSIC;
                break;
        }

        baseImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        images[0].setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        images[1].setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        images[2].setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        images[3].setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        images[4].setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        playButton = new Image(Assets.PLAY_GAME);
        playButton.setSize(sizeX * 0.15f, sizeY * 0.15f);
        playButton.setPosition(0.80f * sizeX, 0.05f * sizeY);

        previousButton = new Image(Assets.PREVIOUS_BTN);
        previousButton.setSize(sizeX * 0.15f, sizeY * 0.15f);
        previousButton.setPosition(0.05f * sizeX, 0.05f * sizeY);

        currentImage = baseImage;
    }
    /**
     * The picture is added first so the buttons are drawn above it and receive touches over it.
     */
    private void addToScreen(){
        stage.addActor(currentImage);
        stage.addActor(playButton);
        stage.addActor(previousButton);
        addListener();
    }

    private void addListener(){
        // addToScreen runs again at every frame swap, so the listeners added before are dropped.
        playButton.clearListeners();
        previousButton.clearListeners();
        currentImage.clearListeners();
        playButton.addListener( new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               // Restarts the cycle from where imagesCount stopped and clears the last result.
               isPlay = true;
               isLose = false;
               isWon  = false;
               music.play();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        previousButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Leaving goes through the custom ad dialog, whose buttons call loadMainScreen.
                // The cycle stops too, since its stage.clear() would remove the dialog.
                isPlay = false;
                music.stop();
                resolver.showOrLoadInterstital();
                showCustomAd();
                super.touchUp(event, x, y, pointer, button);
            }
        });

        currentImage.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The listener sits on whichever picture was current when addListener last ran, so
                // this compares the tapped picture with the winning one. Before play, the current
                // picture is baseImage, which is never in images, so a tap on it counts as a loss.
                isPlay = false;
                music.stop();
                if(currentImage == images[winNumber]){
                    System.out.println("WIN");
                    isLose = false;
                    isWon = true;

                }else{
                    System.out.println("LOSE");
                    isWon = false;
                    isLose = true;
                }
                resolver.showOrLoadInterstital();
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    private void showCustomAd(){
        // A new dialog is built on each press and shown on this screen's stage above the picture.
        CustomAdDialog customAdDialog = new CustomAdDialog("",skin,this,stage);
        customAdDialog.show(stage);
    }

    /**
     * Drops the previous pictures and allocates a fresh array of exactly five slots, which
     * setImages fills.
     */
    private void resetImages(){
        baseImage = null;
        images = null;
        images = new Image[5];
    }

    /**
     * Passes control to the screen manager, which creates the menu screen; the dialog's buttons
     * call this.
     */
    public void loadMainScreen(){
        TraingGame.getManagerScreen().createScreen(ManagerScreen.MENUSCREEN, 1);
    }

    /**
     * The font and skin were created by this screen, so they are released along with it.
     */
    @Override
    public void dispose() {
        super.dispose();
        font.dispose();
        skin.dispose();
    }

}

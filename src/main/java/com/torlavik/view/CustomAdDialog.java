/*
 * Shows a dialog with an image background and two image buttons, cancel and continue. The
 * constructor builds both buttons from styles made by getTextButtonStyle, stacks them in the
 * button table, and gives each a gesture listener that shrinks it while pressed. Releasing cancel
 * returns to the menu through the owning PlayScreen. Releasing continue, or tapping the content
 * area, first opens a web page and then does the same. The preferred size overrides make the
 * dialog take 90% of each screen dimension.
 */
package com.torlavik.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class CustomAdDialog extends Dialog{

    /**
     * Filled by getTextButtonStyle; each call replaces the stored style with a freshly built one.
     */
    TextButton.TextButtonStyle cancelButtonStyle,continueButtonStyle;
    /**
     * Set only when the creating screen is a PlayScreen, otherwise left null; every listener that
     * uses it repeats the same instanceof check first.
     */
    PlayScreen playScreen;
    public CustomAdDialog(String title, Skin skin,BaseScreen baseScreen,Stage stage) {
        super(title, skin);
        if(baseScreen instanceof PlayScreen)
            this.playScreen = (PlayScreen) baseScreen;

        // The texture fills the whole dialog background, so its look scales with the preferred
        // size set below.
        background(new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("data/customad/adbg.png")))));


        final TextButton cancelButton = new TextButton("",getTextButtonStyle("cancel"));
        TextButton continueButton = new TextButton("",getTextButtonStyle("continue"));

        // Dialog.button puts each button in the button table and registers it, so a click on
        // either one also hides the dialog. The row() between the two calls puts continue below
        // cancel instead of beside it.
        button(cancelButton).pad(8).padLeft(5).padTop(2);

        getButtonTable().row();

        button(continueButton).pad(8).padLeft(5).padTop(2);

        cancelButton.addListener(new ActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);

            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // A Button draws with its scale only while transform is on, so transform is
                // enabled before shrinking to 90% as press feedback.
                cancelButton.setTransform(true);
                cancelButton.setScale(0.9f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                cancelButton.setTransform(true);
                cancelButton.setScale(1f);
                // Release restores full size and leads back to the menu; the instanceof check
                // matches the constructor, so playScreen is not null here.
                if(baseScreen instanceof  PlayScreen){
                    CustomAdDialog.this.playScreen.loadMainScreen();
                }
            }
        });

        continueButton.addListener(new ActorGestureListener(){

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                continueButton.setTransform(true);
                continueButton.setScale(0.9f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                continueButton.setTransform(true);
                continueButton.setScale(1f);
                // Gdx.net.openURI hands the link to the platform, then the game returns to the
                // menu just as cancel does.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                if(baseScreen instanceof  PlayScreen){
                    CustomAdDialog.this.playScreen.loadMainScreen();
                }
            }
        });

        // Lifts the buttons off the bottom edge by 15% of screen height, e.g. 162 px on a 1080 px
        // tall screen.
        getButtonTable().padBottom(Gdx.graphics.getHeight()*0.15f);

        // A tap anywhere in the content table does the same as the continue button: open the page,
        // then go to the menu. The table holds no actor, so it must be touchable itself to be hit.
        getContentTable().setTouchable(Touchable.enabled);
        getContentTable().addListener(new ActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                if(baseScreen instanceof  PlayScreen){
                    CustomAdDialog.this.playScreen.loadMainScreen();
                }
                super.tap(event, x, y, count, button);
            }
        });
    }

    /**
     * Builds a new style for "cancel" or "continue" with its own font and textures, using the same
     * image for up and down, so the pressed look comes only from the scaling in the listeners.
     * Minimum size is 15% of screen width by 10% of height, e.g. 288 by 108 on 1920 by 1080. Any
     * other name returns null.
     */
    public TextButton.TextButtonStyle getTextButtonStyle(String buttonName) {
        if(buttonName.equals("cancel")) {
            cancelButtonStyle = new TextButton.TextButtonStyle();
            cancelButtonStyle.font = new BitmapFont(Gdx.files.internal("data/arial.fnt"), Gdx.files.internal("data/arial.png"), false);
            cancelButtonStyle.up = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("data/customad/no.png"))));
            cancelButtonStyle.down = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("data/customad/no.png"))));
            cancelButtonStyle.up.setMinWidth(Gdx.graphics.getWidth() * 0.15f);
            cancelButtonStyle.up.setMinHeight(Gdx.graphics.getHeight() * 0.1f);
            cancelButtonStyle.down.setMinWidth(Gdx.graphics.getWidth() * 0.15f);
            cancelButtonStyle.down.setMinHeight(Gdx.graphics.getHeight() * 0.1f);
            return cancelButtonStyle;
        }else if(buttonName.equals("continue")){
            continueButtonStyle = new TextButton.TextButtonStyle();
            continueButtonStyle.font = new BitmapFont(Gdx.files.internal("data/arial.fnt"), Gdx.files.internal("data/arial.png"), false);
            continueButtonStyle.up = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("data/customad/yes.png"))));
            continueButtonStyle.down = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("data/customad/yes.png"))));
            continueButtonStyle.up.setMinWidth(Gdx.graphics.getWidth() * 0.15f);
            continueButtonStyle.up.setMinHeight(Gdx.graphics.getHeight() * 0.1f);
            continueButtonStyle.down.setMinWidth(Gdx.graphics.getWidth() * 0.15f);
            continueButtonStyle.down.setMinHeight(Gdx.graphics.getHeight() * 0.1f);
            return continueButtonStyle;
        }

        return null;
    }

    /**
     * Dialog.show packs the dialog to these preferred sizes and centres it, so on 1920 by 1080 it
     * becomes 1728 by 972.
     */
    @Override
    public float getPrefHeight() {
        return Gdx.graphics.getHeight() * 0.9f;
    }

    @Override
    public float getPrefWidth() {
        return Gdx.graphics.getWidth() * 0.9f;
    }

}

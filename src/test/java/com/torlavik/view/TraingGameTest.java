/*
 * Starts the real game on a daemon thread, with a resolver that counts interstitial requests and a
 * Gdx.net that records opened URIs, and drives its screens by feeding touches to the current input
 * processor. Tests share one game, so each rebuilds the menu and opens a game from it, which also
 * resets the counters.
 */
package com.torlavik.view;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.torlavik.simulation.controller.Assets;
import com.torlavik.traingame.TraingGame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Runs the game in a real window, as the desktop launcher does, and taps through its screens.
 */
@Timeout(30)
class TraingGameTest {

    /**
     * The URI the dialog's yes button and content are expected to open.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.app";
    static TraingGame game;
    /**
     * Captured during start, before any test changes the screen, since test order is not fixed.
     */
    static Object firstScreen;
    static int interstitials;
    static String openedUri;

    @BeforeAll
    static void start() throws Exception {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1920, 1080);
        // ActionResolver has a single method, so a lambda that counts calls can serve as the
        // resolver.
        game = new TraingGame(() -> interstitials++);
        // The constructor runs the game loop until the window closes, so it needs its own thread;
        // daemon lets the JVM exit when the tests finish.
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config));
        thread.setDaemon(true);
        thread.start();
        // getScreen is set once create() has loaded the assets and opened the menu.
        while (game.getScreen() == null) {
            Thread.sleep(50);
        }
        firstScreen = onGdx(() -> {
            // Set after start because constructing the application installs its own Gdx.net; this
            // one records the URI instead of opening a browser.
            Gdx.net = new Lwjgl3Net(config) {
                @Override
                public boolean openURI(String uri) {
                    openedUri = uri;
                    return true;
                }
            };
            return game.getScreen();
        });
    }

    /**
     * Scene2d and GL objects belong to the render thread, so the call is posted there and this
     * thread waits up to 10 s for its result or exception.
     */
    static <T> T onGdx(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    // Touches the middle of the actor through the input processor, as a click in the window does.
    static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Converts to screen coordinates, whose y runs downward, as real touch events use.
        actor.getStage().stageToScreenCoordinates(point);
        InputProcessor input = Gdx.input.getInputProcessor();
        // The input processor is normally the shown screen's stage, which BaseScreen.show
        // installs; pointer 0 and button 0 act as a left click.
        input.touchDown((int) point.x, (int) point.y, 0, 0);
        input.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    static PlayScreen openGame(int gameNumber) throws Exception {
        return onGdx(() -> {
            TraingGame.getManagerScreen().createScreen(ManagerScreen.MENUSCREEN, 1);
            // Reset after the menu is built, so counts start with the tap that opens the game.
            interstitials = 0;
            openedUri = null;
            // The tap changes the screen synchronously on this thread, so getScreen below already
            // returns the play screen.
            tap(((MenuScreen) game.getScreen()).stage.getActors().get(gameNumber - 1));
            return (PlayScreen) game.getScreen();
        });
    }

    // The stage holds the picture, then the play and previous buttons, then any dialog.
    static Actor actor(PlayScreen screen, int index) throws Exception {
        return onGdx(() -> screen.stage.getActors().get(index));
    }

    static Texture shown(PlayScreen screen) throws Exception {
        return onGdx(() -> shownNow(screen));
    }

    // Only on the game's thread.
    static Texture shownNow(PlayScreen screen) {
        // Assumes the first actor is an Image backed by a TextureRegionDrawable; any other actor
        // throws ClassCastException.
        return ((TextureRegionDrawable) ((Image) screen.stage.getActors().first()).getDrawable()).getRegion().getTexture();
    }

    static boolean flag(PlayScreen screen, String name) throws Exception {
        // Reads a private field by name; a name the class lacks throws NoSuchFieldException.
        java.lang.reflect.Field field = PlayScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return onGdx(() -> field.getBoolean(screen));
    }

    // Plays game 1 and taps the picture while it shows the frame at index.
    static PlayScreen playAndTapFrame(int index) throws Exception {
        PlayScreen screen = openGame(1);
        onGdx(() -> { tap(screen.stage.getActors().get(1)); return null; });
        // Index 0 to 4 maps to SCREEN1 to SCREEN5, so the win index 2 is SCREEN3.
        Texture[] frames = {Assets.GAME_1_SCREEN1, Assets.GAME_1_SCREEN2, Assets.GAME_1_SCREEN3, Assets.GAME_1_SCREEN4, Assets.GAME_1_SCREEN5};
        boolean tapped = false;
        while (!tapped) {
            // Checking and tapping in one runnable keeps the frame from changing between them; a
            // frame that never shows is ended by the 30 s timeout.
            tapped = onGdx(() -> {
                if (shownNow(screen) != frames[index]) return false;
                tap(screen.stage.getActors().first());
                return true;
            });
        }
        return screen;
    }

    static CustomAdDialog openDialog() throws Exception {
        PlayScreen screen = openGame(1);
        // Index 2 is the previous button, which adds the dialog as the fourth actor.
        onGdx(() -> { tap(screen.stage.getActors().get(2)); return null; });
        return (CustomAdDialog) actor(screen, 3);
    }

    @Test
    void startShowsTheMenu() throws Exception {
        MenuScreen menu = assertInstanceOf(MenuScreen.class, firstScreen);
        assertEquals(3, menu.stage.getActors().size);
    }

    @Test
    void pickingAGameOpensItsPlayScreen() throws Exception {
        PlayScreen screen = openGame(2);
        assertSame(Assets.GAME_2_BASE_SCREEN, shown(screen));
        assertEquals(3, onGdx(() -> screen.stage.getActors().size));
        // Opening the game makes one interstitial request.
        assertEquals(1, interstitials);
    }

    @Test
    void playStartsTheMusicAndCyclesTheFrames() throws Exception {
        PlayScreen screen = openGame(3);
        assertTrue(onGdx(() -> {
            tap(screen.stage.getActors().get(1));
            return Assets.GAME_3_BACKGROUND_MUSIC.isPlaying();
        }));
        List<Texture> seen = new ArrayList<>(List.of(Assets.GAME_3_BASE_SCREEN));
        long start = System.nanoTime();
        while (seen.size() < 6) {
            Texture texture = shown(screen);
            // Only changes are recorded, so each frame counts once however many polls see it.
            if (texture != seen.get(seen.size() - 1)) seen.add(texture);
        }
        assertEquals(List.of(Assets.GAME_3_BASE_SCREEN, Assets.GAME_3_SCREEN1, Assets.GAME_3_SCREEN2,
                Assets.GAME_3_SCREEN3, Assets.GAME_3_SCREEN4, Assets.GAME_3_SCREEN5), seen);
        // Five frames at 0.1 s each.
        assertTrue(System.nanoTime() - start > 400_000_000L);
    }

    @Test
    void tapOnTheWinFrameWinsAndOnAnotherLoses() throws Exception {
        PlayScreen screen = playAndTapFrame(Assets.GAME_1_WIN_CONDITION);
        assertTrue(flag(screen, "isWon"));
        assertFalse(flag(screen, "isLose"));
        assertFalse(onGdx(() -> Assets.GAME_1_BACKGROUND_MUSIC.isPlaying()));
        // One request on opening and one on the win.
        assertEquals(2, interstitials);
        // The cycle has stopped on the frame tapped.
        Thread.sleep(300);
        assertSame(Assets.GAME_1_SCREEN3, shown(screen));

        // Index 3, SCREEN4, is not the win frame.
        screen = playAndTapFrame(Assets.GAME_1_WIN_CONDITION + 1);
        assertFalse(flag(screen, "isWon"));
        assertTrue(flag(screen, "isLose"));
    }

    @Test
    void tapBeforePlayLoses() throws Exception {
        PlayScreen screen = openGame(2);
        onGdx(() -> { tap(screen.stage.getActors().first()); return null; });
        assertTrue(flag(screen, "isLose"));
        assertEquals(2, interstitials);
    }

    @Test
    void previousStopsTheMusicAndShowsTheDialog() throws Exception {
        PlayScreen screen = openGame(1);
        onGdx(() -> { tap(screen.stage.getActors().get(1)); return null; });
        Thread.sleep(300);
        onGdx(() -> { tap(screen.stage.getActors().get(2)); return null; });
        assertFalse(onGdx(() -> Assets.GAME_1_BACKGROUND_MUSIC.isPlaying()));
        // One request on opening and one from the previous button.
        assertEquals(2, interstitials);
        // Still there after the next frame swap would have been due.
        Thread.sleep(300);
        assertInstanceOf(CustomAdDialog.class, actor(screen, 3));
        assertEquals(4, onGdx(() -> screen.stage.getActors().size));
    }

    @Test
    void dialogNoReturnsToTheMenu() throws Exception {
        CustomAdDialog dialog = openDialog();
        // Child 0 of the button table is no, child 1 yes.
        onGdx(() -> { tap(dialog.getButtonTable().getChildren().get(0)); return null; });
        assertInstanceOf(MenuScreen.class, onGdx(() -> game.getScreen()));
        // Still null from the reset in openGame, so no URI was opened.
        assertNull(openedUri);
    }

    @Test
    void dialogYesOpensTheStorePageThenTheMenu() throws Exception {
        CustomAdDialog dialog = openDialog();
        onGdx(() -> { tap(dialog.getButtonTable().getChildren().get(1)); return null; });
        assertInstanceOf(MenuScreen.class, onGdx(() -> game.getScreen()));
        assertEquals(STORE_PAGE, openedUri);
    }

    @Test
    void tapOnTheDialogContentOpensTheStorePageThenTheMenu() throws Exception {
        CustomAdDialog dialog = openDialog();
        onGdx(() -> { tap(dialog.getContentTable()); return null; });
        assertInstanceOf(MenuScreen.class, onGdx(() -> game.getScreen()));
        assertEquals(STORE_PAGE, openedUri);
    }
}

package com.pelneno.dangerousbubbles;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Runs the game as the launcher does, on libGDX's headless backend: a 320 x 512 screen, a GL whose
 * shader checks pass, touches handed to the input processor the game set, one frame per render.
 */
public class GameHarness {
    static {
        try {
            // Preferences live under user.home; each install gets its own folder there.
            System.setProperty("user.home", Files.createTempDirectory("bubbles").toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    private static int installs;
    private static boolean touched;
    private static InputProcessor processor;
    public static int adsShown;
    public static Bubbles game;

    /** A fresh install: new preferences, then the program starts. */
    public static Bubbles install() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the backend's own thread from rendering; frames come only from
        // render() calls here.
        config.updatesPerSecond = -1;
        // A new preferences folder per install keeps the saved level and sound settings of earlier
        // tests out.
        config.preferencesDirectory = ".prefs" + installs++;
        // The empty listener only sets up Gdx.app, files and preferences; the game itself is
        // created in restart.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Shader compile and link report success so batches can be built; other int calls give 1,
        // glGetError 0, booleans false.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, m, args) -> {
            if (m.getName().matches("glGet(Shader|Program)iv") && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (m.getReturnType() == int.class) return m.getName().equals("glGetError") ? 0 : 1;
            return m.getReturnType() == boolean.class ? false : null;
        });
        // Fixed sizes and a fixed 1/60 s step make every frame advance the game by the same time.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return Bubbles.V_WIDTH; }
            @Override public int getHeight() { return Bubbles.V_HEIGHT; }
            @Override public int getBackBufferWidth() { return Bubbles.V_WIDTH; }
            @Override public int getBackBufferHeight() { return Bubbles.V_HEIGHT; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        // The processor is kept so tap and actors reach whichever stage the game set last.
        Gdx.input = new MockInput() {
            @Override public boolean justTouched() { return touched; }
            @Override public void setInputProcessor(InputProcessor p) { processor = p; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        return restart();
    }

    /** The program starts again on the same install. */
    public static Bubbles restart() {
        // Each ad request is counted and its follow-up runs at once.
        game = new Bubbles(then -> { adsShown++; then.run(); });
        game.create();
        game.render();
        return game;
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    /** A touch at screen coordinates (y down), delivered as the desktop backend does. */
    public static void tap(float x, float y) {
        // Down, a frame that sees justTouched, then up and another frame: polled code sees the
        // touch for one frame, and a click needs down and up on the same actor.
        processor.touchDown((int) x, (int) y, 0, 0);
        touched = true;
        game.render();
        touched = false;
        processor.touchUp((int) x, (int) y, 0, 0);
        game.render();
    }

    /** A touch at a game-world point: with the camera's zoom of 2 a world unit is PPM / 2 pixels. */
    public static void tapWorld(float x, float y) {
        // Screen y grows downwards, so y is flipped: screen y = V_HEIGHT - y * PPM / 2.
        tap(x * Bubbles.PPM / 2, Bubbles.V_HEIGHT - y * Bubbles.PPM / 2);
    }

    public static void press(Actor actor) {
        // The actor's centre, in screen coordinates with y down, as tap expects.
        Vector2 p = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    /** The actors of a type on the stage that has the input now, in the order they were added. */
    public static <T extends Actor> Array<T> actors(Class<T> type) {
        Array<T> found = new Array<T>();
        // This cast throws if the input processor is not a Stage.
        collect(((Stage) processor).getRoot(), type, found);
        return found;
    }

    /**
     * Depth first, each parent ahead of its children.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, Array<T> found) {
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) collect((Group) a, type, found);
        }
    }
}

/*
 * Runs one level: loads the map for Bubbles.level_now and builds the Box2D world, ball grid,
 * player, HUD, sound assets and an overlay scene, then plays looping music if allowed. Each render
 * steps the simulation unless paused, draws everything, then checks for defeat (player dead) or
 * victory (no balls left) and swaps in the matching end menu. Because rendering is on demand,
 * frames keep coming only while the screen is not paused.
 */
package com.pelneno.dangerousbubbles.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.HexagonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.MyAssets.MyManager;
import com.pelneno.dangerousbubbles.Scenes.Hud;
import com.pelneno.dangerousbubbles.Scenes.OverMenu;
import com.pelneno.dangerousbubbles.Scenes.PauseButton;
import com.pelneno.dangerousbubbles.Scenes.Scenes;
import com.pelneno.dangerousbubbles.Scenes.WinMenu;
import com.pelneno.dangerousbubbles.Sprites.Balls.Balls;
import com.pelneno.dangerousbubbles.Sprites.Balls.UpdateGrid;
import com.pelneno.dangerousbubbles.Sprites.Player.Player;
import com.pelneno.dangerousbubbles.Tools.B2WorldCreator;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;
import com.pelneno.dangerousbubbles.Tools.WorldContactListener;

public class PlayScreen implements Screen {
    private Bubbles game;
    private TextureAtlas atlas;

    public OrthographicCamera gameCam;
    private Viewport gamePort;

    public boolean isEnded;
    public boolean isPaused;

    private Sprite backgroundSprite;

    public TmxMapLoader mapLoader;
    private TiledMap map;
    private HexagonalTiledMapRenderer renderer;

    private World world;
    private Box2DDebugRenderer b2dr;

    public UpdateGrid updateGrid;
    private Player player;

    private Hud hud;
    public Scenes scenes;

    /**
     * Static so Hud can fetch sounds without a screen reference; each new PlayScreen replaces it.
     */
    public static MyManager myManager;
    private Music music;

    public PlayScreen(Bubbles game){
        this.game = game;

        atlas = new TextureAtlas("sprites/balls.atlas");

        gameCam = new OrthographicCamera();
        // Viewport in world units: 320 / 60 ≈ 5.33 wide by 512 / 60 ≈ 8.53 high.
        gamePort = new FitViewport(Bubbles.V_WIDTH / Bubbles.PPM, Bubbles.V_HEIGHT / Bubbles.PPM, gameCam);

        mapLoader = new TmxMapLoader();
        map = mapLoader.load("levels/level" + Bubbles.level_now + ".tmx");
        renderer = new HexagonalTiledMapRenderer(map, 1 / Bubbles.PPM);

        // With the camera centred at the viewport's full width and height and zoom 2, it shows 0
        // to twice the viewport on each axis, about 10.67 by 17.07 units. This matches the
        // background bounds below.
        gameCam.position.set(gamePort.getWorldWidth(), gamePort.getWorldHeight(), 0);
        gameCam.zoom = 2f;

        isEnded = false;
        isPaused = false;

        Texture background = new Texture(Gdx.files.internal("images/g.png"));
        backgroundSprite = new Sprite(background);
        backgroundSprite.setBounds(0, 0, Bubbles.V_WIDTH / Bubbles.PPM * 2, Bubbles.V_HEIGHT / Bubbles.PPM * 2);

        // Gravity of 10 pointing down; true lets resting bodies sleep.
        world = new World(new Vector2(0, -10), true);
        b2dr = new Box2DDebugRenderer();

        new B2WorldCreator(this);

        updateGrid = new UpdateGrid(this);
        player = new Player(this);

        world.setContactListener(new WorldContactListener());
        hud = new Hud(game.batch);
        myManager = new MyManager();

        // The overlay starts as the pause button; pausing, game over and win each replace this
        // field.
        scenes = new PauseButton(game, this);

        // Music is fetched only when allowed, matching MyManager, which loads it only then.
        // Otherwise music stays null, so each later use is guarded by the same check.
        if(UpdatePrefs.isMusicAllow()) {
            music = myManager.getLoaded().get("music/song_level1.ogg", Music.class);
            music.setLooping(true);
            music.play();
        }
    }

    public TextureAtlas getAtlas(){
        return atlas;
    }

    public World getWorld(){
        return world;
    }

    public TiledMap getMap(){
        return map;
    }

    public boolean gameOver(){
        return Player.isDie;
    }

    public boolean gameWin(){
        return updateGrid.getBalls().size == 0;
    }

    /**
     * Both checks run on each call. If the player dies on the same frame the last ball goes, the
     * win menu replaces the game-over menu, which is disposed at once.
     */
    public void setScreens(){
        if(gameOver()){
            if(UpdatePrefs.isMusicAllow()) {
                music.stop();
            }
            isEnded = true;
            scenes.dispose();
            scenes = new OverMenu(game, this);
        }
        if(gameWin()){
            if(UpdatePrefs.isMusicAllow()) {
                music.stop();
            }
            isEnded = true;
            scenes.dispose();
            scenes = new WinMenu(game, this);
        }
    }

    public void updateSprite(final float dt){
        for(Balls ball : updateGrid.getBalls()){
            ball.update(dt);
        }
    }

    public void drawSprites(final Batch batch){
        for(Balls ball : updateGrid.getBalls()){
            ball.draw(batch);
        }
    }

    public void update(final float dt){
        // Fixed 1/60 s physics step regardless of dt, with 6 velocity and 2 position iterations.
        world.step(1 / 60f, 6, 2);

        updateSprite(dt);
        updateGrid.update(dt);
        player.update(dt);
        // The camera matrices must be updated before renderer.setView, which reads them.
        gameCam.update();
        hud.update(dt);

        renderer.setView(gameCam);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Ending forces a pause, so update stops and no further frame is requested below.
        if(isEnded){
            isPaused = true;
        }

        if(!isPaused){
            update(delta);
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(gameCam.combined);
        game.batch.begin();

        backgroundSprite.draw(game.batch);
        player.draw(game.batch);
        drawSprites(game.batch);

        game.batch.end();

        renderer.render();

        hud.stage.draw();
        scenes.draw();

        // isEnded makes the end check run until a menu is shown, then never again.
        if(!isEnded)
            setScreens();

        // With continuous rendering off, this request is what keeps frames coming; once paused,
        // the next frame waits for input or another request.
        if(!isPaused)
            Gdx.graphics.requestRendering();
    }

    @Override
    public void resize(int width, int height) {
        // The overlay's viewport must follow the window too, since PauseButton uses it to convert
        // touches.
        gamePort.update(width, height);
        scenes.resize(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        atlas.dispose();
        backgroundSprite.getTexture().dispose();
        map.dispose();
        renderer.dispose();
        world.dispose();
        b2dr.dispose();
        hud.dispose();
        // Releases the static AssetManager shared through PlayScreen.myManager, so sounds fetched
        // from it are invalid afterwards.
        myManager.dispose();
        scenes.dispose();
    }
}

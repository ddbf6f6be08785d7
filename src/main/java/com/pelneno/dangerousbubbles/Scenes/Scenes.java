/*
 * Each overlay gets a Stage fitted to the V_WIDTH x V_HEIGHT area on the game's shared batch,
 * grabs the input as it is built, and loads the menu skin; a subclass then fills table and adds it
 * to stage.
 */
package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

/**
 * Base of the overlays PlayScreen draws over the level; the newest one takes the input.
 */
public abstract class Scenes implements Disposable {
    protected Bubbles game;
    protected PlayScreen screen;
    public Stage stage;
    protected Skin skin;
    protected Table table;

    public Scenes(Bubbles game, PlayScreen screen){
        this.game = game;
        this.screen = screen;
        stage = new Stage(new FitViewport(Bubbles.V_WIDTH, Bubbles.V_HEIGHT), game.batch);
        // Because every constructor takes the input, the overlay built last answers touches, even
        // before the one it replaces is disposed.
        Gdx.input.setInputProcessor(stage);
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"),
                new TextureAtlas(Gdx.files.internal("ui/button.atlas")));

        table = new Table();
        table.setFillParent(true);
    }

    public void draw(){
        // The no-argument act uses the graphics delta time, which Stage caps at 1/30 s.
        stage.act();
        stage.draw();
    }

    public void resize(int width, int height){
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}

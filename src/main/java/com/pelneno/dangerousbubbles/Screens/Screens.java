/*
 * Gives menu screens a Stage fitted to the virtual V_WIDTH x V_HEIGHT area that takes the input,
 * the menu skin, and table1, which spans the stage and is already added, so a subclass only places
 * widgets in it. Each frame clears to black, then acts and draws the stage with that frame's
 * delta.
 */
package com.pelneno.dangerousbubbles.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.pelneno.dangerousbubbles.Bubbles;

/**
 * Base of the menu screens: a stage that takes the input, the skin and table1 to lay out in; the
 * other Screen methods stay empty.
 */
public abstract class Screens extends ScreenAdapter {
    protected Game myGame;
    protected Stage stage;
    protected Skin skin;
    protected Table table1;

    public Screens(Game game){
        myGame = game;
        // No batch is passed, so this Stage makes its own SpriteBatch, which stage.dispose frees.
        stage = new Stage(new FitViewport(Bubbles.V_WIDTH, Bubbles.V_HEIGHT));
        Gdx.input.setInputProcessor(stage);
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"),
                new TextureAtlas(Gdx.files.internal("ui/button.atlas")));

        table1 = new Table();
        table1.setFillParent(true);
        stage.addActor(table1);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the virtual area after every resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}

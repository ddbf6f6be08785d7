/*
 * Builds the heads-up display stage that shows the level and the score, and counts whole seconds
 * of play. Score and time are static, so other code can add points through addScore without
 * holding a reference. Creating a new Hud resets them. addScore needs a Hud to have been built
 * first, because it writes to the static score label.
 */
package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;

public class Hud implements Disposable{
    public Stage stage;
    protected Viewport viewport;

    private float time_count;
    public static Integer score, level, time;
    private static Label score_value, time_value;

    private Skin skin;

    public Hud(SpriteBatch sb){
        level = Bubbles.level_now;
        score = 0;
        time = 0;
        viewport = new FitViewport(Bubbles.V_WIDTH, Bubbles.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, sb);

        Table table = new Table();
        table.setFillParent(true);
        table.top();
        skin = new Skin(Gdx.files.internal("ui/menuSkin.json"),
                new TextureAtlas(Gdx.files.internal("ui/button.atlas")));

        final Label level_name = new Label("Level", skin);
        Label score_name = new Label("Score", skin);

        // %03d pads to three digits, e.g. level 7 shows as 007.
        final Label level_value = new Label(String.format("%03d", level), skin, "textStyle");
        score_value = new Label(String.format("%03d", score), skin, "textStyle");
        time_value = new Label(String.format("%03d", score), skin, "textStyle");

        table.add(level_name).expandX();
        table.add(level_value).expandX();
        table.add();
        table.add(score_name).expandX();
        table.add(score_value).expandX();

        stage.addActor(table);
    }

    public void update(final float dt){
        // Each time the counter reaches 10 it resets to 0 and plays the water sound if sound is
        // allowed. The check runs before the increment, so the reset happens on the update call
        // after 10 is reached.
        if(time == 10)
        {
            time = 0;
            if(UpdatePrefs.isSoundAllow()) {
                PlayScreen.myManager.getLoaded().get("sounds/watter.wav", Sound.class).play();
            }
        }

        time_count += dt;
        // time_count is reset to 0 rather than reduced by 1, so any overshoot is dropped; e.g.
        // 0.98 + 0.05 gives 1.03, which counts one second and discards 0.03.
        if(time_count >= 1){
            time++;
            time_value.setText(String.format("%03d", time));
            time_count = 0;
        }
    }

    public static void addScore(int value){
        score += value;
        score_value.setText(String.format("%03d", score));
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}

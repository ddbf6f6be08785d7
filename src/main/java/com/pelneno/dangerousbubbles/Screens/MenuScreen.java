/*
 * Main menu that stacks a title image, a play button and music and sound toggles in the inherited
 * table. Play disposes the menu and its image texture, then opens a PlayScreen for the level in
 * Bubbles.level_now. The toggles start from the saved preferences and write back to them.
 */
package com.pelneno.dangerousbubbles.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;

public class MenuScreen extends Screens {
    public MenuScreen(Game game){
        super(game);

        final Texture image = new Texture(Gdx.files.internal("images/image10.png"));
        Image img = new Image(image);

        Button playButton = new Button(skin, "play");
        playButton.pad(8);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The texture is a local of this constructor, so the listener captures it and
                // disposes it here.
                MenuScreen.this.dispose();
                image.dispose();
                // Assumes myGame is a Bubbles; any other Game subclass throws ClassCastException
                // here.
                myGame.setScreen(new PlayScreen((Bubbles)myGame));
            }
        });

        table1.add(img).top().padTop(2);
        table1.row();
        table1.add(playButton).expandX().pad(5);
        table1.row();

        // The settings are read when a level starts, so they change here on the menu only.
        final Button musicButton = new Button(skin, "music");
        // A checked button means the feature is allowed. Calling setChecked before adding the
        // listener keeps this initial change from being written back.
        musicButton.setChecked(UpdatePrefs.isMusicAllow());
        musicButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                UpdatePrefs.updateMusic(musicButton.isChecked());
            }
        });
        final Button soundButton = new Button(skin, "sound");
        soundButton.setChecked(UpdatePrefs.isSoundAllow());
        soundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                UpdatePrefs.updateSound(soundButton.isChecked());
            }
        });
        table1.add(musicButton).pad(5);
        table1.row();
        table1.add(soundButton).pad(5);
        table1.row();
    }
}

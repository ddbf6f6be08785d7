/*
 * Offers one button after a cleared level: a press saves the next level only when that level's map
 * file exists in the assets, requests an ad, then disposes this overlay and its PlayScreen before
 * starting a new PlayScreen.
 */
package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;

public class WinMenu extends Scenes {
    public WinMenu(final Bubbles game, final PlayScreen screen) {
        super(game, screen);

        Button nextButton = new Button(skin, "play");
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // After the last shipped level the same level is played again.
                if(Gdx.files.internal("levels/level" + (Bubbles.level_now + 1) + ".tmx").exists())
                    UpdatePrefs.updateLevel();
                Bubbles.showAds();
                // The overlay is freed before the screen that holds it, and both are freed before
                // the new PlayScreen is built.
                WinMenu.this.dispose();
                screen.dispose();
                game.setScreen(new PlayScreen(game));
            }
        });

        table.clear();
        table.add(nextButton);

        stage.addActor(table);
    }
}

/*
 * Game-over overlay holding a single replay button. The button shows an ad, disposes this overlay
 * and the finished play screen, and then starts a new PlayScreen on the current level.
 */
package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class OverMenu extends Scenes {
    public OverMenu(Bubbles game, final PlayScreen screen) {
        super(game, screen);

        Button restartButton = new Button(skin, "replay");
        restartButton.setSize(2f, 2f);
        restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Bubbles.showAds();
                // Both are disposed before the new screen is built, because the new PlayScreen
                // creates its own assets and replaces the static asset manager.
                OverMenu.this.dispose();
                screen.dispose();
                game.setScreen(new PlayScreen(game));
            }
        });

        table.clear();
        table.add(restartButton);

        stage.addActor(table);
    }

}

package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

/**
 * Overlay shown while play is paused; its one button resumes play.
 */
public class PauseMenu extends Scenes {
    public PauseMenu(final Bubbles game, final PlayScreen screen) {
        super(game, screen);

        Button resumeButton = new Button(skin, "play");
        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Play goes on where it stopped; the pause button comes back in place of this menu.
                screen.isPaused = false;
                // This overlay's stage and skin are freed before the new overlay is built, and
                // building it takes the input over.
                PauseMenu.this.dispose();
                screen.scenes = new PauseButton(game, screen);
                // Rendering is on request only, and the paused screen stopped asking.
                Gdx.graphics.requestRendering();
            }
        });

        table.clear();
        table.add(resumeButton);

        stage.addActor(table);
    }
}

/*
 * In-game overlay with a pause image in the top-right corner and a touch listener on the whole
 * stage. Pressing the image pauses the play screen at once, and releasing it disposes this overlay
 * and puts a PauseMenu in its place. Every touch on the stage is also converted to game world
 * coordinates and stored in the static newPos.
 */
package com.pelneno.dangerousbubbles.Scenes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class PauseButton extends Scenes {
    private Image pauseImg;
    private Texture pauseTexture;
    /**
     * The last touch on the play area in world units, where Player aims.
     */
    public static Vector2 newPos = new Vector2();

    public PauseButton(Bubbles game, final PlayScreen screen){
        super(game, screen);

        pauseTexture = new Texture("images/pause_button.png");
        pauseImg = new Image(pauseTexture);
        pauseImg.setSize(28, 28);
        pauseImg.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                screen.isPaused = true;
                // Shrinking to 20 shows the press, and touchUp restores 28. Returning true claims
                // the touch, so touchUp is delivered to this listener.
                pauseImg.setSize(20, 20);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                pauseImg.setSize(28, 28);
                dispose();
                screen.scenes = new PauseMenu(game, screen);
            }
        });

        stage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                // Stage coordinates are turned back into screen pixels first, and gameCam then
                // unprojects them within the stage viewport's screen area. This makes the point
                // match the zoomed game camera rather than the UI camera.
                Vector2 touch = stage.stageToScreenCoordinates(new Vector2(event.getStageX(), event.getStageY()));
                Vector3 world = screen.gameCam.unproject(new Vector3(touch, 0), stage.getViewport().getScreenX(),
                        stage.getViewport().getScreenY(), stage.getViewport().getScreenWidth(), stage.getViewport().getScreenHeight());
                newPos.set(world.x, world.y);
                // Returning false means this listener is not sent the matching touchUp or drag
                // events.
                return false;
            }
        });

        table.top().right();
        table.clear();
        table.add(pauseImg).size(pauseImg.getWidth(), pauseImg.getHeight()).pad(4);

        stage.addActor(table);
    }

    @Override
    public void dispose() {
        super.dispose();
        pauseTexture.dispose();
    }
}

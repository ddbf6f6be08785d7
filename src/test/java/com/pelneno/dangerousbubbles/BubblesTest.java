/*
 * Checks that a fresh install opens the menu on level 1 with one image and three buttons, and that
 * once one level up is saved, a restart on the same preferences opens the menu on level 2.
 */
package com.pelneno.dangerousbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelneno.dangerousbubbles.Screens.MenuScreen;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;
import org.junit.Test;

public class BubblesTest {
    @Test
    public void startOpensTheMenuOnTheSavedLevel() {
        Bubbles game = GameHarness.install();
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals(1, GameHarness.actors(Image.class).size);
        assertEquals(3, GameHarness.actors(Button.class).size);
        assertEquals(1, Bubbles.level_now);

        UpdatePrefs.updateLevel();
        game = GameHarness.restart();
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals(2, Bubbles.level_now);
    }
}

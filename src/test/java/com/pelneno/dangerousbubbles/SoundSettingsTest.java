/*
 * Exercises the music and sound toggles across two starts on one install: switched on, both are
 * saved and play loads the level song and the water sound; after a restart the music toggle shows
 * as checked, switching off is saved, and play then loads no assets.
 */
package com.pelneno.dangerousbubbles;

import static com.pelneno.dangerousbubbles.GameHarness.actors;
import static com.pelneno.dangerousbubbles.GameHarness.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.pelneno.dangerousbubbles.MyAssets.MyManager;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;
import org.junit.Test;

public class SoundSettingsTest {
    @Test
    public void togglesSaveTheSettingsThatTheNextLevelLoadsItsAudioBy() {
        GameHarness.install();
        // play, music, sound
        Array<Button> buttons = actors(Button.class);
        // Music starts unchecked on a fresh install, so the first press turns it on.
        assertFalse(buttons.get(1).isChecked());
        press(buttons.get(1));
        press(buttons.get(2));
        assertTrue(UpdatePrefs.isMusicAllow());
        assertTrue(UpdatePrefs.isSoundAllow());
        press(buttons.first());
        assertTrue(MyManager.manager.isLoaded("music/song_level1.ogg"));
        assertTrue(MyManager.manager.isLoaded("sounds/watter.wav"));
        // Hud plays the water sound every ten counted seconds.
        GameHarness.frames(11 * 60);

        // A restart keeps the same preferences, so the toggles must come back as saved.
        GameHarness.restart();
        buttons = actors(Button.class);
        assertTrue(buttons.get(1).isChecked());
        press(buttons.get(1));
        press(buttons.get(2));
        assertFalse(UpdatePrefs.isMusicAllow());
        press(buttons.first());
        // Zero loaded assets shows the off settings kept the audio from being loaded at all, not
        // just from playing.
        assertEquals(0, MyManager.manager.getLoadedAssets());
    }
}

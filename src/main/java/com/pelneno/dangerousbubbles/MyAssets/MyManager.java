/*
 * Loads the music and sound effects into a static AssetManager, skipping each group that the saved
 * preferences disable, and blocks until loading finishes. Callers fetch clips by path through
 * getLoaded. A disabled group's paths are never loaded, so each lookup must be guarded by the same
 * preference check.
 */
package com.pelneno.dangerousbubbles.MyAssets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;

public class MyManager implements Disposable {
    /**
     * Static and replaced on each construction, so every reference sees the manager of the last
     * instance created.
     */
    public static AssetManager manager;

    public MyManager(){
        manager = new AssetManager();

        loadMusic();
        loadSound();

        manager.finishLoading();
    }

    public void loadMusic(){
        if(UpdatePrefs.isMusicAllow()) {
            manager.load("music/song_level1.ogg", Music.class);
        }
    }

    public void loadSound(){
        if(UpdatePrefs.isSoundAllow()) {
            manager.load("sounds/box_move.wav", Sound.class);
            manager.load("sounds/diamond.wav", Sound.class);
            manager.load("sounds/pipe.wav", Sound.class);
            manager.load("sounds/hitBirdUp.wav", Sound.class);
            manager.load("sounds/arrow.wav", Sound.class);
            manager.load("sounds/watter.wav", Sound.class);
            manager.load("sounds/game_over.wav", Sound.class);
        }
    }

    public AssetManager getLoaded(){
        return manager;
    }

    @Override
    public void dispose() {
        manager.dispose();
    }
}

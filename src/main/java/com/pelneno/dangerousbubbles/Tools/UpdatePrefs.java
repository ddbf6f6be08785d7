/*
 * Stores the level progress and the music and sound switches in the "Prefs_balls" preferences. The
 * constructor must run before any static method, because they all use the static prefs field it
 * sets.
 */
package com.pelneno.dangerousbubbles.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelneno.dangerousbubbles.Bubbles;

public class UpdatePrefs {
    public static Preferences prefs;
    public UpdatePrefs(){
        prefs  = getPrefs();
    }

    public Preferences getPrefs(){
        return Gdx.app.getPreferences("Prefs_balls");
    }

    public static void updateLevel(){
        // The in-memory level is raised first and then saved, and flush writes it out at once.
        Bubbles.level_now++;
        prefs.putInteger("level", Bubbles.level_now);
        prefs.flush();
    }
    /**
     * Gives 1 when no level has been saved yet.
     */
    public int getLevel(){
        if(prefs.contains("level"))
        return prefs.getInteger("level");
        else
            return 1;
    }
    public static void updateMusic(boolean value){
        prefs.putBoolean("music", value);
        prefs.flush();
    }
    public static boolean isMusicAllow(){
        // An unset key reads as false, so music stays off until updateMusic is first called.
        return prefs.getBoolean("music");
    }
    public static void updateSound(boolean value){
        prefs.putBoolean("sound", value);
        prefs.flush();
    }
    public static boolean isSoundAllow(){
        return prefs.getBoolean("sound");
    }
}

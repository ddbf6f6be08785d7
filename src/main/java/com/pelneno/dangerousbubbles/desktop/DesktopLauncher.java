/*
 * Opens the game in a window of the virtual V_WIDTH x V_HEIGHT size, with an ads controller that
 * shows nothing and runs each continuation at once.
 */
package com.pelneno.dangerousbubbles.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Ads.StubAdsController;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Dangerous Bubbles");
        config.setWindowedMode(Bubbles.V_WIDTH, Bubbles.V_HEIGHT);
        new Lwjgl3Application(new Bubbles(new StubAdsController()), config);
    }
}

/*
 * Game entry point that holds the shared SpriteBatch and the preferences helper. On create it
 * copies the saved level into a static field and opens the menu. It switches rendering to
 * on-demand, so from then on each frame is drawn only when something requests it.
 */
package com.pelneno.dangerousbubbles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelneno.dangerousbubbles.Ads.AdsController;
import com.pelneno.dangerousbubbles.Screens.MenuScreen;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;

public class Bubbles extends Game{
	public static final int V_WIDTH = 320;
	public static final int V_HEIGHT = 512;
	/**
	 * Pixels per world unit; screens divide pixel sizes by it, e.g. 320 / 60 ≈ 5.33 world units
	 * wide.
	 */
	public static final float PPM = 60;

	public static AdsController adsController;

	public static int level_now;

	public SpriteBatch batch;

	public UpdatePrefs updatePrefs;

	/**
	 * Collision category bits, each a distinct power of two so they can be ORed together into
	 * masks.
	 */
	public static final short GROUND_BIT = 1;
	public static final short SURFACE_BIT = 2;
	public static final short WALL_BIT = 4;
	public static final short BALL_BIT = 8;
	public static final short BIGBALL_BIT = 16;
	public static final short DOWNBALL_BIT = 32;
	public static final short PLAYER_BIT = 64;
	public static final short FLYBALL_BIT = 128;
	public static final short BIGFLYBALL_BIT = 256;


	public Bubbles(AdsController adsController) {
		Bubbles.adsController = adsController;
	}

	/**
	 * Passes a callback that does nothing, so no game step depends on this ad request.
	 */
	public static void showAds(){
		adsController.showInterstitialAd(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void create () {
		batch = new SpriteBatch();
		updatePrefs = new UpdatePrefs();
		level_now = updatePrefs.getLevel();

		setScreen(new MenuScreen(this));
		// After this, frames are drawn only on requestRendering calls; PlayScreen requests the
		// next one each frame while it is not paused.
		Gdx.graphics.setContinuousRendering(false);
		Gdx.graphics.requestRendering();
	}

	@Override
	public void render () {
		super.render();
	}

	@Override
	public void dispose () {
		super.dispose();
		batch.dispose();
	}
}

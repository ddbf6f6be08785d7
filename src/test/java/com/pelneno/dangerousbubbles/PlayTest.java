/*
 * Drives level play end to end through the harness: each test installs fresh preferences, presses
 * the menu's first button to get a PlayScreen, finds the shot ball among the Box2D bodies by its
 * fixture user data, then aims with world-point taps and steps frames. A flight angle is measured
 * from the body's movement over three frames and compared within one degree. The tests cover
 * loading a saved level, the angle clamp and landing, cluster removal and scoring, pause, game
 * over and replay, winning, the cell round trip, and wall, ceiling and launcher contacts.
 */
package com.pelneno.dangerousbubbles;

import static com.pelneno.dangerousbubbles.GameHarness.actors;
import static com.pelneno.dangerousbubbles.GameHarness.frames;
import static com.pelneno.dangerousbubbles.GameHarness.press;
import static com.pelneno.dangerousbubbles.GameHarness.tapWorld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.pelneno.dangerousbubbles.Scenes.Hud;
import com.pelneno.dangerousbubbles.Scenes.OverMenu;
import com.pelneno.dangerousbubbles.Scenes.PauseButton;
import com.pelneno.dangerousbubbles.Scenes.PauseMenu;
import com.pelneno.dangerousbubbles.Scenes.WinMenu;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;
import com.pelneno.dangerousbubbles.Sprites.Balls.Balls;
import com.pelneno.dangerousbubbles.Sprites.Player.FlyBall;
import com.pelneno.dangerousbubbles.Tools.UpdatePrefs;
import org.junit.Test;

/** Level 1 holds 19 balls, colour 1 on the left and 2 on the right; level 2 holds 38 of colours 1 to 3. */
public class PlayTest {
    /**
     * World point of the launcher; aim points and the losing position are taken relative to it.
     */
    private static final float LAUNCHER_X = 5.33f, LAUNCHER_Y = 1.46f;

    private static PlayScreen play() {
        // The first button on the menu is play, and pressing it replaces the game's screen.
        press(actors(Button.class).first());
        return (PlayScreen) GameHarness.game.getScreen();
    }

    private static FlyBall flyBall(PlayScreen screen) {
        Array<Body> bodies = new Array<Body>();
        screen.getWorld().getBodies(bodies);
        // The first fixture whose user data is a FlyBall gives the shot ball; a world without one
        // fails the test.
        for (Body body : bodies)
            for (Fixture fixture : body.getFixtureList())
                if (fixture.getUserData() instanceof FlyBall) return (FlyBall) fixture.getUserData();
        throw new AssertionError("no shot ball");
    }

    private static float flightAngle(Vector2 from, Vector2 to) {
        // Degrees counter-clockwise from +x, in (-180, 180]; for example dx = -1, dy = 0.14 gives
        // about 172.
        return MathUtils.atan2(to.y - from.y, to.x - from.x) * MathUtils.radDeg;
    }

    /** Aims at a world point and returns the direction the shot then flies in. */
    private static float shoot(FlyBall fly, float x, float y) {
        tapWorld(x, y);
        // Copied because getPosition returns the body's own vector, which changes on later steps.
        Vector2 start = fly.body.getPosition().cpy();
        frames(3);
        return flightAngle(start, fly.body.getPosition());
    }

    private static void land(FlyBall fly) {
        // Waits at most 300 frames for the ball to stop, then 30 more so whatever follows the
        // landing has run before the asserts.
        for (int i = 0; i < 300 && fly.isMoving; i++) frames(1);
        frames(30);
    }

    @Test
    public void playOpensTheSavedLevelWithItsBallsAndColours() {
        GameHarness.install();
        // Saving one level up before the restart makes play open level 2 instead of 1.
        UpdatePrefs.updateLevel();
        GameHarness.restart();
        PlayScreen screen = play();
        assertEquals(38, screen.updateGrid.getBalls().size);
        assertEquals(3, screen.updateGrid.colors.size);
        assertEquals(2, (int) Hud.level);
        assertEquals(0, (int) Hud.score);
    }

    @Test
    public void shotFliesAtTheClampedAngleAndLandsAsAGridBall() {
        GameHarness.install();
        PlayScreen screen = play();
        FlyBall fly = flyBall(screen);
        // Colour 3 is absent from level 1, so this shot cannot match whatever it hits.
        fly.oldColor = 3;
        // The preview colour must become the shot colour once this shot lands.
        int preview = fly.newColor;
        // A point 4 units out along 60 degrees from the launcher, so the flight angle should be 60
        // within 1.
        assertEquals(60, shoot(fly, LAUNCHER_X + 4 * MathUtils.cosDeg(60), LAUNCHER_Y + 4 * MathUtils.sinDeg(60)), 1);
        land(fly);
        // It hit a ball of another colour, so nothing is removed.
        Balls landed = screen.updateGrid.getBalls().peek();
        // 19 grid balls plus the landed shot make 20; peek gives the last ball in the list, the
        // one just added.
        assertEquals(20, screen.updateGrid.getBalls().size);
        assertEquals(0, (int) Hud.score);
        assertTrue(landed.isNew);
        assertEquals(3, landed.color);
        assertEquals(preview, fly.oldColor);

        // Aiming at (9, 0.5) is atan2(-0.96, 3.67), about -15 degrees, which comes out clamped to
        // 8.
        assertEquals(8, shoot(fly, 9, 0.5f), 1);
        land(fly);
        // Aiming at (0.5, 1.5) is atan2(0.04, -4.83), about 179.5 degrees, which comes out clamped
        // to 172.
        assertEquals(172, shoot(fly, 0.5f, 1.5f), 1);
        land(fly);
        // Below and left of the launcher still aims left.
        assertEquals(172, shoot(fly, 0.5f, 0.5f), 1);
    }

    @Test
    public void sameColourHitRemovesTheClusterAndScores() {
        GameHarness.install();
        PlayScreen screen = play();
        FlyBall fly = flyBall(screen);
        // Colour 2 is the right-hand group, so the shot matches the balls it hits going straight
        // up.
        fly.oldColor = 2;
        shoot(fly, LAUNCHER_X, 10);
        land(fly);
        // 19 grid balls plus the shot make 20; 11 leave, every colour-2 ball and the shot, so 9
        // colour-1 balls stay and the score of 11 equals the number removed.
        assertEquals(9, screen.updateGrid.getBalls().size);
        for (Balls ball : screen.updateGrid.getBalls()) assertEquals(1, ball.color);
        assertEquals(11, (int) Hud.score);
    }

    @Test
    public void pauseStopsUpdatesAndResumeRestartsThem() {
        GameHarness.install();
        PlayScreen screen = play();
        FlyBall fly = flyBall(screen);
        // The shot is already in flight when its position is taken.
        tapWorld(LAUNCHER_X, 10);
        Vector2 stopped = fly.body.getPosition().cpy();
        // The pause control is the first Image on the stage that has the input.
        press(actors(Image.class).first());
        assertTrue(screen.isPaused);
        assertTrue(screen.scenes instanceof PauseMenu);
        // Ten paused frames must leave the ball at exactly the same x and y.
        frames(10);
        assertEquals(stopped, fly.body.getPosition());

        press(actors(Button.class).first());
        assertFalse(screen.isPaused);
        assertTrue(screen.scenes instanceof PauseButton);
        frames(2);
        // The shot went upward, so after resuming its y must grow.
        assertTrue(fly.body.getPosition().y > stopped.y);
    }

    @Test
    public void ballOnTheDeathLineGivesReplayAndReplayAFreshLevel() {
        GameHarness.install();
        PlayScreen screen = play();
        // Moving a grid ball down to y 2.6 puts it on the death line.
        screen.updateGrid.getBalls().first().body.setTransform(LAUNCHER_X, 2.6f, 0);
        frames(3);
        assertTrue(screen.scenes instanceof OverMenu);
        int ads = GameHarness.adsShown;
        press(actors(Button.class).first());
        PlayScreen again = (PlayScreen) GameHarness.game.getScreen();
        assertNotSame(screen, again);
        // Replay requests exactly one ad.
        assertEquals(ads + 1, GameHarness.adsShown);
        // A fresh level 1 again, with its 19 balls.
        assertEquals(19, again.updateGrid.getBalls().size);
        frames(2);
        // After two frames the new screen shows the pause-button overlay.
        assertTrue(again.scenes instanceof PauseButton);
    }

    @Test
    public void clearingTheLevelGivesTheWinMenuWhichSavesTheNextLevel() {
        GameHarness.install();
        // Two passes: the first win saves level 2; the second win, on level 2, keeps 2 because no
        // later map exists.
        for (int level = 2; level <= 3; level++) {
            // The first pass opens play from the menu; the second uses the PlayScreen that the win
            // button created.
            PlayScreen screen = level == 2 ? play() : (PlayScreen) GameHarness.game.getScreen();
            for (Balls ball : screen.updateGrid.getBalls()) ball.setToDown = true;
            // Flagged on the first frame, destroyed and dropped from the grid on the second.
            frames(2);
            assertEquals(0, screen.updateGrid.getBalls().size);
            assertTrue(screen.scenes instanceof WinMenu);
            frames(1);
            int ads = GameHarness.adsShown;
            press(actors(Button.class).first());
            assertEquals(ads + 1, GameHarness.adsShown);
            // Level 2 is the last shipped one, so it is played again.
            assertEquals(2, Bubbles.level_now);
            // A new UpdatePrefs reads the saved level back, so the stored value agrees with
            // level_now as well.
            assertEquals(2, new UpdatePrefs().getLevel());
            // 38 balls, the level 2 layout.
            assertEquals(38, ((PlayScreen) GameHarness.game.getScreen()).updateGrid.getBalls().size);
        }
    }

    @Test
    public void gridCellOfAPositionIsTheCellThatGaveIt() {
        GameHarness.install();
        PlayScreen screen = play();
        Balls ball = screen.updateGrid.getBalls().first();
        FlyBall fly = flyBall(screen);
        // Rows alternate between 10 cells on even rows and 9 on odd ones; 17 rows give 9 x 10 + 8
        // x 9 = 162 cells, each checked.
        for (int y = 0; y < 17; y++) {
            for (int x = 0; x < (y % 2 == 0 ? 10 : 9); x++) {
                // The shot ball is placed at the world point ball.position gives for a cell, and
                // pos must map it back to that same cell.
                fly.body.setTransform(ball.position(x, y), 0);
                assertEquals(new Vector2(x, y), fly.pos());
            }
        }
    }

    @Test
    public void contactsBounceOffWallsLandOnTheCeilingAndLoseOnTheLauncher() {
        GameHarness.install();
        PlayScreen screen = play();
        FlyBall fly = flyBall(screen);
        // Dropping every colour-2 ball clears the right side; ten frames let them leave the grid.
        for (Balls ball : screen.updateGrid.getBalls()) if (ball.color == 2) ball.setToDown = true;
        frames(10);
        // A shot at 80 degrees through the emptied right side meets no ball and reaches the
        // ceiling.
        shoot(fly, LAUNCHER_X + MathUtils.cosDeg(80), LAUNCHER_Y + MathUtils.sinDeg(80));
        land(fly);
        // Row 16 is the highest row index the cell round trip covers.
        assertEquals(16, screen.updateGrid.getBalls().peek().posy);

        // A shot at 172 degrees reaches the left wall within 30 frames.
        shoot(fly, 0.5f, 1.5f);
        frames(30);
        Vector2 bounced = fly.body.getPosition().cpy();
        frames(3);
        // After the bounce it flies at 180 - 172 = 8 degrees.
        assertEquals(8, flightAngle(bounced, fly.body.getPosition()), 1);

        // A grid ball moved onto the launcher itself also ends the game.
        screen.updateGrid.getBalls().first().body.setTransform(LAUNCHER_X, LAUNCHER_Y, 0);
        frames(3);
        assertTrue(screen.scenes instanceof OverMenu);
    }
}

/*
 * Aims and fires the FlyBall. While the shot is idle, update() pins it at the launch point (5.33,
 * 1.46). On a new touch it computes the angle from this body to PauseButton.newPos, clamps it and
 * starts the shot; while the shot moves, it advances it at 12 units per second along that angle.
 * mouseangle is static, so flip() can mirror the angle without a Player reference.
 */
package com.pelneno.dangerousbubbles.Sprites.Player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Scenes.PauseButton;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class Player extends Sprite {
    private final float PPM = 60;
    private static float mouseangle;
    private final float speed = 12;
    private Body body;
    private PlayScreen screen;
    private World world;
    private FlyBall flyball;
    private TextureRegion playerTexture, playerVoid;
    public static boolean isDie;

    public Player(PlayScreen screen){
        this.screen = screen;
        this.world = screen.getWorld();
        // isDie is static, so each new Player resets it for the whole game.
        isDie = false;
        mouseangle = 0;

        playerTexture = new TextureRegion(screen.getAtlas().findRegion("ball1"), 0, 0, 128, 128);
        playerVoid = new TextureRegion(screen.getAtlas().findRegion("ball1"), 0, 0, 128, 128);

        bodyDef();
        
        // dessin

        setBounds(body.getPosition().x - 28 / PPM, body.getPosition().y - 64 / PPM, 128 / PPM, 128 / PPM);
        setRegion(playerTexture);
        // Rotation happens about this origin, 28 px from the left and 64 px up.
        setOrigin(28 / PPM, 64 / PPM);
        setRotation(90);
        flyball = new FlyBall(screen);
        
    }
    private void bodyDef(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(5.33f, 1.46f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // Same 0.6 radius as the FlyBall sensor, at the same launch point.
        shape.setRadius(0.6f);
        fdef.filter.categoryBits = Bubbles.PLAYER_BIT; // ce que jes tie
        fdef.filter.maskBits = Bubbles.GROUND_BIT | Bubbles.BALL_BIT; // avec quoi il collide
        fdef.shape = shape;
        body.createFixture(fdef).setUserData(this);
        shape.dispose();
        body.setGravityScale(0);
    }
    public void update(float dt){
        if(!flyball.isMoving){
            // Resetting the transform every idle frame keeps the shot on the launcher until it is
            // fired.
            flyball.body.setTransform(5.33f, 1.46f, 0);
            // touch input
            if(Gdx.input.justTouched()){
                // The angle is fixed at fire time; touches during flight do not change it.
                limtAngle();
                flyball.isMoving = true;   
            }
        }else{  
            // Degrees are kept in mouseangle and converted to radians only for the move.
            flyball.moveBody(dt, speed, toRad(mouseangle));
        }
        flyball.update(dt);
    }

    public void calcAngle(){
        // The y difference is reversed and the result negated, which yields a standard
        // upward-positive angle in degrees from the touch point, brought into 0 to 360.
        mouseangle = MathUtils.atan2(body.getPosition().y - PauseButton.newPos.y, PauseButton.newPos.x - body.getPosition().x);
        // For example, a touch straight above gives atan2(-d, 0) = -90 degrees, negated to 90. A
        // touch up and to the right at the same distance gives 45.
        mouseangle = -toDeg(mouseangle);
        if(mouseangle < 0) mouseangle += 360;
    }
    /**
     * Keeps the result in 8 to 172. For example, 175 and 200 become 172, while 3 and 300 become 8;
     * 90 is unchanged.
     */
    public void limtAngle() {
        calcAngle();
        int lbound = 8;
        int ubound = 180 - lbound;
        if(mouseangle > 90 && mouseangle < 270){
            if (mouseangle > ubound) {
                mouseangle = ubound;
            }
        }else
            if (mouseangle < lbound || mouseangle >= 270) {
                mouseangle = lbound;
        }
    }
    public float toRad(float degriangle){ return degriangle * MathUtils.degRad;}
    public float toDeg(float radangle) {  return radangle * MathUtils.radDeg; }

    /**
     * Mirrors the angle about the vertical, for example 60 becomes 120.
     */
    public static void flip(){ mouseangle = 180 - mouseangle; }

    public static void setToDie(boolean value){isDie = value;}

    @Override
    public void draw(Batch batch) {
        // Only the FlyBall and its preview are drawn here.
        flyball.draw(batch);
    }
}

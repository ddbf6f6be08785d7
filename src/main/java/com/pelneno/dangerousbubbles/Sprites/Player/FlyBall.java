/*
 * Represents the shot ball. It is a dynamic body with gravity off, starting at (5.33, 1.46), with
 * a solid circle that hits ground, walls and grid balls, plus a 0.6 sensor that sees only grid
 * balls. It shows its current color (oldColor) and a small preview sprite for the next color
 * (newColor); both colors are drawn at random from UpdateGrid.colors. Player moves it with
 * moveBody while isMoving is true. onHit passes the current color and the grid cell from pos() to
 * UpdateGrid, then rotates the preview color in.
 */
package com.pelneno.dangerousbubbles.Sprites.Player;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class FlyBall extends Sprite{
    public PlayScreen screen;
    public World world;
    private TextureRegion ball;
    public Sprite firstBall;
    /**
     * A local pixels-per-metre of 60, used for every pixel conversion in this class.
     */
    public final float PPM = 60;

    public Body body;
    public boolean isMoving;

    public int oldColor;
    public int newColor;

    public FlyBall(PlayScreen screen){
        this.screen = screen;
        this.world = screen.getWorld();
        this.isMoving = false;

        oldColor = screen.updateGrid.colors.random();

        TextureRegion ball = new TextureRegion(screen.getAtlas().findRegion("ball" + oldColor), 0, 0, 64, 64);

        createBody();

        setBounds(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2, 64 / PPM, 64 / PPM);
        setRegion(ball);
        // les autre bulles
        firstBall = new Sprite();
        // The preview is drawn 44 px wide, smaller than the 64 px shot.
        firstBall.setPosition(3.2f, 8 / PPM);
        firstBall.setSize(44 / PPM, 44 / PPM);
        setNewColor();   
    }
    public void createBody(){
        BodyDef bdef = new BodyDef();
        bdef.position.set(5.33f, 1.46f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(64 * 0.5f / PPM);

        fdef.filter.categoryBits = Bubbles.FLYBALL_BIT;
        // The shot collides with the ground, the walls and grid balls; the 0.6 sensor below sees
        // only grid balls.
        fdef.filter.maskBits = Bubbles.GROUND_BIT | Bubbles.WALL_BIT | Bubbles.BALL_BIT;
        fdef.shape = shape;
        fdef.density = 0;

        body.createFixture(fdef).setUserData(this);
        // The first fixture already holds its own copy of the shape, so it keeps the 32/PPM
        // radius.
        shape.setRadius(0.6f);

        fdef.filter.categoryBits = Bubbles.BIGFLYBALL_BIT;
        fdef.filter.maskBits = Bubbles.BALL_BIT;
        fdef.shape = shape;
        fdef.isSensor = true;

        body.createFixture(fdef).setUserData(this);
        shape.dispose();
        body.setGravityScale(0);
    }
    public void update(float dt){
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
    }
    // def color
    public void setNewColor(){
        // The next color is drawn only from colors still on the grid at the time of this call.
        newColor = screen.updateGrid.colors.random();
        ball = new TextureRegion(screen.getAtlas().findRegion("ball"+(newColor)), 0, 0, 64, 64);
        firstBall.setRegion(ball);
    }
    public void setColor(){
        // setRegion must run before setNewColor, because setNewColor overwrites ball with the
        // region of the following color.
        oldColor = newColor;
        setRegion(ball);
        setNewColor();
    }
    // dessin
    @Override
    public void draw(Batch batch) {
        firstBall.draw(batch);
        super.draw(batch);
    }
    // new color
    public void onHit(){
        // The target color and cell are written before setToAdd, so UpdateGrid reads complete
        // values when it sees the flag.
        screen.updateGrid.color = oldColor;
        screen.updateGrid.x = (int) pos().x;
        screen.updateGrid.y = (int) pos().y;
        screen.updateGrid.setToAdd = true;
        // new ball
        if(isMoving)
            setColor();

        // With isMoving false, Player.update snaps the body back to the launch point on the next
        // frame.
        isMoving = false;
    }

    // position
    public Vector2 pos(){
        // Inverts the Balls.position layout at 60 px per unit. For example, at (5.33, 1.46): y =
        // floor(87.6/56) = 1, which is odd, so x = floor((319.8-32)/64) = 4, giving cell (4,1).
        int y = MathUtils.floor(body.getPosition().y * PPM / 56);
        int x = MathUtils.floor(body.getPosition().x * PPM / 64);
        
        if(y % 2 != 0)
            x = MathUtils.floor( ((body.getPosition().x * PPM) - 32) / 64);
        
        return new Vector2(x, y);
    }
    // move
    public void moveBody(float dt, float speed, float radangle){
        // The body is moved by teleporting with setTransform, dt*speed world units per call along
        // the angle, not by setting a velocity.
        float x = body.getPosition().x + dt * speed * MathUtils.cos(radangle);
        float y = body.getPosition().y + dt * speed * MathUtils.sin(radangle);
        body.setTransform(x, y, 0);
    }

}

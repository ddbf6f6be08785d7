/*
 * Models one grid ball as a Box2D dynamic body with gravity off, plus a 64-pixel sprite centred on
 * that body. The constructor turns a column/row cell into world units through position(), builds
 * the body, and picks the atlas region "ball" plus the color number. Removal happens in stages:
 * setBigFixture sets setToDown, UpdateGrid.removeCluster turns that into destroy, and the next
 * update() destroys the body once, adds one point and sets destroyed so the grid can drop the
 * ball. Balls created with isNew also carry a larger sensor fixture.
 */
package com.pelneno.dangerousbubbles.Sprites.Balls;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Scenes.Hud;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class Balls extends Sprite {
    /**
     * destroyed stays true after the body is gone, so it guards against a second destroyBody on
     * the same body.
     */
    public boolean destroy, destroyed, setToDown, isNew;
    public PlayScreen screen;
    public World world;
    public Body body;
    public int color;
    public int posx;
    public int posy;

    public Balls(PlayScreen screen, int color, int x, int y, boolean isNew) {
        this.screen = screen;
        this.world = screen.getWorld();

        posx = x; posy = y;
        this.color = color;
        this.isNew = isNew;

        defineBody(x, y, isNew);
        
        // Each color number needs its own atlas region named "ball" plus that number, cut at
        // 0,0,64,64.
        TextureRegion ball = new TextureRegion(screen.getAtlas().findRegion("ball"+ (color)), 0, 0, 64, 64);

        // The 64-pixel square is placed so that its centre sits on the body, and dividing by PPM
        // turns pixels into world units.
        setBounds(body.getPosition().x - 64 * 0.5f / Bubbles.PPM, body.getPosition().y - 64 * 0.5f / Bubbles.PPM,
                64 / Bubbles.PPM, 64 / Bubbles.PPM);
        setRegion(ball);
    }
    public void defineBody(int x, int y, boolean isNew){
        BodyDef bdef = new BodyDef();
        bdef.position.set(position(x, y));
        bdef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // Half the 64-pixel sprite, so the solid circle matches the drawn ball.
        shape.setRadius(64 * 0.5f / Bubbles.PPM);
        fdef.shape = shape;
        // BALL_BIT is the bit both FlyBall's sensor and Player test against.
        fdef.filter.categoryBits = Bubbles.BALL_BIT; // ce que jes tie
        fdef.filter.maskBits = Bubbles.SURFACE_BIT | Bubbles.BIGBALL_BIT | Bubbles.PLAYER_BIT
                | Bubbles.FLYBALL_BIT | Bubbles.BIGFLYBALL_BIT; // avec quoi il collide

        // The fixture's user data points back to this ball, so code that receives the fixture can
        // reach the Balls object.
        body.createFixture(fdef).setUserData(this);
        
        // New balls get a second, larger sensor fixture that only detects BALL_BIT, i.e. other
        // grid balls.
        if(isNew){
            // The shape is reused here, but Box2D copies a shape when it creates a fixture, so the
            // first fixture keeps its smaller radius.
            shape.setRadius(0.7f);
            fdef.shape = shape;
            fdef.filter.categoryBits = Bubbles.BIGBALL_BIT; // ce que jes tie
            fdef.filter.maskBits = Bubbles.BALL_BIT; // avec quoi il collide
            fdef.isSensor = true;
            body.createFixture(fdef).setUserData(this);
        }
        // Disposing is done only after both fixtures are created, because each fixture holds its
        // own copy of the shape.
        shape.dispose();

        // With gravity scale 0, a grid ball stays where it was placed unless something pushes it.
        body.setGravityScale(0);
    }

    public void update(float dt){
        // Sprite positions are lower-left corners, so half the size is taken off to keep the
        // sprite centred on the body.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        // Cluster
        if (this.destroy && !this.destroyed){
            this.destroyed = true;
            world.destroyBody(this.body);
            Hud.addScore(1);
        }
    }
    // odd rows are shifted by half a ball
    public Vector2 position(float x, float y){
        // Rows are 56 px apart, less than the 64 px diameter, and odd rows are offset. For
        // example, cell (0,0) is at (32, 32) px and cell (0,1) is at (64, 88) px, before dividing
        // by PPM.
        if(y % 2 == 0){
            return new Vector2((64f * x + 32f) / Bubbles.PPM, (56f * y + 32f) / Bubbles.PPM);
        }else{
            return new Vector2((64f * x + 64f) / Bubbles.PPM, (56f * y + 32f) / Bubbles.PPM);
        }      
    }

    /**
     * Turns every fixture into a 0.7 radius sensor matching only BALL_BIT, then flags the ball
     * for removal on the next grid update.
     */
    public void setBigFixture() {
        // One Filter object is applied to every fixture on the body.
        Filter filter = new Filter();
        filter.categoryBits = Bubbles.BIGBALL_BIT;
        filter.maskBits = Bubbles.BALL_BIT;
        for (Fixture fixture : body.getFixtureList()) {
            fixture.setFilterData(filter);
            fixture.getShape().setRadius(0.7f);
            fixture.setSensor(true);
        }
        // Only a flag: the body is destroyed on a later frame, after UpdateGrid.removeCluster has
        // set destroy.
        setToDown = true;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }
}

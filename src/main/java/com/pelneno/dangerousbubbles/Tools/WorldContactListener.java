/*
 * Box2D contact listener that acts only when a contact begins. It ORs the two fixtures' category
 * bits, so each case stands for one pair of categories in either order. Depending on the pair, it
 * flips the player, marks the player to die, calls onHit on a FlyBall, or grows a ball that
 * touches a big ball of the same colour. Pairs that are not listed do nothing, and the other three
 * callbacks are empty.
 */
package com.pelneno.dangerousbubbles.Tools;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Sprites.Balls.Balls;
import com.pelneno.dangerousbubbles.Sprites.Player.FlyBall;
import com.pelneno.dangerousbubbles.Sprites.Player.Player;

public class WorldContactListener implements ContactListener {
    private int  c2, c1;

    @Override
    public void beginContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();

        // combined category bits of both fixtures
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        // For example, BALL_BIT | SURFACE_BIT gives the same value whichever fixture is A, so one
        // case covers both orders.
        switch (cDef) {

            case Bubbles.FLYBALL_BIT | Bubbles.WALL_BIT:
                Player.flip();
                break;
            case Bubbles.BALL_BIT | Bubbles.SURFACE_BIT:
                Player.setToDie(true);
                break;
            case Bubbles.PLAYER_BIT | Bubbles.BALL_BIT:
                Player.setToDie(true);
                break;
            // FLYBALL_BIT marks the fixture whose user data is a FlyBall.
            case Bubbles.FLYBALL_BIT | Bubbles.GROUND_BIT:
                ((FlyBall)getFix(contact, Bubbles.FLYBALL_BIT).getUserData()).onHit();
                break;
            case Bubbles.FLYBALL_BIT | Bubbles.BALL_BIT:
                ((FlyBall)getFix(contact, Bubbles.FLYBALL_BIT).getUserData()).onHit();
                break;
            // Two ball fixtures, BIGBALL_BIT and BALL_BIT; on matching colour only the BALL_BIT ball
            // grows.
            case Bubbles.BIGBALL_BIT | Bubbles.BALL_BIT:
                c1 = ((Balls)getFix(contact, Bubbles.BIGBALL_BIT).getUserData()).color;
                c2 = ((Balls)getFix(contact, Bubbles.BALL_BIT).getUserData()).color;
                if(c1 == c2)
                ((Balls)getFix(contact, Bubbles.BALL_BIT).getUserData()).setBigFixture();
                break;
        }
    }

    /**
     * Returns fixture A if its category equals BIT, and otherwise fixture B without checking it.
     * The calling case must therefore make sure one of the two fixtures has BIT. For example, with
     * A=BALL_BIT, B=BIGBALL_BIT and BIT=BIGBALL_BIT, it returns B.
     */
    public Fixture getFix(Contact contact, short BIT){
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        if(fixA.getFilterData().categoryBits == BIT)
            return fixA;
        else
            return fixB;
    }


    @Override
    public void endContact(Contact contact) {

    }
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}

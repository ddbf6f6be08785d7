package com.pelneno.dangerousbubbles.Tools;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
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

        // Same-category pairs and unlisted combinations are ignored.
        switch (cDef) {

            case 132:
                Player.flip();
                break;
            case 10:
                Player.setToDie(true);
                break;
            case 72:
                Player.setToDie(true);
                break;
            // Bit 128 marks the fixture whose user data is a FlyBall.
            case 129:
                ((FlyBall)getFix(contact, (short) 128).getUserData()).onHit();
                break;
            case 136:
                ((FlyBall)getFix(contact, (short) 128).getUserData()).onHit();
                break;
            // Two ball fixtures, categories 16 and 8; on matching colour only the 8-category ball
            // grows.
            case 24:
                c1 = ((Balls)getFix(contact, (short) 16).getUserData()).color;
                c2 = ((Balls)getFix(contact, (short) 8).getUserData()).color;
                if(c1 == c2)
                ((Balls)getFix(contact, (short) 8).getUserData()).setBigFixture();
                break;
        }
    }

    /**
     * Returns fixture A when its category equals BIT exactly, otherwise B even if B doesn't match
     * either, so callers pass a bit known to be present.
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

/*
 * Turns one rectangle from the Tiled map into a static Box2D box whose fixture holds this Ground
 * as user data and gets a collision category chosen from the map type. The constructor must call
 * bodyDef before using the fixture, because the fixture field stays null until bodyDef creates it.
 */
package com.pelneno.dangerousbubbles.Sprites.TileObjects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.pelneno.dangerousbubbles.Bubbles;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

//пол\стены окта
public class Ground extends InteractiveTileObject{
    protected Rectangle bounds;

    /**
     * Builds a static Box2D box for one rectangle map object; the map type picks WALL_BIT for
     * "wall", SURFACE_BIT for "downground", otherwise GROUND_BIT.
     */
    public Ground(PlayScreen screen, MapObject object, String type) {
        super(screen, object);
        bounds = ((RectangleMapObject) object).getRectangle();
        bodyDef();
        fixture.setUserData(this);
        if(type.equals("wall"))
        setCategoryFilter(Bubbles.WALL_BIT);
        else if(type.equals("downground"))
            setCategoryFilter(Bubbles.SURFACE_BIT);
        else
        setCategoryFilter(Bubbles.GROUND_BIT);
    }

    public void bodyDef(){
        BodyDef bdef = new BodyDef();

        // The rectangle's lower-left corner is moved to its centre and shifted down 136 pixels,
        // then divided by PPM; for example x=120 and width=60 give (120+30)/60 = 2.5 world units.
        bdef.position.set((bounds.getX() + bounds.getWidth() / 2)/ PPM,
                (bounds.getY() + bounds.getHeight() / 2 - 136) / PPM);
        bdef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so a 60×30 pixel rectangle becomes a box 1 unit wide and
        // 0.5 tall.
        shape.setAsBox(bounds.getWidth() / 2 / PPM, bounds.getHeight() / 2 / PPM);
        fdef.shape = shape;
        fixture = body.createFixture(fdef);
        // createFixture copies the shape, so the shape can be freed here.
        shape.dispose();
    }
}

/*
 * Base class for physics objects built from map objects. The constructor only stores the screen's
 * world and map. Subclasses must create body and fixture before calling setCategoryFilter.
 */
package com.pelneno.dangerousbubbles.Sprites.TileObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public abstract class InteractiveTileObject extends Sprite {

    protected World world;
    protected TiledMap map;
    protected MapObject object;
    protected PlayScreen screen;
    protected Body body;
    protected Fixture fixture;
    /**
     * Pixels per world unit, so 60 pixels equal one Box2D unit.
     */
    protected final float PPM = 60.0F;


    public InteractiveTileObject(PlayScreen screen, MapObject object){
        this.object = object;
        this.screen = screen;
        this.world = screen.getWorld();
        this.map = screen.getMap();
    }

    /**
     * A new Filter replaces all of the fixture's filter data, so maskBits and groupIndex go back
     * to the Filter defaults.
     */
    public void setCategoryFilter(short filterBit){
        Filter filter = new Filter();
        filter.categoryBits = filterBit;
        fixture.setFilterData(filter);
    }

}

/*
 * Builds a Ground body from every rectangle object in the map's "wall" layer, using each object's
 * "type" property to choose its collision category. All of this runs from the constructor.
 */
package com.pelneno.dangerousbubbles.Tools;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;
import com.pelneno.dangerousbubbles.Sprites.TileObjects.Ground;

public class B2WorldCreator {

    public B2WorldCreator(PlayScreen screen){
        TiledMap map = screen.getMap();
        createBodysGrounds(map, screen);
    }
    public void createBodysGrounds(TiledMap map, PlayScreen screen){
        for(MapObject object: map.getLayers().get("wall").getObjects().getByType(RectangleMapObject.class)){
            // Every rectangle in the layer needs a "type" property.
            String type = object.getProperties().get("type").toString();
            // Ground adds its body to the world itself, so the instance is not kept.
            new Ground(screen, object, type);
        }
    }
}

/*
 * Keeps a live list of Balls built from the tiled map and the set of distinct colors still
 * present. The constructor turns every non-empty cell of the "graphique" layer into a Balls
 * object; tile id 7 counts as empty, and each converted cell is reset to 7. Each update() first
 * adds one shot ball when FlyBall.onHit has queued it through color, x, y and setToAdd. It then
 * promotes setToDown balls to destroy, drops destroyed balls and rebuilds colors, which FlyBall
 * samples to pick its shot colors.
 */
package com.pelneno.dangerousbubbles.Sprites.Balls;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.utils.Array;
import com.pelneno.dangerousbubbles.Screens.PlayScreen;

public class UpdateGrid {
    private PlayScreen screen;

    private TiledMap map;

    public boolean setToAdd;
    public int color;
    public int x, y;

    private Array<Balls> balls;
    public Array<Integer> colors;

    public UpdateGrid(PlayScreen screen){
        this.screen = screen;
        this.map = screen.getMap();
        setToAdd = false;

        balls = new Array<Balls>();
        colors = new Array<Integer>();

        updateBodys();
        updateColors();
        
    }
    public void updateBodys() {
        // Scans a fixed area of 17 rows by 10 columns; each cell is read through getCell and is
        // expected to hold a tile.
        for (int y = 0; y < 17; y++) {
            for (int x = 0; x < 10; x++) {
                int id = getCell(x, y).getTile().getId();
                if(id != 7){
                    balls.add(new Balls(screen, id, x, y, false));
                    // Once a ball exists for the cell, the cell is set back to tile 7, so it reads
                    // as empty afterwards.
                    setVide(x, y);
                }
            }
        }
    }


    public void update(float dt){
        if(setToAdd){
            setToAdd = false;
            // isNew is true, so the added ball gets the extra BIGBALL sensor.
            balls.add(new Balls(screen, color, x, y, true));
        }
        removeCluster();
        updateArray();
        updateColors();

    }
    public void updateColors() {
        // Rebuilt from scratch, so a color disappears as soon as its last ball leaves the list.
        colors.clear();
        for (Balls ball : balls) {
            Integer c = ball.color;
                // With identity set to true, boxed Integers are compared by reference; autoboxing
                // returns the same cached instance for values from -128 to 127.
                if (!colors.contains(c, true)){
                    colors.add(c);
                }
        }
    }
    public void removeCluster() {
        for (Balls ball : balls) {
            if(ball.setToDown){
                ball.destroy = true;
            }
        }
    }
    public void updateArray(){
        // Going backwards keeps indices that have not been visited yet stable when removeIndex
        // shifts later elements.
        for (int i = balls.size - 1; i >= 0; i--) {
            if(balls.get(i).destroyed){
                balls.removeIndex(i);
            }
        }
    }
    public void setVide(int x, int y) {
        // The empty tile is id 7 of the tileset named "balls".
        TiledMapTileSet tileSet = map.getTileSets().getTileSet("balls");
        getCell(x, y).setTile(tileSet.getTile(7));
    }
    public TiledMapTileLayer.Cell getCell(int x, int y) { 
        TiledMapTileLayer Layer = (TiledMapTileLayer) map.getLayers().get("graphique");
        return Layer.getCell(x, y);
    }
    public Array<Balls> getBalls(){
        return balls;
    }

}

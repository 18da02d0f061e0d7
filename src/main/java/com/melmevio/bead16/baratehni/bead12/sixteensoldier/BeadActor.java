package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.graphics.Texture;

/**
 * actor for the Beads
 */
public class BeadActor extends com.badlogic.gdx.scenes.scene2d.ui.Image {
  public   int parentIndex;

    public int col, row;
    public int kind;


    /**
     * The actor adds itself to group last, after every property has been set.
     */
    public BeadActor(Texture region, com.badlogic.gdx.scenes.scene2d.Group group, com.badlogic.gdx.graphics.Color color, int col, int row, int kind, int parentIndex, float x, float y, float width, float height, float angle, boolean visible, com.badlogic.gdx.scenes.scene2d.Touchable touchable) {
        super(region);
        this.col = col;
        this.row = row;
        this.parentIndex = parentIndex;
        this.kind = kind;
        setPosition(x, y);
        setSize(width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(angle);
        setVisible(visible);
        setTouchable(touchable);
        setColor(color);
        group.addActor(this);
    }

    public void setCell(int col, int row) {
        this.col = col;
        this.row = row;
    }
    @Override
    public String toString() {
        // No separator between col and row, so col 1 row 12 and col 11 row 2 both print "112".
        return "" + col + row + " parent " + parentIndex;
    }
}

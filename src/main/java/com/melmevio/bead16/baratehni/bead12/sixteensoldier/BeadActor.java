/*
 * Holds one bead as an image actor that keeps its board cell, a kind value and a parent index, and
 * adds itself to the given group when built.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * actor for the Beads
 */
public class BeadActor extends Image {
  public   int parentIndex;

    public int row, col;
    public int kind;


    public BeadActor(Texture texture, Group group, Color color, int row, int col, int kind, int parentIndex, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable) {
        super(texture);
        this.row = row;
        this.col = col;
        this.parentIndex = parentIndex;
        this.kind = kind;
        setPosition(x, y);
        setSize(width, height);
        // Origin is set after setSize so that scaling works about the centre; a 60 by 60 bead gets
        // origin (30, 30).
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(scale);
        setVisible(visible);
        setTouchable(touchable);
        setColor(color);
        group.addActor(this);
    }

    /**
     * Updates only the stored cell; the actor's position on screen is not moved.
     */
    public void setCell(int row, int col) {
        this.row = row;
        this.col = col;
    }
    @Override
    public String toString() {
        // No separator between row and col, so row 1 col 12 and row 11 col 2 both print "112".
        return "" + row + col + " parent " + parentIndex;
    }
}

package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.graphics.m;

/**
 * actor for the Beads
 */
public class BeadActor extends com.badlogic.gdx.e.a.b.b {
  public   int parentIndex;

    public int col, row;
    public int kind;


    /**
     * The actor adds itself to group last, after every property has been set.
     */
    public BeadActor(m region, com.badlogic.gdx.e.a.e group, com.badlogic.gdx.graphics.b color, int col, int row, int kind, int parentIndex, float x, float y, float width, float height, float angle, boolean visible, com.badlogic.gdx.e.a.i touchable) {
        super(region);
        this.col = col;
        this.row = row;
        this.parentIndex = parentIndex;
        this.kind = kind;
        a(x, y);
        b(width, height);
        c(l() / 2, m() / 2);
        d(angle);
        a(visible);
        a(touchable);
        a(color);
        group.b(this);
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

/*
 * A mutable pair of grid indices; the tests read a piece's move destinations as a list of these
 * cells.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

/**
 * One board point: row is the grid's first index and col its second.
 */
public class BoardCell
{
    public int row, col;

    public BoardCell(int row, int col)
    {
        this.row = row;
        this.col = col;
    }
}

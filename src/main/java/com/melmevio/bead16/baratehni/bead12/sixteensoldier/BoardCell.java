package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

/**
 * One board point: col is the grid's first index and row its second.
 */
public class BoardCell
{
    public int col, row;

    public BoardCell(int col, int row)
    {
        this.col = col;
        this.row = row;
    }
}

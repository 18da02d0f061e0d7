/*
 * Builds the board's fixed line artwork by adding non-touchable BeadActor tiles to a scene2d
 * Group. The single method walks the grid map in three passes: vertical, then horizontal, then
 * diagonal. In each pass, every empty cell (map value 0) that matches that pass's pattern gets a
 * texture loaded through UiFactory and an actor placed from the offsets, cell width and gap. The
 * static MainGame.currentLevel picks the patterns: only levels 0 and 1 place tiles, and any other
 * value leaves the group unchanged. Rows closer than padding to the top or bottom are skipped in
 * every pass.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.assets.AssetManager;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.BeadActor;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.MainGame;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.UiFactory;

/**
 * Holds no fields; all input comes from addTiles' parameters and the static MainGame fields.
 */
public class BoardBuilder {

    // Places the board's line tiles (vertical, horizontal and both diagonals) for the current board type.
    public void addTiles(float offsetX, float offsetY, float gap, float cellWidth, int[][] map, int numRows, int numCols, int padding, Group group, AssetManager assets) {
        // Every tile gets the same white colour and, unless a pass sets its own width, a size of
        // exactly one cell.
        Color tileColor = Color.WHITE;
        float tileSize = cellWidth * 1;
        // Levels 0 and 1 run the same three passes. Level 1 also subtracts padding in two bounds,
        // and level 0 adds two extra diagonal cells, (6,2) and (7,3).
        if (MainGame.currentLevel == 0) {
            // vertical lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                // The map is read as map[row][column], so each row needs at least numCols entries.
                for (int column = 0; column < numCols; column++) {
                    // Vertical tiles go on every empty cell of rows 2 to 5, and on column 2 in the
                    // other rows except the last; e.g. (0,2) gets one and (0,1) does not.
                    if (map[row][column] == 0 && ((row > 1 && row < 6) || (column == 2 && (row < numRows - 1)))) {
                        Texture vTile = UiFactory.loadTexture(MainGame.assetFolder + "v" + ".png", assets);
                        // Worked x with offsetX 0, cellWidth 100, gap 10 and column 2: 200 + 30 +
                        // 18 = 248. y falls as row grows, so row 0 is the top, and vertical tiles
                        // sit a further 5 units lower.
                        new BeadActor(vTile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.18f),
                                offsetY - 5 - (row * cellWidth) - ((row + 1) * gap) - (cellWidth * 0.5f),
                                tileSize, tileSize, 1,
                                true, Touchable.disabled);
                    }
                }
            }
            // horizontal lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                for (int column = 0; column < numCols; column++) {
                    // Because && binds tighter than ||, rows 1 and numRows - 2 stop at column
                    // numCols - 3, and other rows at numCols - 2; with numCols 5 that is columns
                    // 0–2 versus 0–3.
                    if (map[row][column] == 0 && (((row != 1 && row != numRows - 2) && column < numCols - 1) || (row == 1 || row == numRows - 2) && column < numCols - 2)) {
                        Texture hTile = UiFactory.loadTexture(MainGame.assetFolder + "h" + ".png", assets);
                        // Top and bottom rows get tiles two cells wide; every other row uses 1.07
                        // cells.
                        float w = cellWidth * ((row == 0 || row == numRows - 1) && column < numCols - 1 ? 2.0f : 1.07f);
                        new BeadActor(hTile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.22f),
                                offsetY - (row * cellWidth) - ((row + 1) * gap) - (cellWidth * 0.5f),
                                w, tileSize, 1,
                                true, Touchable.disabled);
                    }
                }
            }
            // diagonal lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                for (int column = 0; column < numCols; column++) {
                    // r2 tiles go on (0,0) to (3,3), on cells in rows 2–5 and columns 0–3 whose
                    // row + column is even, and on (6,2) and (7,3); e.g. (2,0) has sum 2 and is
                    // drawn, while (3,0) has sum 3 and is skipped.
                    if (map[row][column] == 0 && ((row == column && row < 4) || (((row + column) % 2) == 0 && ((row > 1 && row < 6) && (column < 4)) || (row == 6 && column == 2 || row == 7 && column == 3)))) {
                        Texture r2Tile = UiFactory.loadTexture(MainGame.assetFolder + "r2" + ".png", assets);
                        // This adjust is already in world units, a hundredth of a cell, and shifts
                        // the tile right and up.
                        float adjust = cellWidth * 0.01f;
                        // Diagonal tiles are square and 2% larger than a cell.
                        float w = cellWidth + (cellWidth * 0.02f);
                        // Subtracting an extra gap and 0.6 of a cell puts diagonal tiles lower
                        // than horizontal ones in the same row, by one gap plus 0.1 cell.
                        new BeadActor(r2Tile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.25f) + adjust,
                                offsetY - (row * cellWidth) - ((row + 1) * gap) - gap - (cellWidth * 0.6f) + adjust,
                                w, w, 1,
                                true, Touchable.disabled)
                                .setRotation(0);
                    }
                    // Tested apart from the r2 condition, so one cell can receive both diagonal
                    // textures.
                    if (map[row][column] == 0) {
                        // r1 tiles follow three anti-diagonals. First, row + column equal to
                        // numCols - 1 with column above 0. Second, row + column equal to 6 within
                        // rows 2–5 and columns 1–4. Third, row + column equal to 8 for rows above
                        // 3 with column above 0.
                        if (((row + column) == (numCols - 1) && column > 0) || (row + column) == 6 && ((row > 1 && row < 6) && column < 5 && column > 0)
                                || (row + column) == 8 && row > 3 && row < numRows && column < numCols && column > 0) {
                            Texture r1Tile = UiFactory.loadTexture(MainGame.assetFolder + "r1" + ".png", assets);
                            // Unlike the r2 pass, this adjust is a fraction later multiplied by
                            // cellWidth; cell (3,1) gets no shift, and every other cell moves left
                            // by 0.01 cell.
                            float adjust = (row == 3 && column == 1) ? 0f : 0.01f;
                            float w = cellWidth + (cellWidth * 0.02f);
                            // The x formula subtracts a whole cellWidth, so an r1 tile starts one
                            // cell left of its column; e.g. column 1, offsetX 0, cellWidth 100,
                            // gap 10 gives 100 + 20 + 25 - 100 - 1 = 44.
                            new BeadActor(r1Tile, group, tileColor,
                                    row, column, map[row][column], -1,
                                    offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.25f) - cellWidth - adjust * cellWidth,
                                    offsetY - (row * cellWidth) - ((row + 1) * gap) - gap - (cellWidth * 0.6f) + cellWidth * 0.01f,
                                    w, w, 1,
                                    true, Touchable.disabled)
                                    .setRotation(0);
                        }
                    }
                }
            }
        } else if (MainGame.currentLevel == 1) {
            // vertical lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                for (int column = 0; column < numCols; column++) {
                    // Here the column 2 line also stops padding rows earlier: with numRows 9 and
                    // padding 1 it ends at row 6, not row 7 as in level 0.
                    if (map[row][column] == 0 && ((row > 1 && row < 6) || (column == 2 && (row < numRows - 1 - padding)))) {
                        Texture vTile = UiFactory.loadTexture(MainGame.assetFolder + "v" + ".png", assets);
                        new BeadActor(vTile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.18f),
                                offsetY - 5 - (row * cellWidth) - ((row + 1) * gap) - (cellWidth * 0.5f),
                                tileSize, tileSize, 1,
                                true, Touchable.disabled);
                    }
                }
            }
            // horizontal lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                for (int column = 0; column < numCols; column++) {
                    // Same horizontal rule and widths as level 0.
                    if (map[row][column] == 0 && (((row != 1 && row != numRows - 2) && column < numCols - 1) || (row == 1 || row == numRows - 2) && column < numCols - 2)) {
                        Texture hTile = UiFactory.loadTexture(MainGame.assetFolder + "h" + ".png", assets);
                        float w = cellWidth * ((row == 0 || row == numRows - 1) && column < numCols - 1 ? 2.0f : 1.07f);
                        new BeadActor(hTile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.22f),
                                offsetY - (row * cellWidth) - ((row + 1) * gap) - (cellWidth * 0.5f),
                                w, tileSize, 1,
                                true, Touchable.disabled);
                    }
                }
            }
            // diagonal lines
            for (int row = 0 + padding; row < numRows - padding; row++) {
                for (int column = 0; column < numCols; column++) {
                    // Same r2 set as level 0, minus the cells (6,2) and (7,3).
                    if (map[row][column] == 0 && ((row == column && row < 4) || (((row + column) % 2) == 0 && ((row > 1 && row < 6) && (column < 4)) ))) {
                        Texture r2Tile = UiFactory.loadTexture(MainGame.assetFolder + "r2" + ".png", assets);
                        float adjust = cellWidth * 0.01f;
                        float w = cellWidth + (cellWidth * 0.02f);
                        new BeadActor(r2Tile, group, tileColor,
                                row, column, map[row][column], -1,
                                offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.25f) + adjust,
                                offsetY - (row * cellWidth) - ((row + 1) * gap) - gap - (cellWidth * 0.6f) + adjust,
                                w, w, 1,
                                true, Touchable.disabled)
                                .setRotation(0);
                    }
                    if (map[row][column] == 0) {
                        // The third anti-diagonal is bounded by numRows - padding - 1 rather than
                        // numRows; with numRows 9 and padding 1 this drops row 7, e.g. cell (7,1).
                        if (((row + column) == (numCols - 1) && column > 0) || (row + column) == 6 && ((row > 1 && row < 6) && column < 5 && column > 0)
                                || (row + column) == 8 && row > 3 && row < numRows - padding - 1 && column < numCols && column > 0) {
                            Texture r1Tile = UiFactory.loadTexture(MainGame.assetFolder + "r1" + ".png", assets);
                            float adjust = (row == 3 && column == 1) ? 0f : 0.01f;
                            float w = cellWidth + (cellWidth * 0.02f);
                            // Positions and size match the level 0 r1 tiles exactly.
                            new BeadActor(r1Tile, group, tileColor,
                                    row, column, map[row][column], -1,
                                    offsetX + (column * cellWidth) + ((column + 1) * gap) + (cellWidth * 0.25f) - cellWidth - adjust * cellWidth,
                                    offsetY - (row * cellWidth) - ((row + 1) * gap) - gap - (cellWidth * 0.6f) + cellWidth * 0.01f,
                                    w, w, 1,
                                    true, Touchable.disabled)
                                    .setRotation(0);
                        }
                    }
                }
            }
        }
    }
}

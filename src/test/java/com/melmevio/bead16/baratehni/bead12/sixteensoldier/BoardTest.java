/*
 * Plays the board screen with real taps on a started app, and reads or rigs BoardScreen's private
 * state by reflection. In grid, 1 is a CPU (or Player 2) piece, 2 the player's (or Player 1's), 0
 * an empty point and -1 a point not on the board. captureCounts[0] counts the pieces kind 1 has
 * taken and captureCounts[1] those kind 2 has taken. Each test opens a mode and bead count from
 * the menu, then moves pieces and waits frame by frame for the CPU's reply. It then checks pieces,
 * trays, the turn label and the result panel.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private App app;
    private BoardScreen board;

    /** From the menu: mode button, then the board button; the board screen shows. */
    private void open(String mode, String beads) {
        app = new App();
        app.tap(mode);
        app.tap(beads);
        app.device.until(() -> MainGame.instance.getScreen() instanceof BoardScreen, 3);
        board = (BoardScreen) MainGame.instance.getScreen();
        app.device.seconds(0.6f);
    }

    private int count(int kind) {
        int n = 0;
        // Markers have kind -1 and kill images are not BeadActors, so only pieces of the given
        // kind are counted.
        for (Actor a : board.piecesGroup.getChildren()) if (a instanceof BeadActor && ((BeadActor) a).kind == kind) n++;
        return n;
    }

    /**
     * Destination markers are BeadActors of kind -1; an invisible one is not a shown destination,
     * so it is skipped, and null means no shown marker sits at (row, col).
     */
    private BeadActor marker(int row, int col) {
        for (Actor a : board.piecesGroup.getChildren())
            if (a instanceof BeadActor && ((BeadActor) a).kind == -1 && a.isVisible()
                    && ((BeadActor) a).row == row && ((BeadActor) a).col == col) return (BeadActor) a;
        return null;
    }

    /** Taps the piece at (r, c), then its destination marker at (toR, toC), as a player does. */
    private void move(int r, int c, int toR, int toC) {
        // The piece is looked up with the kind whose turn it is, so in two-player mode the same
        // helper moves either side.
        BeadActor piece = board.findPiece(r, c, kindToMove());
        app.tap(piece);
        BeadActor target = marker(toR, toC);
        assertNotNull("destination shown", target);
        app.tap(target);
        // 0.6 s of frames after the tap let the move play out before the caller reads the state.
        app.device.seconds(0.6f);
    }

    private int kindToMove() {
        // currentTurn 0 means kind 2 moves (the player, or Player 1); any other value means kind
        // 1.
        return ReflectionHelpers.<Integer>getField(board, "currentTurn") == 0 ? 2 : 1;
    }

    private int[] captures() {
        // The array returned is BoardScreen's own, so the tests' writes to it change the game's
        // counts directly.
        return ReflectionHelpers.getField(board, "captureCounts");
    }

    private int[][] grid() {
        return ReflectionHelpers.getField(board, "grid");
    }

    private static String image(Actor actor) {
        // Gives the texture's string form for an Image drawn from a TextureRegionDrawable; tests
        // match only its ending against an image file name.
        return ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture().toString();
    }

    private String turnLabel() {
        return ReflectionHelpers.<Label>getField(board, "turnLabel").getText().toString();
    }

    private String resultText() {
        // The outcome text is the first Label child of the result panel; null if the panel has
        // none.
        for (Actor a : board.resultPanel.getChildren()) if (a instanceof Label) return ((Label) a).getText().toString();
        return null;
    }

    /** Takes a piece off the board, as a capture does. */
    private void lift(int r, int c, int kind) {
        // Both the actor and the grid entry must go: pieces are found through actors, while grid
        // is what the board reads for moves.
        board.findPiece(r, c, kind).remove();
        grid()[r][c] = 0;
    }

    /** Hands the player's piece at (r, c) to the CPU. */
    private void toCpu(int r, int c) {
        // Kind and grid value change together, so from then on the piece moves and is taken as a
        // CPU piece.
        board.findPiece(r, c, 2).kind = 1;
        grid()[r][c] = 1;
    }

    /** The player's step from (5, 2) to (4, 2) leaves one side without a move: it loses. */
    private void stepAndLoseByStalemate(String result) {
        move(5, 2, 4, 2);
        assertTrue(app.device.until(() -> board.resultPanel != null, 3));
        assertTrue(board.stalemate);
        assertEquals(result, resultText());
    }

    @Test
    public void sixteenBeadsAgainstTheCpuStepCaptureAndFillTheTrays() {
        open("play", "16");
        assertEquals(16, count(1));
        assertEquals(16, count(2));
        // At the start (5, 2) can step to the empty (4, 2) and carries actions; (6, 2), blocked
        // behind it, carries none.
        assertTrue(board.findPiece(5, 2, 2).hasActions());
        assertFalse(board.findPiece(6, 2, 2).hasActions());
        move(5, 2, 4, 2);
        assertEquals(2, grid()[4][2]);
        // The CPU answers with its capture: (3, 2) jumps (4, 2) to (5, 2).
        assertTrue(app.device.until(() -> board.findPiece(5, 2, 1) != null && captures()[0] == 1, 3));
        assertNull(board.findPiece(4, 2, 2));
        Image[] bottom = ReflectionHelpers.getField(board, "bottomCircles");
        // The CPU's first capture fills slot 0 of the bottom tray with c4.png; the player's
        // capture later fills slot 0 of the top tray with c3.png.
        assertTrue(image(bottom[0]).endsWith("c4.png"));
        app.device.seconds(0.3f);
        // (6, 2) now jumps the CPU piece that landed on (5, 2) and lands on the emptied (4, 2), so
        // captureCounts[1] goes from 0 to 1.
        move(6, 2, 4, 2);
        assertEquals(1, captures()[1]);
        assertNull(board.findPiece(5, 2, 1));
        Image[] top = ReflectionHelpers.getField(board, "topCircles");
        assertTrue(image(top[0]).endsWith("c3.png"));
        // That capture leaves no further jump, so the turn passes straight to the CPU.
        assertEquals("Cpu Turn", turnLabel());
    }

    /** (5, 2) turns the CPU's and (2, 2) is freed, so (6, 2) can jump (5, 2) and then (3, 2). */
    private void chainAhead() {
        toCpu(5, 2);
        lift(2, 2, 1);
    }

    @Test
    public void aChainOfCapturesGoesOnByItselfLetsThePlayerPickBetweenTwoLandingsAndShowsTheCombo() {
        open("play", "16");
        chainAhead();
        move(6, 2, 4, 2);
        // From (4, 2) the only landing is (2, 2); from there (4, 0) and (4, 4) are both open.
        assertTrue(app.device.until(() -> marker(4, 0) != null && marker(4, 4) != null, 2));
        assertNotNull(board.findPiece(2, 2, 2));
        // Two captures so far in this move: (5, 2) and then (3, 2).
        assertEquals(2, captures()[1]);
        // Mid-chain there is no plain step, to (3, 2), and no other piece to pick.
        assertNull(marker(3, 2));
        app.tap(board.findPiece(5, 1, 2));
        assertNull(marker(4, 1));
        // (2, 2) to (4, 4) jumps the CPU's (3, 3), the third capture; ending the chain adds one
        // kill2 image to the pieces group.
        app.tap(marker(4, 4));
        assertTrue(app.device.until(() -> kills("kill2") == 1, 2));
        assertEquals(3, captures()[1]);
        assertEquals("Cpu Turn", turnLabel());
    }

    /**
     * Non-bead children of the pieces group are read as Images; counts those whose texture name
     * ends in the given name plus .png.
     */
    private int kills(String name) {
        int n = 0;
        for (Actor a : board.piecesGroup.getChildren())
            if (!(a instanceof BeadActor) && image(a).endsWith(name + ".png")) n++;
        return n;
    }

    @Test
    public void theCaptureOfTheLastPieceShowsTheResultAndItsButtonsWork() {
        open("play", "16");
        chainAhead();
        // With (3, 1) and (3, 3) gone the chain stops after two captures, and starting from 14
        // they make 16. That ends the game as a win even though CPU pieces remain on the board.
        lift(3, 1, 1);
        lift(3, 3, 1);
        captures()[1] = 14;
        move(6, 2, 4, 2);
        assertTrue(app.device.until(() -> board.resultPanel != null, 2));
        assertEquals(16, captures()[1]);
        assertEquals("You Win", resultText());
        // Retry removes the panel, rebuilds a full board of 16 a side and zeroes the player's
        // count.
        app.tap(board.resultPanel.findActor("retry"));
        assertTrue(app.device.until(() -> board.resultPanel == null, 2));
        assertEquals(16, count(1));
        assertEquals(16, count(2));
        assertEquals(0, captures()[1]);
        // showResult reads captureCounts as it stands: 16 for kind 1 gives a loss.
        captures()[0] = 16;
        board.showResult();
        assertEquals("You Lose", resultText());
        app.tap(board.resultPanel.findActor("home"));
        assertTrue(app.device.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 2));
    }

    @Test
    public void twelveBeadsStayOnRowsTwoToSix() {
        open("play", "12");
        assertEquals(12, count(1));
        assertEquals(12, count(2));
        for (Actor a : board.piecesGroup.getChildren()) {
            // Only pieces, kind 1 or 2, are checked; markers and other actors are skipped.
            if (!(a instanceof BeadActor) || ((BeadActor) a).kind < 1) continue;
            BeadActor piece = (BeadActor) a;
            assertTrue(piece.row >= 2 && piece.row <= 6);
            // buildMoveSets must run for the same cell before collectMoves, which fills
            // board.destinations; the second argument is the opposing kind.
            board.buildMoveSets(piece.row, piece.col);
            board.collectMoves(piece, piece.kind == 1 ? 2 : 1);
            for (BoardCell cell : board.destinations) assertTrue(cell.row >= 2 && cell.row <= 6);
        }
        // A sideways step inside row 4 works on this board.
        move(4, 3, 4, 2);
        assertNotNull(board.findPiece(4, 2, 2));
    }

    @Test
    public void onTwelveBeadsTheTwelfthCaptureEndsTheGame() {
        open("play", "12");
        // From 11, the CPU's answering capture is the twelfth, which on this board ends the game.
        captures()[0] = 11;
        move(5, 2, 4, 2);
        assertTrue(app.device.until(() -> board.resultPanel != null, 3));
        assertEquals(12, captures()[0]);
        assertEquals("You Lose", resultText());
    }

    @Test
    public void aCpuWithNoMoveLeftLoses() {
        open("play", "16");
        // Every CPU piece on rows 0 to 3 is lifted, so after the player's step the CPU has no move
        // and loses.
        for (int r = 0; r < 4; r++) for (int c = 0; c < 5; c++) if (grid()[r][c] == 1) lift(r, c, 1);
        stepAndLoseByStalemate("You Win");
    }

    @Test
    public void aPlayerWithNoMoveLeftLoses() {
        open("play", "16");
        // The player keeps (5, 2) and (8, 0), which the CPU's (8, 2), (8, 4), (7, 1) and (6, 2)
        // wall in; the CPU's (3, 2) then takes the piece that moves to (4, 2).
        List<Integer> walls = Arrays.asList(82, 84, 71, 62), keep = Arrays.asList(80, 52, 32);
        for (int r = 0; r < 9; r++)
            for (int c = 0; c < 5; c++) {
                // Wall points become CPU pieces; any other occupied point outside keep is lifted
                // with its own kind.
                if (walls.contains(r * 10 + c)) toCpu(r, c);
                else if (grid()[r][c] > 0 && !keep.contains(r * 10 + c)) lift(r, c, grid()[r][c]);
            }
        stepAndLoseByStalemate("You Lose");
    }

    @Test
    public void onAnEmptyBoardEveryPointStepsOnlyToPointsOfItsBoard() {
        open("play", "16");
        int[][] grid = grid();
        // Clears every piece but leaves the -1 points, so destinations depend only on the board's
        // shape.
        for (int r = 0; r < 9; r++) for (int c = 0; c < 5; c++) if (grid[r][c] > 0) grid[r][c] = 0;
        // One player actor is moved to each point with setCell; its own grid point stays 0, so it
        // blocks nothing.
        BeadActor piece = board.findPiece(8, 0, 2);
        for (int level = 0; level < 2; level++) {
            // Level 0 is the 16-bead board on rows 0 to 8. Level 1, the 12-bead board, uses
            // rowInset 2 and covers rows 2 to 6 (r < 9 - 2). Both values are set so one board
            // screen checks both layouts.
            MainGame.currentLevel = level;
            ReflectionHelpers.setField(board, "rowInset", 2 * level);
            for (int r = 2 * level; r < 9 - 2 * level; r++)
                for (int c = 0; c < 5; c++) {
                    if (grid[r][c] == -1) continue;
                    piece.setCell(r, c);
                    board.buildMoveSets(r, c);
                    board.collectMoves(piece, 1);
                    for (BoardCell cell : board.destinations) {
                        String where = "level " + level + " from " + r + "," + c + " to " + cell.row + "," + cell.col;
                        assertTrue(where, cell.row >= 2 * level && cell.row < 9 - 2 * level && grid[cell.row][cell.col] == 0);
                    }
                    // Worked sizes: corner (0, 0) of the 16-bead board has 2 destinations, and (2,
                    // 2), the middle of the 12-bead board's top row, has 5.
                    if (level == 0 && r == 0 && c == 0) assertEquals(2, board.destinations.size());
                    if (level == 1 && r == 2 && c == 2) assertEquals(5, board.destinations.size());
                }
        }
    }

    @Test
    public void twoPlayersBothMoveByTouchAndTheLabelNamesTheSide() {
        open("user", "16");
        // Which side opens is read from currentTurn rather than assumed, and the label and the
        // pieces moved follow it.
        boolean firstIsPlayer1 = kindToMove() == 2;
        assertEquals(firstIsPlayer1 ? "Player 1 Turn" : "Player 2 Turn", turnLabel());
        // Each side steps one piece into row 4, and the label names the other side after every
        // move.
        if (firstIsPlayer1) move(5, 2, 4, 2); else move(3, 2, 4, 2);
        assertEquals(firstIsPlayer1 ? "Player 2 Turn" : "Player 1 Turn", turnLabel());
        if (firstIsPlayer1) move(3, 1, 4, 1); else move(5, 1, 4, 1);
        assertEquals(firstIsPlayer1 ? "Player 1 Turn" : "Player 2 Turn", turnLabel());
    }

    @Test
    public void backKeyOnTheBoardReturnsToTheMenu() {
        open("play", "16");
        // The back key leaves the board for the menu, whose play button is there again.
        app.device.back();
        assertTrue(app.device.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 2));
        assertNotNull(App.find("play"));
    }
}

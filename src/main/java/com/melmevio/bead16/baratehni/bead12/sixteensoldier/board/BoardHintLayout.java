/*
 * Places move-hint arrows and target markers around a selected bead on a grid, and builds the
 * arrow actors those hints reuse. createHintActors fills an eight-slot arrow array. On each call,
 * placeMoveHints reuses those slots and a matching eight-slot target array, testing the bead's
 * neighbour offsets against the passed target cells through containsCell. Each direction owns one
 * fixed index in both arrays: 0 right, 1 left, 2 up, 3 down, 4 up-left, 5 down-right, 6 up-right,
 * 7 down-left. Screen y comes from the grid row, and rows grow downward, so each row step
 * subtracts cellSize plus gap from y.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.BeadActor;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.BoardCell;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.MainGame;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.UiFactory;

import java.util.ArrayList;

/**
 * Holds no fields; each method works only on the arrays, sizes and grid values passed in.
 */
public class BoardHintLayout {

	/**
	 * Both arrays need at least eight entries, since slots 0 to 7 are written by index when a
	 * match is found. hintArrows must be no shorter than emptyCellTargets, because the loops here
	 * index both arrays by emptyCellTargets.length. cx anchors arrow x, boardLeft anchors target
	 * x, and cy anchors y for both. A hidden target keeps the cell set by its last placement.
	 */
	public void placeMoveHints(BeadActor activeBead, ArrayList<BoardCell> targetCells, BeadActor[] hintArrows, BeadActor[] emptyCellTargets, float cx, float cy, float gap, float cellSize, float boardLeft, int rowCount, int colCount) {

		BeadActor arrow;
		BeadActor target;

		//Hide all arrows and targets to define new ones.
		for(int i=0;i<emptyCellTargets.length;i++) {

			// Hiding every slot first means a direction with no match this call stays hidden
			// instead of showing a marker left over from an earlier call.
			hintArrows[i].setVisible(false);
			emptyCellTargets[i].setVisible(false);

		}

		//Right
		if(containsCell(activeBead.row,activeBead.col+1,targetCells)){

			// Here row counts downward (it is subtracted from cy) and col counts rightward, so
			// right means col+1. Within one direction the checks are chained, so the nearest
			// listed cell wins: right and left try offsets 1, 2, then 4, and the other directions
			// try 1, then 2.
			arrow = hintArrows[0];
			// The right arrow starts at the bead's own cell, and its width is the step count (1, 2
			// or 4) times cellSize, so it spans toward the target. Across the three right
			// branches, only that width and the target offset differ.
			arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
			arrow.setSize(cellSize*1.0f,cellSize*0.05f);
			arrow.setVisible(true);

			target = emptyCellTargets[0];
			// Target x is the grid's own x plus one cellSize per step, with no extra gap per step.
			// With cellSize 100, gap 10, col 2 and one step, that is boardLeft+200+30+22.5+100 =
			// boardLeft+352.5.
			target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f+1.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
			target.setVisible(true);
			target.setSize(cellSize*0.5f,cellSize*0.5f);
			// The target records its board cell through setCell, using the same offset that passed
			// containsCell, so the marker and its cell match.
			emptyCellTargets[0].setCell(activeBead.row,activeBead.col+1);

		}else if(containsCell(activeBead.row,activeBead.col+2,targetCells)){
				arrow = hintArrows[0];
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
				arrow.setSize(cellSize*2.0f,cellSize*0.05f);
				arrow.setVisible(true);

				target = emptyCellTargets[0];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f+2.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[0].setCell(activeBead.row,activeBead.col+2);

		}else if(containsCell(activeBead.row,activeBead.col+4,targetCells)){
				arrow = hintArrows[0];
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
				arrow.setSize(cellSize*4.0f,cellSize*0.05f);
				arrow.setVisible(true);

				target = emptyCellTargets[0];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f+4.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[0].setCell(activeBead.row,activeBead.col+4);

		}



		//Left
		if(containsCell(activeBead.row,activeBead.col-1,targetCells)){

				arrow = hintArrows[1];
				// Unlike the right arrow, the left arrow's base is the target column col-1, and it
				// runs toward the bead. Both horizontal arrows therefore cover the span between
				// the two cells.
				arrow.setPosition(cx+(activeBead.col-1)*cellSize+(activeBead.col-1+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
				arrow.setSize(cellSize*1.0f,cellSize*0.05f);
				arrow.setVisible(true);

				target = emptyCellTargets[1];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f-1.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[1].setCell(activeBead.row,activeBead.col-1);

		}else if(containsCell(activeBead.row,activeBead.col-2,targetCells)){
				arrow = hintArrows[1];
				// For two steps, the base moves to col-2 and the width doubles. With cellSize 100,
				// gap 10 and col 3, x = cx+100+20+20 = cx+140.
				arrow.setPosition(cx+(activeBead.col-2)*cellSize+(activeBead.col-2+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
				arrow.setSize(cellSize*2.0f,cellSize*0.05f);
				arrow.setVisible(true);

				target = emptyCellTargets[1];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f-2.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[1].setCell(activeBead.row,activeBead.col-2);

		}else if(containsCell(activeBead.row,activeBead.col-4,targetCells)){
				arrow = hintArrows[1];
				// For four steps, the base moves to col-4 and the width is four cells.
				arrow.setPosition(cx+(activeBead.col-4)*cellSize+(activeBead.col-4+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.35f);
				arrow.setSize(cellSize*4.0f,cellSize*0.05f);
				arrow.setVisible(true);

				target = emptyCellTargets[1];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f-4.0f*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[1].setCell(activeBead.row,activeBead.col-4);

		}



		//Above
		if(containsCell(activeBead.row-1,activeBead.col,targetCells)){

				arrow = hintArrows[2];
				// In both up branches, the arrow base is computed from row-1, and the height grows
				// by 1.035 cellSize per step.
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.64f);
				arrow.setSize(cellSize*0.05f,cellSize*1.035f*1);
				arrow.setVisible(true);

				target = emptyCellTargets[2];
				// Up adds cellSize to y because rows grow downward. With cellSize 100, gap 10, row
				// 3 and col 1, this gives x = boardLeft+142.5 and y = cy-300-40+15+100 = cy-225.
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+1.0f*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[2].setCell(activeBead.row-1,activeBead.col);

		}else if(containsCell(activeBead.row-2,activeBead.col,targetCells)){
				arrow = hintArrows[2];
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.64f);
				arrow.setSize(cellSize*0.05f,cellSize*1.035f*2);
				arrow.setVisible(true);

				target = emptyCellTargets[2];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+2.0f*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[2].setCell(activeBead.row-2,activeBead.col);

		}



		//Down
		if(containsCell(activeBead.row+1,activeBead.col,targetCells)){

				arrow = hintArrows[3];
				// For one step down, the arrow base uses the bead's own row.
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap-cellSize*0.64f);
				arrow.setSize(cellSize*0.05f,cellSize*1.035f*1);
				arrow.setVisible(true);

				target = emptyCellTargets[3];
				// Down subtracts one cellSize per step from the target's y, the mirror of the up
				// case.
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-1.0f*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[3].setCell(activeBead.row+1,activeBead.col);

		}else if(containsCell(activeBead.row+2,activeBead.col,targetCells)){
				arrow = hintArrows[3];
				// For two steps down, the base moves to row+1 and the height doubles to 2.07
				// cellSize.
				arrow.setPosition(cx+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.2f,cy-(activeBead.row+1)*cellSize-(activeBead.row+1+1)*gap-cellSize*0.64f);
				arrow.setSize(cellSize*0.05f,cellSize*1.035f*2);
				arrow.setVisible(true);

				target = emptyCellTargets[3];
				target.setPosition(boardLeft+activeBead.col*cellSize+(activeBead.col+1)*gap+cellSize*0.225f,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-2.0f*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[3].setCell(activeBead.row+2,activeBead.col);

		}


		//Left Up
		if(containsCell(activeBead.row-1,activeBead.col-1,targetCells)){

				arrow = hintArrows[4];
				// Both 0.000f terms add zero, so only the row-1 > 4 test changes the position. It
				// moves x by 0.04*cellSize, which is 4 for cellSize 100.
				arrow.setPosition(cx+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap-cellSize*0.3f+(activeBead.row-1)*cellSize*0.000f+(( (activeBead.row-1) > 2*2 )?cellSize*0.02f*2:0),cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.85f+((  (activeBead.row-1) > 2*2  && (activeBead.row-1) < rowCount-1 )?-(cellSize*0.000f):0));
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*1);
				arrow.setVisible(true);
				// Rotation is set on every placement: 45 for slots 4 and 5, and -45 for slots 6
				// and 7. createHintActors gives these slots the same angles.
				arrow.setRotation(45);

				target = emptyCellTargets[4];
				// Diagonal targets move one cellSize on each axis per step. Up-left subtracts from
				// x and adds to y.
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f-1*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+1*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[4].setCell(activeBead.row-1,activeBead.col-1);

		}else if(containsCell(activeBead.row-2,activeBead.col-2,targetCells)){
				arrow = hintArrows[4];
				arrow.setPosition(cx+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap-cellSize*0.3f+(activeBead.row-1)*cellSize*0.000f+(( (activeBead.row-1) > 2*2 )?cellSize*0.02f*2:0),cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.85f+((  (activeBead.row-1) > 2*2  && (activeBead.row-1) < rowCount-1 )?-(cellSize*0.000f):0));
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*2);
				arrow.setVisible(true);
				arrow.setRotation(45);

				target = emptyCellTargets[4];
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f-2*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+2*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[4].setCell(activeBead.row-2,activeBead.col-2);

		}


		//Right Down
		if(containsCell(activeBead.row+1,activeBead.col+1,targetCells)){

				arrow = hintArrows[5];
				// For one step, the down-right arrow's base is column col+1 on the bead's own row.
				// Like left-up, it gains 0.04 cellSize of x when that row is above 4. Its y drops
				// 0.86 cellSize, where the other diagonals use 0.85.
				arrow.setPosition(cx+(activeBead.col+1)*cellSize+(activeBead.col+1+1)*gap-cellSize*0.3f+(activeBead.row-0)*cellSize*0.000f+((  (activeBead.row-0) > 2*2  )?cellSize*0.02f*2:0),cy-(activeBead.row-0)*cellSize-(activeBead.row-0+1)*gap-cellSize*0.86f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*1);
				arrow.setVisible(true);
				arrow.setRotation(45);

				target = emptyCellTargets[5];
				// Down-right adds to x and subtracts from y, one cellSize per step.
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f+1*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-1*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[5].setCell(activeBead.row+1,activeBead.col+1);

		}else if(containsCell(activeBead.row+2,activeBead.col+2,targetCells)){
				arrow = hintArrows[5];
				// The two-step branch moves the arrow base one cell further along the diagonal
				// (col+2, row+1). Left-up and right-up keep the same base for both distances.
				arrow.setPosition(cx+(activeBead.col+2)*cellSize+(activeBead.col+2+1)*gap-cellSize*0.3f+(activeBead.row+1)*cellSize*0.000f+((  (activeBead.row+1) > 2*2  )?cellSize*0.02f*2:0),cy-(activeBead.row+1)*cellSize-(activeBead.row+1+1)*gap-cellSize*0.86f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*2);
				arrow.setVisible(true);
				arrow.setRotation(45);

				target = emptyCellTargets[5];
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f+2*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-2*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[5].setCell(activeBead.row+2,activeBead.col+2);

		}



		//Right Up
		if(containsCell(activeBead.row-1,activeBead.col+1,targetCells)){

				arrow = hintArrows[6];
				// For both distances, the up-right arrow's base is column col+1 on row row-1. Only
				// the length changes, from 1.44 to 2.88 cellSize.
				arrow.setPosition(cx+(activeBead.col+1)*cellSize+(activeBead.col+1+1)*gap-cellSize*0.3f+(activeBead.row-1)*cellSize*0.000f+((  (activeBead.row-1) > 2*2  )?cellSize*0.02f*2:0),cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.85f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*1);
				arrow.setVisible(true);
				arrow.setRotation(-45);

				target = emptyCellTargets[6];
				// Up-right adds one cellSize per step to both x and y.
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f+1*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+1*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[6].setCell(activeBead.row-1,activeBead.col+1);

		}else if(containsCell(activeBead.row-2,activeBead.col+2,targetCells)){
				arrow = hintArrows[6];
				arrow.setPosition(cx+(activeBead.col+1)*cellSize+(activeBead.col+1+1)*gap-cellSize*0.3f+(activeBead.row-1)*cellSize*0.000f+((  (activeBead.row-1) > 2*2  )?cellSize*0.02f*2:0),cy-(activeBead.row-1)*cellSize-(activeBead.row-1+1)*gap-cellSize*0.85f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*2);
				arrow.setVisible(true);
				arrow.setRotation(-45);

				target = emptyCellTargets[6];
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f+2*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f+2*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[6].setCell(activeBead.row-2,activeBead.col+2);

		}




		//Left Down
		if(containsCell(activeBead.row+1,activeBead.col-1,targetCells)){

				arrow = hintArrows[7];
				// For one step, the down-left arrow's base is the bead's own cell, with the row
				// above 4 nudge taken from the bead's row.
				arrow.setPosition(cx+(activeBead.col-0)*cellSize+(activeBead.col-0+1)*gap-cellSize*0.3f+(activeBead.row+0)*cellSize*0.000f+((  (activeBead.row+0) > 2*2  )?cellSize*0.02f*2:0),cy-(activeBead.row+0)*cellSize-(activeBead.row+0+1)*gap-cellSize*0.85f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*1);
				arrow.setVisible(true);
				arrow.setRotation(-45);

				target = emptyCellTargets[7];
				// Down-left subtracts one cellSize per step from both x and y.
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f-1*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-1*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[7].setCell(activeBead.row+1,activeBead.col-1);

		}else if(containsCell(activeBead.row+2,activeBead.col-2,targetCells)){
				arrow = hintArrows[7];
				// For two steps, the base moves one cell along the diagonal, to column col-1 on
				// row row+1. The nudge test then uses row+1.
				arrow.setPosition(cx+(activeBead.col-1)*cellSize+(activeBead.col-1+1)*gap-cellSize*0.3f+(activeBead.row+1)*cellSize*0.000f+((  ( (activeBead.row+1) > 2*2 )?cellSize*0.02f*2:0)),cy-(activeBead.row+1)*cellSize-(activeBead.row+1+1)*gap-cellSize*0.85f);
				arrow.setSize(cellSize*0.05f,cellSize*1.44f*2);
				arrow.setVisible(true);
				arrow.setRotation(-45);

				target = emptyCellTargets[7];
				target.setPosition(boardLeft+(activeBead.col+0)*cellSize+(activeBead.col+0+1)*gap+cellSize*0.225f-2*cellSize,cy-activeBead.row*cellSize-(activeBead.row+1)*gap+cellSize*0.15f-2*cellSize);
				target.setVisible(true);
				target.setSize(cellSize*0.5f,cellSize*0.5f);
				emptyCellTargets[7].setCell(activeBead.row+2,activeBead.col-2);

		}


		//Centering Empty Targets
		for(int i=0;i<emptyCellTargets.length;i++){

			//Expand the size of emptyCellTargets[i]
			emptyCellTargets[i].setSize(cellSize*0.75f,cellSize*0.75f);

			//Centerize emptyCellTargets[i]
			emptyCellTargets[i].setPosition(emptyCellTargets[i].getX()+5.0f-emptyCellTargets[i].getWidth()*0.2f,emptyCellTargets[i].getY()-emptyCellTargets[i].getHeight()*0.2f);

		}

		//Make Arrows non Visible
		for(int i=0;i<emptyCellTargets.length;i++){
			// Every target slot, shown or hidden, has just been resized to 0.75 cellSize and
			// shifted by 5-0.15*cellSize in x and -0.15*cellSize in y. With cellSize 100, that is
			// 10 left and 15 down. Hidden slots are shifted too, so their stored position moves on
			// each call until they are placed again. Every arrow is then hidden, so after return
			// only targets are visible. The arrows keep the position, size and rotation set above.
			hintArrows[i].setVisible(false);

		}

	}



	/**
	 * Builds the eight hint arrows in the slot order used by placeMoveHints. Slots 0-1 use h.png,
	 * 2-3 use v.png, 4-5 use h.png turned 45 degrees, and 6-7 use h.png turned -45 degrees. grid
	 * needs at least eight rows with one entry each, because grid[i][0] is read for slots 2 to 7;
	 * slots 0 and 1 pass 0 instead.
	 */
	public void createHintActors(BeadActor[] hintArrows, float cx, float cy, float gap, float cellSize, int[][] grid, int rowCount, int colCount, int rowInset, Group group, AssetManager assetManager){

		float xloc,yloc,hintWidth;
		int hintKind;

		BeadActor arrow;


		// Eight slots are built, matching the eight direction indices placeMoveHints writes. Each
		// slot's y uses its own index i as a row, at column 0, so the first layout stacks the
		// arrows down column 0.
		for(int i=0;i<8;i++){

			if(i<2){

				// For slots 0 and 1, x = cx+gap+0.2*cellSize, the right arrow's x for a bead in
				// column 0.
				xloc = cx+cellSize*0.0f+1*gap+cellSize*0.2f;
				// With cellSize 100 and gap 10, slot 1 gets y = cy-100-20+35 = cy-85.
				yloc = cy-i*cellSize-(i+1)*gap+cellSize*0.35f;
				// The length doubles only for slot 0 or rowCount-1, and only when colCount is at
				// least 2. With colCount 2 and cellSize 100, slot 0 gets 200.
				hintWidth = (( i==0 || i==rowCount-1 ) && colCount-1 > 0)?2*cellSize:cellSize;
				// Each arrow loads its texture through UiFactory and joins the passed group, with
				// Color.BLACK and Touchable.disabled. The third integer argument is 0 here, where
				// the other slots pass grid[i][0].
				arrow = new BeadActor(UiFactory.loadTexture(MainGame.assetFolder+"h.png", assetManager),group, Color.BLACK, i,0,0,-1,xloc,yloc,hintWidth,cellSize*0.05f,1,false, Touchable.disabled);
				hintArrows[i] = arrow;

			}else if(i<4){

				xloc = cx+cellSize*0.0f+1*gap+cellSize*0.2f;
				// For slots 2 and 3, the base sits 0.64 cellSize below the row line. With cellSize
				// 100 and gap 10, slot 2 gets y = cy-200-30-64 = cy-294.
				yloc = cy-i*cellSize-(i+1)*gap-cellSize*0.64f;
				// grid[i][0] is read with i as the row index, so a grid with fewer than eight rows
				// fails here or below.
				hintKind = grid[i][0];
				// v.png is drawn 0.05 cellSize wide and 1.035 cellSize tall, the one-step vertical
				// size used by placeMoveHints.
				arrow = new BeadActor(UiFactory.loadTexture(MainGame.assetFolder+"v.png", assetManager),group, Color.BLACK, i,0,hintKind,-1,xloc,yloc,cellSize*0.05f,cellSize*1.035f,1,false, Touchable.disabled);
				hintArrows[i] = arrow;


			}else if(i<6){

				// Slot 4 gets 0.65+0.08 = 0.73 cellSize of extra x and slot 5 gets 0.65+0.10-0.08
				// = 0.67. Slot 5 also gets 0.05 cellSize more y when 5 < rowCount-2.
				xloc = cx+cellSize*0.0f+1*gap +cellSize*0.65f+cellSize*0.02f*(i)-( (i>4)?cellSize*0.08f:0);
				// With cellSize 100 and gap 10, slot 4 gets y = cy-400-50-85 = cy-535.
				yloc = cy-(i)*cellSize-(i+1)*gap-cellSize*0.85f+( (i>4 && i<rowCount-2)?cellSize*0.05f:0);
				hintKind = grid[i][0];
				arrow = new BeadActor(UiFactory.loadTexture(MainGame.assetFolder+"h.png", assetManager),group, Color.BLACK, i,0,hintKind,-1,xloc,yloc,cellSize*0.05f,cellSize*1.44f,1,false, Touchable.disabled);
				hintArrows[i] = arrow;
	            // Rotation is applied after construction, so the position above is that of the
	            // unrotated actor.
	            hintArrows[i].setRotation(45);

			}else if(i<8){

				// For slots 6 and 7 the 0.000f term adds zero and i>4 always holds, so both get
				// 0.05*cellSize more x. y gains the same amount only while i < rowCount-1.
				xloc = cx+cellSize*0.0f+1*gap-cellSize*0.3f+(i)*cellSize*0.000f+( (i>4)?cellSize*0.05f:0);
				// With cellSize 100, gap 10 and rowCount 8, slot 6 passes 6 < 7 and gets
				// cy-600-70-85+5 = cy-750. Slot 7 fails 7 < 7 and gets cy-700-80-85 = cy-865.
				yloc = cy-(i)*cellSize-(i+1)*gap-cellSize*0.85f+( (i>4 && i<rowCount-1)?cellSize*0.05f:0);
				hintKind = grid[i][0];
				arrow = new BeadActor(UiFactory.loadTexture(MainGame.assetFolder+"h.png", assetManager),group, Color.BLACK, i,0,hintKind,-1,xloc,yloc,cellSize*0.05f,cellSize*1.44f,1,false, Touchable.disabled);
				hintArrows[i] = arrow;
				// The -45 angle matches what placeMoveHints sets for slots 6 and 7.
				hintArrows[i].setRotation(-45);

			}

		}

	}



    /**
     * Scans the list in order and returns true on the first cell with the same row and col. An
     * empty list gives false. Offsets below zero or past the board need no bounds check here,
     * since no listed cell matches them.
     */
    public boolean containsCell(int row, int col,ArrayList<BoardCell> cells){

        //Checking if row,col cell is in the list
        for(int i = 0; i < cells.size(); i++){
            // Both row and col must match. Duplicate entries change nothing, since the first match
            // returns. Each call walks the list, and one placeMoveHints call makes at most 18 such
            // calls: three each for right and left, and two for every other direction.
            if( (cells.get(i).row == row) && (cells.get(i).col == col) ){
                return true;
            }
        }

        // Reached when no entry matched, which includes an empty list.
        return false;

    }

}

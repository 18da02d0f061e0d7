/*
 * Runs one match of a two-sided bead-capture game on a libGDX stage, over a 9 by 5 grid of points
 * whose cells hold -1, 0, 1 or 2. show builds the score area and calls setupBoard, which lays out
 * tiles, beads and hint actors, picks the first side and calls startTurn. A human move goes from
 * the piece listener to movePiece, while on the CPU's side startTurn picks a move itself after one
 * second. movePiece's end-of-slide callback commits the move, then continues a capture chain, ends
 * the match through showResult, or passes the turn with startTurn(true). buildMoveSets and
 * collectMoves share scratch lists that each call overwrites, so collectMoves must follow
 * buildMoveSets for the same piece and its results be read before the next scan.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.board.BoardBuilder;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.board.BoardHintLayout;

import java.util.ArrayList;

/**
 * Extends InputAdapter only for keyDown. show registers this object ahead of the stage in an
 * InputMultiplexer, so key presses reach keyDown first, and since it returns false the stage still
 * sees them.
 */
public class BoardScreen extends InputAdapter implements Screen {
	/**
	 * Capture trays, each laid out as two rows of circle images: 16 slots on level 0 and 12
	 * otherwise. In rounds above 1 each capture repaints the slot at the capturing side's count,
	 * so slot k shows that side's (k+1)-th capture.
	 */
	private Image[] topCircles;
	private Image[] bottomCircles;
	private int currentTurn;
	/**
	 * Index 0 counts beads taken by kind 1 and index 1 those taken by kind 2. A count of 16 on
	 * level 0, or 12 otherwise, ends the match; setupBoard gives each side exactly that many
	 * beads, so reaching the limit means the other side has none left.
	 */
	private int[] captureCounts;
	/**
	 * Used only in row bounds: setup fills rows rowInset to rowCount - rowInset - 1 and
	 * collectMoves keeps rows in that range. Level 1 (inset 2) therefore plays on rows 2 to 6, a 5
	 * by 5 block, while level 0 uses all 9 rows.
	 */
	private int rowInset;
	private Label[] statusLabels;
	private Label[] scoreLabels;
	private Label turnLabel;
	/**
	 * The piece whose move is being chosen or played. movePiece's end callback writes
	 * selectedPiece.kind into the grid, so it must still point at the moving piece when the slide
	 * ends; every caller passes selectedPiece itself as the piece.
	 */
	private BeadActor selectedPiece;
	/**
	 * The tapped hint actor of kind -1. It stays set until the slide ends, and the listener
	 * accepts a target only while it is null, so a second tap cannot start a second move.
	 */
	private BeadActor selectedTarget;
	/**
	 * Set to the bead to be taken just before a capturing movePiece call and nulled by the delayed
	 * removal callback; movePiece treats a non-null value as a capture and raises comboCount.
	 */
	private BeadActor victimPiece;
	private Image[] playerIcons;
	private ShapeRenderer renderer;
	private SpriteBatch batch;
	private Texture backgroundTexture;
	/**
	 * Non-null only while a result panel exists; showResult builds nothing when it is already set,
	 * and the retry and home buttons null it again.
	 */
	Group resultPanel;
	float cellOriginX;
	boolean paused;
	/**
	 * Set when the back key starts leaving or a result panel opens; keyDown ignores the back key
	 * while it is true.
	 */
	boolean leaving;
	/**
	 * Captures since the last turn change. movePiece raises it per capture, startTurn shows a
	 * banner for 2 or 3 and zeroes it, and the piece listener treats a non-zero value as a chain
	 * in progress and locks the selection.
	 */
	int comboCount;
	private int[][] grid;
	private int rowCount;
	private int colCount;
	/**
	 * boardLeft and boardTop anchor point (0,0) in stage units, and setupBoard derives both from
	 * selectedRound; rows go down from boardTop, columns right from boardLeft.
	 */
	private float boardLeft;
	private float boardTop;
	private float cellGap;
	/**
	 * Width of one column, worked out in setupBoard so that five columns fill the space between
	 * the two side margins.
	 */
	private float cellSize;
	/**
	 * Passed to createHintActors right after allocation; clearHints dereferences each of its 8
	 * slots by the same index as hintTargets.
	 */
	private BeadActor[] hintArrows;
	/**
	 * Hidden actors of kind -1 living in piecesGroup; placeMoveHints receives them together with
	 * the destinations, and the listener takes a tapped one's row and col as the move's target.
	 */
	private BeadActor[] hintTargets;
	/**
	 * Written by buildMoveOptions with one entry per movablePieces index: a list of rated steps or
	 * null in optionLists, and in moveFlags whether any line of that piece was flagged.
	 */
	private ArrayList<ArrayList<BoardCell>> optionLists = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<Boolean> moveFlags = new ArrayList<Boolean>();
	/**
	 * movablePieces, moveTargetLists, jumpLandingLists and jumpVictimLists are parallel: entry i
	 * of each belongs to one piece, and the jump lists hold null for a piece without a capture.
	 * The CPU scan in startTurn and the chain rescan in movePiece both clear and refill all four
	 * together.
	 */
	private ArrayList<BeadActor> movablePieces = new ArrayList<BeadActor>();
	private ArrayList<ArrayList<BoardCell>> moveTargetLists = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<ArrayList<BoardCell>> jumpLandingLists = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<ArrayList<BoardCell>> jumpVictimLists = new ArrayList<ArrayList<BoardCell>>();
	/**
	 * One reused Vector2; getTurnLabelPosition overwrites it on every call, so a caller that keeps
	 * the result must copy it first.
	 */
	Vector2 turnLabelPosition = new Vector2();
	/**
	 * Set when the side to move has no move at all; showResult then names the winner from
	 * currentTurn. Only setupBoard resets it.
	 */
	public boolean stalemate = false;
	/**
	 * Pieces running the endless pulse from highlightMovable; clearHighlights stops exactly these.
	 */
	ArrayList<BeadActor> highlightedPieces = new ArrayList<BeadActor>();
	/**
	 * stepCells and jumpCells are the candidate points buildMoveSets lists for one cell, joined to
	 * it by a board line; collectMoves only accepts cells found in them.
	 */
	ArrayList<BoardCell> stepCells = new ArrayList<BoardCell>();
	ArrayList<BoardCell> jumpCells = new ArrayList<BoardCell>();
	/**
	 * destinations holds steps and jump landings together; jumpLandings[k] is reached by taking
	 * the bead at jumpVictims[k], the two lists being filled side by side.
	 */
	ArrayList<BoardCell> destinations = new ArrayList<BoardCell>();
	ArrayList<BoardCell> jumpLandings = new ArrayList<BoardCell>();
	ArrayList<BoardCell> jumpVictims = new ArrayList<BoardCell>();
	public Stage stage;
	public AssetManager assets;
	/**
	 * The constructor adds boardGroup to the stage before piecesGroup, so it draws underneath:
	 * score area images, labels and the round 1 capture copies sit below tiles and beads.
	 */
	Group boardGroup;
	Group piecesGroup;
	private BoardBuilder boardLayout;
	private BoardHintLayout moveHintDrawer;

	/**
	 * Creates only the two groups and the layout helpers; textures, labels and the board wait for
	 * show. The stage and asset manager come from outside and are not disposed here.
	 */
	public BoardScreen(final Stage stage,
			AssetManager assets) {
		this.stage = stage;
		this.assets = assets;
		boardGroup = new Group();
		this.stage.addActor(boardGroup);

		piecesGroup = new Group();
		this.stage.addActor(piecesGroup);
		boardLayout = new BoardBuilder();
		moveHintDrawer = new BoardHintLayout();
	}

	/**
	 * Rebuilds everything on each show: a SpriteBatch and background texture for render, the trays
	 * and labels into boardGroup, then the board through setupBoard, and finally input routing.
	 * Tray and label positions depend on currentLevel.
	 */
	@Override
	public void show() {
		if (MainGame.platform != null) MainGame.platform.setBannerVisible(true);
		// Each show creates a new batch, background texture and renderer; disposeAll, reached from
		// hide, disposes all three, so show and hide must alternate.
		batch = new SpriteBatch();
		backgroundTexture =
			new Texture(
					MainGame.assetFolder + "bg" + MainGame.selectedBackground + ".jpg");
		renderer = new ShapeRenderer();
		// The ShapeRenderer takes the stage camera's combined matrix, so anything it draws uses
		// stage coordinates.
		renderer.setProjectionMatrix(stage.getCamera().combined);
		rowInset = MainGame.currentLevel == 1 ? 2 : 0;
		statusLabels = new Label[2];
		scoreLabels = new Label[2];
		captureCounts = new int[2];
		// Level 0 frames are 69.6 high at y 730.4 and 88; the other levels use 76.8-high frames at
		// 720 and 96.
		if (MainGame.currentLevel == 0) {
			UiFactory.addScaledImage(boardGroup,
				MainGame.assetFolder + "userrect.png", 12.0f, 730.39996f, 456.0f, 69.6f, 1f, 1f, true, Touchable.disabled, assets);

			UiFactory.addScaledImage(boardGroup,
				MainGame.assetFolder + "userrect.png", 12.0f, 88.0f, 456.0f, 69.6f, 1f, 1f, true, Touchable.disabled, assets);
			topCircles = new Image[16];
			bottomCircles = new Image[16];
			// Slot index is row * 8 + column: for j = 1 and i = 1 the circle is topCircles[9] at x
			// = 26.4 + 33.6 = 60 and y = 757.6 - 24 = 733.6, so the second row sits 24 units
			// lower.
			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < 8; i++) {
					topCircles[j * 8 + i] = UiFactory.addScaledImage(boardGroup,
							MainGame.assetFolder + "circle.png", 26.4f + i * 33.6f, 757.60004f - j * 24.0f,
							38.399998f, 38.399998f, 1f, 1f, true, Touchable.disabled, assets);
				}
			}

			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < 8; i++) {
					// The bottom tray starts further right, at x = 182.4, and its slots are
					// indexed the same way as the top tray's.
					bottomCircles[j * 8 + i] = UiFactory.addScaledImage(boardGroup,
							MainGame.assetFolder + "circle.png", 182.4f + i * 33.6f, 116.0f - j * 24.0f,
							38.399998f, 38.399998f, 1f, 1f, true, Touchable.disabled, assets);
				}
			}
			// gameMode 0 gives the labels of the game against the CPU.
			scoreLabels[0] =
					UiFactory.addLabel(boardGroup,
							MainGame.gameMode == 0 ? "PLAYER  " : "PLAYER 1 : ",
									MainGame.fontMain, Color.WHITE,
									96.0f,
									145.59999f,
									24.0f,
									true, Touchable.disabled,
									false, 1);
			// Sits above the top tray; both score labels start with a side name, and in round 1
			// movePiece replaces their text with capture counts.
			scoreLabels[1] =
					UiFactory.addLabel(boardGroup,
							MainGame.gameMode == 0 ? "CPU " : "PLAYER 2",
									MainGame.fontMain, Color.WHITE,
									364.8f,
									788.0f,
									24.0f,
									true, Touchable.disabled,
									false, 1);
		}
		else {
			UiFactory.addScaledImage(boardGroup,
				MainGame.assetFolder + "userrect.png", 12.0f, 720.0f, 456.0f, 76.799995f, 1f, 1f, true, Touchable.disabled, assets);

			UiFactory.addScaledImage(boardGroup,
				MainGame.assetFolder + "userrect.png", 12.0f, 96.0f, 456.0f, 76.799995f, 1f, 1f, true, Touchable.disabled, assets);

			topCircles = new Image[12];
			bottomCircles = new Image[12];
			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < 6; i++) {
					// Same scheme with six per row: topCircles[7] (j = 1, i = 1) is at x = 31.2 +
					// 43.2 = 74.4 and y = 752 - 27.84 = 724.16.
					topCircles[j * 6 + i] = UiFactory.addScaledImage(boardGroup,
							MainGame.assetFolder + "circle.png", 31.199999f + i * 43.2f, 752.0f - j * 27.84f,
							38.399998f, 38.399998f, 1f, 1f, true, Touchable.disabled, assets);
				}
			}

			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < 6; i++) {
					bottomCircles[j * 6 + i] = UiFactory.addScaledImage(boardGroup,
							MainGame.assetFolder + "circle.png", 192.0f + i * 43.2f, 128.0f - j * 27.84f,
							38.399998f, 38.399998f, 1f, 1f, true, Touchable.disabled, assets);
				}
			}

			scoreLabels[0] =
					UiFactory.addLabel(boardGroup,
							MainGame.gameMode == 0 ? "PLAYER  " : "PLAYER 1 : ",
									MainGame.fontMain, Color.WHITE,
									96.0f,
									156.8f,
									24.0f,
									true, Touchable.disabled,
									false, 1);
			scoreLabels[1] =
					UiFactory.addLabel(boardGroup,
							MainGame.gameMode == 0 ? "CPU " : "PLAYER 2",
									MainGame.fontMain, Color.WHITE,
									364.8f,
									782.39996f,
									24.0f,
									true, Touchable.disabled,
									false, 1);
		}

		// In round 1 a captured bead flies to the first slot of the tray that the capturing side's
		// captures fill in later rounds.
		playerIcons = new Image[] {bottomCircles[0], topCircles[0]};
		// Created with empty text; startTurn sets both its text and its position for the side to
		// move.
		turnLabel =
				UiFactory.addLabel(boardGroup,
						"",
								MainGame.fontSmall, Color.WHITE, 182.4f,
								268.0f,
								24.0f,
								true, Touchable.disabled,
								false, 1);
		// Reacts only to touches on a named actor in boardGroup: the actor shrinks to 95% and back
		// over 0.2 s, and only after that does the name play fade the whole stage out and in over
		// 0.5 s. Returning false leaves the event to other listeners.
		boardGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer == 0) {
					// hit() takes boardGroup-local coordinates, which a listener on boardGroup
					// receives, and true limits it to touchable actors, so the disabled tray and
					// frame images never match.
					final Actor hit = boardGroup.hit(x, y, true);
					if (hit != null && hit.getName() != null) {
						hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
								Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
									@Override
									public void run() {
										if ("play".equals(hit.getName())) {
											stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),
													Actions.run(new Runnable() {
														@Override
														public void run() {
														}
													}), Actions.fadeIn(0.25f)));
										}
									}
								})));
					}
				}
				return false;
			}
		});
		// Runs after the score area exists, since startTurn, reached from setupBoard, writes
		// turnLabel.
		setupBoard();
		// The multiplexer asks this screen first, so keyDown sees the back key; touches fall
		// through to the stage because InputAdapter's touch methods return false.
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		// Without catching it, the platform's back button would not be delivered to keyDown.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Leaves for the menu with a 0.25 s fade out, the screen switch and a 0.25 s fade in queued on
	 * the stage, so the menu appears fading back in. Other keys do nothing here, and returning
	 * false passes every key on to the stage.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// The back key and 131 (see MainMenuScreen.keyDown) return to the menu. leaving makes
		// repeated presses do nothing until hide() or a result button clears it.
		if ((keycode == Input.Keys.BACK || keycode == Input.Keys.F1) && !leaving) {
			MainGame.platform.showInterstitial();
			leaving = true;
			stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							MainGame.instance.setScreen(new MainMenuScreen(
									stage, assets));
						}
					}), Actions.fadeIn(0.25f)));
		}
		return false;
	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * The background goes through its own batch before the stage, so it stays behind every actor;
	 * the batch's default projection covers the window in pixels, which is why the size comes from
	 * Gdx.graphics rather than the stage.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// Only the colour buffer is cleared before the background is drawn across the whole screen.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		batch.draw(backgroundTexture, 0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();

		// Only the first stage call is skipped while paused. paused is set in pause() and cleared in
		// resume().
		if (!paused) {
			stage.act();
		}
		stage.draw();
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		paused = false;
	}

	/**
	 * Order matters: resetBoard still uses the tray images that disposeAll removes and nulls, and
	 * clearing leaving lets a later show accept the back key again.
	 */
	@Override
	public void hide() {
		resetBoard();
		leaving = false;
		disposeAll();
	}

	@Override
	public void dispose() {
	}

	/**
	 * Marks the pieces of the given kind that have any step or capture and starts an endless pulse
	 * on each, scale 0.9 and back in 0.42 s a cycle. Each piece runs buildMoveSets and
	 * collectMoves against the other kind, so afterwards the scratch lists hold the last scanned
	 * piece's moves, not any chosen piece's. startTurn reads highlightedPieces.size() to detect a
	 * side with no move.
	 */
	public void highlightMovable(int kind) {
		clearHighlights();
		highlightedPieces.clear();
		// Walks piecesGroup's children and keeps only BeadActors, skipping tiles and other images;
		// hint targets have kind -1 and never match a side's kind.
		for (int i = 0; i < piecesGroup.getChildren().size; i++) {
			if (piecesGroup.getChildren().get(i) != null && piecesGroup.getChildren().get(i) instanceof BeadActor) {
				BeadActor piece = (BeadActor) piecesGroup.getChildren().get(i);
				if (piece.kind == kind) {
					buildMoveSets(piece.row, piece.col);
					collectMoves(piece, piece.kind == 1 ? 2 : 1);
					if (destinations.size() > 0) {
						highlightedPieces.add(piece);
					}
				}
			}
		}
		System.out.println(highlightedPieces.size() + " alhint size " + highlightedPieces);
		for (int i = 0; i < highlightedPieces.size(); i++) {
			highlightedPieces.get(i).addAction(
					Actions.forever(
					Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.21f),
					Actions.scaleTo(1f, 1f, 0.21f))));
		}
	}

	/**
	 * Builds a fresh match on piecesGroup, which must be new or emptied by resetBoard, since each
	 * call adds tiles, beads, hint actors and a listener without removing old ones. The grid mask,
	 * bead layout and first turn are all decided here.
	 */
	public void setupBoard() {
		stalemate = false;
		hintArrows = new BeadActor[8];
		hintTargets = new BeadActor[8];
		rowCount = 9;
		colCount = 5;
		// grid is indexed [i][j], with i over the 9 rows and j over the 5 columns. Pieces keep i
		// in row and j in col, so every lookup here reads grid[piece.row][piece.col]. Cell values:
		// -1 for no point, 0 for empty, 1 or 2 for the kind of piece standing there.
		grid = new int[rowCount][colCount];
		// In round 1 boardLeft is 0.125 * 480 = 60 and boardTop 740, giving cellSize (480 - 120) /
		// 5 = 72; other rounds use boardLeft 76.8, boardTop 688 and cellSize 326.4 / 5 = 65.28.
		boardLeft = (MainGame.selectedRound == 1 ? 0.125f : 0.16f) * 480.0f;
		// 0 divided by 6 is 0, so every cellGap term in the position formulas adds nothing and
		// points are exactly cellSize apart.
		cellGap = 0.0f / (colCount + 1);
		boardTop = MainGame.selectedRound == 1 ? 740.0f : 688.0f;
		cellSize = (480 - 2 * boardLeft - cellGap * (colCount + 1))
				/ (colCount);
		// A quarter cell right of boardLeft, 60 + 18 = 78 in round 1; the tile and hint helpers
		// get this origin, while beads are placed from boardLeft itself.
		cellOriginX = boardLeft + cellSize * 0.25f;
		for (int i = 0; i < rowCount; i++) {
			// && binds tighter than ||, so the test is two pairs: columns 1 and 3 of the first and
			// last rows, and columns 0 and 4 of rows 1 and 7. That leaves points 0, 2 and 4 on the
			// outer rows and 1, 2 and 3 on the next ones; (0,1) and (1,0) become -1 while (0,0)
			// stays 0.
			for (int j = 0; j < colCount; j++) {
				if ((j == 1 || j == 3)
						&& (i == 0 || i == rowCount - 1)
						|| (j == 0 || j == colCount - 1)
						&& (i == 1 || i == rowCount - 2)) {
					grid[i][j] = -1;
				} else {
					grid[i][j] = 0;
				}
			}
		}

		// Both helpers get the same geometry and grid and add their actors to piecesGroup, so
		// resetBoard's clear of that group removes them with the beads.
		boardLayout.addTiles(cellOriginX, boardTop, cellGap, cellSize, grid, rowCount, colCount, rowInset, piecesGroup, assets);
		moveHintDrawer.createHintActors(hintArrows,
				cellOriginX, boardTop, cellGap, cellSize, grid, rowCount, colCount, rowInset, piecesGroup, assets);
		// Level 0: row 4 stays empty, every valid point above it gets kind 1 and every one below
		// gets kind 2. Rows 0 and 1 have 3 points each and rows 2 and 3 have 5, so each side
		// starts with 3 + 3 + 5 + 5 = 16.
		if (MainGame.currentLevel == 0) {
			for (int i = rowInset + 0; i < rowCount - rowInset; i++) {
				for (int j = 0; j < colCount; j++) {
					if (grid[i][j] == 0) {
						if (i == 4) {
							continue;
						}
						// Kind 1 is drawn with texture c3 and kind 2 with c4; the capture copies
						// and the trays use the same pairing.
						grid[i][j] = i < 4 ? 1 : 2;
						// The actor is not kept in a field; pieces are later found by scanning
						// piecesGroup's children. Point (i, j) sits at boardLeft + cellSize * j
						// across and boardTop - cellSize * i - cellSize / 8 up, so in round 1
						// point (4,2) is at (204, 443).
						new BeadActor(UiFactory.loadTexture(
								MainGame.assetFolder
										+ "c"
										+ (i < 4 ? 3 : 4)
										+ ".png", assets),
								piecesGroup, Color.WHITE, i, j,
								grid[i][j], grid[i][j], boardLeft
										+ cellSize * j + cellGap
										* (j + 1) + cellSize * 0f,
								boardTop - cellSize * i - cellGap
										* (i + 1) - cellSize
										* 0.125f,
								cellSize * 1,
								cellSize * 1, 1f, true,
								Touchable.enabled);
					}
				}
			}
		} else {
			// Level 1 uses rows 2 to 6: the two upper rows plus the two left points of the middle
			// row get kind 1 and the rest kind 2, so each side starts with 5 + 5 + 2 = 12.
			for (int i = rowInset + 0; i < rowCount - rowInset; i++) {
				for (int j = 0; j < colCount; j++) {
					if (grid[i][j] == 0) {
						// the centre point stays empty
						if ((i == 4 && j == 2)) continue;
						grid[i][j] = i < 4 || (i == 4 && j < 2) ? 1 : 2;
						new BeadActor(UiFactory.loadTexture(
								MainGame.assetFolder
										+ "c"
										+ (i < 4 || (i == 4 && j < 2) ? 3 : 4)
										+ ".png", assets),
								piecesGroup, Color.WHITE, i, j,
								grid[i][j], grid[i][j], boardLeft
										+ cellSize * j + cellGap
										* (j + 1) + cellSize * 0f,
								boardTop - cellSize * i - cellGap
										* (i + 1) - cellSize
										* 0.125f,
								cellSize * 1,
								cellSize * 1, 1f, true,
								Touchable.enabled);
					}
				}
			}
		}

		// The piece listener treats a tapped actor of kind -1 as the chosen destination.
		// clearHints walks this array and hintArrows by the same index, so both must keep length
		// 8.
		for (int i = 0; i < 8; i++) {
			// Created hidden with row i and column 0; the listener later reads a tapped target's
			// row and col as the destination, so placeMoveHints is given these actors with the
			// destination list.
			hintTargets[i] =
					new BeadActor(UiFactory.loadTexture(MainGame.assetFolder
							+ "c" + (1) + ".png", assets), piecesGroup, Color.WHITE, i, 0,
							-1, grid[i][0], boardLeft + cellGap + cellSize * 0.08f,
							boardTop - cellSize * i - cellGap * (i + 1), cellSize * 1,
							cellSize * 1, 1f, false, Touchable.enabled);
		}

		// Turn 0 moves kind 2 and turn 1 moves kind 1. Against the CPU (gameMode 0) the human on
		// turn 0 always starts; in the two-player game the first turn is random.
		currentTurn = MainGame.gameMode == 0 ? 0 : MainGame.random.nextInt(2);
		// false keeps the side just chosen; comboCount is 0 after resetBoard or on a fresh screen,
		// so no banner shows.
		startTurn(false);
		// Added last. Group.clear in resetBoard also drops listeners, so a retry does not leave an
		// earlier listener on piecesGroup next to this one.
		installPieceListener();
	}

	/**
	 * True when a human moves on this turn: every turn in the two-player game, only turn 0 against
	 * the CPU.
	 */
	public boolean canPlay(int turn) {
		return MainGame.gameMode != 0 || turn == 0;
	}

	/**
	 * Hides all 8 hint targets and arrows by shared index; movePiece calls it before each slide so
	 * no old hint can be tapped during a move.
	 */
	public void clearHints() {
		for (int j = 0; j < hintTargets.length; j++) {
			hintTargets[j].setVisible(false);
			hintArrows[j].setVisible(false);
		}
	}

	/**
	 * Tears down what show built. Group.clear removes children, listeners and actions, so queued
	 * CPU moves and capture removals are dropped too. The batch, background texture and renderer
	 * are disposed, so this must run once per show and only after it.
	 */
	public void disposeAll() {
		if (boardGroup != null) {
			boardGroup.clear();
			boardGroup.remove();
		}
		if (piecesGroup != null) {
			piecesGroup.clear();
			piecesGroup.remove();
		}
		if (resultPanel != null) {
			resultPanel.clear();
			resultPanel.remove();
		}

		if (MainGame.selectedRound > 1) {
			for (int i = 0; i < topCircles.length; i++) {
				if (topCircles[i] != null) topCircles[i].remove();
				topCircles[i] = null;
				if (bottomCircles[i] != null) bottomCircles[i].remove();
				bottomCircles[i] = null;
			}
		}
		// These three were created in show; disposing them twice, or before show, would fail,
		// which is why only hide calls this.
		batch.dispose();
		backgroundTexture.dispose();
		renderer.dispose();
	}

	/**
	 * Returns to an empty board. Clearing piecesGroup removes tiles, beads, hint actors and the
	 * piece listener, and cancels any queued CPU move or capture removal. In rounds above 1 every
	 * tray slot gets a fresh empty-circle drawable; round 1 trays are never repainted, so they
	 * need no reset.
	 */
	public void resetBoard() {
		piecesGroup.clear();
		comboCount = 0;
		for (int i = 0; i < captureCounts.length; i++) {
			captureCounts[i] = 0;
		}
		if (MainGame.selectedRound > 1) {
			for (int i = 0; i < topCircles.length; i++) {
				if (topCircles[i] != null) topCircles[i].setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + "circle.png",
						assets))));
				if (bottomCircles[i] != null) bottomCircles[i].setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + "circle.png",
						assets))));
			}
		}
	}

	/**
	 * Handles both taps of a human move: first a bead of the side to move, which shows its hints,
	 * then a kind -1 hint target, which starts movePiece. Returning false means the listener never
	 * claims the touch.
	 */
	public void installPieceListener() {
		piecesGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(final InputEvent event, float x, float y,
					int pointer, int button) {
				if (pointer == 0) {
					final Actor hit = piecesGroup.hit(x, y, true);
					// With piecesGroup set to Touchable.disabled during a slide, hit() returns
					// null, so taps while a move plays are ignored here.
					if (hit == null || !(hit instanceof BeadActor)) return false;
					BeadActor piece = (BeadActor) hit;
					// Tapping a piece of the side to move recomputes its moves and shows its
					// hints. Tapping another own piece replaces the selection, except while a
					// capture chain waits for its next landing. In the CPU game only kind 2 can
					// be picked.
					if (((MainGame.gameMode == 0 && piece.kind == 2) || MainGame.gameMode == 1) &&
							canPlay(currentTurn) && piece.kind == (currentTurn == 0 ? 2 : 1) && (selectedPiece == null || comboCount == 0)) {
						// Recomputes this bead's moves into the scratch lists; a later tap on a
						// target reads jumpLandings and jumpVictims left by this call, so the last
						// tapped bead's lists are the ones used.
						buildMoveSets(piece.row, piece.col);
						collectMoves(piece, piece.kind == 1 ? 2 : 1);
						moveHintDrawer.placeMoveHints(
								piece,
								destinations,
								hintArrows, hintTargets, cellOriginX, boardTop, cellGap, cellSize, boardLeft, rowCount, colCount);

						// Only a bead with a move becomes the selection; tapping one with none
						// leaves any earlier selectedPiece as it was.
						if (destinations.size() > 0) {
							selectedPiece = piece;
							piece.addAction(Actions.sequence(
									Actions.scaleTo(0.9f, 0.9f, 0.031f),
									Actions.scaleTo(1f, 1f, 0.031f)));
						}
					} else if (canPlay(currentTurn) && selectedTarget == null && piece.kind == -1) {
						// The second tap: a hint target is taken as the destination only on a
						// human turn and only while no target is pending.
						selectedTarget = piece;
						if (jumpLandings.size() > 0) {
							// Checks whether the tapped point is a jump landing; index j pairs
							// jumpLandings with jumpVictims. The victim kind is the mover's
							// opponent: 1 against the CPU, otherwise 1 when kind 2 moves and 2
							// when kind 1 moves. A tap on a plain step leaves victimPiece null.
							for (int j = 0; j < jumpLandings.size(); j++) {
								BoardCell cell = jumpLandings.get(j);
								if (cell.row == selectedTarget.row &&
										cell.col == selectedTarget.col) {
									victimPiece = findPiece(jumpVictims.get(j).row, jumpVictims.get(j).col, MainGame.gameMode == 0 || selectedPiece.kind != 1 ? 1 : 2);
									break;
								}
							}
						}
						// Touch stays off for the whole slide; movePiece turns it back on only
						// when a chain waits for a choice, otherwise startTurn does.
						piecesGroup.setTouchable(Touchable.disabled);
						clearHighlights();
						// clearHighlights stops the movable pulse first, so no bead slides at a
						// scale other than 1.
						movePiece(selectedPiece, piece.row, piece.col, victimPiece == null ? false : true);
					}
				}
				return false;
			}
		});
	}

	/**
	 * Removes every action on the highlighted beads, not only the pulse, and resets scale to 1,
	 * since a pulse cut off midway would leave a bead at a size such as 0.95.
	 */
	public void clearHighlights() {
		for (int i = 0; i < highlightedPieces.size(); i++) {
			highlightedPieces.get(i).clearActions();
			highlightedPieces.get(i).setScale(1f);
		}
		highlightedPieces.clear();
	}

	/**
	 * Slides a piece to cell (r, c), with r the first grid index and c the second. The grid and
	 * the piece's row and col change only when the 0.51 s slide ends. A capture removes the victim
	 * after 0.255 s, partway through the slide. comboCount counts captures since the last turn
	 * change.
	 */
	public void movePiece(final BeadActor piece, final int r, final int c, final boolean kill) {

		// Hints are hidden at the start of every move, including each automatic chain step.
		clearHints();
		if (victimPiece != null) {
			comboCount++;
			// Round 1: a copy of the victim is placed at its spot in boardGroup, which draws
			// beneath piecesGroup, so the copy is hidden until the real bead is removed and then
			// flies off.
			if (MainGame.selectedRound == 1) {
				final Image victimImage = UiFactory.addScaledImage(boardGroup,
						MainGame.assetFolder + (victimPiece.kind == 1 ? "c3" : "c4") + ".png", victimPiece.getX(), victimPiece.getY(), victimPiece.getWidth(), victimPiece.getHeight(), 1f, 1f, true, Touchable.disabled, assets);
				// The removal is queued on piecesGroup 0.255 s in, halfway through the 0.51 s
				// slide, so the victim's grid cell is already 0 when the slide's end callback
				// rescans for further captures.
				piecesGroup.addAction(Actions.sequence(Actions.delay(0.255f), Actions.run(new Runnable() {
					@Override
					public void run() {
						victimPiece.remove();
						grid[victimPiece.row][victimPiece.col] = 0;
						victimPiece = null;
						// The capturing side's count goes up here, before the flight ends, so the
						// end-of-match check in the slide callback already sees it.
						if (piece.kind == 1) {
							captureCounts[0]++;
						} else if (piece.kind == 2) {
							captureCounts[1]++;
						}
						// The copy moves in 0.52 s to the first tray slot of the capturing side,
						// shifted right by a quarter of the slot's width, while fading over 0.6 s:
						// kind 1 captures go to bottomCircles[0] and kind 2 captures to
						// topCircles[0].
						if (MainGame.selectedRound == 1) {
							// fly the captured bead towards the capturing side's icon
							victimImage.addAction(
									Actions.sequence(
											Actions.parallel(Actions.fadeOut(0.6f),
													Actions.moveTo(
															(piece.kind == 1 ? playerIcons[0].getX() : playerIcons[1].getX()) + playerIcons[0].getWidth() * 0.25f,
															(piece.kind == 1 ? playerIcons[0] : playerIcons[1]).getY(), 0.52f)),
											Actions.run(new Runnable() {

												@Override
												public void run() {
													victimImage.remove();
													// Both labels are set from the counts at the end of
													// each flight, replacing their initial side names
													// with numbers.
													scoreLabels[0].setText("" + captureCounts[0]);
													scoreLabels[1].setText("" + captureCounts[1]);
												}
											}))
							);
						}

					}
				})));
			} else if (MainGame.selectedRound > 1) {
				// Rounds above 1: no flight; the slot at the current count is repainted, so the
				// first capture by kind 1 fills bottomCircles[0] with c4 and the second
				// bottomCircles[1]. A side has only as many beads as the tray has slots, so the
				// index stays inside the tray.
				piecesGroup.addAction(Actions.sequence(Actions.delay(0.255f), Actions.run(new Runnable() {
					@Override
					public void run() {
						victimPiece.remove();
						grid[victimPiece.row][victimPiece.col] = 0;
						if (piece.kind == 1) {
							bottomCircles[captureCounts[0]].setDrawable(new TextureRegionDrawable(new TextureRegion
									(UiFactory.loadTexture(MainGame.assetFolder + "c4.png",
											assets))));
							captureCounts[0]++;
						} else if (piece.kind == 2) {
							topCircles[captureCounts[1]].setDrawable(new TextureRegionDrawable(new TextureRegion
									(UiFactory.loadTexture(MainGame.assetFolder + "c3.png",
											assets))));
							captureCounts[1]++;
						}
						victimPiece = null;
					}
				})));

			}

		}
		// The target uses the same position formula as setupBoard, so the bead settles exactly on
		// the point; the end callback commits the move in the grid only after the 0.51 s slide.
		piece.addAction(
				Actions.sequence(
						Actions.moveTo(
								boardLeft + cellSize * c + cellGap * (c + 1) + cellSize * 0f,
								boardTop - cellSize * r - cellGap * (r + 1) - cellSize * 0.125f, 0.51f),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								// The old cell is cleared before the new one is written; the
								// mover's kind goes into grid[r][c].
								grid[piece.row][piece.col] = 0;
								grid[r][c] = selectedPiece.kind;
								piece.row = r;
								piece.col = c;
								// Clearing both lets the listener accept a new selection and a new
								// target once the move is done.
								selectedTarget = selectedPiece = null;
								boolean moveMore = false;
								// The chain rescan covers only this piece, so the four parallel
								// lists end with at most one entry, at index 0.
								if (kill) {
									// after a capture the same piece may keep jumping
									movablePieces.clear();
									jumpLandingLists.clear();
									moveTargetLists.clear();
									jumpVictimLists.clear();
									buildMoveSets(piece.row, piece.col);
									collectMoves(piece, piece.kind == 1 ? 2 : 1);
									if (destinations.size() > 0) {
										movablePieces.add(piece);
										moveTargetLists.add(new ArrayList<BoardCell>(destinations));
										jumpLandingLists.add(jumpLandings.size() > 0 ? new ArrayList<BoardCell>(jumpLandings) : null);
										jumpVictimLists.add(jumpVictims.size() > 0 ? new ArrayList<BoardCell>(jumpVictims) : null);
									}
									// A human with two or more next captures must choose: touch
									// comes back, the selection stays, hints go on the landings
									// only, and returning skips the end check and turn change
									// until that tap. With one landing, or on the CPU's turn, the
									// loop below plays it at once; if only (4,4) can be reached by
									// a further jump, the bead jumps there without a tap.
									if (canPlay(currentTurn) && jumpLandingLists.size() > 0 && jumpLandingLists.get(0) != null && jumpLandingLists.get(0).size() > 1) {
										piecesGroup.setTouchable(Touchable.enabled);
										selectedPiece = piece;
										moveHintDrawer.placeMoveHints(
												piece,
												jumpLandings,
												hintArrows, hintTargets, cellOriginX, boardTop, cellGap, cellSize, boardLeft, rowCount, colCount);
										return;
									}
									// A non-empty landing list means a further capture, which
									// movePiece starts recursively; the chain ends when a rescan
									// finds no landing, and moveMore stops this callback from also
									// passing the turn.
									for (int i = 0; i < jumpLandingLists.size(); i++) {
										if (jumpLandingLists.get(i) != null && jumpLandingLists.get(i).size() > 0) {
											selectedPiece = movablePieces.get(i);
											BoardCell landing = jumpLandingLists.get(i).get(0);
											BoardCell victim = jumpVictimLists.get(i).get(0);
											// The victim kind is the mover's opponent, 1 when kind
											// 2 moves and 2 when kind 1 moves.
											victimPiece = findPiece(victim.row, victim.col, selectedPiece.kind != 1 ? 1 : 2);
											movePiece(selectedPiece, landing.row, landing.col, victimPiece == null ? false : true);
											moveMore = true;
											break;
										}
									}
								}

								// Checked after every committed move; otherwise the turn passes
								// unless a chained capture has just been started.
								if (captureCounts[0] >= (MainGame.currentLevel == 0 ? 16 : 12)
										|| captureCounts[1] >= (MainGame.currentLevel == 0 ? 16 : 12)
								) {
									showResult();
								} else if (!moveMore) {
									startTurn(true);
								}
							}
						})));
	}

	/**
	 * Begins the turn of currentTurn, advancing it first when nextTurn is true. It shows the combo
	 * banner, resets the blinking turn label, and then either enables touch for a human side or
	 * queues the CPU's move. A side to move with no move ends the match through showResult.
	 */
	public void startTurn(boolean nextTurn) {
		// A turn with 2 captures shows kill1 and one with 3 shows kill2; the image grows from
		// scale 0 with a bounce in 0.6 s, holds 1 s, and shrinks back in 0.6 s.
		if (comboCount == 2 || comboCount == 3) {
			UiFactory.addScaledImage(piecesGroup,
					MainGame.assetFolder + "kill" + (comboCount - 1) + ".png", 72.0f,
					432.00003f, 336.0f, 96.0f, 0f, 0f, true, Touchable.disabled, assets).
			addAction(
					Actions.sequence(
							Actions.scaleTo(1f, 1f, 0.6f, Interpolation.bounceOut),
							Actions.delay(1f),
							Actions.scaleTo(0f, 0f, 0.6f, Interpolation.bounceOut)
					));
			comboCount = 0;
		}
		if (nextTurn) {
			comboCount = 0;
		}
		// Adding one and wrapping at 2 alternates the turn between 0 and 1.
		if (nextTurn) currentTurn++;
		if (currentTurn >= 2) currentTurn = 0;
		// clearActions drops the previous turn's endless blink; without it each turn would stack
		// another forever action on the label.
		turnLabel.clearActions();
		turnLabel.addAction(Actions.sequence(Actions.fadeIn(0f)));
		// The blink is 0.4 s out and 0.4 s in, repeated until the next startTurn.
		turnLabel.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.4f), Actions.fadeIn(0.4f))));
		turnLabel.setPosition(getTurnLabelPosition().x, getTurnLabelPosition().y);
		turnLabel.setText(MainGame.gameMode == 0 ? (currentTurn == 0 ? "Your Turn" : "Cpu Turn") :
			(MainGame.gameMode == 1 && currentTurn == 0 ? "Player 1 Turn" : "Player 2 Turn"));
		// Touch stays off unless a human moves on this turn.
		piecesGroup.setTouchable(Touchable.disabled);
		if (canPlay(currentTurn)) {
			// highlightMovable runs before touch is enabled; an empty result means the side to
			// move has neither a step nor a capture.
			highlightMovable(currentTurn == 0 ? 2 : 1);
			piecesGroup.setTouchable(Touchable.enabled);
			// A side with no movable piece loses, as the CPU does below.
			if (highlightedPieces.size() == 0) {
				stalemate = true;
				showResult();
			}
		}
		else if (MainGame.gameMode == 0) {
			// Only in the CPU game, where the CPU moves on turn 1, whose side is kind 1.
			piecesGroup.setTouchable(Touchable.disabled);
			// The one second delay is an action on piecesGroup, so clearing that group, as
			// resetBoard does, cancels a pending CPU move.
			piecesGroup.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
				@Override
				public void run() {
					jumpLandingLists.clear();
					moveTargetLists.clear();
					movablePieces.clear();
					jumpVictimLists.clear();
					for (int i = 0; i < piecesGroup.getChildren().size; i++) {
						if (piecesGroup.getChildren().get(i) != null && piecesGroup.getChildren().get(i) instanceof BeadActor) {
							BeadActor piece = (BeadActor) piecesGroup.getChildren().get(i);
							// Compares kind with currentTurn directly; both are 1 here because the
							// CPU only moves on turn 1.
							if (piece.kind == currentTurn) {
								buildMoveSets(piece.row, piece.col);
								collectMoves(piece, piece.kind == 1 ? 2 : 1);
								if (destinations.size() > 0) {
									movablePieces.add(piece);
									moveTargetLists.add(new ArrayList<BoardCell>(destinations));
									jumpLandingLists.add(jumpLandings.size() > 0 ? new ArrayList<BoardCell>(jumpLandings) : null);
									jumpVictimLists.add(jumpVictims.size() > 0 ? new ArrayList<BoardCell>(jumpVictims) : null);
								}
							}
						}
					}
					boolean foundJumpCell = false;

					// the CPU always takes the first capture it finds
					for (int i = 0; i < jumpLandingLists.size(); i++) {
						if (jumpLandingLists.get(i) != null && jumpLandingLists.get(i).size() > 0) {
							selectedPiece = movablePieces.get(i);
							BoardCell landing = jumpLandingLists.get(i).get(0);
							BoardCell victim = jumpVictimLists.get(i).get(0);
							// The CPU's opponent is kind 2, so the victim is looked up with kind
							// 2, and the first piece with a landing jumps to its first landing.
							victimPiece = findPiece(victim.row, victim.col, 2);
							movePiece(selectedPiece, landing.row, landing.col, true);
							foundJumpCell = true;
							break;
						}
					}
					if (!foundJumpCell) {
						int movablePieceIndex = -1;
						BoardCell cell = null;
						// buildMoveOptions reads the four lists filled above; since no capture
						// exists at this point, every destination is a plain step.
						buildMoveOptions();
						// Picks the first piece whose rating flagged a line and that also has a
						// kept step, and moves it to the first kept step.
						for (int i = 0; i < moveFlags.size(); i++) {
							if (moveFlags.get(i) && optionLists.get(i) != null && optionLists.get(i).size() > 0) {
								cell = optionLists.get(i).get(0);
								movablePieceIndex = i;
								break;
							}
						}
						// Without such a piece, a random movable piece goes to its first
						// destination; with no movable piece at all the CPU side has no move.
						if (movablePieceIndex == -1) {
							if (moveTargetLists.size() > 0) {
								movablePieceIndex = MainGame.random.nextInt(moveTargetLists.size());
								cell = moveTargetLists.get(movablePieceIndex).get(0);
							} else {
								// stalemate stays true until setupBoard clears it. showResult
								// then reports "You Win".
								stalemate = true;
								showResult();
							}
						}
						// Guards the move because movablePieceIndex stays -1 when showResult was
						// called above.
						if (!stalemate) {
							selectedPiece = movablePieces.get(movablePieceIndex);
							movePiece(selectedPiece, cell.row, cell.col, false);
						}
					}
				}
			})));
		}
	}

	/**
	 * Returns the actor of the given kind whose row is r and col is c, or null when there is none.
	 * Actors of kind -1 match only when -1 is asked for.
	 */
	public BeadActor findPiece(int r, int c, int kind) {
		for (int i = 0; i < piecesGroup.getChildren().size; i++) {
			if (piecesGroup.getChildren().get(i) != null && piecesGroup.getChildren().get(i) instanceof BeadActor) {
				BeadActor piece = (BeadActor) piecesGroup.getChildren().get(i);
				if (piece.kind == kind && piece.row == r && piece.col == c) return piece;
			}
		}
		return null;
	}

	// Collects the piece's steps and captures over pieces of the kind toFind.
	public void collectMoves(BeadActor piece, int toFind) {
		// The output lists are cleared first, so the result covers only this piece. Each of the
		// ten direction checks adds at most one entry: a step to an empty point listed in
		// stepCells or, failing that, a jump over a toFind bead to an empty point listed in
		// jumpCells. Points of value -1 equal neither 0, 1 nor 2, so holes never become steps,
		// victims or landings.
		destinations.clear();
		jumpLandings.clear();
		jumpVictims.clear();

		// At the start of level 0 a kind 2 bead at (5,2) has stepCells (5,3), (5,1), (6,2) and
		// (4,2); its neighbours right, left and below hold kind 2, and the empty diagonals are not
		// listed, so destinations is just [(4,2)].
		if (piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 0 && containsCell(piece.row, piece.col + 1, stepCells)) {
			destinations.add(new BoardCell(piece.row, piece.col + 1));
		} else if (piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == toFind
				&& piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0
				&& containsCell(piece.row, piece.col + 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row, piece.col + 2));
			jumpLandings.add(new BoardCell(piece.row, piece.col + 2));
			jumpVictims.add(new BoardCell(piece.row, piece.col + 1));
		}

		// The checks two columns away serve the outer rows of level 0, where only columns 0, 2 and
		// 4 exist: from (0,0) a step to (0,2), or a jump over (0,2) to (0,4).
		if (piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0 && containsCell(piece.row, piece.col + 2, stepCells)) {
			destinations.add(new BoardCell(piece.row, piece.col + 2));
		} else if (piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == toFind
				&& piece.col + 4 < colCount && grid[piece.row][piece.col + 4] == 0
				&& containsCell(piece.row, piece.col + 4, jumpCells)) {
			destinations.add(new BoardCell(piece.row, piece.col + 4));
			jumpLandings.add(new BoardCell(piece.row, piece.col + 4));
			jumpVictims.add(new BoardCell(piece.row, piece.col + 2));
		}

		if (piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0 && containsCell(piece.row, piece.col - 2, stepCells)) {
			destinations.add(new BoardCell(piece.row, piece.col - 2));
		} else if (piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == toFind
				&& piece.col - 4 >= 0 && grid[piece.row][piece.col - 4] == 0
				&& containsCell(piece.row, piece.col - 4, jumpCells)) {
			destinations.add(new BoardCell(piece.row, piece.col - 4));
			jumpLandings.add(new BoardCell(piece.row, piece.col - 4));
			jumpVictims.add(new BoardCell(piece.row, piece.col - 2));
		}

		if (piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 0 && containsCell(piece.row, piece.col - 1, stepCells)) {
			destinations.add(new BoardCell(piece.row, piece.col - 1));
		} else if (piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == toFind
				&& piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0
				&& containsCell(piece.row, piece.col - 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row, piece.col - 2));
			jumpLandings.add(new BoardCell(piece.row, piece.col - 2));
			jumpVictims.add(new BoardCell(piece.row, piece.col - 1));
		}

		// Row checks stay within rowInset and rowCount - rowInset, so on level 1 nothing outside
		// rows 2 to 6 is produced.
		if (piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col] == 0 && containsCell(piece.row + 1, piece.col, stepCells)) {
			destinations.add(new BoardCell(piece.row + 1, piece.col));
		} else if (piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col] == toFind
				&& piece.row + 2 < rowCount - rowInset && grid[piece.row + 2][piece.col] == 0
				&& containsCell(piece.row + 2, piece.col, jumpCells)) {
			destinations.add(new BoardCell(piece.row + 2, piece.col));
			jumpLandings.add(new BoardCell(piece.row + 2, piece.col));
			jumpVictims.add(new BoardCell(piece.row + 1, piece.col));
		}

		if (piece.row - 1 >= 0 + rowInset && grid[piece.row - 1][piece.col] == 0 && containsCell(piece.row - 1, piece.col, stepCells)) {
			destinations.add(new BoardCell(piece.row - 1, piece.col));
		} else if (piece.row - 1 >= 0 + rowInset && grid[piece.row - 1][piece.col] == toFind
				&& piece.row - 2 >= 0 + rowInset && grid[piece.row - 2][piece.col] == 0
				&& containsCell(piece.row - 2, piece.col, jumpCells)) {
			destinations.add(new BoardCell(piece.row - 2, piece.col));
			jumpLandings.add(new BoardCell(piece.row - 2, piece.col));
			jumpVictims.add(new BoardCell(piece.row - 1, piece.col));
		}

		if (piece.row - 1 >= 0 + rowInset && piece.col + 1 < colCount && grid[piece.row - 1][piece.col + 1] == 0
				&& containsCell(piece.row - 1, piece.col + 1, stepCells)) {
			destinations.add(new BoardCell(piece.row - 1, piece.col + 1));
		} else if (piece.row - 1 >= 0 + rowInset && piece.col + 1 < colCount && grid[piece.row - 1][piece.col + 1] == toFind
				&& piece.row - 2 >= 0 + rowInset && piece.col + 2 < colCount && grid[piece.row - 2][piece.col + 2] == 0
				&& containsCell(piece.row - 2, piece.col + 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row - 2, piece.col + 2));
			jumpLandings.add(new BoardCell(piece.row - 2, piece.col + 2));
			jumpVictims.add(new BoardCell(piece.row - 1, piece.col + 1));
		}

		if (piece.row + 1 < rowCount - rowInset && piece.col - 1 >= 0 && grid[piece.row + 1][piece.col - 1] == 0
				&& containsCell(piece.row + 1, piece.col - 1, stepCells)) {
			destinations.add(new BoardCell(piece.row + 1, piece.col - 1));
		} else if (piece.row + 1 < rowCount - rowInset && piece.col - 1 >= 0 && grid[piece.row + 1][piece.col - 1] == toFind
				&& piece.row + 2 < rowCount - rowInset && piece.col - 2 >= 0 && grid[piece.row + 2][piece.col - 2] == 0
				&& containsCell(piece.row + 2, piece.col - 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row + 2, piece.col - 2));
			jumpLandings.add(new BoardCell(piece.row + 2, piece.col - 2));
			jumpVictims.add(new BoardCell(piece.row + 1, piece.col - 1));
		}

		if (piece.row - 1 >= 0 + rowInset && piece.col - 1 >= 0 && grid[piece.row - 1][piece.col - 1] == 0
				&& containsCell(piece.row - 1, piece.col - 1, stepCells)) {
			destinations.add(new BoardCell(piece.row - 1, piece.col - 1));
		} else if (piece.row - 1 >= 0 + rowInset && piece.col - 1 >= 0 && grid[piece.row - 1][piece.col - 1] == toFind
				&& piece.row - 2 >= 0 + rowInset && piece.col - 2 >= 0 && grid[piece.row - 2][piece.col - 2] == 0
				&& containsCell(piece.row - 2, piece.col - 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row - 2, piece.col - 2));
			jumpLandings.add(new BoardCell(piece.row - 2, piece.col - 2));
			jumpVictims.add(new BoardCell(piece.row - 1, piece.col - 1));
		}

		if (piece.row + 1 < rowCount - rowInset && piece.col + 1 < colCount && grid[piece.row + 1][piece.col + 1] == 0
				&& containsCell(piece.row + 1, piece.col + 1, stepCells)) {
			destinations.add(new BoardCell(piece.row + 1, piece.col + 1));
		} else if (piece.row + 1 < rowCount - rowInset && piece.col + 1 < colCount && grid[piece.row + 1][piece.col + 1] == toFind
				&& piece.row + 2 < rowCount - rowInset && piece.col + 2 < colCount && grid[piece.row + 2][piece.col + 2] == 0
				&& containsCell(piece.row + 2, piece.col + 2, jumpCells)) {
			destinations.add(new BoardCell(piece.row + 2, piece.col + 2));
			jumpLandings.add(new BoardCell(piece.row + 2, piece.col + 2));
			jumpVictims.add(new BoardCell(piece.row + 1, piece.col + 1));
		}
	}

	// Fills the cells a piece at (r, c) may step to and land on after a capture, following the board's lines.
	public void buildMoveSets(int r, int c) {
		// Fills stepCells and jumpCells for point (r, c) from fixed tables, one for level 0 and
		// one for the other levels, and also empties the three collectMoves lists. A point missing
		// from a table gets empty lists, so a bead there has no move. The tables list candidates
		// only; whether they are free is left to collectMoves.
		stepCells.clear();
		jumpCells.clear();
		destinations.clear();
		jumpVictims.clear();
		jumpLandings.clear();
		// Level 0 table. From (0,0) a bead may step to (0,2) and (1,1) and jump to (0,4) and
		// (2,2), following the top row and the diagonal towards the centre column.
		if (MainGame.currentLevel == 0) {
			if (r == 0 && c == 0) {
				stepCells.add(new BoardCell(r, c + 2));
				stepCells.add(new BoardCell(r, c + 4));
				stepCells.add(new BoardCell(r + 2, c + 2));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 0 && c == 2) {
				stepCells.add(new BoardCell(r, c - 2));
				stepCells.add(new BoardCell(r, c + 2));
				stepCells.add(new BoardCell(r + 1, c));
			} else if (r == 0 && c == 4) {
				stepCells.add(new BoardCell(r, c - 2));
				stepCells.add(new BoardCell(r + 2, c - 2));
				stepCells.add(new BoardCell(r, c - 4));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 1 && c == 1) {
				stepCells.add(new BoardCell(r + 1, c + 1));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r, c + 1));
			} else if (r == 1 && c == 3) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 1 && c == 2 || r == 3 && c == 2 || r == 4 && c == 1 || r == 4 && c == 3
					|| r == 5 && c == 2 || r == 7 && c == 2) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 2 && c == 2 || r == 3 && c == 1 || r == 3 && c == 3 || r == 5 && c == 1
					|| r == 5 && c == 3 || r == 4 && c == 2 || r == 6 && c == 2) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r + 1, c - 1));
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 2 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 2 && c == 4) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 2 && c == 1 || r == 2 && c == 3) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
			} else if ((r == 3 || r == 5) && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if ((r == 3 || r == 5) && c == colCount - 1) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 4 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 4 && c == colCount - 1) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 6 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c + 1));
			} else if (r == 6 && c == 1 || r == 6 && c == 3) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 6 && c == 4) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c - 1));
			} else if (r == rowCount - 2 && c == 1) {
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r + 1, c - 1));
				stepCells.add(new BoardCell(r, c + 1));
			} else if (r == rowCount - 2 && c == 3) {
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
			} else if (r == rowCount - 1 && c == 0) {
				stepCells.add(new BoardCell(r, c + 2));
				stepCells.add(new BoardCell(r, c + 4));
				stepCells.add(new BoardCell(r - 2, c + 2));
				stepCells.add(new BoardCell(r - 1, c + 1));
			} else if (r == rowCount - 1 && c == 2) {
				stepCells.add(new BoardCell(r, c - 2));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r, c + 2));
			} else if (r == rowCount - 1 && c == colCount - 1) {
				stepCells.add(new BoardCell(r, c - 2));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r, c - 4));
				stepCells.add(new BoardCell(r - 2, c - 2));
			}

			if (r == 0 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 4));
				jumpCells.add(new BoardCell(r + 2, c + 2));
			} else if (r == 0 && c == 2) {
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 0 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 4));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 1 && c == 1) {
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r, c + 2));
			} else if (r == 1 && c == 2) {
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 1 && c == 3) {
				jumpCells.add(new BoardCell(r + 2, c - 2));
				jumpCells.add(new BoardCell(r, c - 2));
			} else if (r == 2 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
			} else if (r == 2 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if ((r == 2 || r == 6 || r == 4) && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 2 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 2 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 3 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 3 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 3 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 3 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 3 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 4 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 4 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 4 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 4 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c - 2));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			} else if (r == 5 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 5 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 5 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 5 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 5 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 6 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			} else if (r == rowCount - 2 && c == 1) {
				jumpCells.add(new BoardCell(r - 2, c + 2));
				jumpCells.add(new BoardCell(r, c + 2));
			} else if (r == rowCount - 2 && c == 2) {
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == rowCount - 2 && c == 3) {
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r, c - 2));
			} else if (r == rowCount - 1 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 4));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == rowCount - 1 && c == 2) {
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == rowCount - 1 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 4));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			}
		} else {
			// Other levels. On level 1 a kind 1 bead at (4,1) may jump to (4,3): if a kind 2 bead
			// stands on the centre (4,2) and (4,3) is empty, collectMoves records landing (4,3)
			// with victim (4,2).
			if (r == 3 && c == 2 ||
					(r == 4 && c == 1) ||
					(r == 4 && c == 3) || (r == 5 && c == 2)) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 2 && c == 2 || (r == 3 && c == 1) || (r == 3 && c == 3)
					|| (r == 5 && c == 1 || r == 5 && c == 3 || r == 4 && c == 2)) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));

				stepCells.add(new BoardCell(r + 1, c - 1));
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 2 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 2 && c == 4) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 2 && c == 1 || r == 2 && c == 3) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
			} else if ((r == 3 || r == 5) && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if ((r == 3 || r == 5) && c == colCount - 1) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 4 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c + 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
			} else if (r == 4 && c == colCount - 1) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c - 1));
			} else if (r == 6 && c == 0) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c + 1));
			} else if (r == 6 && c == 1 || r == 6 && c == 3) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c));
			} else if (r == 6 && c == 4) {
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c - 1));
			} else if (r == 6 && c == 2) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r - 1, c));
				stepCells.add(new BoardCell(r - 1, c - 1));
				stepCells.add(new BoardCell(r - 1, c + 1));
			} else if (r == 2 && c == 2) {
				stepCells.add(new BoardCell(r, c + 1));
				stepCells.add(new BoardCell(r, c - 1));
				stepCells.add(new BoardCell(r + 1, c));
				stepCells.add(new BoardCell(r + 1, c - 1));
				stepCells.add(new BoardCell(r + 1, c + 1));
			}

			// This jump table lists no point in rows 0, 1, 7 or 8, the rows level 1 leaves out
			// through rowInset.
			if (r == 2 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
			} else if (r == 2 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 2 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 4 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 2 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 2 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 3 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 3 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 3 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 3 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
				jumpCells.add(new BoardCell(r + 2, c - 2));
			} else if (r == 3 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
			} else if (r == 4 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 4 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 4 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 4 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c - 2));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			} else if (r == 5 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 5 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r + 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 5 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r + 2, c));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 5 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			} else if (r == 5 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 0) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c + 2));
			} else if (r == 6 && c == 1) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 3) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
			} else if (r == 6 && c == 2) {
				jumpCells.add(new BoardCell(r, c + 2));
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c + 2));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			} else if (r == 6 && c == 4) {
				jumpCells.add(new BoardCell(r, c - 2));
				jumpCells.add(new BoardCell(r - 2, c));
				jumpCells.add(new BoardCell(r - 2, c - 2));
			}
		}
	}

	// Rates the CPU's candidate steps: flags moves that set up a capture and keeps safe steps as options.
	public void buildMoveOptions() {
		// Expects movablePieces and moveTargetLists to be filled together by the CPU scan, so
		// index i names the same piece there and in optionLists and moveFlags. Only cells already
		// in moveTargetLists.get(i) are rated. Kind 2 is the opponent and kind 1 is the CPU's own.
		optionLists.clear();
		// For each piece and each of its ten lines, the step cell must be in
		// moveTargetLists.get(i). An empty step with a kind 2 bead just beyond it flags the piece;
		// an empty step whose next point along the line is empty or holds kind 1 is kept as an
		// option. For the lines two columns away, the step is (r, c±2) and the point beyond is (r,
		// c±4).
		moveFlags.clear();
		for (int i = 0; i < movablePieces.size(); i++) {
			BeadActor piece = movablePieces.get(i);
			ArrayList<BoardCell> options = new ArrayList<BoardCell>();
			// The println calls evaluate the same tests as the if that follows and only write to
			// standard output.
			System.out.println(piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 0
					&& piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i)));
			System.out.println(piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 2
					&& piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i)));
			System.out.println(piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 0
					&& piece.col + 2 < colCount && (grid[piece.row][piece.col + 2] == 0 || grid[piece.row][piece.col + 2] == 1)
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i)));
			if (piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 0
					&& piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i))) {
				// The i == moveFlags.size() guard adds at most one flag per piece, so moveFlags
				// stays aligned with movablePieces however many lines match.
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col + 1 < colCount && (grid[piece.row][piece.col + 1] == 2
					&& piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col + 1 < colCount && grid[piece.row][piece.col + 1] == 0 &&
					piece.col + 2 < colCount && (grid[piece.row][piece.col + 2] == 0
							|| grid[piece.row][piece.col + 2] == 1)
					&& containsCell(piece.row, piece.col + 1, moveTargetLists.get(i))) {
				// A CPU bead at (2,1) whose move list holds (2,2), with (2,2) and (2,3) both
				// empty, gets option (2,2); had (2,3) held a kind 2 bead, the piece would be
				// flagged instead and (2,2) not added.
				options.add(new BoardCell(piece.row, piece.col + 1));
			}

			System.out.println(moveFlags + "  j+1 finished  " + options);

			System.out.println(piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0
					&& piece.col + 4 < colCount && grid[piece.row][piece.col + 4] == 2
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i)));
			System.out.println(piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& piece.col + 4 < colCount && grid[piece.row][piece.col + 4] == 2
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i)));
			System.out.println(piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0
					&& piece.col + 4 < colCount && (grid[piece.row][piece.col + 4] == 0 || grid[piece.row][piece.col + 4] == 1)
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i)));
			if (piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0
					&& piece.col + 4 < colCount && grid[piece.row][piece.col + 4] == 2
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 2
					&& piece.col + 4 < colCount && grid[piece.row][piece.col + 4] == 2
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col + 2 < colCount && grid[piece.row][piece.col + 2] == 0 &&
					piece.col + 4 < colCount && (grid[piece.row][piece.col + 4] == 0
							|| grid[piece.row][piece.col + 4] == 1)
					&& containsCell(piece.row, piece.col + 2, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row, piece.col + 2));
			}
			System.out.println(moveFlags + "  j+2 finished  " + options);
			System.out.println(piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 0
					&& piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 2
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i)));
			System.out.println(piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 2
					&& piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 2
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i)));
			System.out.println(piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 0
					&& piece.col - 2 >= 0 && (grid[piece.row][piece.col - 2] == 0 || grid[piece.row][piece.col - 2] == 1)
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i)));
			if (piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 0
					&& piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 2
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 1 >= 0 && (grid[piece.row][piece.col - 1] == 2
					&& piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 2
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 1 >= 0 && grid[piece.row][piece.col - 1] == 0 &&
					piece.col - 2 >= 0 && (grid[piece.row][piece.col - 2] == 0
							|| grid[piece.row][piece.col - 2] == 1)
					&& containsCell(piece.row, piece.col - 1, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row, piece.col - 1));
			}
			System.out.println(moveFlags + "  j-1 finished  " + options);
			System.out.println(piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0
					&& piece.col - 4 >= 0 && grid[piece.row][piece.col - 4] == 2
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i)));
			System.out.println(piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 2
					&& piece.col - 4 >= 0 && grid[piece.row][piece.col - 4] == 2
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i)));
			System.out.println(piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0
					&& piece.col - 4 >= 0 && (grid[piece.row][piece.col - 4] == 0 || grid[piece.row][piece.col - 4] == 1)
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i)));
			if (piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0
					&& piece.col - 4 >= 0 && grid[piece.row][piece.col - 4] == 2
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 2 >= 0 && (grid[piece.row][piece.col - 2] == 2
					&& piece.col - 4 >= 0 && grid[piece.row][piece.col - 4] == 2
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 2 >= 0 && grid[piece.row][piece.col - 2] == 0 &&
					piece.col - 4 >= 0 && (grid[piece.row][piece.col - 4] == 0
							|| grid[piece.row][piece.col - 4] == 1)
					&& containsCell(piece.row, piece.col - 2, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row, piece.col - 2));
			}
			System.out.println(moveFlags + "  j-2 finished  " + options);
			if (piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col] == 0
					&& piece.row + 2 < rowCount - rowInset && grid[piece.row + 2][piece.col] == 2
					&& containsCell(piece.row + 1, piece.col, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row + 1 < rowCount - rowInset && (grid[piece.row + 1][piece.col] == 2
					&& piece.row + 2 < rowCount - rowInset && grid[piece.row + 2][piece.col] == 2
					&& containsCell(piece.row + 1, piece.col, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col] == 0 &&
					piece.row + 2 < rowCount - rowInset && (grid[piece.row + 2][piece.col] == 0
							|| grid[piece.row + 2][piece.col] == 1)
					&& containsCell(piece.row + 1, piece.col, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row + 1, piece.col));
			}
			System.out.println(moveFlags + "  i+1 finished  " + options);
			if (piece.row - 1 >= 0 + rowInset && grid[piece.row - 1][piece.col] == 0
					&& piece.row - 2 >= 0 + rowInset && grid[piece.row - 2][piece.col] == 2
					&& containsCell(piece.row - 1, piece.col, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && (grid[piece.row - 1][piece.col] == 2
					&& piece.row - 2 >= 0 + rowInset && grid[piece.row - 2][piece.col] == 2
					&& containsCell(piece.row - 1, piece.col, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && grid[piece.row - 1][piece.col] == 0 &&
					piece.row - 2 >= 0 + rowInset && (grid[piece.row - 2][piece.col] == 0
							|| grid[piece.row - 2][piece.col] == 1)
					&& containsCell(piece.row - 1, piece.col, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row - 1, piece.col));
			}
			System.out.println(moveFlags + "  i-1 finished  " + options);
			if (piece.row - 1 >= 0 + rowInset && piece.col + 1 < colCount && grid[piece.row - 1][piece.col + 1] == 0
					&& piece.row - 2 >= 0 + rowInset && piece.col + 2 < colCount && grid[piece.row - 2][piece.col + 2] == 2
					&& containsCell(piece.row - 1, piece.col + 1, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && piece.col + 1 < colCount && (grid[piece.row - 1][piece.col + 1] == 2
					&& piece.row - 2 >= 0 + rowInset && piece.col + 2 < colCount && grid[piece.row - 2][piece.col + 2] == 2
					&& containsCell(piece.row - 1, piece.col + 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && piece.col + 1 < colCount && grid[piece.row - 1][piece.col + 1] == 0
					&& piece.row - 2 >= 0 + rowInset && piece.col + 2 < colCount && (grid[piece.row - 2][piece.col + 2] == 0
							|| grid[piece.row - 2][piece.col + 2] == 1)
					&& containsCell(piece.row - 1, piece.col + 1, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row - 1, piece.col + 1));
			}
			System.out.println(" finished i-1 j+1");
			if (piece.col - 1 >= 0 && piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col - 1] == 0
					&& piece.col - 2 >= 0 && piece.row + 2 < rowCount - rowInset && grid[piece.row + 2][piece.col - 2] == 2
					&& containsCell(piece.row + 1, piece.col - 1, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 1 >= 0 && piece.row + 1 < rowCount - rowInset && (grid[piece.row + 1][piece.col - 1] == 2
					&& piece.col - 2 >= 0 && piece.row + 2 < rowCount - rowInset && grid[piece.row + 2][piece.col - 2] == 2
					&& containsCell(piece.row + 1, piece.col - 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.col - 1 >= 0 && piece.row + 1 < rowCount - rowInset && grid[piece.row + 1][piece.col - 1] == 0
					&& piece.col - 2 >= 0 && piece.row + 2 < rowCount - rowInset && (grid[piece.row + 2][piece.col - 2] == 0
							|| grid[piece.row + 2][piece.col - 2] == 1)
					&& containsCell(piece.row + 1, piece.col - 1, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row + 1, piece.col - 1));
			}
			System.out.println(" finished i+1 j-1");
			if (piece.row - 1 >= 0 + rowInset && piece.col - 1 >= 0 && grid[piece.row - 1][piece.col - 1] == 0
					&& piece.row - 2 >= 0 + rowInset && piece.col - 2 >= 0 && grid[piece.row - 2][piece.col - 2] == 2
					&& containsCell(piece.row - 1, piece.col - 1, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && piece.col - 1 >= 0 && (grid[piece.row - 1][piece.col - 1] == 2
					&& piece.row - 2 >= 0 + rowInset && piece.col - 2 >= 0 && grid[piece.row - 2][piece.col - 2] == 2
					&& containsCell(piece.row - 1, piece.col - 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row - 1 >= 0 + rowInset && piece.col - 1 >= 0 && grid[piece.row - 1][piece.col - 1] == 0
					&& piece.row - 2 >= 0 + rowInset && piece.col - 2 >= 0 && (grid[piece.row - 2][piece.col - 2] == 0
					|| grid[piece.row - 2][piece.col - 2] == 1)
					&& containsCell(piece.row - 1, piece.col - 1, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row - 1, piece.col - 1));
			}
			System.out.println(" finished i-1 j-1");
			if (piece.row + 1 < rowCount - rowInset && piece.col + 1 < colCount && grid[piece.row + 1][piece.col + 1] == 0
					&& piece.row + 2 < rowCount - rowInset && piece.col + 2 < colCount && grid[piece.row + 2][piece.col + 2] == 2
					&& containsCell(piece.row + 1, piece.col + 1, moveTargetLists.get(i))) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row + 1 < rowCount - rowInset && piece.col + 1 < colCount && (grid[piece.row + 1][piece.col + 1] == 2
					&& piece.row + 2 < rowCount - rowInset && piece.col + 2 < colCount && grid[piece.row + 2][piece.col + 2] == 2
					&& containsCell(piece.row + 1, piece.col + 1, moveTargetLists.get(i)))
			) {
				if (i == moveFlags.size()) moveFlags.add(true);
			} else if (piece.row + 1 < rowCount - rowInset && piece.col + 1 < colCount && grid[piece.row + 1][piece.col + 1] == 0
					&& piece.row + 2 < rowCount - rowInset && piece.col + 2 < colCount && (grid[piece.row + 2][piece.col + 2] == 0
					|| grid[piece.row + 2][piece.col + 2] == 1)
					&& containsCell(piece.row + 1, piece.col + 1, moveTargetLists.get(i))) {
				options.add(new BoardCell(piece.row + 1, piece.col + 1));
			}
			System.out.println(" finished i+1 j+1");
			// A piece with no options gets a null option list, which the CPU choice skips.
			if (options.size() > 0) {
				// One option entry is added per piece, and a false flag when no line flagged it,
				// so both lists end with movablePieces.size() entries.
				optionLists.add(options);
				if (i == moveFlags.size()) moveFlags.add(false);
			} else {
				optionLists.add(null);
				if (i == moveFlags.size()) moveFlags.add(false);
			}
			System.out.println(moveFlags + " after finished checking " + optionLists);
		}
	}

	/**
	 * Matches by row and col rather than identity, since every BoardCell here is a fresh object.
	 * An empty list gives false.
	 */
	public boolean containsCell(int row, int col, ArrayList<BoardCell> cells) {
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).row == row && cells.get(i).col == col) return true;
		}
		return false;
	}

	/**
	 * Shows the end-of-match panel once per match. It slides in from x = -480 to 0 over 0.7 s, and
	 * its buttons only work afterwards, because their listener is added in the final step. The
	 * heading comes from stalemate, or else from whether captureCounts[0] reached the limit.
	 */
	public void showResult() {
		if (resultPanel == null) {
			// Keeps the back key inactive while the panel is up; retry and home clear it again.
			leaving = true;
			resultPanel = new Group();
			stage.addActor(resultPanel);
			resultPanel.setPosition(-480.0f, 0f);
			MainGame.platform.showInterstitial();
			// The backdrop is created hidden and shown once the slide ends; each button hides it
			// again before its fade out.
			final Image backdrop =
					UiFactory.addScaledImage
					(resultPanel,
							MainGame.assetFolder + "blackrect.jpg", 0f,
							0f, 480.0f,
							800.0f, 1f, 1f, false, Touchable.disabled, assets);
			UiFactory.addScaledImage(resultPanel,
					MainGame.assetFolder + "winpanel.png", (480 - 288 * 1) * 0.5f,
					(800 - 192 * 1) * 0.5f, 288 * 1, 192 * 1, 1f, 1f, true, Touchable.disabled, assets);

			UiFactory.addNamedImage(resultPanel,
					MainGame.assetFolder + "home.png", 127.2f,
					328.0f, 76.799995f, 76.799995f, 1f, true, Touchable.enabled, assets, "home");

			UiFactory.addNamedImage(resultPanel,
					MainGame.assetFolder + "retry.png", 271.2f,
					328.0f, 76.799995f, 76.799995f, 1f, true, Touchable.enabled, assets, "retry");
			if (MainGame.currentLevel == 1 || stalemate) {
				if (stalemate) {
					// The side to move, currentTurn, is the one left without a move.
					UiFactory.addLabel(resultPanel, currentTurn == 1 ? MainGame.gameMode == 0 ? "You Win" : "Player 1 Win" :
						MainGame.gameMode == 0 ? "You Lose" : "Player 2 Win", MainGame.fontTitle, Color.WHITE, 220.8f, 490.0f,
							24.0f, true, Touchable.disabled, false, 1);
				} else {
					// Kind 1 reaching the limit means kind 2 has lost: You Lose against the CPU,
					// whose human plays kind 2, or Player 2 Win; otherwise the human or Player 1
					// has won.
					UiFactory.addLabel(resultPanel, captureCounts[0] >= (MainGame.currentLevel == 0 ? 16 : 12) ? MainGame.gameMode == 0 ? "You Lose" : "Player 2 Win" :
						MainGame.gameMode == 0 ? "You Win" : "Player 1 Win", MainGame.fontTitle, Color.WHITE, 220.8f, 490.0f, 24.0f, true, Touchable.disabled, false, 1);
				}
			} else {
				UiFactory.addLabel(resultPanel, captureCounts[0] >= (MainGame.currentLevel == 0 ? 16 : 12) ? MainGame.gameMode == 0 ? "You Lose" : "Player 2 Win" :
					MainGame.gameMode == 0 ? "You Win" : "Player 1 Win", MainGame.fontTitle, Color.WHITE, 220.8f, 490.0f, 24.0f, true,
						Touchable.disabled, false, 1);
			}
			resultPanel.addAction(Actions.sequence(Actions.moveTo(0f, 0f, 0.7f, Interpolation.pow2Out), Actions.run(new Runnable() {
				@Override
				public void run() {
					backdrop.setVisible(true);
					resultPanel.addListener(new InputListener() {
						@Override
						public boolean touchDown(
								InputEvent event,
								float x, float y,
								int pointer, int button) {
							if (pointer == 0) {
								// Same named-actor pattern as the board listener: the button
								// shrinks and returns over 0.2 s before its action runs.
								final Actor hit = resultPanel.hit(x, y, true);
								if (hit != null && hit.getName() != null) {
									hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),
											Actions.scaleTo(1f, 1f, 0.1f),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													if ("retry".equals(hit.getName())) {
														if (MainGame.platform != null) {
															MainGame.platform.showInterstitial();
														}
														backdrop.setVisible(false);

														// Retry resets during the fade, while the stage is
														// invisible, and starts a new match on this same
														// screen.
														stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
															@Override
															public void run() {
																// resetBoard must come before setupBoard, which adds
																// tiles, beads and a listener to piecesGroup without
																// removing old ones; nulling resultPanel lets
																// showResult build a panel again.
																resetBoard();
																leaving = false;
																if (resultPanel != null) {
																	resultPanel.clear();
																	resultPanel.remove();
																	resultPanel = null;
																}
																setupBoard();
															}
														}), Actions.fadeIn(.25f)));
													} else if ("home".equals(hit.getName())) {
														if (MainGame.platform != null) {
															MainGame.platform.showInterstitial();
														}
														backdrop.setVisible(false);

														// Home does the same teardown and then switches
														// screens; libGDX's setScreen then calls this
														// screen's hide, which resets and disposes.
														stage.addAction(Actions.sequence(Actions.fadeOut(.25f), Actions.run(new Runnable() {
															@Override
															public void run() {
																leaving = false;
																resetBoard();
																if (resultPanel != null) {
																	resultPanel.clear();
																	resultPanel.remove();
																	resultPanel = null;
																}
																MainGame.instance.setScreen(new MainMenuScreen(stage,
																		assets));
															}
														}), Actions.fadeIn(.25f)));
													}
												}
											})));
								}
							}
							return false;
						}
					});
				}
			})));
		}
	}

	/**
	 * Places the label near the side to move: on level 0 at x 48 and y 0.33 * 800 = 264 for turn 0
	 * or 0.8 * 800 = 640 for turn 1; otherwise at x 225.6 and y 220 or 704. Returns the shared
	 * turnLabelPosition, not a copy.
	 */
	public Vector2 getTurnLabelPosition() {
		if (MainGame.currentLevel == 0)
			turnLabelPosition.set(48.0f,
				(currentTurn == 0 ? 0.33f : 0.8f) * 800.0f);
		else
			turnLabelPosition.set(225.6f, (currentTurn == 0 ? 0.275f : 0.88f) * 800.0f);

		return turnLabelPosition;
	}

}

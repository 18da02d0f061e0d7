/*
 * Acts as the first libGDX screen. It first loads the background and progress bar images
 * synchronously. It then queues every texture in textureFiles on the shared AssetManager and draws
 * a bar that fills as they load. Each render frame advances the manager by one update and passes
 * its progress to ProgressBarActor. Once progress reaches 1, it switches to MainMenuScreen a
 * single time, guarded by finished. On hide it removes its own actors and releases the bar
 * textures and its drawing resources.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen extends InputAdapter implements Screen
{
	private SpriteBatch batch;
	private Texture background;
	private Stage stage;
	private AssetManager assets;
	float progress;
	boolean finished;
	private Group rootGroup;
	private ProgressBarActor progressBar;

	public LoadingScreen(Stage stage, AssetManager assets)
	{
		this.stage = stage;
		this.assets = assets;
		rootGroup = new Group();
		this.stage.addActor(rootGroup);
	}

	@Override
	public void show()
	{
		// Puts the shared stage back at the origin, since the same stage instance is passed on to
		// later screens.
		stage.addAction(Actions.moveTo(0, 0));
		assets.load(MainGame.assetFolder+"mainpagebg.jpg", Texture.class);
		assets.load(MainGame.assetFolder+"barempty.png", Texture.class);
		assets.load(MainGame.assetFolder+"barfull.png", Texture.class);
		// Blocks until the three images this screen draws are loaded. The long list is queued
		// afterwards so it loads over later frames.
		assets.finishLoading();
		assets.update();
		batch = new SpriteBatch();
		// The background is read straight from file into its own Texture, separate from the
		// AssetManager copy. It is disposed in unloadAssets.
		background = new Texture(MainGame.assetFolder+"mainpagebg.jpg");
		queueTextures(MainGame.assetFolder, textureFiles, assets);

		   // Coordinates are in the 480x800 stage space: x 96, y 200, width 288, height 24. The
		   // full bar is added after the empty one at the same spot, so it draws on top.
		   UiFactory.addScaledImage(rootGroup, MainGame.assetFolder+"barempty.png", 96, 800/4, 480*0.6f, 480*0.05f, 1, 1, true, Touchable.disabled, assets);
		   progressBar = new ProgressBarActor(rootGroup, UiFactory.loadTexture(MainGame.assetFolder + "barfull.png", assets), 96, 800/4, 480*0.6f, 480*0.05f);

		// Stage handlers run first. Keys they leave unhandled reach keyDown below, which consumes
		// them.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
		// Keeps the Android Back key from leaving the app during loading.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//Draw backGround
		batch.begin();
		// Drawn in screen pixels with the batch's default projection, not through the stage
		// viewport.
		batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();
		stage.act();
		stage.draw();
		// Each call loads a bit more of the queue, and getProgress rises from 0 to 1. For example,
		// 0.5 gives a fill 144 wide on the 288-wide bar.
		assets.update();
		progress = assets.getProgress();

		//Update progress bar
		if(progressBar!=null)
			progressBar.setFilledWidth(progress * progressBar.getWidth());
		if(assets.getProgress()>= 1f && !finished)
		{
			// The flag limits the switch to one time even if render runs again.
			finished = true;
			MainGame.instance.setScreen(new MainMenuScreen(stage, assets));
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning true marks every key as handled.
		return true;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		if(rootGroup!=null)
		{
			// clear drops the children, including the progress bar, and remove detaches the group
			// from the shared stage.
			rootGroup.clear();
			rootGroup.remove();
		}
		// Only the two bar images are unloaded; the textures queued from textureFiles stay in the
		// shared AssetManager.
		unloadAssets();
	}

	@Override
	public void dispose() {

	}

	public void unloadAssets()
	{
		assets.unload(MainGame.assetFolder+"barempty.png");
		assets.unload(MainGame.assetFolder+"barfull.png");
		batch.dispose();
		background.dispose();
	}

	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height);
		// Centres the camera on the 480x800 virtual area after the viewport update.
		stage.getCamera().position.x = 240f;
		stage.getCamera().position.y = 400f;
		stage.getCamera().update();
	}

	public static String[] textureFiles = new String[]{"12bead.png", "16bead.png", "ey.png", "en.png", "ebg.jpg", "pbg1.png", "pbg2.png",
			"pbg3.png", "pbgselect.png", "pnext.png", "popupbg.jpg", "ppre.png", "rectbg.png",
			"tick.png", "bg1.jpg", "bg2.jpg", "bg3.jpg",
			"scorepanel.png", "userrect.png","darkrect.png", "winpanel.png", "home.png", "retry.png",
			 "blackrect.jpg", "rate.png", "cpu.png",
			"player.png", "panel.png", "targetbg.jpg","cc.png","c.png", "c1.png", "c2.png", "c3.png", "c4.png", "h.png", "v.png", "r1.png", "r2.png", "user.png",
			"close.png", "frame.png", "rect.png", "circle.png", "rectl.png", "rectr.png",
			"kill1.png","kill2.png", "chat.png", "rotatecircle.png","win_star.png", "privacypolicy.png"};

	/**
	 * Only queues the loads. Nothing can be fetched until update or finishLoading has completed
	 * them.
	 */
	public static void queueTextures(String folder, String[] textures, AssetManager assets)
	{
		for(int i=0;i<textures.length;i++)
			assets.load(folder+textures[i], Texture.class);
	}
}

package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.j;
import com.badlogic.gdx.p;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * First screen. It loads what the bar needs, queues every other texture, and moves to the menu
 * once all are loaded.
 */
public class LoadingScreen extends j implements p
{
	private com.badlogic.gdx.graphics.g2d.k batch;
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
		this.stage.b(rootGroup);
	}

	@Override
	public void a()
	{
		stage.a(a.a(0, 0));
		// The two bar textures must be loaded before the bar is built below. The other textures
		// are only queued.
		assets.b(MainGame.assetFolder+"mainpagebg.jpg", Texture.class);
		assets.b(MainGame.assetFolder+"barempty.png", Texture.class);
		assets.b(MainGame.assetFolder+"barfull.png", Texture.class);
		assets.b();
		assets.a();
		batch = new com.badlogic.gdx.graphics.g2d.k();
		// The background is loaded from its path directly rather than through the asset manager.
		background = new Texture(MainGame.assetFolder+"mainpagebg.jpg");
		queueTextures(MainGame.assetFolder, textureFiles, assets);

		   // The empty bar is 288 wide (0.6 × 480) and 24 high (0.05 × 480). x = 96 centres it:
		   // (480 − 288) / 2.
		   UiFactory.addScaledImage(rootGroup, MainGame.assetFolder+"barempty.png", 96, 800/4, 480*0.6f, 480*0.05f, 1, 1, true, Touchable.disabled, assets);
		   // The full bar sits exactly over the empty one.
		   progressBar = new ProgressBarActor(rootGroup, UiFactory.loadTexture(MainGame.assetFolder + "barfull.png", assets), 96, 800/4, 480*0.6f, 480*0.05f);

		// The stage gets input first, then this screen.
		Gdx.d.a(new InputMultiplexer(stage, this));
		Gdx.d.a(true);
	}

	@Override
	public void a(float delta) {

		Gdx.g.glClearColor(0, 0, 0, 1);
		Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//Draw backGround
		batch.a();
		batch.a(background, 0, 0, Gdx.b.b(), Gdx.b.c());
		batch.b();
		stage.b();
		stage.a();
		assets.a();
		// progress runs from 0 to 1. At 0.5 the bar moves 144 of its 288 pixels.
		progress = assets.c();

		//Update progress bar
		if(progressBar!=null)
			progressBar.moveBy(progress * progressBar.l());
		// finished ensures the menu screen is created only once, even if render runs again.
		if(assets.c()>= 1f && !finished)
		{
			finished = true;
			MainGame.instance.setScreen(new MainMenuScreen(stage, assets));
		}
	}

	@Override
	public boolean a(int keycode) {
		return true;
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void d() {
		if(rootGroup!=null)
		{
			rootGroup.e();
			rootGroup.a();
		}
		// Only the bar textures are unloaded. The menu still uses the other textures in the
		// manager.
		unloadAssets();
	}

	public void unloadAssets()
	{
		assets.b(MainGame.assetFolder+"barempty.png");
		assets.b(MainGame.assetFolder+"barfull.png");
		batch.d();
	}

	@Override
	public void a_(int width, int height)
	{
		stage.g().a(width, height);
		// After the viewport update, the camera is centred at half the 480x800 world.
		stage.j().a.a = 240f;
		stage.j().a.b = 400f;
		stage.j().a();
	}

	/**
	 * These names are relative to assetFolder. queueTextures adds the prefix.
	 */
	public static String[] textureFiles = new String[]{"12bead.png", "16bead.png", "ey.png", "en.png", "ebg.jpg", "pbg1.png", "pbg2.png",
			"pbg3.png", "pbgselect.png", "pnext.png", "popupbg.jpg", "ppre.png", "rectbg.png",
			"tick.png", "bg1.jpg", "bg2.jpg", "bg3.jpg",
			"scorepanel.png", "userrect.png","darkrect.png", "winpanel.png", "home.png", "retry.png",
			 "blackrect.jpg", "rate.png", "cpu.png",
			"player.png", "panel.png", "targetbg.jpg","cc.png","c.png", "c1.png", "c2.png", "c3.png", "c4.png", "h.png", "v.png", "r1.png", "r2.png", "user.png",
			"close.png", "frame.png", "rect.png", "circle.png", "rectl.png", "rectr.png",
			"kill1.png","kill2.png", "chat.png", "rotatecircle.png","win_star.png", "privacypolicy.png"};

	/**
	 * This only queues the textures. Each path gets the folder prefix, e.g. "common/12bead.png".
	 */
	public static void queueTextures(String folder, String[] textures, AssetManager assets)
	{
		for(int i=0;i<textures.length;i++)
			assets.b(folder+textures[i], Texture.class);
	}
}

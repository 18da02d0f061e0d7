/*
 * Serves as the game entry point. It owns the shared Stage and AssetManager and keeps game-wide
 * state in static fields that any screen can reach through instance. create loads saved progress,
 * fonts and a 480x800 stretched stage, then hands control to LoadingScreen. Progress, coins and
 * the sound flags are written to a libGDX Preferences file in pause and read back in create and
 * resume.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

public class MainGame extends Game
{
	//Public technical members
	public static boolean musicOn, soundOn;
	/**
	 * Set in create, so it is null until the backend has called create.
	 */
	public static MainGame instance;
	public static Random random;
	public static int openedLevels, buttonWidth = 205, buttonHeight =40, coins, gameMode;
	public Stage stage;
	public static int currentLevel;
	/**
	 * Static so any screen can call platform features; set from the constructor argument.
	 */
	public static PlatformCallbacks platform;
	public static Music music;
	public static BitmapFont fontMain, fontTitle, fontSmall;
	public static String assetFolder="common/";

	public static int selectedBackground = 1, selectedRound=1;

	public OrthographicCamera camera;
	public String prefsName="sholo";
	public final AssetManager assets = new AssetManager();

	public MainGame(PlatformCallbacks platformLauncher)
	{
		platform = platformLauncher;
	}

	@Override
	public void create ()
	{
		MainGame.instance = this;
		random = new Random();
		// Runs before anything reads coins, openedLevels or the sound flags.
		loadProgress();
		
		MainGame.instance.platform.setBannerVisible(true);

		// Fonts are read from internal files directly, not through the AssetManager, and are drawn
		// smaller than their file size.
		MainGame.fontMain = UiFactory.loadFont("sholofont.fnt", .72f);
		MainGame.fontSmall = UiFactory.loadFont("sholofont.fnt", 0.59999996f);
		MainGame.fontTitle = UiFactory.loadFont("winfont.fnt", 0.84000003f);
		// Overrides the field defaults each time create runs.
		selectedBackground=1;selectedRound=2;currentLevel=1;

		if(MainGame.platform!=null)
			MainGame.instance.platform.setBannerVisible(true);

		camera =  new OrthographicCamera(480, 800);

		// Centres the camera on the virtual area at (240, 400).
		camera.position.set(480 / 2, 800 / 2, 0);
		camera.update();
		// StretchViewport maps the 480x800 world onto any screen size without keeping the aspect
		// ratio.
		stage = new Stage(new StretchViewport(480, 800));

		setScreen(new LoadingScreen(stage, assets));
	}

	@Override
	public void render()
	{
		super.render();
	}

	@Override
	public void pause(){
		super.pause();
		if(MainGame.music!=null)
		{
			if(!musicOn)
				MainGame.music.pause();
		}
		// Progress is written here and read back in resume(), so values survive between the two.
		saveProgress();
	}

	@Override
	public void resume()
	{
		super.resume();
		if(MainGame.music !=null)
		{
			if(!MainGame.musicOn && !MainGame.music.isPlaying())
				MainGame.music.play();
		}
		loadProgress();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// clear unloads every asset before the manager itself is disposed.
		assets.clear();
		assets.dispose();
	}

	public void saveProgress()
	{
		//Saving opened levels, coins and sound settings
		Preferences prefs = Gdx.app.getPreferences(prefsName);
		if (prefs != null)
		{
			prefs.putInteger("open", openedLevels);
			prefs.putInteger("coin", coins);
			prefs.putBoolean("music",musicOn);
			prefs.putBoolean("sound",soundOn);
			// flush writes the values to storage; without it they may be lost.
			prefs.flush();
		}
	}

	public void loadProgress()
	{
		Preferences prefs = Gdx.app.getPreferences(prefsName);
		if (prefs != null)
		{
			openedLevels = prefs.getInteger("open", 0);
			// A fresh install starts with 900 coins, no opened levels and both sound flags off.
			coins =prefs.getInteger("coin", 900);
			soundOn = prefs.getBoolean("sound", false);
			musicOn = prefs.getBoolean("music", false);

			prefs.putString("star", "0");
		}
	}
}

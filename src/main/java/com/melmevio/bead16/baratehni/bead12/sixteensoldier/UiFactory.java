package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Helpers that build an actor, add it to the given group and return it.
 */
public class UiFactory
{

	//Add image to group
	public static Image addScaledImage(Group group, String imagePath, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets)
	{
		// The texture must already be loaded in the asset manager before this is called.
		Image test = new Image(loadTexture(imagePath, assets));
		test.setPosition(x, y);
		test.setSize(width, height);
		test.setOrigin(test.getWidth()/2,test.getHeight()/2);
		test.setScale(scaleX, scaleY);
		test.setVisible(visible);
		test.setTouchable(touchable);
		group.addActor(test);
		return test;
	}

	public static Image addNamedImage(Group group, String imagePath, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets, String name)
	{
		Image test = new Image(loadTexture(imagePath, assets));
		test.setPosition(x, y);
		test.setSize(width, height);
		test.setOrigin(test.getWidth()/2,test.getHeight()/2);
		test.setScale(scale, scale);
		test.setVisible(visible);
		test.setTouchable(touchable);
		test.setName(name);

		group.addActor(test);
		return test;
	}

	/**
	 * This builds a Label, not an image: imgName is the text and texture is the font.
	 */
	public static Label addRegionImage(Group group, String imgName, BitmapFont texture, Color color, float x, float y, float length, boolean visible, Touchable touchable, boolean flip, int index)
	{
		Label imgR = new Label(imgName, new Label.LabelStyle(texture, color));
		imgR.setPosition(x, y);
		imgR.setSize(length, length);
		imgR.setOrigin(imgR.getWidth()/2,imgR.getHeight()/2);
		imgR.setVisible(visible);
		imgR.setTouchable(touchable);
		imgR.setWrap(flip);
		imgR.setAlignment(index);

		group.addActor(imgR);
		return imgR;
	}

	//Making font from a orginal sized font and scaling
	public static BitmapFont loadFont(String fontPath, float scale)
	{
		// Each call creates a new font, and the caller owns it. The scale multiplies glyph size,
		// so 0.72 draws at 72%.
		BitmapFont fontt = new BitmapFont(Gdx.files.internal(fontPath));
		fontt.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontt.getData().setScale(scale,scale);
		return fontt;
	}

	//Loding assets
	public static Texture loadTexture(String fileName, AssetManager assets)
	{
		Texture texture = assets.get(fileName, Texture.class);

		// Linear filtering smooths textures that are drawn larger or smaller than their real size.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
}

/*
 * Static helpers that build scene2d images and labels, attach them to a group and return them.
 * They also load fonts and textures. Image textures come from the AssetManager, so each path must
 * already be loaded there, while fonts are read directly from internal files. Textures and font
 * pages get linear filtering so scaled graphics are smoothed.
 */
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

public class UiFactory
{

	//Add image to group
	public static Image addScaledImage(Group group, String imagePath, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets)
	{
		Image image = new Image(loadTexture(imagePath, assets));
		image.setPosition(x, y);
		image.setSize(width, height);
		// A centre origin makes scaleX and scaleY resize the image around its middle instead of
		// its lower-left corner.
		image.setOrigin(image.getWidth()/2,image.getHeight()/2);
		image.setScale(scaleX, scaleY);
		image.setVisible(visible);
		image.setTouchable(touchable);
		group.addActor(image);
		return image;
	}

	public static Image addNamedImage(Group group, String imagePath, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets, String name)
	{
		Image image = new Image(loadTexture(imagePath, assets));
		image.setPosition(x, y);
		image.setSize(width, height);
		image.setOrigin(image.getWidth()/2,image.getHeight()/2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		// The name lets callers find this actor later with Group.findActor.
		image.setName(name);

		group.addActor(image);
		return image;
	}

	public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y, float size, boolean visible, Touchable touchable, boolean wrap, int alignment)
	{
		Label label = new Label(text, new Label.LabelStyle(font, color));
		label.setPosition(x, y);
		// Width and height are both set to size, giving a square box for wrap and alignment to
		// work within.
		label.setSize(size, size);
		label.setOrigin(label.getWidth()/2,label.getHeight()/2);
		label.setVisible(visible);
		label.setTouchable(touchable);
		label.setWrap(wrap);
		label.setAlignment(alignment);

		group.addActor(label);
		return label;
	}

	//Making font from a orginal sized font and scaling
	public static BitmapFont loadFont(String fontPath, float scale)
	{
		BitmapFont font = new BitmapFont(Gdx.files.internal(fontPath));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// For example, a scale of 0.72 draws glyphs at 72 percent of the size stored in the font
		// file.
		font.getData().setScale(scale,scale);
		return font;
	}

	//Loding assets
	public static Texture loadTexture(String fileName, AssetManager assets)
	{
		// get throws if the file has not finished loading in the manager.
		Texture texture = assets.get(fileName, Texture.class);

		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
}

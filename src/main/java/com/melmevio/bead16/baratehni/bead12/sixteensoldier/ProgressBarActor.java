package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Draws the filled bar texture cropped to the fraction of width given by progress.
 */
public class ProgressBarActor extends Actor
{
    float progress;
    public float posX, posY, width, height, drawX, drawY, startX, startY, rotation, visibleWidth, visibleHeight;
    int  srcX, srcY, frameIndex, frameCount;
    Texture texture;

    public ProgressBarActor(Group group, Texture texture,float x, float y, float width, float height)
    {
        this.texture = texture;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.startX = x;
        this.startY = y;

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        group.addActor(this);

        setScale(1);
        setRotation(0);
        setSize(width, height);
        setOrigin(getWidth()/2,getHeight()/2);
        frameIndex=0;
        frameCount=texture.getHeight();
        visibleWidth =0;
        visibleHeight = height;
        updateFrame();

        setPosition(x, y);
        setSize(width, height);

    }

    private void updateFrame()
    {
        // Progress is the distance from startX over width: posX 240, startX 96, width 288 gives
        // 0.5.
        progress =(posX - startX)/width;

        // Progress is clamped at 1 so the bar never draws wider than width.
        if(progress>=1)
        {
            frameIndex= texture.getWidth();
            progress=1;
        }
        else
        {
            frameIndex = (int)(texture.getWidth() * progress);
        }

        // For example, 0.5 × 288 draws 144 pixels.
        visibleWidth = progress*width;

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    @Override
    public void act(float offSet)
    {
        super.act(offSet);
        rotation = getRotation();
        drawX = getScaleX();
        drawY = getScaleY();
        updateFrame();
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        // The bar is always drawn from startX and startY, whatever the actor's current position.
        batch.draw(texture, startX ,startY, width/2, height/2, visibleWidth, visibleHeight, drawX, drawY, rotation, srcX, srcY, frameIndex, frameCount,false, false);
    }

    public void moveBy(float amount)
    {
        // amount is an offset from startX, not from the current position.
        posX= startX + amount;
        System.out.println("setxy called");
        System.out.println(posX);
        this.setPosition(posX, posY);
        updateFrame();
    }
}

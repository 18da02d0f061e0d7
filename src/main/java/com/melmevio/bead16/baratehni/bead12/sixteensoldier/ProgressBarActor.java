/*
 * A scene2d actor that draws a left-aligned horizontal slice of a texture, with the slice width
 * set by a progress fraction. The fraction is how far the actor's x has moved past startX, divided
 * by the full width. setFilledWidth moves that x, and updateFrame recomputes the source width and
 * the drawn width. Drawing always happens at startX and startY, so the changing position never
 * shifts the bar on screen.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ProgressBarActor extends Actor
{
    float progress;
    public float posX, posY, width, height, drawScaleX, drawScaleY, startX, startY, rotation, visibleWidth, visibleHeight;
    int  srcX, srcY, srcWidth, srcHeight;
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
        srcWidth=0;
        srcHeight=texture.getHeight();
        visibleWidth =0;
        visibleHeight = height;
        updateFrame();

        setPosition(x, y);
        setSize(width, height);

    }

    private void updateFrame()
    {
        // For example, with width 288 and posX 144 past startX, progress is 0.5. Half the texture
        // columns are then drawn across 144 units.
        progress =(posX - startX)/width;

        // Clamps at 1 so the source rectangle never exceeds the texture width.
        if(progress>=1)
        {
            srcWidth= texture.getWidth();
            progress=1;
        }
        else
        {
            srcWidth = (int)(texture.getWidth() * progress);
        }

        visibleWidth = progress*width;

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    @Override
    public void act(float delta)
    {
        super.act(delta);
        rotation = getRotation();
        drawScaleX = getScaleX();
        drawScaleY = getScaleY();
        updateFrame();
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        // The origin is the bar centre for scale and rotation. The source region starts at srcX
        // and srcY, both left at 0.
        batch.draw(texture, startX ,startY, width/2, height/2, visibleWidth, visibleHeight, drawScaleX, drawScaleY, rotation, srcX, srcY, srcWidth, srcHeight,false, false);
    }

    public void setFilledWidth(float filledWidth)
    {
        // filledWidth is measured from startX, not from the current position.
        posX= startX + filledWidth;
        System.out.println("setxy called");
        System.out.println(posX);
        this.setPosition(posX, posY);
        updateFrame();
    }
}

/*
 * Models a board item with a single open side, optionally carrying a colored star that is cleared
 * when a marble reaches the center. The constructor options are applied by reset before the
 * component group is built, so the drawing sees the final direction, star flag and star color.
 * Each frame the group procedure places the graphics on the item's field and rotates them toward
 * the open side. A separate procedure on the star image wobbles it and grows or shrinks it with
 * the star flag.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.moves.FromBottomToCenter
import com.solleza.marbles.core.moves.FromCenterToBottom
import com.solleza.marbles.core.moves.FromCenterToLeft
import com.solleza.marbles.core.moves.FromCenterToRight
import com.solleza.marbles.core.moves.FromCenterToTop
import com.solleza.marbles.core.moves.FromLeftToCenter
import com.solleza.marbles.core.moves.FromRightToCenter
import com.solleza.marbles.core.moves.FromTopToCenter
import kotlin.random.Random

/**
 * options is kept as a property so that reset can apply it again on later calls, not only at
 * construction.
 */
class EndPath(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    
    var star = false
    var direction: Attribute = Bottom
    var starColor: Attribute = None
    
    init {
        
        // Must run before the group is built: createStarImage returns at once while star is still
        // false, so a Star option applied later would never get an image.
        reset()
        
        board.addComponentGroup { group ->
            
            group.addImageComponent(400, 5)
            createStarImage(group)
            
            group.addProcedure {
    
                moveToFieldPosition(group, 1)
                
                // Top falls to the else branch with 0 degrees; the other sides are 90, 180 and 270
                // degrees from it.
                when (direction) {
                    Bottom -> group.rotate(180f)
                    Left -> group.rotate(270f)
                    Right -> group.rotate(90f)
                    else -> group.rotate(0f)
                }
            }
            
        }
        
    }
    
    private fun createStarImage(target: ComponentGroup) {
        
        // The star flag is checked only when the group is built; an item created without a star
        // never gains the image, even if star is set later.
        if (!star) {
            return
        }
        
        // size is the current scale and starts full at 1; animation is a wobble phase in degrees
        // that starts at a random value, so separate stars do not swing in step.
        var size = 1f
        var animation = 360f * Random.nextFloat()
    
        target.addImageComponent(400, when (starColor) {
            Red -> 69
            Green -> 70
            Blue -> 71
            else -> 45
        }) { imageComponent ->
        
            imageComponent.addProcedure { procedure ->
                
                animation += imageComponent.surface.loopTime * 0.1f
                
                // Subtracting rather than zeroing keeps the overshoot; for example, 355 plus a
                // step of 8 gives 363, which becomes 3.
                if (animation > 360f) {
                    animation -= 360f
                }
                
                // size moves toward 1 while the star is set and toward 0 once it is cleared, at
                // 0.003 per unit of loopTime and clamped to that range; with a loopTime of 16 it
                // changes by 0.048 per frame, so a full shrink takes about 21 frames.
                if (star) {
                    if (size < 1f) {
                        size += imageComponent.surface.loopTime * 0.003f;
                        
                        if (size > 1f) {
                            size = 1f
                        }
                    }
                } else {
                    if (size > 0f) {
                        size -= imageComponent.surface.loopTime * 0.003f;
    
                        if (size < 0f) {
                            size = 0f
                        }
                    }
                }
                
                imageComponent.rotate(40f + 30f * procedure.sin(animation))
                imageComponent.scale(size)
            }
        }
    }
    
    override fun arriveFromCenter(marble: Marble) {
    
        // Clearing star here starts the shrink of the star image; the image stays in the group and
        // ends at scale 0.
        if (star) {
            star = false
        }
        
        // direction is always one of the four sides, since reset assigns only those and the
        // default is Bottom, so one branch always sends the marble out through the open side.
        when (direction) {
            
            Top -> {
                marble.moveType = FromCenterToTop(this)
            }
            
            Right -> {
                marble.moveType = FromCenterToRight(this)
            }
            
            Bottom -> {
                marble.moveType = FromCenterToBottom(this)
            }
            
            Left -> {
                marble.moveType = FromCenterToLeft(this)
            }
        }
    
        // Unlike the methods for arriving from a side, this one starts the move itself.
        marble.move()
    }
    
    /**
     * Only the open side accepts a marble; from any other side moveType is left as it was.
     */
    override fun arriveFromTop(marble: Marble) {
        
        if (direction == Top) {
            marble.moveType = FromTopToCenter(this)
        }
    }
    
    override fun arriveFromRight(marble: Marble) {
        
        if (direction == Right) {
            marble.moveType = FromRightToCenter(this)
        }
    }
    
    override fun arriveFromLeft(marble: Marble) {
        
        if (direction == Left) {
            marble.moveType = FromLeftToCenter(this)
        }
    }
    
    override fun arriveFromBottom(marble: Marble) {
        
        if (direction == Bottom) {
            marble.moveType = FromBottomToCenter(this)
        }
    }
    
    /**
     * Options are applied in order, so when several sides or colors are given the last one wins;
     * reset never sets star back to false, so calling it again with a Star option restores a star
     * that arriveFromCenter cleared.
     */
    override fun reset() {
        
        for (option in options) {
            when (option) {
                Top, Bottom, Left, Right -> {
                    direction = option
                }
                
                Red, Green, Blue -> {
                    starColor = option
                }
                
                Star -> {
                    star = true
                }
            }
        }
    }
}

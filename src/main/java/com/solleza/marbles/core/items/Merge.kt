/*
 * Models a junction item whose main side turns an entering marble to the next side in the order
 * top, right, bottom, left, or the opposite way when Revert is given. The two sides next to the
 * main side let marbles pass straight across. Options are read once in the constructor. The
 * component group is then built with one of two images chosen by revert and rotated each frame
 * toward the main side. The arrive methods only set marble.moveType and do not start the move, and
 * entering through the side opposite the main side sets no move.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.moves.FromBottomToLeft
import com.solleza.marbles.core.moves.FromBottomToRight
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToBottom
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromLeftToTop
import com.solleza.marbles.core.moves.FromRightToBottom
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromRightToTop
import com.solleza.marbles.core.moves.FromTopToBottom
import com.solleza.marbles.core.moves.FromTopToLeft
import com.solleza.marbles.core.moves.FromTopToRight

class Merge(board: Board, locX: Int, locY: Int, vararg options: Attribute) : Item(board, locX, locY) {
    
    /**
     * Defaults to Top, for which the procedure makes no rotate call.
     */
    var direction: Attribute = Top
    var revert: Boolean = false
    
    init {
    
        // Unlike EndPath, the options are not kept and no reset is overridden, so they are applied
        // only here; with several sides the last one wins.
        options.forEach { option ->
            when (option) {
                Left, Top, Right, Bottom -> {
                    direction = option
                }
            
                Revert -> {
                    revert = true
                }
            }
        }
        
        board.addComponentGroup { group ->
            
            group.addImageComponent(400, (if (revert) 23 else 22))
            
            group.addProcedure {
    
                moveToFieldPosition(group, 1)
                
                // Top has no branch, so the group is left unrotated for it.
                when (direction) {
                    Right -> group.rotate(90f)
                    Bottom -> group.rotate(180f)
                    Left -> group.rotate(270f)
                }
            }
            
        }
    }
    
    /**
     * With direction Top a marble from the top turns right normally and left with revert. With
     * Left or Right the top is a through side and the marble goes to the bottom. With Bottom no
     * move is set.
     */
    override fun arriveFromTop(marble: Marble) {
        
        when (direction) {
            Top -> {
                if (revert) {
                    marble.moveType = FromTopToLeft(this)
                } else {
                    marble.moveType = FromTopToRight(this)
                }
            }
            
            Left, Right -> {
                marble.moveType = FromTopToBottom(this)
            }
        }
    }
    
    /**
     * With direction Right a marble from the right turns to the bottom normally and to the top
     * with revert. With Top or Bottom it crosses to the left.
     */
    override fun arriveFromRight(marble: Marble) {
    
        when (direction) {
            Right -> {
                if (revert) {
                    marble.moveType = FromRightToTop(this)
                } else {
                    marble.moveType = FromRightToBottom(this)
                }
            }
        
            Top, Bottom -> {
                marble.moveType = FromRightToLeft(this)
            }
        }
    }
    
    /**
     * With direction Left a marble from the left turns to the top normally and to the bottom with
     * revert, matching the turn order that revert reverses.
     */
    override fun arriveFromLeft(marble: Marble) {
    
        when (direction) {
            Left -> {
                if (revert) {
                    marble.moveType = FromLeftToBottom(this)
                } else {
                    marble.moveType = FromLeftToTop(this)
                }
            }
        
            Top, Bottom -> {
                marble.moveType = FromLeftToRight(this)
            }
        }
    }
    
    /**
     * With direction Bottom a marble from the bottom turns left normally and right with revert.
     * With Left or Right it goes straight to the top, and with Top no move is set.
     */
    override fun arriveFromBottom(marble: Marble) {
    
        when (direction) {
            Bottom -> {
                if (revert) {
                    marble.moveType = FromBottomToRight(this)
                } else {
                    marble.moveType = FromBottomToLeft(this)
                }
            }
        
            Left, Right -> {
                marble.moveType = FromBottomToTop(this)
            }
        }
    }
}

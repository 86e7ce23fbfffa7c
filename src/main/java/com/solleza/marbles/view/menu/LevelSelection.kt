/*
 * Builds the board-selection menu: a heading, a divider, and a grid of up to eight rows of five
 * buttons, one for each entry in BoardBuilder.list. edit creates the rows through
 * createButtonLine, which passes row offsets so that each button's index is the offset plus its
 * column. Indexes past the end of the list become empty spacer cells. Each real button picks its
 * background color from its board's stars value in a receiver block, shows a dot when
 * Playground.currentBoardIndex contains its index, and on click loads that board and hides the
 * menu.
 */
package com.solleza.marbles.view.menu

import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.framework.view.ViewBuilder
import com.solleza.marbles.R
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.boards.BoardBuilder
import android.graphics.drawable.GradientDrawable
import android.util.StateSet

class LevelSelection: LinearLayoutBuilder.Editor {
    override fun edit(target: LinearLayoutBuilder) {
        target.apply {
            addTextView {
                setText("Select Board")
                setFontId(R.font.nunito_bold)
                setTextSizeSP(24)
                setMarginsDP(0,0,0,2)
                setGravityCenter()
                setWidthMatchParent()
                setTextColorID(R.color.black)
            }
            addView {
                setHeightDP(3)
                setWidthMatchParent()
                setMarginsDP(5,5,5,5)
                setBackgroundColorId(R.color.black)
            }
            addLinearLayout {
                setOrientationVertical()
                setWidthMatchParent()
                // Offsets step by five to match the five buttons per row. Eight rows cover indexes
                // 0 to 39, so no button is created for a board at index 40 or above.
                for (number in listOf(0,5,10,15,20,25,30,35))
                    createButtonLine(this, number)
            }
        }
    }

    private fun createButtonLine(target: LinearLayoutBuilder, index: Int) {
        target.addLinearLayout {
            setOrientationHorizontal()
            for (number in listOf(0,1,2,3,4))
                createButton(this, number+index)
        }
    }


    private fun createButton(target: LinearLayoutBuilder, index: Int) {
        // For example, with 12 boards, indexes 12 to 39 become empty 50dp cells with the same
        // layout weight, which keeps the columns aligned in partly filled rows.
        if (index >= BoardBuilder.list.size) {
            target.addFrameLayout {
                setLayoutWeight(1f)
                setSizeDP(50)
            }
        } else {
            target.addFrameLayout {
                setLayoutWeight(1f)
                setWidthDP(50)
                setMarginsDP(4,4,4,4)
                setPaddingsDP(0,0,0,5)

                addReceiver(BoardBuilder.list[index].stars) {
                    // A stars value of -1 gives boardSelect, 0 gives boardSolved, and any other
                    // value gives boardSelecting.
                    createButtonBackground(this, when (BoardBuilder.list[index].stars.get()) {
                        -1 -> R.color.boardSelect
                        0 -> R.color.boardSolved
                        else -> R.color.boardSelecting
                    })
                }

                createLevelLabel(this, index)
                createCurrentBoardIndicator(this, index)

                // Passes this button's index and true to loadBoard, then hides MenuContent and
                // plays the select sound.
                setOnClickListener {
                    Playground.loadBoard(index, true)
                    MenuContent.hide()
                    Sound.select.play()
                }
            }
        }
    }

    /**
     * The pressed entry is added before the wild-card entry because a state list uses the first
     * entry that matches, and WILD_CARD matches every state. Both entries share the same corners
     * and black stroke; only the fill color differs.
     */
    fun createButtonBackground(target: ViewBuilder, primary: Int) {
        target.setStateListBackground {
            GradientDrawable().let { gradient ->
                gradient.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
                gradient.setStroke(target.getPixelFromDP(2), target.getColorFromID(R.color.black))
                gradient.setColor(target.getColorFromID(R.color.boardSelecting))
                addState(intArrayOf(android.R.attr.state_pressed), gradient)
            }
            GradientDrawable().let { gradient ->
                gradient.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
                gradient.setStroke(target.getPixelFromDP(2), target.getColorFromID(R.color.black))
                gradient.setColor(target.getColorFromID(primary))
                addState(StateSet.WILD_CARD, gradient)
            }
        }
    }

    private fun createCurrentBoardIndicator(target: FrameLayoutBuilder, index: Int) {
        target.addRelativeLayout {
            addReceiver(Playground.currentBoardIndex) {
                // Visibility is set in both branches, so the dot disappears again once the index
                // is no longer contained.
                if (Playground.currentBoardIndex.contains(index)) setVisibleTrue()
                else setVisibleFalse()
            }
            setGravityTopRight()
            addImageView {
                setSizeDP(8)
                setMarginsDP(5,5,5,5)
                setDrawableId(R.drawable.dot)
            }
        }
    }

    private fun createLevelLabel(target: FrameLayoutBuilder, index: Int) {
        target.addTextView {
            setWidthMatchParent()
            setFontId(R.font.nunito_bold)
            setTextSizeSP(24)
            setTextColorID(R.color.black)
            setGravityCenter()
            // Labels are one-based: index 0 shows "1".
            setText((index + 1).toString())
        }
    }
}

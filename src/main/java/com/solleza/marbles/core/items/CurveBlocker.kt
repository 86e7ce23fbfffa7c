/*
 * A board item that steers marbles around a curve between two sides, with a sliding blocker that
 * can turn them back. reset reads the constructor options to set the direction, the marker type
 * and the blocker's target. The init block builds the drawn parts, whose per-frame procedures move
 * sliderPos toward sliderTarget and rotate the group to match direction. switch flips the target,
 * and a marble passing 25 percent of the curve while sliderPos is above 0.5 is replaced by goBack
 * with a marble running the reverse move.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.Closed
import com.solleza.marbles.attributes.switches.Open
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToLeft
import com.solleza.marbles.core.moves.FromBottomToRight
import com.solleza.marbles.core.moves.FromLeftToBottom
import com.solleza.marbles.core.moves.FromLeftToTop
import com.solleza.marbles.core.moves.FromRightToBottom
import com.solleza.marbles.core.moves.FromRightToTop
import com.solleza.marbles.core.moves.FromTopToLeft
import com.solleza.marbles.core.moves.FromTopToRight

/**
 * reset reads options in order, so a later option of the same kind overrides an earlier one; for
 * example (Open, Closed) leaves sliderTarget at 1.
 */
class CurveBlocker(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {

  var direction: Attribute = TopLeft
  var type: Attribute = None

  val slider = ComponentGroup(Playground)
  /**
   * Runs from 0 to 1; above 0.5 the blocker turns marbles back in onPassed25Percent.
   */
  var sliderPos = 1f
  var sliderTarget = 1f

  init {
    reset()

    board.addComponentGroup {
      addImageComponent(400, 21)

      addComponent(slider) {
        addImageComponent(400, 65) {
          addProcedure {
            if (sliderPos < sliderTarget) {
              // With loopTime 16 and speedFactor 1 the step is 0.032, so a full slide from 0 to 1
              // takes about 32 frames; the clamp below keeps the value from overshooting the
              // target.
              sliderPos += 0.002f * Playground.loopTime * Playground.speedFactor
              if (sliderPos > sliderTarget) sliderPos = sliderTarget
            }
            if (sliderPos > sliderTarget) {
              sliderPos -= 0.002f * Playground.loopTime * Playground.speedFactor
              if (sliderPos < sliderTarget) sliderPos = sliderTarget
            }
            // The offset is -0.2 + 0.2 * sliderPos on both axes: 0 at sliderPos 1 and -0.2 at 0,
            // so the image slides diagonally.
            this@addImageComponent.move(-1 * 0.2f + sliderPos * 0.2f, -1 * 0.2f + sliderPos * 0.2f)
          }
        }
      }

      addImageComponent(400, 64)

      // The image is chosen once, when the group is built after reset, so later changes to type
      // don't change it; any type other than Circle or Square uses image 0.
      addImageComponent(400, when {
        type == Circle -> 47
        type == Square -> 48
        else -> 0
      }) {
        addProcedure {
          this@addImageComponent.move(-0.3f, -0.3f)
          this@addImageComponent.rotate(45f)
        }
      }

      addProcedure {
        moveToFieldPosition(this@addComponentGroup, 1)
        // TopRight, and any other value, keeps the unrotated 0 degrees.
        this@addComponentGroup.rotate(when {
          direction == BottomRight -> 90f
          direction == BottomLeft -> 180f
          direction == TopLeft -> 270f
          else -> 0f
        })
      }
    }
  }

  fun switch() {
    // The target comes from the current position, not the old target, so at sliderPos 0.3 the
    // target becomes 1 even while the slider is still moving.
    if (sliderPos < 0.5f) sliderTarget = 1f
    else sliderTarget = 0f
  }

  // replaces the marble with a new one that runs the curve back the way it came
  fun goBack(marble: Marble, jump: Float) {
    Sound.knock.play()
    // The old marble is removed and flagged dead; the child takes over its color and position on
    // this item's field.
    board.marbles.remove(marble)
    marble.death = true
    val child = Marble(board, field)
    child.color = marble.color
    child.position.copyFrom(marble.position)
    child.jump = jump
    child.size = 1f
    // Each move into the curve maps to its reverse; a move not listed leaves the child with no
    // move set.
    val move = marble.move
    if (move is FromTopToLeft) child.move(FromLeftToTop(this))
    else if (move is FromLeftToTop) child.move(FromTopToLeft(this))
    else if (move is FromRightToTop) child.move(FromTopToRight(this))
    else if (move is FromTopToRight) child.move(FromRightToTop(this))
    else if (move is FromBottomToLeft) child.move(FromLeftToBottom(this))
    else if (move is FromLeftToBottom) child.move(FromBottomToLeft(this))
    else if (move is FromRightToBottom) child.move(FromBottomToRight(this))
    else if (move is FromBottomToRight) child.move(FromRightToBottom(this))
  }

  override fun onPassed25Percent(marble: Marble) {
    if (sliderPos > 0.5f) goBack(marble, 0.75f)
  }

  override fun arriveFromLeft(marble: Marble) {
    // Directions not touching the left side leave moveType unchanged; the other arrive methods
    // follow the same rule.
    when {
      direction == TopLeft -> marble.moveType = FromLeftToTop(this)
      direction == BottomLeft -> marble.moveType = FromLeftToBottom(this)
    }
  }

  override fun arriveFromRight(marble: Marble) {
    when {
      direction == TopRight -> marble.moveType = FromRightToTop(this)
      direction == BottomRight -> marble.moveType = FromRightToBottom(this)
    }
  }

  override fun arriveFromTop(marble: Marble) {
    when {
      direction == TopLeft -> marble.moveType = FromTopToLeft(this)
      direction == TopRight -> marble.moveType = FromTopToRight(this)
    }
  }

  override fun arriveFromBottom(marble: Marble) {
    when {
      direction == BottomLeft -> marble.moveType = FromBottomToLeft(this)
      direction == BottomRight -> marble.moveType = FromBottomToRight(this)
    }
  }

  override fun reset() {
    // Defaults to blocking unless an Open option is given.
    sliderTarget = 1f

    for (option in options)
      when {
        option == BottomLeft || option == BottomRight || option == TopRight || option == TopLeft -> direction = option
        option == Circle || option == Square -> type = option
        option == Open -> sliderTarget = 0f
        option == Closed -> sliderTarget = 1f
      }
  }
}

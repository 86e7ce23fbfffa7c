/*
 * Fills the board with five image components through lambdas. One is created with 100, 50 and is
 * only scaled by 0.7. Four are created with 100, 51, and each one's procedure moves it, rotates it
 * and then scales it by 0.7.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.core.Board

class Board_999 : BoardBuilder(0.2f) {

    override fun build(board: Board) {

        board.addImageComponent(100, 50) {
            addProcedure {
                // The qualified this points to the component that addImageComponent receives, not
                // to the receiver of the inner addProcedure lambda.
                this@addImageComponent.scale(0.7f)
            }
        }

        board.addImageComponent(100, 51) {
            addProcedure {
                // Across the four 100, 51 components, the move offsets cover each sign pair of x
                // and y once: (-,+), (+,+), (-,-), (+,-).
                this@addImageComponent.move(-0.25f, 0.4f)
                this@addImageComponent.rotate(10f)
                this@addImageComponent.scale(0.7f)
            }
        }

        board.addImageComponent(100, 51) {
            addProcedure {
                this@addImageComponent.move(0.25f, 0.3f)
                this@addImageComponent.rotate(5f)
                this@addImageComponent.scale(0.7f)
            }
        }

        board.addImageComponent(100, 51) {
            addProcedure {
                this@addImageComponent.move(-0.25f, -0.4f)
                this@addImageComponent.rotate(350f)
                this@addImageComponent.scale(0.7f)
            }
        }

        board.addImageComponent(100, 51) {
            addProcedure {
                this@addImageComponent.move(0.25f, -0.35f)
                this@addImageComponent.rotate(5f)
                this@addImageComponent.scale(0.7f)
            }
        }
    }
}

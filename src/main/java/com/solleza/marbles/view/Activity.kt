/*
 * Builds the game's main screen and routes incoming links into it. The layout is a vertical column
 * of header, content and footer. The content area stacks a weighted column, holding the Playground
 * surface and a mode and board status row, under an overlay frame whose children are swapped for
 * whatever editor is pushed through the shared overlay notifier. Both the first setup and
 * onNewIntent pass the launching intent to handleIntent, which can replace a named board's
 * content, load it and hide the menu.
 */
package com.solleza.marbles.view

import android.content.Intent
import android.view.WindowManager
import com.solleza.framework.events.Notifier
import com.solleza.framework.utils.Consent
import com.solleza.framework.utils.Logger
import com.solleza.framework.view.BaseActivity
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.attributes.switches.Play
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.view.menu.MenuContent

class Activity : BaseActivity() {
    companion object {
        /**
         * Shared across the app so that any code can push an editor into the overlay frame that
         * createContent builds; it starts out holding the menu content.
         */
        val overlay = Notifier<FrameLayoutBuilder.Editor>(MenuContent())
    }

    public override fun setup(target: FrameLayoutBuilder) {
        overlay.setUseMainThread(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = target.getColorFromID(R.color.black)
        window.navigationBarColor = target.getColorFromID(R.color.black)
        // Runs before handleIntent, so the consent check is started before any board from a link
        // is loaded.
        Consent.check(this)
        handleIntent(intent)
    }

    override fun createLayout(target: FrameLayoutBuilder) = target.addLinearLayout {
        setOrientationVertical()
        add(ActivityHeader())
        createContent(this)
        add(ActivityFooter())
    }

    private fun createContent(target: LinearLayoutBuilder) = target.addFrameLayout {
        setLayoutWeight(1f)
        addLinearLayout {
            setOrientationVertical()
            addSurfaceView {
                setLayoutWeight(1f)
                setSurface(Playground)
            }
            // The status row is left out while bannerControl reports 0, the same state in which
            // the footer shows its hint in that space.
            if (!ActivityFooter.bannerControl.contains(0)) addLinearLayout {
                setOrientationHorizontal()
                setPaddingsDP(10, 0)
                setBackgroundColorId(R.color.black)
                addTextView {
                    setTextSizeSP(16)
                    setTextColorID(R.color.white)
                    setFontId(R.font.nunito_bold)
                    addReceiver(Playground.mode) {
                        setText(if (it == Play) "Build Mode" else "Play Mode")
                    }
                }
                addFiller()
                addTextView {
                    setTextSizeSP(16)
                    setTextColorID(R.color.white)
                    setFontId(R.font.nunito_bold)
                    addReceiver(Playground.currentBoardIndex) {
                        // The index is zero-based and the label is one-based, so index 2 shows
                        // "Board 3".
                        setText("Board ${it.plus(1)}")
                    }
                }
            }
        }
        addFrameLayout {
            // Whatever editor overlay delivers replaces the previous overlay content. Because this
            // frame comes after the column in a FrameLayout, it draws on top of the playground.
            addReceiver(overlay) { editor ->
                replace(editor)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Loads board content passed as "name" and "board" query parameters of the intent URI
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            intent.data?.let { data ->
                try {
                    val name = data.getQueryParameter("name")
                    val board = data.getQueryParameter("board")
                    var index = 0
                    // index only advances on a mismatch, so it equals the position of the matching
                    // builder. For names A, B, C and name "B", A moves index to 1 and B loads
                    // board 1.
                    BoardBuilder.list.forEach { builder ->
                        if (builder.name == name) {
                            // A missing "board" parameter throws here; the catch below logs it,
                            // and the menu then stays as it was.
                            builder.content.set(board!!)
                            Playground.currentBoardIndex.set(index)
                            Playground.loadBoard(index, true, true)
                        } else {
                            index++
                        }
                    }
                    // Runs even when no builder matched the name, so any link with data hides the
                    // menu.
                    MenuContent.visible.set(false)
                } catch (e: Exception) {
                    Logger.error(this, e.toString())
                }
            }
        }
    }
}

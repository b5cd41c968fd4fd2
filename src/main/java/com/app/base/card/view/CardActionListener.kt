package com.app.base.card.view

import android.view.View

/** What a card's taps hand on: the card itself, and its delete (reset) button. */
interface CardActionListener {
    fun onCardClicked(view: View)

    fun onCardReset()
}

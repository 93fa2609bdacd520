/*
 * Focuses this view and opens the soft keyboard for it. If the window lacks focus, a listener
 * waits for the first focus gain, shows the keyboard, then removes itself.
 */
package com.nortaza.android.common.extensions.view

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) showTheKeyboardNow()
    else
        // The keyboard can only be shown once the window has focus, so wait for it once.
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                // A focus loss is ignored, so the listener stays registered until the window first
                // gains focus.
                if (hasFocus) {
                    showTheKeyboardNow()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
}

private fun View.showTheKeyboardNow() {
    // If another view took focus in the meantime, no keyboard is requested.
    if (isFocused) {
        // The request is posted, so it runs later on the view's UI thread.
        post(object : Runnable {
            override fun run() {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this@showTheKeyboardNow, InputMethodManager.SHOW_IMPLICIT)
            }
        })
    }
}

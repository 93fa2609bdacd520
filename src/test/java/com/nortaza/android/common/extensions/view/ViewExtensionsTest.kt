/*
 * Robolectric test checking that focusAndShowKeyboard, called on an EditText before its window has
 * focus, leaves the soft keyboard visible once window focus arrives and queued main-thread work
 * runs.
 */
package com.nortaza.android.common.extensions.view

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {
    @Test
    fun showsKeyboardOnceWindowGainsFocus() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val editText = EditText(activity)
        activity.setContentView(editText)
        editText.focusAndShowKeyboard()
        // Window focus is delivered only after the call, so the keyboard request cannot rely on
        // the window already having focus.
        controller.windowFocusChanged(true)
        // Runs tasks posted to the main looper so deferred work finishes before the check.
        ShadowLooper.idleMainLooper()
        val imm = activity.getSystemService(InputMethodManager::class.java)
        // Reads the soft-input state recorded by the Robolectric shadow of InputMethodManager.
        assertTrue(shadowOf(imm).isSoftInputVisible)
    }
}

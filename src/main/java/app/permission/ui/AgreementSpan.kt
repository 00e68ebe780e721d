/*
 * Turns a stretch of text into a tap target that runs the given action.
 */
package app.permission.ui

import android.text.style.ClickableSpan
import android.view.View

/**
 * 协议链接：点击时执行对应的打开页面动作
 */
class AgreementSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}

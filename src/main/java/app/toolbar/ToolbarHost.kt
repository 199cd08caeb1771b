package app.toolbar

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.ptsc.mypage.R

/** A screen with the shared toolbar (layout toolbar_layout, included as scToolbar). */
interface ToolbarHost {
    /**
     * Sets the title; shows the back arrow when [back] and the right icon when [rightIcon] is true,
     * both reporting to [callback]. A [header] bar is drawn in the theme's main colour with its
     * text colour.
     */
    fun setupToolbar(
        toolbar: RelativeLayout,
        title: String,
        back: Boolean = false,
        rightIcon: Boolean? = null,
        header: Boolean = false,
        callback: ToolbarCallback? = null
    ) {
        val titleView = toolbar.findViewById<TextView>(R.id.tvTitleToolbar)
        titleView?.text = title
        val left = toolbar.findViewById<ImageView>(R.id.btnLeftToolbar)
        if (left != null) {
            left.visibility = if (back) View.VISIBLE else View.GONE
            left.setOnClickListener { callback?.goBack() }
        }
        val right = toolbar.findViewById<ImageView>(R.id.btnRightToolbar)
        if (right != null) {
            right.visibility = if (rightIcon == true) View.VISIBLE else View.GONE
            right.setOnClickListener { callback?.onRetry() }
        }
        if (header) {
            val context = toolbar.context
            val value = TypedValue()
            if (context.theme.resolveAttribute(R.attr.main_color, value, true) && value.resourceId != 0) {
                toolbar.setBackgroundColor(ContextCompat.getColor(context, value.resourceId))
            }
            if (context.theme.resolveAttribute(R.attr.text_color, value, true) && value.resourceId != 0) {
                titleView?.setTextColor(ContextCompat.getColor(context, value.resourceId))
            }
        }
    }
}

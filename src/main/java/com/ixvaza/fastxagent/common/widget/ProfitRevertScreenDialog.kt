/*
 * Builds a centered, full-width filter dialog with a radio group and reports the chosen type to a
 * listener. Callers attach a ProfitRevertScreenListener through setListener, which can be chained
 * off the constructor, and then call show. The first show runs onCreate, which wires the views,
 * and show then widens the window. Confirm turns the checked radio button into a type code and
 * passes it on, Reset reselects the "all" option, and Cancel dismisses.
 */
package com.ixvaza.fastxagent.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R

/*
 * 返现流水筛选dialog
 */
class ProfitRevertScreenDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private var tvCancel: TextView? = null
    private var btnReset: Button? = null
    private var btnConfirm: Button? = null
    private var rgView: RadioGroup? = null

    /**
     * Null until setListener is called; the safe call drops any Confirm click made before that.
     */
    private var screenListener: ProfitRevertScreenListener? = null

    /**
     * Returns the dialog itself, so calls can be chained, e.g.
     * ProfitRevertScreenDialog(ctx).setListener(l).show().
     */
    fun setListener(screenListener: ProfitRevertScreenListener): ProfitRevertScreenDialog {
        this.screenListener = screenListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_profit_screen)
        setCancelable(true)
        tvCancel = findViewById(R.id.id_dialog_cancel)
        btnReset = findViewById(R.id.id_dialog_reset_button)
        btnConfirm = findViewById(R.id.id_dialog_confirm_button)
        rgView = findViewById(R.id.id_dialog_radio_group)
        tvCancel?.setOnClickListener { dismiss() }
        // Reset only moves the selection back to the all option; nothing reaches the listener
        // until Confirm is pressed.
        btnReset?.setOnClickListener { rgView?.check(R.id.id_dialog_type_all) }
        btnConfirm?.setOnClickListener {
            // Day maps to "0" and month to "1". The all option, or no selection (-1), leaves type
            // null, so the listener receives null.
            var checked = rgView?.checkedRadioButtonId
            var type: String? = null
            if (checked == R.id.id_dialog_type_day) {
                type = "0"
            }
            if (checked == R.id.id_dialog_type_month) {
                type = "1"
            }
            // The dialog stays open after this call; only Cancel dismisses it here.
            screenListener?.onConfirmSelect(type)
        }
    }

    override fun show() {
        super.show()
        // This runs after super.show(), so onCreate has already installed the layout. The window
        // is then centered, full width and wrap-content high, and the decor padding is zeroed so
        // the content reaches the screen edges.
        var lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

    interface ProfitRevertScreenListener {

        fun onConfirmSelect(type: String?)
    }
}

/*
 * Radio button that takes its text colour from color_f14434 when checked and from black_tex
 * otherwise, choosing the colour on each draw pass. setLowerRightCorner can draw the checked icon
 * in the bottom-right corner of a given canvas.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ixvaza.fastxagent.uikit.R;

public class TradeScreenRadioButtonView extends AppCompatRadioButton {

    public TradeScreenRadioButtonView(Context context) {
        super(context);
    }

    public TradeScreenRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeScreenRadioButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is set after the superclass has drawn, so a new colour shows on a later draw
        // pass.
        super.onDraw(canvas);
        if (isChecked()) {
            setTextColor(getResources().getColor(R.color.color_f14434));
        }else {
            setTextColor(getResources().getColor(R.color.black_tex));
        }
    }

    /**
     * Moves the canvas so the icon's top-left sits at the width minus the icon width and the
     * height minus the icon height; a 100x40 view with a 16x16 icon gives (84, 24). save and
     * restore stop the shift from affecting later drawing on the same canvas, and a null canvas
     * does nothing.
     */
    public void setLowerRightCorner(Canvas canvas) {
        if (canvas == null){
            return;
        }
        canvas.save();

        Drawable db = getResources().getDrawable(R.drawable.icon_trade_query_screen_button_checked);
        db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());

        //画笔移到右下角。向左上角移动。
        int dx = db.getIntrinsicWidth();
        int dy = db.getIntrinsicHeight();
        canvas.translate(getWidth() - dx, getHeight() - dy);
        db.draw(canvas);
        canvas.restore();
    }
}

package com.obvalin.plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.obvalin.R;

/**
 * An EditText with a floating label above its text, its own underline, and below that line the
 * error or helper text and, with maxCharacters set, a character count.
 */
public class MaterialEditText extends AppCompatEditText {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int baseColor;
    private final int primaryColor;
    private final int errorColor;
    private final int helperTextColor;
    private final int floatingLabel;
    private final boolean floatingLabelAlwaysShown;
    private final boolean hideUnderline;
    private final float floatingLabelTextSize;
    private final float bottomTextSize;
    private final int bottomSpace;
    private final CharSequence helperText;
    private CharSequence floatingLabelText;
    private CharSequence error;
    private int maxCharacters;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        baseColor = a.getColor(R.styleable.MaterialEditText_met_baseColor, getCurrentHintTextColor());
        primaryColor = a.getColor(R.styleable.MaterialEditText_met_primaryColor, context.getColor(R.color.accent));
        errorColor = a.getColor(R.styleable.MaterialEditText_met_errorColor, context.getColor(R.color.red));
        helperTextColor = a.getColor(R.styleable.MaterialEditText_met_helperTextColor, baseColor);
        floatingLabel = a.getInt(R.styleable.MaterialEditText_met_floatingLabel, 2);
        floatingLabelAlwaysShown = a.getBoolean(R.styleable.MaterialEditText_met_floatingLabelAlwaysShown, false);
        floatingLabelText = a.getText(R.styleable.MaterialEditText_met_floatingLabelText);
        floatingLabelTextSize = a.getDimension(R.styleable.MaterialEditText_met_floatingLabelTextSize, 12 * dp);
        float labelPadding = a.getDimension(R.styleable.MaterialEditText_met_floatingLabelPadding, 4 * dp);
        bottomTextSize = a.getDimension(R.styleable.MaterialEditText_met_bottomTextSize, 12 * dp);
        helperText = a.getText(R.styleable.MaterialEditText_met_helperText);
        hideUnderline = a.getBoolean(R.styleable.MaterialEditText_met_hideUnderline, false);
        maxCharacters = a.getInt(R.styleable.MaterialEditText_met_maxCharacters, 0);
        a.recycle();
        bottomSpace = (int) (bottomTextSize * 1.25f + 4 * dp);
        setBackground(null);
        setPadding(getPaddingLeft(), (int) (floatingLabelTextSize + labelPadding + 4 * dp), getPaddingRight(), (int) (8 * dp) + bottomSpace);
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText;
    }

    /** The label shown above the text once there is text; without one the hint is used. */
    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        invalidate();
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    /** Shows "count / max" under the line, in the error colour while the text is longer. */
    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        invalidate();
    }

    /** The error is written under the line, which turns the error colour, until it is set to null. */
    @Override
    public void setError(CharSequence error) {
        this.error = error;
        invalidate();
    }

    @Override
    public CharSequence getError() {
        return error;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getScrollX() + getPaddingLeft();
        float right = getScrollX() + getWidth() - getPaddingRight();
        float bottom = getScrollY() + getHeight();
        boolean focused = hasFocus();
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (floatingLabel != 0 && label != null && (floatingLabelAlwaysShown || length() > 0)) {
            paint.setTextSize(floatingLabelTextSize);
            paint.setColor(floatingLabel == 2 && focused ? primaryColor : baseColor);
            canvas.drawText(label.toString(), left, getScrollY() + floatingLabelTextSize, paint);
        }
        if (!hideUnderline) {
            paint.setColor(error != null ? errorColor : focused ? primaryColor : baseColor);
            float line = bottom - bottomSpace - 2 * dp;
            canvas.drawRect(left, line, right, line + (error != null || focused ? 2 : 1) * dp, paint);
        }
        paint.setTextSize(bottomTextSize);
        float baseline = bottom - 4 * dp - paint.descent();
        String count = maxCharacters > 0 ? length() + " / " + maxCharacters : "";
        float countWidth = paint.measureText(count);
        CharSequence below = error != null ? error : helperText;
        if (below != null) {
            paint.setColor(error != null ? errorColor : helperTextColor);
            CharSequence fitted = TextUtils.ellipsize(below.toString(), paint, right - left - countWidth - 8 * dp, TextUtils.TruncateAt.END);
            canvas.drawText(fitted.toString(), left, baseline, paint);
        }
        if (maxCharacters > 0) {
            paint.setColor(length() > maxCharacters ? errorColor : baseColor);
            canvas.drawText(count, right - countWidth, baseline, paint);
        }
    }
}

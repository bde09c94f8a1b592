package com.evnevia.liangcaico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The hidden input of VerifyCodeView: its cursor stays at the end, so digits are typed and
 * deleted in order, one box after another.
 */
public class CodeEditText extends AppCompatEditText {

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }
}

/*
 * Collects a six-digit SMS code. Typing goes into the hidden CodeEditText, and after each change
 * the text is spread one character per box, and the listener learns whether all boxes are filled.
 * The box array's length also sets the input limit, so adding a box raises the limit with it.
 */
package com.evnevia.liangcaico.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnevia.liangcaico.R;

/**
 * SMS code input: one box per digit (tv_0 to tv_5) over a hidden CodeEditText. Each change tells
 * the listener whether the code is complete.
 */
public class VerifyCodeView extends RelativeLayout {
    private final CodeEditText editText;
    private final TextView[] textViews;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_verify_code, this);
        editText = findViewById(R.id.edit_text_view);
        textViews = new TextView[]{findViewById(R.id.tv_0), findViewById(R.id.tv_1), findViewById(R.id.tv_2),
                findViewById(R.id.tv_3), findViewById(R.id.tv_4), findViewById(R.id.tv_5)};
        // The LengthFilter rejects a seventh character, so s.length() never exceeds the box count
        // and charAt stays in range.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textViews.length)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < textViews.length; i++) {
                    // Boxes past the text's end are cleared, so deleting from "1234" to "123"
                    // empties the fourth box.
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Without a listener only the boxes are updated.
                if (inputCompleteListener == null) {
                    return;
                }
                // Six characters call inputComplete; any shorter text, including an empty one
                // after deleting, calls invalidContent, so that call comes on every change that
                // leaves the code incomplete.
                if (s.length() == textViews.length) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The typed text as it stands, complete or not.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        /**
         * Every box holds a digit.
         */
        void inputComplete();

        /**
         * The code is not complete (yet or any more).
         */
        void invalidContent();
    }
}

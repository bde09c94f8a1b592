// Stand-in for cn.jeesoft.widget.pickerview.CharacterPickerWindow (not served): a PopupWindow with
// cancel / OK and a CharacterPickerView; OK passes the picked positions to the listener.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class CharacterPickerWindow extends PopupWindow {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final CharacterPickerView pickerView;
    private OnOptionsSelectListener listener;

    public CharacterPickerWindow(Context context) {
        super(context);
        pickerView = new CharacterPickerView(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            int[] options = pickerView.getCurrentItems();
            dismiss();
            listener.onOptionsSelect(options[0], options[1], options[2]);
        });
        bar.addView(ok);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(pickerView);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}

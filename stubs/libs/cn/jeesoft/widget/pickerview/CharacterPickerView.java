// Stand-in for cn.jeesoft.widget.pickerview.CharacterPickerView (not served): up to three linked
// option wheels (NumberPicker); each wheel's list follows the choices on the wheels before it.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class CharacterPickerView extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<List<String>> options2;
    private List<List<List<String>>> options3;

    public CharacterPickerView(Context context) {
        super(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(GONE);
            addView(wheels[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> link(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> link(2));
    }

    public void setPicker(List<String> options1) {
        setPicker(options1, null, null);
    }

    /**
     * The second wheel shows options2's list at the index picked on the first.
     */
    public void setPicker(List<String> options1, List<List<String>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheels[0], options1);
        link(1);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        link(1);
        wheels[1].setValue(option2);
        link(2);
        wheels[2].setValue(option3);
    }

    /**
     * The picked position on each wheel; 0 for an unused wheel.
     */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    /**
     * Refills wheel 1 (and so wheel 2) or wheel 2 from the positions picked before it.
     */
    private void link(int wheel) {
        if (wheel == 1) {
            fill(wheels[1], options2 == null ? null : options2.get(wheels[0].getValue()));
            link(2);
        } else {
            fill(wheels[2], options3 == null ? null : options3.get(wheels[0].getValue()).get(wheels[1].getValue()));
        }
    }

    private static void fill(NumberPicker wheel, List<String> values) {
        wheel.setVisibility(values == null ? GONE : VISIBLE);
        // The old names go first, so that a shorter range never indexes past them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values == null ? 0 : values.size() - 1);
        wheel.setDisplayedValues(values == null ? null : values.toArray(new String[0]));
        wheel.setValue(0);
    }
}

// Stand-in for the colour-picker widgets (top.defaults.colorpicker): the combined picker view a layout names; here a colour wheel.
package top.defaults.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class ColorPickerView extends ColorWheelView {
    public ColorPickerView(Context context, AttributeSet attrs) { super(context, attrs); }
}

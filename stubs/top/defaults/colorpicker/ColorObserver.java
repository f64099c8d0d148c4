// Stand-in for the colour-picker widgets (top.defaults.colorpicker): receiver of picked colours.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}

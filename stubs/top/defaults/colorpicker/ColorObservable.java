// Stand-in for the colour-picker widgets (top.defaults.colorpicker): a source of colours; a new subscriber hears the current colour at once.
package top.defaults.colorpicker;

public interface ColorObservable {
    void subscribe(ColorObserver observer);
}

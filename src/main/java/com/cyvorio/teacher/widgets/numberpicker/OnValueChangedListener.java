package com.cyvorio.teacher.widgets.numberpicker;

/**
 * NumberPicker 的值改变时的回调（onValueChange(picker, oldVal, newVal)）。
 */
public interface OnValueChangedListener extends android.widget.NumberPicker.OnValueChangeListener {
}

// Stand-in for a colour picker library: the OK-button listener type (declares no callback).
package com.flask.colorpicker.builder;

public interface ColorPickerClickListener {
}

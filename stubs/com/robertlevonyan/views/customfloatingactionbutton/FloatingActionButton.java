// Stand-in for CustomFloatingActionButton's view, which is not served here: a plain button that
// inflates from XML and shows the text its layout gives it.
package com.robertlevonyan.views.customfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

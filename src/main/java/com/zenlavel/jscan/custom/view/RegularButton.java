package com.zenlavel.jscan.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button in the regular font, as AsapRegular sets it for texts.
 */
public class RegularButton extends Button {

	public RegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Asap-Regular.ttf"));
	}
}

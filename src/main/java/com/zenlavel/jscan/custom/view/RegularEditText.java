package com.zenlavel.jscan.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field in the regular font, as AsapRegular sets it for texts.
 */
public class RegularEditText extends EditText {

	public RegularEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Asap-Regular.ttf"));
	}
}

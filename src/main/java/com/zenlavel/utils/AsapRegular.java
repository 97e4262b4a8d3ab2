/*
 * A TextView that applies the Asap-Regular font from the app's assets, whichever of the three
 * constructors the layout inflater or code calls.
 */
package com.zenlavel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class AsapRegular extends TextView {

	public AsapRegular(Context context) {
		super(context);
		setFont(context);
	}

	public AsapRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context);
	}

	public AsapRegular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context) {
		// Each view loads its own Typeface from the asset file rather than sharing one.
		Typeface fontAsapRegular = Typeface.createFromAsset(context.getAssets(),
				"fonts/Asap-Regular.ttf");
		setTypeface(fontAsapRegular);
	}
	
}

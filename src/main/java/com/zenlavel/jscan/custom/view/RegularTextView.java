package com.zenlavel.jscan.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlavel.utils.AsapRegular;

/**
 * The MedScan screens' name for a text in the regular font.
 */
public class RegularTextView extends AsapRegular {

	public RegularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Sets the typeface from the app's assets in both constructors, so views built in code and views
 * inflated from XML look alike. The one-argument form passes a null AttributeSet on.
 */
package com.brivelio.laundryapp.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that draws its text with the app's font, assets/shruti_regular.ttf. */
public class GujaratiTextView extends AppCompatTextView {

    public GujaratiTextView(Context context) {
        this(context, null);
    }

    public GujaratiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "shruti_regular.ttf"));
    }
}

/*
 * Maps a style number to a sans-serif Typeface and applies it through one lazily created instance.
 * The EditText and Button methods hand their views to setTextViewFont, since both classes extend
 * TextView.
 */
package com.cyveria.newyearparty.font;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Applies the app's text styles: 2 for values (regular), 3 for labels (medium) and 4 for headings
 * (bold). Any other style leaves the view's typeface as it is.
 */
public class Fonts {

    private static Fonts fonts;

    private Fonts() {
    }

    public static Fonts getInstance() {
        if (fonts == null) {
            fonts = new Fonts();
        }
        return fonts;
    }

    /**
     * A new Typeface is created on every call, and the default branch returns null so the caller
     * knows to leave the view unchanged.
     */
    private Typeface getTypeface(int style) {
        switch (style) {
            case 2:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            case 3:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case 4:
                return Typeface.create("sans-serif", Typeface.BOLD);
            default:
                return null;
        }
    }

    public void setTextViewFont(TextView textView, int style) {
        Typeface typeface = getTypeface(style);
        // A null view or an unknown style makes the call do nothing; for example, style 1 or style
        // 5 keeps the current face.
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setEditTextFont(EditText editText, int style) {
        setTextViewFont(editText, style);
    }

    public void setButtonFont(Button button, int style) {
        setTextViewFont(button, style);
    }
}

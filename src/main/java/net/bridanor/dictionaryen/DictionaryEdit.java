/*
 * Text box that shows a clear icon at its right edge whenever it holds text, and empties itself
 * when a tap ends over that icon. Every constructor runs init. init sizes the icon and sets its
 * initial state, then attaches a touch listener for the tap and a text watcher that refreshes the
 * icon and folds newlines into spaces. Calls to setTypeface have no effect.
 */
package net.bridanor.dictionaryen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class DictionaryEdit extends EditText {

    private Drawable imgCloseButton = getResources().getDrawable(R.drawable.remove);
    private boolean enableCheck = true;

    public DictionaryEdit(Context context) {
        super(context);
        init();
    }
    public DictionaryEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public DictionaryEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only the right slot changes; the left, top and bottom drawables are read back and passed
     * through unchanged.
     */
    void handleClearButton() {


        if (this.getText().toString().equals(""))
            // remove the clear button
            this.setCompoundDrawables(this.getCompoundDrawables() [0],
                    this.getCompoundDrawables()[1], null, this.getCompoundDrawables()[3]);
        else
            // add the clear button to the right
            this.setCompoundDrawables(this.getCompoundDrawables() [0],
                    this.getCompoundDrawables()[1], imgCloseButton, this.getCompoundDrawables()[3]);
    }

    void init() {

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its intrinsic size before first use.
        imgCloseButton.setBounds(0, 0, imgCloseButton.getIntrinsicWidth(), imgCloseButton.getIntrinsicHeight());
        handleClearButton();

        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DictionaryEdit et = DictionaryEdit.this;

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit zone starts one icon width inside the right padding: with width 400,
                // right padding 10 and a 48-pixel icon, any release past x 342 clears the text.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - imgCloseButton.getIntrinsicWidth()) {
                    et.setText("");
                }
                // Returning false lets the normal EditText touch handling run as well.
                return false;
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DictionaryEdit.this.handleClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing newlines are trimmed and inner ones become spaces; the flag
                // stops the setText below from re-entering this check.
                if (DictionaryEdit.this.getText().toString().indexOf("\n") >= 0 && enableCheck) {
                    enableCheck = false;
                    try {
                        DictionaryEdit.this.setText(DictionaryEdit.this.getText().toString().replace("\n", " ").trim());
                        }
                    finally {
                        enableCheck = true;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Empty override: typeface changes requested on this view are dropped.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        // Nothing
    }

    public void Execute(Activity act){
        // Nothing
    }
}

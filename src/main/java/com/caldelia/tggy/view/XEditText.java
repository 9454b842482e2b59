/*
 * Blocks emoji and other disallowed characters in an EditText. Each constructor attaches a
 * TextWatcher that records the text before each edit. When an edit inserts two or more characters
 * and the new text contains a character that isAllowedChar rejects, the watcher shows a toast,
 * restores the recorded text and puts the caret at the end. The ignoreTextChange flag stops that
 * restoring setText from overwriting the record or being checked again.
 */
package com.caldelia.tggy.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class XEditText extends EditText {

    private String hintText = "";
    private String secondaryText = "";

    /**
     * Set just before the restoring setText; the nested onTextChanged of that change clears it
     * again.
     */
    private boolean ignoreTextChange;
    private String lastText;
    private int lastSelectionEnd;
    private final Context context;


    public XEditText(Context context) {
        super(context);
        this.context = context;
        addTextWatcher();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextWatcher();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTextWatcher();
    }


    /**
     * Returns true at the first char outside the allowed ranges, so it also flags control
     * characters and not only emoji; an empty string returns false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }

        return false;
    }

    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreTextChange) {
                    // Takes the snapshot before the edit lands, so lastText is the text the field
                    // reverts to.
                    lastSelectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreTextChange) {
                    // A single typed emoji is a surrogate pair, so count is 2, while single-char
                    // input skips the scan; the whole text is scanned, not only the inserted part.
                    if (count >= 2) {//表情符号的字符长度最小为2
                        if (containsEmoji(s.toString())) {
                            ignoreTextChange = true;
                            Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            // setText re-enters the watcher synchronously, and because the flag is
                            // true, beforeTextChanged keeps the snapshot and onTextChanged only
                            // resets the flag.
                            setText(lastText);
                            Editable content = getText();
                            if (content instanceof Spannable) {
                                // Moves the caret to the end of the restored text rather than back
                                // to where it was.
                                Selection.setSelection(content, content.length());
                            }
                        }
                    }
                } else {
                    ignoreTextChange = false;
                }

            }
        });
    }

    @Override
    public boolean performClick() {
        if (!TextUtils.isEmpty(hintText) && !TextUtils.isEmpty(secondaryText)) {

        }
        return super.performClick();
    }

    private static boolean isAllowedChar(char codePoint) {
        // Surrogate halves 0xD800 to 0xDFFF fall outside every range, so any emoji stored as a
        // pair is rejected, as are 0xFFFE, 0xFFFF and control codes below 0x20 other than tab,
        // line feed and carriage return.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}

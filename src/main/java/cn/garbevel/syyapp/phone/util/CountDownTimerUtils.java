/*
 * Drives a TextView as a countdown button: while the timer ticks, the view shows a seconds counter
 * in grey and takes no clicks. On finish it restores a retry label, an accent color and
 * clickability. isClick mirrors that state so callers can tell whether a countdown is running.
 */
package cn.garbevel.syyapp.phone.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    /**
     * True before the first tick and again after onFinish, and false from the first tick until
     * then.
     */
    private boolean isClick = true;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    public boolean isClick() {
        return isClick;
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#3D5B99"));
        isClick = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Shows whole seconds by integer division: 59,500 ms left shows 59, and anything under
        // 1,000 ms shows 0.
        mTextView.setText(new StringBuilder("重新发送(")
                .append(millisUntilFinished / 1000)
                .append(")").toString());
        mTextView.setTextColor(Color.parseColor("#B7B7B7"));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        new ForegroundColorSpan(0xFFFF0000);
        mTextView.setText(spannableString);
        isClick = false;
    }
}

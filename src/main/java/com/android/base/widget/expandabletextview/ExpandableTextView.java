package com.android.base.widget.expandabletextview;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view whose content has highlighted runs (@mentions and links, each a Point of start and end
 * offset): they show in the highlight colour and a tap on one goes to the link listener; a tap
 * elsewhere stays the view's own click.
 */
public class ExpandableTextView extends AppCompatTextView {

    private final List<Point> highlights = new ArrayList<>();
    private int highlightTextColor;
    @Nullable
    private OnLinkClickListener linkClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        highlightTextColor = getCurrentTextColor();
        if (LinkTouchMovementMethod.getInstance() == null) {
            LinkTouchMovementMethod.setInstance(new LinkTouchMovementMethod());
        }
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        setHighlightColor(0);
    }

    /** The runs to highlight in the next {@link #setContent}; null clears them. */
    public void setHighlightTextIndex(@Nullable List<Point> indexes) {
        highlights.clear();
        if (indexes != null) {
            highlights.addAll(indexes);
        }
    }

    /** The runs of the mentioned users, as {@link #setHighlightTextIndex}. */
    public void setToUserIds(@Nullable List<Point> indexes) {
        setHighlightTextIndex(indexes);
    }

    public void setHighlightTextColor(int color) {
        highlightTextColor = color;
    }

    public void setContentTextColor(int color) {
        setTextColor(color);
    }

    public void setLinkClickListener(@Nullable OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    /**
     * Shows the content with its highlighted runs; a run that starts with "@" is a mention, any other
     * a link. Runs outside the content are left out.
     */
    public void setContent(@Nullable CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            setText(content);
            return;
        }
        SpannableString text = new SpannableString(content);
        for (Point point : highlights) {
            int start = Math.max(0, point.x);
            int end = Math.min(text.length(), point.y);
            if (start >= end) {
                continue;
            }
            String run = text.subSequence(start, end).toString();
            LinkType type = run.startsWith("@") ? LinkType.MENTION_TYPE : LinkType.LINK_TYPE;
            text.setSpan(new HighlightSpan(type, run), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    private class HighlightSpan extends ClickableSpan {
        private final LinkType type;
        private final String run;

        HighlightSpan(LinkType type, String run) {
            this.type = type;
            this.run = run;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (linkClickListener != null) {
                linkClickListener.onLinkClick(type, run, run);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(highlightTextColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Told of a tap on a highlighted run: its type, its text and the text it stands for. Pages that
     * only need the link text and the view tapped override the two-argument form.
     */
    public interface OnLinkClickListener {

        default void onLinkClick(LinkType type, String content, String selfContent) {
            onLinkClick(selfContent, View.NO_ID);
        }

        default void onLinkClick(String url, int clickableId) {
        }
    }
}

package com.android.base.widget.expandabletextview;

/** What a highlighted run of an {@link ExpandableTextView} is: an @mention or a link. */
public enum LinkType {
    MENTION_TYPE,
    LINK_TYPE
}

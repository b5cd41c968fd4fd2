/*
 * Mutable holder for a user ID list, a text string and a boolean flag. The setters store whatever
 * they are given, with no checks and no copying of the list.
 */
package io.im.android.sdk.models;

import java.util.List;

public class AtElem {
	private List<String> atUserList;
	private String text;
	private boolean isAtSelf;

	public List<String> getAtUserList() {
		return atUserList;
	}

	public String getText() {
		return text;
	}

	public boolean isAtSelf() {
		return isAtSelf;
	}

	public void setAtSelf(boolean atSelf) {
		isAtSelf = atSelf;
	}

	public void setAtUserList(List<String> atUserList) {
		this.atUserList = atUserList;
	}

	public void setText(String text) {
		this.text = text;
	}

}

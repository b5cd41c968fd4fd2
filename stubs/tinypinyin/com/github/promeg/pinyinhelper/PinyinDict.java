// Stand-in for TinyPinyin (not served): a dictionary of words whose pinyin is read as a whole.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Each word and its syllables in upper case. */
    Map<String, String[]> mapping();
}

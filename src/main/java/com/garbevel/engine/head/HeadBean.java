/*
 * Plain data holder that pairs a tag name and an origin type string with a Props object, which
 * groups the three ClipSources fields and the video Prop settings.
 */
package com.garbevel.engine.head;

public class HeadBean {

    private String originType;
    private Props props;
    private String tagName;

    public String getOriginType() {
        return originType;
    }

    public Props getProps() {
        return props;
    }

    public String getTagName() {
        return tagName;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public void setProps(Props props) {
        this.props = props;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}

/*
 * Pairs an original content tag with the tag and file path of its compressed copy. The fields are
 * package-private, so classes in this package can set them without the setters.
 */
package com.app.base.upload.video.bean;

public class QetagTransform {

    String originalEtag;

    String compressEtag;
    String compressPath;

    public String getCompressEtag() {
        return compressEtag;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getOriginalEtag() {
        return originalEtag;
    }

    public void setCompressEtag(String compressEtag) {
        this.compressEtag = compressEtag;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setOriginalEtag(String originalEtag) {
        this.originalEtag = originalEtag;
    }
}

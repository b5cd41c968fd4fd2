package com.app.base.qj.plt;

/**
 *
 * <b>功能描述：</b>图片资源
 */
public class PLTImageItem extends PLTResourceItem {
}

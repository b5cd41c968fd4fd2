package com.app.base.push

/**
 * Holds no data; only its arrival triggers a refresh.
 */
class RefreshMessageEvent

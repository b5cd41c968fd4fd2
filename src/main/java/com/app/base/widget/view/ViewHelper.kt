package com.app.base.widget.view

/** View helpers shared by the fragments of one activity, one per activity. */
class ViewHelper

/*
 * Empty interface that declares no members and carries no behaviour.
 */
package com.app.base.app

interface AppMarker

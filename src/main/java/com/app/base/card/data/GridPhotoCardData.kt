/*
 * Holds the media covers that a grid photo card lays out; the list is empty by default.
 */
package com.app.base.card.data

import com.app.base.data.api.MixMedia

data class GridPhotoCardData(
    var coverList: List<MixMedia> = arrayListOf()
)

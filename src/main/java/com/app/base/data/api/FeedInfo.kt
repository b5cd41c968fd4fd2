package com.app.base.data.api

import android.os.Parcel
import android.os.Parcelable
import com.app.base.data.models.TextTag
import com.app.base.data.models.User

open class FeedInfo(
    val user: User? = null,
    val PostId: String = "",
    val Text: String = "",
    val Title: String = "",
    val RichContent: List<TextTag>? = null,
    val B: Int = 0,
    val UserId: String = "",
    val GroupId: String = "",
    val Attribute: Int = 0,
    val ShowType: Int = -1,
    var LikeCount: Int = 0,
    val CommentCount: Int = 0,
    val FirstCommentCount: Int = 0,
    val CreateTime: Long = 0L,
    val UpdateTime: Long = 0L,
    val HasLike: Boolean = false,
    val User: UserInfo? = null,
    val Group: SimpleGroupInfo? = null,
    val CommentReplies: List<CommentReplies>? = null,
    val LikeInfos: List<UserInfo>? = null,
    var CoverURL: String ="",
    var VideoURL: String = "",
    var VideoID: String? = "",
    var Type: Int = 0,
    var Status: Int = 0,
    val FailReason: String = "",
    var StickStatus: Int = 0,
    var AlbumId: Long = 0,
    val CustomActivityShare: CustomActivityShare? = null,
    val Activity: ActivityInPost? = null,
    val Label: String = "",
    val SubGroup: SimpleGroupInfo? = null,
    val Labels: MutableList<LabelBean> = mutableListOf(),
    var BoardID: String = "",
    val RelationId: String = "",
    val RichResource: List<TextTag>? = null,
) : Parcelable {
    /**
     * 0 means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the format itself. createFromParcel reads in exactly this sequence,
     * so changing the order on one side only shifts every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Nullable objects get a 1 or 0 presence marker before their contents, and the reader
            // treats any nonzero marker as present.
            if (user != null) {
                writeInt(1)
                user.writeToParcel(parcel,0)
            }else{
                writeInt(0)

            }
            writeString(PostId)
            writeString(Text)
            writeString(Title)
            // nullable lists: presence flag, then size and items
            if (RichContent != null) {
                writeInt(1)
                writeInt(RichContent.size)
                RichContent.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeInt(B)
            writeString(UserId)
            writeString(GroupId)
            writeInt(Attribute)
            writeInt(ShowType)
            writeInt(LikeCount)
            writeInt(CommentCount)
            writeInt(FirstCommentCount)
            writeLong(CreateTime)
            writeLong(UpdateTime)
            // The Boolean is stored as an int because it is read back as readInt() != 0.
            writeInt(if (HasLike) {
                1
            } else {
                0
            })
            if (User != null) {
                writeInt(1)
                User.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            if (Group != null) {
                writeInt(1)
                Group.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            if (CommentReplies != null) {
                writeInt(1)
                writeInt(CommentReplies.size)
                CommentReplies.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            if (LikeInfos != null) {
                writeInt(1)
                writeInt(LikeInfos.size)
                LikeInfos.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(CoverURL)
            writeString(VideoURL)
            // VideoID is the only nullable String. writeString accepts null, and the matching read
            // has no !!.
            writeString(VideoID)
            writeInt(Type)
            writeInt(Status)
            writeString(FailReason)
            writeInt(StickStatus)

            writeLong(AlbumId)

            if (CustomActivityShare != null) {
                writeInt(1)
                CustomActivityShare.writeToParcel(parcel,0)
            } else {
                writeInt(0)
            }
            if (Activity != null) {
                writeInt(1)
                Activity.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            writeString(Label)
            if (SubGroup != null) {
                writeInt(1)
                SubGroup.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            // Labels is non-null, so it gets a size but no presence flag. An empty list writes 0
            // and reads back as an empty list.
            writeInt(Labels.size)
            Labels.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(BoardID)
            writeString(RelationId)

            if (RichResource != null) {
                writeInt(1)
                writeInt(RichResource.size)
                RichResource.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives FeedInfo the static CREATOR field that Parcel looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<FeedInfo>{
        override fun createFromParcel(source: Parcel): FeedInfo {
            return source.run {
                // Arguments are positional. Each read must match the constructor parameter order
                // and the write order in writeToParcel, so a new field has to go in at the same
                // place in all three.
                FeedInfo(
                    if (readInt()!=0) {
                        User.CREATOR.createFromParcel(this)
                    }else{
                        null},
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt()!=0) {
                        // A present but empty list writes flag 1 and size 0, and reads back as an
                        // empty list rather than null. For example, flag 1, size 2 and two tags
                        // give a two-element list.
                        val size = readInt()
                        val arrayList = ArrayList<TextTag>(size)
                        repeat(size) {
                            arrayList.add(TextTag.CREATOR.createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readInt() != 0,
                    if (readInt()!=0) {
                        UserInfo.CREATOR.createFromParcel(this)
                    }else{
                        null
                    },
                    if (readInt()!=0) {
                        SimpleGroupInfo.CREATOR.createFromParcel(this)
                    }else{
                        null
                    },
                    if (readInt() != 0) {
                        val size = readInt()
                        val arrayList = ArrayList<CommentReplies>(size)
                        repeat(size) {
                            arrayList.add(CommentReplies.CREATOR.createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                    if (readInt() != 0) {
                        val size = readInt()
                        val arrayList = ArrayList<UserInfo>(size)
                        repeat(size) {
                            arrayList.add(UserInfo.CREATOR.createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                    readString()!!,
                    readString()!!,
                    readString(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readInt(),
                    readLong(),
                    if (readInt()!=0) {
                        CustomActivityShare.CREATOR.createFromParcel(source)
                    }else{
                        null},
                    if (readInt()!=0) {
                        ActivityInPost.CREATOR.createFromParcel(source)
                    }else{
                        null},
                    readString()!!,
                    if (readInt()!=0) {
                        SimpleGroupInfo.CREATOR.createFromParcel(this)
                    }else{
                        null},
                    readInt().let { size ->
                        ArrayList<LabelBean>(size).apply {
                            repeat(size){
                                add(LabelBean.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    readString()!!,
                    readString()!!,
                    if (readInt()!=0) {
                        val size = readInt()
                        val arrayList = ArrayList<TextTag>(size)
                        repeat(size) {
                            arrayList.add(TextTag.CREATOR.createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                )
            }

        }

        /**
         * Entries start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<FeedInfo?> {
            return arrayOfNulls(size)
        }

    }
}

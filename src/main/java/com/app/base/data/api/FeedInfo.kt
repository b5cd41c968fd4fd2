/*
 * Holds one feed post as Gson parses it from JSON, with the @SerializedName keys mapping server
 * fields onto constructor properties, and lets the post pass between Android components as a
 * Parcelable. writeToParcel writes each property in a fixed sequence, and CREATOR.createFromParcel
 * reads the values back in that same sequence and passes them positionally to the constructor. The
 * write order, the read order and the constructor parameter order must therefore stay aligned.
 * Nested objects and nullable values are preceded by an int flag, lists carry their size, and
 * nested types are rebuilt through creatorOf, which finds each type's static CREATOR by
 * reflection.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.app.base.data.models.TextTag
import com.app.base.data.models.User

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 * Gson can build objects through it, so keys missing from the JSON keep their defaults; for
 * example, showType stays -1. A new property needs a write in writeToParcel and a read at the
 * matching position in createFromParcel.
 */
open class FeedInfo(
    val user: User? = null,
    @SerializedName("PostId")
    val postId: String = "",
    @SerializedName("Text")
    val text: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("RichContent")
    val richContent: List<TextTag>? = null,
    @SerializedName("B")
    val b: Int = 0,
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("Attribute")
    val attribute: Int = 0,
    @SerializedName("ShowType")
    val showType: Int = -1,
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    @SerializedName("CommentCount")
    val commentCount: Int = 0,
    @SerializedName("FirstCommentCount")
    val firstCommentCount: Int = 0,
    @SerializedName("CreateTime")
    val createTime: Long = 0L,
    @SerializedName("UpdateTime")
    val updateTime: Long = 0L,
    @SerializedName("HasLike")
    val hasLike: Boolean = false,
    val User: UserInfo? = null,
    @SerializedName("Group")
    val group: SimpleGroupInfo? = null,
    @SerializedName("CommentReplies")
    val commentReplies: List<CommentReplies>? = null,
    @SerializedName("LikeInfos")
    val likeInfos: MutableList<UserInfo>? = null,
    @SerializedName("CoverURL")
    var coverURL: String ="",
    @SerializedName("VideoURL")
    var videoURL: String = "",
    @SerializedName("VideoID")
    var videoID: String? = "",
    @SerializedName("Type")
    var type: Int = 0,
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("FailReason")
    val failReason: String = "",
    @SerializedName("StickStatus")
    var stickStatus: Int = 0,
    @SerializedName("AlbumId")
    var albumId: Long = 0,
    @SerializedName("CustomActivityShare")
    val customActivityShare: CustomActivityShare? = null,
    @SerializedName("Activity")
    val activity: ActivityInPost? = null,
    @SerializedName("Label")
    val label: String = "",
    @SerializedName("SubGroup")
    val subGroup: SimpleGroupInfo? = null,
    @SerializedName("Labels")
    val labels: MutableList<LabelBean> = mutableListOf(),
    @SerializedName("BoardID")
    var boardID: String = "",
    @SerializedName("RelationId")
    val relationId: String = "",
    @SerializedName("RichResource")
    val richResource: List<TextTag>? = null,
) : Parcelable {
    // Returning 0 declares that the written contents include no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nested objects are written inline through their own writeToParcel rather than
    // writeParcelable, so no class name goes into the parcel and the reader must know the type
    // expected at each position. Each nullable object gets a 1 or 0 flag first: a null user writes
    // only 0, while a present one writes 1 followed by its own fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (user != null) {
                writeInt(1)
                user.writeToParcel(parcel,0)
            }else{
                writeInt(0)

            }
            writeString(postId)
            writeString(text)
            writeString(title)
            // nullable lists: presence flag, then size and items
            if (richContent != null) {
                writeInt(1)
                writeInt(richContent.size)
                richContent.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeInt(b)
            writeString(userId)
            writeString(groupId)
            writeInt(attribute)
            writeInt(showType)
            writeInt(likeCount)
            writeInt(commentCount)
            writeInt(firstCommentCount)
            writeLong(createTime)
            writeLong(updateTime)
            // The Boolean travels as an int, and createFromParcel maps any nonzero value back to
            // true.
            writeInt(if (hasLike) {
                1
            } else {
                0
            })
            // User and user are separate properties of different types, UserInfo and User, and
            // each has its own flag and slot in the sequence.
            if (User != null) {
                writeInt(1)
                User.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            if (group != null) {
                writeInt(1)
                group.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            // With two replies this writes 1, 2 and then each reply. An empty list writes 1 and 0
            // and reads back as an empty list, unlike null, which writes only 0 and reads back as
            // null.
            if (commentReplies != null) {
                writeInt(1)
                writeInt(commentReplies.size)
                commentReplies.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            if (likeInfos != null) {
                writeInt(1)
                writeInt(likeInfos.size)
                likeInfos.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(coverURL)
            writeString(videoURL)
            // videoID is the only nullable String. writeString accepts null, and the matching read
            // has no !!.
            writeString(videoID)
            writeInt(type)
            writeInt(status)
            writeString(failReason)
            writeInt(stickStatus)

            // albumId is a Long, so it is written with writeLong to match the readLong in
            // createFromParcel. A mismatched width here would shift every later read.
            writeLong(albumId)

            if (customActivityShare != null) {
                writeInt(1)
                customActivityShare.writeToParcel(parcel,0)
            } else {
                writeInt(0)
            }
            if (activity != null) {
                writeInt(1)
                activity.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            writeString(label)
            if (subGroup != null) {
                writeInt(1)
                subGroup.writeToParcel(parcel, 0)
            }else{
                writeInt(0)
            }
            // labels is non-null, so it gets a size but no presence flag. An empty list writes 0
            // and reads back as an empty list.
            writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(boardID)
            writeString(relationId)

            // This is the final slot in the sequence, and the last constructor argument in
            // createFromParcel reads it with the same flag, size and items layout.
            if (richResource != null) {
                writeInt(1)
                writeInt(richResource.size)
                richResource.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    // Because the companion is named CREATOR, Kotlin exposes it as a static CREATOR field on
    // FeedInfo, which is the field the Android framework looks up when unparcelling this class.
    companion object CREATOR : Parcelable.Creator<FeedInfo>{
        /**
         * Inside source.run, this and source are the same Parcel, so the mixed use of both reads
         * from one stream position. Kotlin evaluates the arguments left to right, and that is what
         * ties each read to its constructor parameter. Each readString()!! throws
         * NullPointerException if a null string sits at that slot.
         */
        override fun createFromParcel(source: Parcel): FeedInfo {
            return source.run {
                FeedInfo(
                    if (readInt()!=0) {
                        creatorOf<User>().createFromParcel(this)
                    }else{
                        null},
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt()!=0) {
                        // The size read here sets the ArrayList's capacity up front, and repeat
                        // reads exactly that many TextTag records so that the stream then stands
                        // at the int for b.
                        val size = readInt()
                        val arrayList = ArrayList<TextTag>(size)
                        repeat(size) {
                            arrayList.add(creatorOf<TextTag>().createFromParcel(source))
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
                        creatorOf<UserInfo>().createFromParcel(this)
                    }else{
                        null
                    },
                    if (readInt()!=0) {
                        creatorOf<SimpleGroupInfo>().createFromParcel(this)
                    }else{
                        null
                    },
                    if (readInt() != 0) {
                        val size = readInt()
                        val arrayList = ArrayList<CommentReplies>(size)
                        repeat(size) {
                            arrayList.add(creatorOf<CommentReplies>().createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                    if (readInt() != 0) {
                        val size = readInt()
                        val arrayList = ArrayList<UserInfo>(size)
                        repeat(size) {
                            arrayList.add(creatorOf<UserInfo>().createFromParcel(source))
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
                        creatorOf<CustomActivityShare>().createFromParcel(source)
                    }else{
                        null},
                    if (readInt()!=0) {
                        creatorOf<ActivityInPost>().createFromParcel(source)
                    }else{
                        null},
                    readString()!!,
                    if (readInt()!=0) {
                        creatorOf<SimpleGroupInfo>().createFromParcel(this)
                    }else{
                        null},
                    readInt().let { size ->
                        ArrayList<LabelBean>(size).apply {
                            repeat(size){
                                add(creatorOf<LabelBean>().createFromParcel(source))
                            }
                        }
                    },
                    readString()!!,
                    readString()!!,
                    if (readInt()!=0) {
                        val size = readInt()
                        val arrayList = ArrayList<TextTag>(size)
                        repeat(size) {
                            arrayList.add(creatorOf<TextTag>().createFromParcel(source))
                        }
                        arrayList
                    }else{
                        null},
                )
            }

        }

        /**
         * The framework calls this for typed arrays of FeedInfo. Every slot starts as null and is
         * filled in by the caller.
         */
        override fun newArray(size: Int): Array<FeedInfo?> {
            return arrayOfNulls(size)
        }

    }
}

/** The CREATOR that @Parcelize gives T, which Kotlin source cannot name directly. */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>

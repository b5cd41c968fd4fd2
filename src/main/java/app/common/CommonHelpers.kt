// Reaches @PublishedApi internals of the stdlib and kotlinx.coroutines (noImpl, cancelConsumed, KotlinNothingValueException).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common

import android.graphics.Canvas
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import cn.garbevel.common.xlog.xLog
import cn.garbevel.syyapp.main.presentation.comment.CommentDetailFragment
import cn.garbevel.syyapp.main.presentation.feed.FeedEventObserver
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.me.PostEventObserver
import cn.garbevel.syyapp.main.presentation.me.PostFragment

import com.alibaba.fastjson.asm.Label
import com.alibaba.fastjson.asm.MethodVisitor
import com.alibaba.fastjson.parser.JSONLexerBase
import com.android.base.data.Resource
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.livedata.base.ResourceBus
import com.google.protobuf.DescriptorProtos
import com.googlecode.mp4parser.RequiresParseDetailAspect
import com.googlecode.mp4parser.h264.read.CAVLCReader
import com.huawei.hms.support.log.HMSLog
import com.meizu.cloud.pushinternal.DebugLogger
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.open.utils.m
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.commonsdk.debug.UMLogUtils
import com.vivo.push.util.p

import io.im.android.sdk.base.data.IMProto

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Objects

import kotlin.KotlinNothingValueException
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.noImpl

import me.bribevan.widget.common.XngTextView

import org.xbill.DNS.TextParseException
import org.xbill.DNS.Tokenizer

fun stackTrace(): Array<StackTraceElement> = Throwable().stackTrace

/**
 * Captured at the point of the call: the first element is the frame of stackTrace itself, and its
 * caller follows.
 */
fun String?.lengthPlus(n: Int): Int = toString().length + n

fun TextView.hideViewAndResolve(name: String, view: TextView, container: ContainerViewHolder, id: Int): View {
    // Only a Java caller can pass a null receiver here; the check throws, naming the given
    // expression, before any view is hidden.
    Intrinsics.checkNotNullExpressionValue(this, name)
    // The hidden view is the view argument, not the receiver, so the two may be different views.
    ViewUtils.hide(view)
    return container.getView(id)
}

/**
 * The builder keeps what is appended and the whole content is returned: a builder holding "x" with
 * (true, ';') gives "xtrue;".
 */
fun StringBuilder.appendBoolChar(b: Boolean, c: Char): String { append(b); append(c); return toString() }

fun TextView.showViewAndResolve(name: String, view: TextView, container: ContainerViewHolder, id: Int): View {
    Intrinsics.checkNotNullExpressionValue(this, name)
    // Same flow as hideViewAndResolve, but the view argument is made visible.
    ViewUtils.show(view)
    return container.getView(id)
}

fun StringBuilder.appendBoolString(b: Boolean, s: String): String { append(b); append(s); return toString() }

fun TextView.setTextAndResolve(name: String, text: String, container: ContainerViewHolder, id: Int): View {
    Intrinsics.checkNotNullExpressionValue(this, name)
    // Unlike the hide and show helpers, the text is set on the receiver itself, after the null
    // check.
    setText(text)
    return container.getView(id)
}

/**
 * The size is appended as a number: a builder holding "n=" and a three-element list give "n=3".
 */
fun List<*>.appendListSize(builder: StringBuilder): String { builder.append(size); return builder.toString() }

fun TextView.getLayoutParamsOrThrow(name: String, message: String): ViewGroup.LayoutParams {
    Intrinsics.checkNotNullExpressionValue(this, name)
    // Throws NullPointerException carrying the message when the view has no layout params set.
    return Objects.requireNonNull(layoutParams, message)
}

/**
 * StringBuffer rather than StringBuilder, so later appends are synchronized.
 */
fun String.createStringBuffer(): StringBuffer = StringBuffer().append(this)

fun AppCompatActivity.beginFragmentTransaction(name: String): FragmentTransaction {
    // The transaction is only begun; the caller must add operations and commit it.
    val transaction = supportFragmentManager.beginTransaction()
    Intrinsics.checkNotNullExpressionValue(transaction, name)
    return transaction
}

fun Char.createBuilderFromChar(): StringBuilder = StringBuilder().append(this)

fun Fragment.getDefaultViewModelFactory(activityName: String, factoryName: String): ViewModelProvider.Factory {
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    val activity = requireActivity()
    Intrinsics.checkExpressionValueIsNotNull(activity, activityName)
    // The factory comes from the activity, so ViewModels built with it use the activity's defaults
    // rather than the fragment's.
    val factory = activity.defaultViewModelProviderFactory
    Intrinsics.checkExpressionValueIsNotNull(factory, factoryName)
    return factory
}

/**
 * The Int receiver sets only the initial capacity, not the content:
 * 16.createBuilderWithCapacity("ab") holds "ab", and a negative receiver throws.
 */
fun Int.createBuilderWithCapacity(s: String): StringBuilder = StringBuilder(this).append(s)

fun Fragment.getViewModelStore(activityName: String, storeName: String): ViewModelStore {
    val activity = requireActivity()
    Intrinsics.checkExpressionValueIsNotNull(activity, activityName)
    // This is the activity's store, so ViewModels kept in it outlive this fragment and are shared
    // with other fragments of the same activity.
    val store = activity.viewModelStore
    Intrinsics.checkExpressionValueIsNotNull(store, storeName)
    return store
}

/**
 * As in createBuilderWithCapacity, the receiver is a capacity; only the four strings become
 * content, in order.
 */
fun Int.createBuilderConcat4(s1: String, s2: String, s3: String, s4: String): StringBuilder =
    StringBuilder(this).append(s1).append(s2).append(s3).append(s4)

/**
 * n = 1 gives the last char ("abc" gives 'c'); n = 0 or n greater than the length throws
 * StringIndexOutOfBoundsException.
 */
fun String.charFromEnd(n: Int): Char = get(length - n)

fun TextView.createEmptyBuilder(name: String): StringBuilder {
    // The receiver is used only for the null check; the builder is always new and empty.
    Intrinsics.checkNotNullExpressionValue(this, name)
    return StringBuilder()
}

fun MethodVisitor.callAsmAndCreate(a: Int, b: Int): Label {
    this.visitMaxs(a, b)
    // The returned label is new and not yet placed; the caller decides where to visit it.
    return Label()
}

fun TextView.appendToNewBuilder(name: String, s: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(this, name)
    // A new builder is made on each call, so nothing carries over between calls.
    return StringBuilder().append(s)
}

/**
 * Reads through the app component on each call; the value is not cached here.
 */
fun getAppContextValue(): Any? = AppContext.appComponent().appDataSourceProvider().get()

fun MethodVisitor.invokeAsmAndCreateBuilder(a: Int, b: String, c: String, d: String): StringBuilder {
    // The four values go straight through in the same order; the builder returned is new and
    // empty.
    visitMethodInsn(a, b, c, d)
    return StringBuilder()
}

fun Int.getDescriptorProtosMessageType(): Any? =
    DescriptorProtos.getDescriptor().messageTypes.get(this)

/**
 * Int arithmetic wraps on overflow; "a".hashCode() is 97, so "a".hashCodeMix(1, 31) is (97 + 1) *
 * 31 = 3038.
 */
fun String.hashCodeMix(n: Int, m: Int): Int = (hashCode() + n) * m

fun Int.getImProtoMessageType(): Any? =
    IMProto.getDescriptor().messageTypes.get(this)

fun String.createBuilderFrom(): StringBuilder = StringBuilder().append(this)

/**
 * The char is read before the block runs, so an index out of range throws and the block is not
 * called.
 */
fun CharSequence.invokeWithCharAt(n: Int, block: (Char) -> Any?): Any? = block(get(n))

/**
 * "id=".concatStringIntString(5, ";") builds "id=5;".
 */
fun String.concatStringIntString(n: Int, s: String): StringBuilder = StringBuilder().append(this).append(n).append(s)

/**
 * n = 1 gives the last element; n = 0 or n greater than the size throws IndexOutOfBoundsException.
 */
fun List<*>.getFromEnd(n: Int): Any? = get(size - n)

fun String.concatMixed5(n1: Int, m1: String, n2: Int, m2: String): StringBuilder =
    StringBuilder().append(this).append(n1).append(m1).append(n2).append(m2)

/**
 * This and the UInt, ULong and UShort variants below read one element at index n and hand it to
 * the block, whose result is returned unchanged.
 */
fun kotlin.UByteArray.invokeWithUByte(n: Int, block: (kotlin.UByte) -> Any?): Any? = block(get(n))

fun String.concatStringLongString(n: Long, s: String): StringBuilder = StringBuilder().append(this).append(n).append(s)

fun kotlin.UIntArray.invokeWithUInt(n: Int, block: (kotlin.UInt) -> Any?): Any? = block(get(n))

/**
 * Here the String receiver is initial content, unlike the Int receivers above, which only set a
 * capacity.
 */
fun String.createBuilderFromString(s: String): StringBuilder = StringBuilder(this).append(s)

fun kotlin.ULongArray.invokeWithULong(n: Int, block: (kotlin.ULong) -> Any?): Any? = block(get(n))

fun String.concatBuilder2(s: String): StringBuilder = StringBuilder().append(this).append(s)

fun kotlin.UShortArray.invokeWithUShort(n: Int, block: (kotlin.UShort) -> Any?): Any? = block(get(n))

fun String.concatBuilder3(s1: String, s2: String): StringBuilder = StringBuilder().append(this).append(s1).append(s2)

/**
 * scaleOffset(2f, 1f, 10f, 5f) is (2 - 1) * 10 + 5 = 15.
 */
fun scaleOffset(scaleX: Float, left: Float, middleX: Float, pivotX: Float): Float = (scaleX - left) * middleX + pivotX

fun String.concatBuilder5(s1: String, s2: String, s3: String, s4: String): StringBuilder =
    StringBuilder().append(this).append(s1).append(s2).append(s3).append(s4)

/**
 * Read from the data source on each call, so it follows whichever user is current at that time.
 */
fun getCurrentUserId(): String = AppContext.appDataSource().user().id

fun org.mp4parser.aspectj.lang.JoinPoint.beforeAspectAndCreateBuilder(stackTrace: String): StringBuilder {
    // The aspect's before step runs first; the builder is created only if it returns normally.
    RequiresParseDetailAspect.aspectOf().before(this)
    return StringBuilder(stackTrace)
}

/**
 * Capacity again from the receiver: 8.buildWithCapacity("n", 3) returns "n3".
 */
fun Int.buildWithCapacity(s: String, n: Int): String = StringBuilder(this).append(s).append(n).toString()

/**
 * Any list already stored under the key is replaced; the new empty list is returned so the caller
 * can fill it in place.
 */
fun LinkedHashMap<Any?, ArrayList<Any?>>.putNewListInLinkedMap(key: Any?): ArrayList<Any?> { val l = ArrayList<Any?>(); put(key, l); return l }

fun Int.buildFormatted(a: String, b: String, c: String): String = StringBuilder(this).append(a).append(b).append(c).toString()

@Throws(IOException::class)
fun readUEWithKey(s: String, n: Int, s2: String, reader: CAVLCReader): Int = reader.readUE(StringBuilder(s).append(n).append(s2).toString())

fun Class<*>.appendClassName(sb: StringBuilder): String { sb.append(this.getName()); return sb.toString() }

/**
 * Same replace-and-return rule as putNewListInLinkedMap, for any mutable map.
 */
fun MutableMap<Any?, ArrayList<Any?>>.putNewListInMap(key: Any?): ArrayList<Any?> { val l = ArrayList<Any?>(); put(key, l); return l }

/**
 * The key is the builder's prior content plus the class name, and the builder keeps the appended
 * name. The key's channel belongs to observer's page: it is dropped when observer is destroyed.
 */
fun Class<*>.appendClassNameAndNotify(sb: StringBuilder, resourceBus: ResourceBus, observer: CommentDetailFragment): String {
    sb.append(this.getName())
    val key = sb.toString()
    // Registration uses the full key just built, so later posts must use the same string, prior
    // content included.
    resourceBus.register(key, observer)
    return key
}

/**
 * A plain mutable HashMap with one entry, which callers may add to.
 */
fun String.createSingleEntryMap(value: String): HashMap<String, String> { val m = HashMap<String, String>(); m.put(this, value); return m }

fun String.concatStringInt(n: Int): String = this + n

/**
 * If key2 equals the receiver, the second put overwrites the first: "k".createTwoEntryMap("a",
 * "k", "b") gives {k=b}.
 */
fun String.createTwoEntryMap(value1: String, key2: String, value2: String): HashMap<String, String> { val m = HashMap<String, String>(); m.put(this, value1); m.put(key2, value2); return m }

/**
 * The three parts are summed into one index before reading, e.g. 1 + 2 + 3 reads index 6; the sum
 * wraps on Int overflow.
 */
fun readCharAtSum(a: Int, b: Int, c: Int, parser: com.alibaba.fastjson.parser.JSONScanner): Char = parser.charAt(a + b + c)

fun String.concatStringIntStr(n: Int, s: String): String = this + n + s

/**
 * n is written first, then the list size; the caller must write each element from the iterator, in
 * order, so a reader can read them back the same way.
 */
fun Parcel.writeIntAndListIterator(n: Int, list: List<Any?>): Iterator<Any?> { writeInt(n); writeInt(list.size); return list.iterator() }

/**
 * Same summed index as readCharAtSum, for any JSONLexerBase.
 */
fun readCharAtSumParser(a: Int, b: Int, c: Int, parser: JSONLexerBase): Char = parser.charAt(a + b + c)

fun String.concatStringIntStrInt(n1: Int, s: String, n2: Int): String = this + n1 + s + n2

/**
 * The size is written before the elements, so a reader knows how many follow.
 */
fun List<Any?>.writeSizeAndIterator(parcel: Parcel): Iterator<Any?> { parcel.writeInt(size); return iterator() }

/**
 * (1..5).intRangeEndPlus(2) is 7; an empty range such as 5..1 still uses its end, giving 1 + n.
 */
fun IntRange.intRangeEndPlus(n: Int): Int = endInclusive + n

fun String.concatStringLong(n: Long): String = this + n

fun throwNoImpl(): KotlinNothingValueException {
    // noImpl has return type Nothing, so this call ends by throwing.
    noImpl()
    return KotlinNothingValueException()
}

/**
 * A null message is appended as "null"; the tag and the builder text are then passed to p.a.
 */
fun Exception.logExceptionVivo(builder: StringBuilder, tag: String) { builder.append(message); p.a(tag, builder.toString()) }

/**
 * The fragment is joined through its toString().
 */
fun String.concatFragment(s: Fragment, e: String): String = this + s + e

fun Class<*>.createMutableProperty(n: String, m: String, i: Int): KMutableProperty1<*, *> =
    Reflection.mutableProperty1(MutablePropertyReference1Impl(this, n, m, i))

/**
 * toString() includes the exception's class name, unlike the helpers that append only message.
 */
fun Exception.logExceptionXLog(builder: StringBuilder, tag: String) { builder.append(toString()); xLog.e(tag, builder.toString()) }

/**
 * Integer division truncates toward zero: 25.computeRatioOffset(5, 10, 3) is 20 / 10 + 3 = 5; a
 * range of 0 throws ArithmeticException.
 */
fun Int.computeRatioOffset(startValue: Int, range: Int, scale: Int): Int = (this - startValue) / range + scale

fun Class<*>.createProperty(n: String, m: String, i: Int): KProperty1<*, *> =
    Reflection.property1(PropertyReference1Impl(this, n, m, i))

/**
 * The receiver is the message and tag comes last; they are swapped into Log.d's tag-first order.
 */
fun String.logDebugConcat(n: Int, tag: String) { android.util.Log.d(tag, this + n) }

/**
 * A File joins as its path string.
 */
fun String.concatFile(f: File): String = this + f

fun String.createTokenizerException(s: String, t: Tokenizer): TextParseException =
    t.exception(StringBuffer().append(this).append(s).toString())

fun String.logInfoHuawei(n: Int, tag: String) { HMSLog.i(tag, this + n) }

fun String.concatFileString(f: File, s: String): String = this + f + s

fun restoreCanvasCount(start: Int, canvas: Canvas, previousCount: Int, end: Int) {
    InlineMarker.finallyStart(start)
    // Pops every save above previousCount; the count normally comes from an earlier save() on the
    // same canvas.
    canvas.restoreToCount(previousCount)
    InlineMarker.finallyEnd(end)
}

fun String.encodeBase64ToBuffer(flags: Int, builder: StringBuilder, buffer: StringBuffer) {
    // The Base64 text of the bytes from m.j goes into builder, with flags such as Base64.NO_WRAP
    // passed through.
    builder.append(Base64.encodeToString(m.j(this), flags))
    // buffer gets the whole builder content, including anything the builder held before this call.
    buffer.append(builder.toString())
}

fun String.concatException(e: Exception): String = this + e

/**
 * A null receiver throws NullPointerException; the sum wraps: UInt.MAX_VALUE with n = 1 gives 0u.
 */
fun kotlin.UInt?.addUnsignedInt(n: Int): kotlin.UInt = (this!!.toInt() + n).toUInt()

fun String.logErrorWithException(e: Exception, tag: String) { android.util.Log.e(tag, this + e) }

/**
 * A null object is joined as "null".
 */
fun String.concatObject(o: Any?): String = this + o

fun <T> observeFeed(i: Int, action: FeedFragment, data: LiveData<T>, owner: FeedFragment) {
    // The fragment is both the lifecycle owner and the observer's target, so delivery stops once
    // its lifecycle is destroyed; i goes to the observer unchanged.
    data.observe(owner, FeedEventObserver<T>(i, action))
}

fun String.postLiveDataValue(valueName: String, bus: ResourceBus, name: String, obj: Any?) {
    // The receiver is only null-checked; the value posted is obj.
    Intrinsics.checkNotNullExpressionValue(this, valueName)
    // postValue hands the value to the main thread later; if several are posted before that, only
    // the last is delivered.
    bus.channel<Any?>(name).postValue(obj)
}

fun String.concatStringBuilder(s: String): String = StringBuilder(this).append(s).toString()

fun <T> observePost(i: Int, action: PostFragment, data: LiveData<T>, owner: PostFragment) {
    // Same pattern as observeFeed, for PostFragment and PostEventObserver.
    data.observe(owner, PostEventObserver<T>(i, action))
}

fun checkNotNullPairs3(a: String?, aName: String, b: String?, bName: String, c: String?, cName: String) {
    // Checks run in order, so the first null found is the one named in the exception.
    Intrinsics.checkNotNullParameter(a, aName)
    Intrinsics.checkNotNullParameter(b, bName)
    Intrinsics.checkNotNullParameter(c, cName)
}

fun String.concatStrings(s: String): String = this + s

fun logWarnExoPlayer(capacity: Int, message: String, n: Int, tag: String) {
    // The Int is only a capacity; the logged text is message followed by n.
    com.google.android.exoplayer2.util.Log.w(tag, StringBuilder(capacity).append(message).append(n).toString())
}

fun checkNotNullPairs4(
    a: String?, aName: String, b: String?, bName: String,
    c: String?, cName: String, d: String?, dName: String
) {
    // Same ordered checks as checkNotNullPairs3, over four values.
    Intrinsics.checkNotNullParameter(a, aName)
    Intrinsics.checkNotNullParameter(b, bName)
    Intrinsics.checkNotNullParameter(c, cName)
    Intrinsics.checkNotNullParameter(d, dName)
}

fun String.concat3(b: String, c: String): String = this + b + c

fun notifyQqError(n: Int, s: String, desc: String, listener: IUiListener) {
    // The three values become the UiError's code, message and detail, and go to the listener's
    // onError.
    listener.onError(UiError(n, s, desc))
}

fun checkNotNullPairs5(
    a: String?, aName: String, b: String?, bName: String,
    c: String?, cName: String, d: String?, dName: String,
    e: String?, eName: String
) {
    // Same ordered checks as checkNotNullPairs3, over five values.
    Intrinsics.checkNotNullParameter(a, aName)
    Intrinsics.checkNotNullParameter(b, bName)
    Intrinsics.checkNotNullParameter(c, cName)
    Intrinsics.checkNotNullParameter(d, dName)
    Intrinsics.checkNotNullParameter(e, eName)
}

fun String.concat4(b: String, c: String, d: String): String = this + b + c + d

fun putFourEntries(
    v1: Int, map: HashMap<String, Int>, s1: String, v2: Int, s2: String,
    v3: Int, s3: String, v4: Int, s4: String
) {
    // Puts run in order, so on duplicate keys the later value wins: if s1 equals s4, v4 remains.
    map.put(s1, v1); map.put(s2, v2); map.put(s3, v3); map.put(s4, v4)
}

fun setTagAndResolve(tag: Int, view: AppCompatImageView, key: Int, container: ContainerViewHolder, id: Int): View {
    // View.setTag with a key throws IllegalArgumentException unless the key is an application
    // resource id.
    view.setTag(key, tag)
    return container.getView(id)
}

fun String.appendUrl(builder: StringBuilder): String {
    // Appends the URL built from the receiver and returns the builder's full content.
    builder.append(UMLogUtils.makeUrl(this))
    return builder.toString()
}

fun cancelChannelConsumed(start: Int, channel: ReceiveChannel<*>, cause: Throwable?, end: Int) {
    InlineMarker.finallyStart(start)
    // The cause goes through as given; a null cause cancels without one.
    channel.cancelConsumed(cause)
    InlineMarker.finallyEnd(end)
}

fun String.logErrorThrowable(t: Throwable, tag: String) { android.util.Log.e(tag, this + t) }

fun String.concatThrowable(t: Throwable): String = this + t

fun Exception.reportCaughtException(msg: String, cause: Exception?) {
    // The receiver's trace is printed, but the report sent is a new RuntimeException built from
    // msg and cause, so the receiver reaches the report only if passed as cause.
    printStackTrace()
    CrashReport.postCatchedException(RuntimeException(msg, cause))
}

fun StringBuilder.appendIntStringString(n: Int, s1: String, s2: String) {
    append(n)
    append(s1)
    append(s2)
}

/**
 * 3.computeLinear(2, 1, 4) is (3 * 2 + 1) * 4 = 28; Int overflow wraps.
 */
fun Int.computeLinear(range: Int, middle: Int, scale: Int): Int = (this * range + middle) * scale

/**
 * Only the message is logged, with a null one written as "null"; the stack trace is not.
 */
fun Exception.logExceptionAndroid(builder: StringBuilder, tag: String) { builder.append(message); android.util.Log.e(tag, builder.toString()) }

fun StringBuilder.appendStringCharString(s1: String, c: Char, s2: String) {
    append(s1)
    append(c)
    append(s2)
}

fun String.concatBoolean(b: Boolean): String = this + b

/**
 * Same message-only append as the other helpers; funcName and the text are then passed to b.b.
 */
fun Exception.logExceptionHuaweiSecure(builder: StringBuilder, funcName: String) { builder.append(message); com.huawei.secure.android.common.encrypt.utils.b.b(funcName, builder.toString()) }

/**
 * The appended text stays in the builder after logging.
 */
fun StringBuilder.logDebugBuilder(s: String, tag: String) { append(s); android.util.Log.d(tag, toString()) }

fun StringBuilder.appendIntChar(n: Int, c: Char): String { append(n); append(c); return toString() }

/**
 * Same message-only pattern, logged through DebugLogger.
 */
fun Exception.logExceptionMeizu(builder: StringBuilder, tag: String) { builder.append(message); DebugLogger.e(tag, builder.toString()) }

fun StringBuilder.appendThreeStrings(s1: String, s2: String, s3: String) {
    append(s1)
    append(s2)
    append(s3)
}

fun StringBuilder.appendIntString(n: Int, s: String): String { append(n); append(s); return toString() }

fun StringBuilder.appendFourStrings(s1: String, s2: String, s3: String, s4: String) {
    append(s1)
    append(s2)
    append(s3)
    append(s4)
}

fun StringBuilder.appendLongChar(n: Long, c: Char): String { append(n); append(c); return toString() }

fun Throwable.postResourceError(name: String, companion: Resource.Companion, t: Throwable, bus: ResourceBus, key: String) {
    // The receiver is only null-checked; the error posted wraps t, under key.
    Intrinsics.checkNotNullExpressionValue(this, name)
    bus.postEvent(companion.error(t), key)
}

fun StringBuilder.appendLongString(n: Long, s: String): String { append(n); append(s); return toString() }

fun formatAndSetText(args: Array<Any?>, count: Int, format: String, name: String, view: XngTextView) {
    // copyOf keeps the first count args, or pads with nulls when count is larger; a format needing
    // more arguments than it gets throws. The default locale is used.
    val text = String.format(format, *Arrays.copyOf(args, count))
    // The formatted text is null-checked before it is set on the view.
    Intrinsics.checkNotNullExpressionValue(text, name)
    view.text = text
}

fun StringBuilder.appendStringChar(s: String, c: Char): String { append(s); append(c); return toString() }

fun AppCompatActivity.isActivityDestroyed(name: String): Boolean {
    val fragmentManager = supportFragmentManager
    Intrinsics.checkNotNullExpressionValue(fragmentManager, name)
    // Becomes true once the activity's fragment manager has been destroyed, after which
    // transactions must not be started on it.
    return fragmentManager.isDestroyed
}

fun StringBuilder.appendStringTwoChars(s: String, c1: Char, c2: Char): String { append(s); append(c1); append(c2); return toString() }

/**
 * TextUtils.equals handles null, so a null receiver matches only if the current user id is also
 * null.
 */
fun String?.isCurrentUser(): Boolean = TextUtils.equals(this, AppContext.appDataSource().user().id)

fun StringBuilder.appendTwoStrings(s1: String, s2: String): String { append(s1); append(s2); return toString() }

fun ImageView.showImageViewAndResolve(name: String, view: ImageView, container: ContainerViewHolder, id: Int): View {
    Intrinsics.checkNotNullExpressionValue(this, name)
    // Same flow as showViewAndResolve, for image views.
    ViewUtils.show(view)
    return container.getView(id)
}

fun StringBuilder.appendThreeStringsBuilder(a: String, b: String, c: String): String { append(a); append(b); append(c); return toString() }

@Throws(IOException::class)
fun readBoolWithKey(s: String, n: Int, s2: String, reader: CAVLCReader): Boolean = reader.readBool(StringBuilder(s).append(n).append(s2).toString())

/**
 * The list joins through its toString(), e.g. "[1, 2]".
 */
fun StringBuilder.appendList(list: List<*>, s: String): String { append(list); append(s); return toString() }

/**
 * The helpers above as their callers name them: CommonHelpers.x(receiver, ...) from Kotlin and Java.
 */
object CommonHelpers {

    @JvmStatic
    fun getViewModelStore(fragment: Fragment, activityName: String, storeName: String): ViewModelStore =
        fragment.getViewModelStore(activityName, storeName)

    @JvmStatic
    fun getDefaultViewModelFactory(fragment: Fragment, activityName: String, factoryName: String): ViewModelProvider.Factory =
        fragment.getDefaultViewModelFactory(activityName, factoryName)

    /**
     * Same result as currentUserId; both names read the current user id on each call.
     */
    @JvmStatic
    fun getCurrentUserId(): String = app.common.getCurrentUserId()

    @JvmStatic
    fun currentUserId(): String = app.common.getCurrentUserId()

    @JvmStatic
    fun isCurrentUser(userId: String?): Boolean = userId.isCurrentUser()

    /**
     * appDataSource returns this same value.
     */
    @JvmStatic
    fun getAppContextValue(): Any? = app.common.getAppContextValue()

    @JvmStatic
    fun appDataSource(): Any? = app.common.getAppContextValue()

    @JvmStatic
    fun reportCaughtException(e: Exception, msg: String, cause: Exception?) = e.reportCaughtException(msg, cause)

    /**
     * Despite the name, this does the same as reportCaughtException: it prints the stack trace and
     * posts a crash report.
     */
    @JvmStatic
    fun logError(e: Exception, msg: String, cause: Exception?) = e.reportCaughtException(msg, cause)

    @JvmStatic
    fun logExceptionXLog(e: Exception, builder: StringBuilder, tag: String) = e.logExceptionXLog(builder, tag)

    /**
     * The returned builder is always new and empty; the view is only null-checked.
     */
    @JvmStatic
    fun createEmptyBuilder(view: TextView, name: String): StringBuilder = view.createEmptyBuilder(name)

    @JvmStatic
    fun createBuilderFrom(s: String): StringBuilder = s.createBuilderFrom()

    @JvmStatic
    fun concatException(s: String, e: Exception): String = s.concatException(e)

    /**
     * Joins s, n1, s2 and n2 in order, e.g. "a", 1, "b" and 2 give "a1b2".
     */
    @JvmStatic
    fun concatStringIntStrInt(s: String, n1: Int, s2: String, n2: Int): String = s.concatStringIntStrInt(n1, s2, n2)
}

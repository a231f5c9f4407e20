/*
 * Provides static helpers shared by the app's screens: caller-tagged logging built from a fixed
 * stack depth, view geometry and screen metrics, image-header probing over a rewindable stream,
 * animator inflation from XML, WorkManager enum conversions, size, number and date formatting,
 * preference-backed string lists, and launchers that fill a RarCore.LibCmdData and start
 * BackgroundCommand or an options screen for a result. XML inflation runs from parseAnimators
 * through parseObjectAnimator, parseAnimatorFromTypeArray and createPropertyValuesHolder, with
 * loadValues, loadPvh and loadKeyframe handling nested propertyValuesHolder and keyframe tags.
 * Shared state is the lazily built numberFormat, the sharedPrefs field that getPref reads, the
 * PendingSelection singleton, and RarApp.instance, which getStringById, getSharedPref, alarm,
 * copyToClipboard and getFreeMem need set first. The launchers use distinct request codes (1, 2,
 * 4, 5, 6, 7) so the calling activity can tell their results apart.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rar.supper.RarApp;
import rar.supper.core.BackgroundAPI;
import rar.supper.core.BackgroundCommand;
import rar.supper.core.ListItem;
import rar.supper.core.RarCore;
import rar.supper.core.msg.NoticeMessageDelete;
import rar.supper.module.compress.config.CompressOptionsActivity;
import rar.supper.module.extract.ExtractOptionsActivity;
import rar.supper.module.fileadvanced.ExternalCard;

/**
 * Holds only static members; its static fields are shared process-wide with no synchronization.
 */
public class AppUtils {

    /**
     * Built once by snapValue with English symbols and '.' as the separator, so its output always
     * parses with Float.parseFloat whatever the device locale.
     */
    public static DecimalFormat numberFormat;
    /**
     * getPref reads this field directly, so it must hold a preferences instance before getPref
     * runs; getSharedPref looks the default preferences up afresh instead.
     */
    public static SharedPreferences sharedPrefs;

    /**
     * Falls back to 1280 pixels when there is no context or no resources, so callers always get a
     * positive height.
     */
    public static int getScreenHeight(Context context) {
        if (context == null || context.getResources() == null) {
            return 1280;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Takes the frame at fixed depth 5 of the current thread's stack as the caller, so which frame
     * is named depends on how many helper calls lie between the logging site and this method. The
     * class name is cut to its simple name, e.g. a.b.Foo becomes Foo; a stack too shallow for that
     * index, or any other failure, leaves the caller part empty.
     */
    public static String formatCallerLog(String message) {
        StringBuilder logBuilder = new StringBuilder();
        String caller = "";
        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[5];
            String className = element.getClassName();
            int lastDotIndex = className.lastIndexOf(".");
            className = className.substring(lastDotIndex + 1);
            caller = " [" + className + "] " + element.getMethodName();
        } catch (Exception ignored) {
        }
        return StringUtils.concat(logBuilder, caller, " = ", message);
    }

    /**
     * Android N and later take the explicit legacy flag; older releases only offer the
     * one-argument form, which parses in that same legacy way.
     */
    public static Spanned fromHtmlCompat(String html) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Each Sub-Module logger adds one call level between its caller and formatCallerLog, and the
     * fixed depth used there is measured through that level.
     */
    public static void logSubModuleDebug(String message) {
        Log.d("Sub-Module", formatCallerLog(message));
    }

    public static void logSubModuleInt(int message) {
        Log.d("Sub-Module", formatCallerLog(String.valueOf(message)));
    }

    /**
     * Logs only the caller location, with an empty message.
     */
    public static void logSubModuleInfo() {
        Log.i("Sub-Module", formatCallerLog(""));
    }

    /**
     * Builds the same caller tag as formatCallerLog inline, with the same fixed depth 5, and logs
     * it under its own tag.
     */
    public static void logUpdater(String message) {
        StringBuilder logBuilder = new StringBuilder();
        String caller = "";
        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[5];
            String className = element.getClassName();
            caller = " [" + className.substring(className.lastIndexOf(".") + 1) + "] " + element.getMethodName();
        } catch (Exception ignored) {
        }
        Log.d("Updater-Module", logBuilder.append(caller).append(" = ").append(message).toString());
    }

    /**
     * A null throwable is ignored; if logging itself throws, that exception's trace is printed
     * instead of propagating.
     */
    public static void logException(Throwable e) {
        if (e == null) {
            return;
        }
        try {
            Log.e("Sub-Module", e.getMessage());
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns a touch position into a snapped value: the touch offset becomes a fraction of the view
     * width, is rounded to two decimals, snapped to the nearest multiple of step, and subtracted
     * from one less than the view's tag. Example: left 100, width 200, touchX 190 gives 0.45; step
     * 0.5 snaps it to 0.5; tag 3 yields 3 - (1 - 0.5) = 2.5. The tag must be an Integer, since it
     * is unboxed to int.
     */
    public static float snapValue(View value, float step, float touchX) {
        if (numberFormat == null) {
            DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.ENGLISH);
            symbol.setDecimalSeparator('.');
            numberFormat = new DecimalFormat("#.##", symbol);
        }
        DecimalFormat df = numberFormat;
        float pos = touchX - value.getLeft();
        pos = pos / value.getWidth();
        // Formatting and parsing back rounds to at most two decimals, e.g. 0.4567 becomes 0.46.
        float v = Float.parseFloat(df.format(pos));
        // Math.round picks the nearest count of steps and rounds halves up, so 0.75 with step 0.5
        // becomes 1.0.
        pos = Math.round(v / step) * step;
        v = (int) value.getTag() - (1 - pos);
        return Float.parseFloat(df.format(v));
    }

    /**
     * Same fixed-depth lookup as formatCallerLog, but tags with file and line, e.g.
     * (Foo.java:42)[bar]; a frame without a file name prints an empty file part.
     */
    public static String formatLogWithLocation(String message) {
        StringBuilder logBuilder = new StringBuilder();
        String location = "";
        try {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            String fileName = caller.getFileName();
            location = "(" + (fileName == null ? "" : fileName) + ":" + caller.getLineNumber() + ")["
                    + caller.getMethodName() + "]";
        } catch (Exception ignored) {
        }
        return StringUtils.concat(logBuilder, location, " = ", message);
    }

    /**
     * Both loggers here add one call level above formatLogWithLocation, which its fixed depth is
     * measured through.
     */
    public static void logSuperRarInfo() {
        Log.i("SUPERRAR", formatLogWithLocation(""));
    }

    public static void logSuperRarDebug(String message) {
        Log.d("SUPERRAR", formatLogWithLocation(message));
    }

    /**
     * Truncating division into whole days since the epoch, counted in UTC with no time-zone shift,
     * e.g. 90,000,000 ms gives 1.
     */
    public static long millisToDays(long millis) {
        return TimeUnit.MILLISECONDS.toDays(millis);
    }

    /**
     * Returns a new list with a header item (type -1, carrying the mtime of its day's first item)
     * before each run of items sharing a millisToDays value. Only neighbours are compared, so
     * unsorted input gets a header each time the day changes. An empty input gives an empty list,
     * and because prevDate starts at 0 the first item gets no header when its mtime falls in day
     * 0.
     */
    public static List<ListItem> insertDateHeaders(List<ListItem> items) {
        ArrayList<Pair<Integer, Long>> dateHeaders = new ArrayList<>();
        long prevDate = 0;
        int headersCount = 0;
        for (int index = 0; index < items.size(); index++) {
            long currentDate = millisToDays(items.get(index).mtime);
            if (prevDate != currentDate) {
                // The header's slot is shifted by the headers already placed: days [5, 5, 6] give
                // headers at 0 and 3 (index 2 plus one earlier header), for a result of length 5.
                Pair<Integer, Long> header = new Pair<>(index + headersCount, items.get(index).mtime);
                headersCount++;
                prevDate = currentDate;
                dateHeaders.add(header);
            }
        }

        ListItem[] result = new ListItem[items.size() + dateHeaders.size()];
        for (Pair<Integer, Long> header : dateHeaders) {
            ListItem item = new ListItem("");
            item.type = -1;
            item.mtime = header.second;
            result[header.first] = item;
        }
        int itemsCount = 0;
        // Header slots are already filled; each empty slot takes the next input item, found by
        // subtracting the headers seen so far. With headers at 0 and 3, slots 1, 2 and 4 take
        // items 0, 1 and 2.
        for (int index = 0; index < result.length; index++) {
            if (result[index] != null) {
                itemsCount++;
            } else {
                result[index] = items.get(index - itemsCount);
            }
        }

        // Arrays.asList is backed by the array, so the returned list allows set but not add or
        // remove.
        return Arrays.asList(result);
    }

    /**
     * Asks each parser in list order and returns the first answer other than UNKNOWN; a null
     * stream, or no parser recognising the data, gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is,
                                                           ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Parsers need a stream they can rewind, so one without mark support is wrapped in a
        // buffered stream that takes its buffers from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Marks 5 MiB ahead so every parser can read up to that much of the header before reset
        // rewinds to the start.
        is.mark(5 * 1024 * 1024);
        ImageHeaderParser.ImageType type;
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                // Reset runs in finally so the next parser, or the caller after an exception, sees
                // the stream from the mark again.
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same probe as getImageType but for orientation: -1 means a parser had no answer and the
     * first other value wins; a null stream also gives -1.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                          ArrayPool byteArrayPool) throws IOException {
        int orientation = -1;
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    /**
     * A null view gives 0; otherwise the layout params must be MarginLayoutParams or the cast
     * throws ClassCastException.
     */
    public static int getMarginEnd2(View view) {
        if (view == null) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();
    }

    /**
     * Same null and cast rules as getMarginEnd2, for the start side.
     */
    public static int getMarginStart2(View view) {
        if (view == null) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();
    }

    /**
     * Sum of start and end margins, e.g. 8 + 16 = 24, with the same null and cast rules as
     * getMarginEnd2.
     */
    public static int getTotalMargin(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginStart = marginLayoutParams.getMarginStart();
        int marginEnd = marginLayoutParams.getMarginEnd();
        return marginStart + marginEnd;
    }

    /**
     * Returns the view's start-side outer edge, moved inward by getViewMargin's value when start
     * is true. LTR: left 10 with start padding 8 gives 18, or 10 when start is false; RTL uses the
     * right edge and subtracts instead. A null view gives 0.
     */
    public static int getViewEdge(View view, boolean start) {
        int edge = 0;
        if (view == null) {
            return edge;
        }
        if (AppUtils.isRtl(view)) {
            if (start) {
                int right = view.getRight();
                int margin = getViewMargin(view);
                edge = right - margin;
            } else {
                edge = view.getRight();
            }
        } else {
            if (start) {
                int left = view.getLeft();
                int margin = getViewMargin(view);
                edge = left + margin;
            } else {
                edge = view.getLeft();
            }
        }
        return edge;
    }

    /**
     * Returns the start padding, resolved for layout direction, not a layout margin.
     */
    public static int getViewMargin(View view) {
        if (view == null) {
            return 0;
        }
        return ViewCompat.getPaddingStart(view);
    }

    /**
     * Counterpart of getViewEdge for the end side: LTR gives right minus end padding when start is
     * true, else right; RTL gives left plus end padding, else left. Example LTR: right 300, end
     * padding 12, start true gives 288.
     */
    public static int getViewPaddingEdge(View view, boolean start) {
        if (view == null) {
            return 0;
        }
        if (AppUtils.isRtl(view)) {
            return start ? view.getLeft() + view.getPaddingEnd() : view.getLeft();
        }
        return start ? view.getRight() - view.getPaddingEnd() : view.getRight();
    }

    public static boolean isRtl(View view) {
        int layoutDirection = ViewCompat.getLayoutDirection(view);
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    // Value types: 0 float, 1 int, 2 path, 3 color, 4 not set
    public static PropertyValuesHolder createPropertyValuesHolder(TypedArray arr, int valueType, int startIndex,
                                                                  int endIndex, String propertyName) {
        // Builds a holder from the typed array's start and end slots. Type 4 becomes color (3)
        // when either slot holds a color literal, else float (0). Path values morph between two
        // path strings; float and int values take one or two numbers, dimensions being converted
        // to pixels; color goes through the int branch and then gets an ArgbEvaluator. A single
        // given value makes a one-value holder.
        PropertyValuesHolder propertyValuesHolder = null;
        TypedValue tvStart = arr.peekValue(startIndex);
        boolean hasStart = tvStart != null;
        // peekValue returns null for an absent slot, and the type 0 used then is never a color
        // type, so inference ignores a missing slot.
        int startTypeInt = hasStart ? tvStart.type : 0;
        TypedValue tvEnd = arr.peekValue(endIndex);
        boolean hasEnd = tvEnd != null;
        int endTypeInt = hasEnd ? tvEnd.type : 0;
        if (valueType == 4) {
            valueType = (hasStart && AppUtils.isColorType(startTypeInt)) || (hasEnd && AppUtils.isColorType(endTypeInt))
                    ? 3
                    : 0;
        }
        boolean getFloats = (valueType == 0);
        if (valueType == 2) {
            String fromString = arr.getString(startIndex);
            String toString = arr.getString(endIndex);
            PathParser.PathDataNode[] nodesFrom = PathParser.createNodesFromPathData(fromString);
            PathParser.PathDataNode[] nodesTo = PathParser.createNodesFromPathData(toString);
            // Two path strings must share a command structure (PathParser.canMorph) or inflation
            // fails with InflateException; one string gives a one-value holder and none leaves the
            // result null.
            if (nodesFrom != null || nodesTo != null) {
                if (nodesFrom != null) {
                    PathDataEvaluator evaluator = new PathDataEvaluator();
                    if (nodesTo != null) {
                        if (PathParser.canMorph(nodesFrom, nodesTo)) {
                            propertyValuesHolder = PropertyValuesHolder.ofObject(
                                    propertyName, evaluator, nodesFrom, nodesTo);
                        } else {
                            throw new InflateException(" Can't morph from " + fromString + " to " +
                                    toString);
                        }
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, evaluator,
                                new Object[]{nodesFrom});
                    }
                } else if (nodesTo != null) {
                    PathDataEvaluator evaluator = new PathDataEvaluator();
                    propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, evaluator,
                            new Object[]{nodesTo});
                }
            }
        } else {
            ArgbEvaluator evaluator = null;
            if (valueType == 3) {
                evaluator = ArgbEvaluator.getInstance();
            }
            // In the float branch a missing start still yields a one-value holder from the end
            // slot, which reads 0 when the end is absent too; the int branch returns null in that
            // case.
            if (getFloats) {
                if (hasStart) {
                    float from;
                    if (startTypeInt == TypedValue.TYPE_DIMENSION) {
                        from = arr.getDimension(startIndex, 0);
                    } else {
                        from = arr.getFloat(startIndex, 0);
                    }
                    if (hasEnd) {
                        float to;
                        if (endTypeInt == TypedValue.TYPE_DIMENSION) {
                            to = arr.getDimension(endIndex, 0);
                        } else {
                            to = arr.getFloat(endIndex, 0);
                        }
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, from, to);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, from);
                    }
                } else {
                    float to;
                    if (endTypeInt == TypedValue.TYPE_DIMENSION) {
                        to = arr.getDimension(endIndex, 0);
                    } else {
                        to = arr.getFloat(endIndex, 0);
                    }
                    propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, to);
                }
            } else {
                if (hasStart) {
                    int from;
                    if (startTypeInt == TypedValue.TYPE_DIMENSION) {
                        // Dimensions are converted to pixels and truncated to int, e.g. 10.7
                        // becomes 10.
                        from = (int) arr.getDimension(startIndex, 0);
                    } else if (isColorType(startTypeInt)) {
                        from = arr.getColor(startIndex, 0);
                    } else {
                        from = arr.getInt(startIndex, 0);
                    }
                    if (hasEnd) {
                        int to;
                        if (endTypeInt == TypedValue.TYPE_DIMENSION) {
                            to = (int) arr.getDimension(endIndex, 0);
                        } else if (isColorType(endTypeInt)) {
                            to = arr.getColor(endIndex, 0);
                        } else {
                            to = arr.getInt(endIndex, 0);
                        }
                        propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, from, to);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, from);
                    }
                } else if (hasEnd) {
                    int to;
                    if (endTypeInt == TypedValue.TYPE_DIMENSION) {
                        to = (int) arr.getDimension(endIndex, 0);
                    } else if (isColorType(endTypeInt)) {
                        to = arr.getColor(endIndex, 0);
                    } else {
                        to = arr.getInt(endIndex, 0);
                    }
                    propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, to);
                }
            }
            // Only color holders get an evaluator; plain int and float holders keep the default
            // numeric one.
            if (propertyValuesHolder != null && evaluator != null) {
                propertyValuesHolder.setEvaluator(evaluator);
            }
        }

        return propertyValuesHolder;
    }

    /**
     * Fills the given animator, or a new ValueAnimator when anim is null, from the current tag's
     * attributes. The property attributes are read only for an ObjectAnimator, and the
     * interpolator at ANIMATOR index 0 is applied only when it names a resource.
     */
    public static ValueAnimator parseObjectAnimator(Context context, Resources res, Resources.Theme theme,
                                                    AttributeSet attrs, ValueAnimator anim, float pixelSizeMultiplier, XmlPullParser parser)
            throws Resources.NotFoundException {
        TypedArray arrayAnimator = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorAttrs.ANIMATOR);
        TypedArray arrayObjectAnimator = (anim instanceof ObjectAnimator)
                ? TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorAttrs.PROPERTY_ANIMATOR) : null;
        ValueAnimator valueAnimator = (anim != null) ? anim : new ValueAnimator();
        parseAnimatorFromTypeArray(valueAnimator, arrayAnimator, arrayObjectAnimator, pixelSizeMultiplier, parser);
        int id = TypedArrayUtils.getNamedResourceId(arrayAnimator, parser, "interpolator",
                0, 0);
        if (id > 0) {
            valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, id));
        }
        // Both arrays are recycled only after parseAnimatorFromTypeArray has read all it needs;
        // they must not be touched afterwards.
        arrayAnimator.recycle();
        if (arrayObjectAnimator != null) {
            arrayObjectAnimator.recycle();
        }
        return valueAnimator;
    }

    /**
     * Reads attributes by position in AnimatorAttrs.ANIMATOR (1 duration, 2 startOffset, 3
     * repeatCount, 4 repeatMode, 5 valueFrom, 6 valueTo, 7 valueType); each getNamed call returns
     * its default when the parser lacks the named attribute. Defaults are 300 ms duration, no
     * delay, no repeat, restart mode and type 4.
     */
    private static void parseAnimatorFromTypeArray(ValueAnimator anim,
                                                   TypedArray arrayAnimator, TypedArray arrayObjectAnimator,
                                                   float pixelSize, XmlPullParser parser) {
        long duration = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "duration",
                1, 300);
        long startDelay = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "startOffset",
                2, 0);
        int valueType = TypedArrayUtils.getNamedInt(arrayAnimator, parser, "valueType",
                7, 4);
        // Values are set here only when both valueFrom and valueTo are present; an animator giving
        // just one of them gets no holder from this step.
        if (TypedArrayUtils.hasAttribute(parser, "valueFrom") && TypedArrayUtils.hasAttribute(parser, "valueTo")) {
            if (valueType == 4) { // No type is defined in the xml
                TypedValue tvFrom = arrayAnimator.peekValue(5);
                boolean getInts = (tvFrom != null);
                int fromType = getInts ? tvFrom.type : 0;
                TypedValue tvTo = arrayAnimator.peekValue(6);
                boolean getColors = (tvTo != null);
                int toType = getColors ? tvTo.type : 0;

                if ((getInts && AppUtils.isColorType(fromType)) ||
                        (getColors && AppUtils.isColorType(toType))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            // The empty property name suits a plain ValueAnimator; for an ObjectAnimator,
            // setPropertyName below renames the first holder.
            PropertyValuesHolder pvh = createPropertyValuesHolder(arrayAnimator, valueType,
                    5, 6, "");
            if (pvh != null) {
                anim.setValues(pvh);
            }
        }
        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        anim.setRepeatCount(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatCount",
                3, 0));
        anim.setRepeatMode(TypedArrayUtils.getNamedInt(arrayAnimator, parser, "repeatMode",
                4, ValueAnimator.RESTART));
        // Object animators follow pathData when it is given, which needs at least one of the X and
        // Y property names; otherwise they just take propertyName.
        if (arrayObjectAnimator != null) {
            ObjectAnimator oa = (ObjectAnimator) anim;
            String pathData = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser,
                    "pathData", 1);
            if (pathData != null) {
                String propertyXName = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser,
                        "propertyXName", 2);
                String propertyYName = TypedArrayUtils.getNamedString(arrayObjectAnimator, parser,
                        "propertyYName", 3);

                if (propertyXName == null && propertyYName == null) {
                    throw new InflateException(arrayObjectAnimator.getPositionDescription() +
                            " propertyXName or propertyYName is needed for PathData");
                } else {
                    Path path = PathParser.createPathFromPathData(pathData);

                    // Sample the path into at most 100 points, spread over all of its contours
                    float error = 0.5f * pixelSize;
                    // Cumulative contour lengths: entry k is the distance where contour k starts
                    // and the last entry is the total, e.g. contours of 30 and 10 give [0, 30,
                    // 40].
                    PathMeasure measureForTotalLength = new PathMeasure(path, false);
                    ArrayList<Float> contourLengths = new ArrayList<>();
                    contourLengths.add(0f);
                    float totalLength = 0;
                    do {
                        totalLength += measureForTotalLength.getLength();
                        contourLengths.add(totalLength);
                    } while (measureForTotalLength.nextContour());

                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    // One sample per half pixel of length (scaled by pixelSize) plus one, capped
                    // at 100. Length 20 at pixelSize 1 gives 41 points 0.5 apart; length 200 gives
                    // 100 points 200/99 apart. A zero-length path gives one point at distance 0.
                    int numPoints = Math.min(100, (int) (totalLength / error) + 1);
                    float[] xValues = new float[numPoints];
                    float[] yValues = new float[numPoints];
                    float[] position = new float[2];
                    float step = totalLength / (numPoints - 1);
                    int contourIndex = 0;
                    float currentDistance = 0;
                    for (int i = 0; i < numPoints; i++) {
                        // The distance is made relative to the current contour's start;
                        // PathMeasure clamps it into that contour's length.
                        pathMeasure.getPosTan(currentDistance - contourLengths.get(contourIndex), position, null);
                        xValues[i] = position[0];
                        yValues[i] = position[1];
                        currentDistance += step;
                        int nextIndex = contourIndex + 1;
                        // Moves to the next contour once the distance passes its start: with [0,
                        // 30, 40], a distance of 31 switches to the second contour and samples it
                        // at 1.
                        if (nextIndex < contourLengths.size() && currentDistance > contourLengths.get(nextIndex)) {
                            pathMeasure.nextContour();
                            contourIndex = nextIndex;
                        }
                    }

                    PropertyValuesHolder x = null;
                    PropertyValuesHolder y = null;
                    if (propertyXName != null) {
                        x = PropertyValuesHolder.ofFloat(propertyXName, xValues);
                    }
                    if (propertyYName != null) {
                        y = PropertyValuesHolder.ofFloat(propertyYName, yValues);
                    }
                    // Only named axes get holders, so an animator with just propertyYName animates
                    // that one property.
                    if (x == null) {
                        oa.setValues(y);
                    } else if (y == null) {
                        oa.setValues(x);
                    } else {
                        oa.setValues(x, y);
                    }
                }
            } else {
                oa.setPropertyName(
                        TypedArrayUtils.getNamedString(arrayObjectAnimator, parser,
                                "propertyName", 0));
            }
        }
    }

    /**
     * Maps by ordinal. WorkInfo.State declares ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED,
     * CANCELLED, the order intToWorkState decodes, so values round-trip, e.g. FAILED to 3 and
     * back. A null state throws NullPointerException.
     */
    public static int workStateToInt(WorkInfo.State state) {
        int value = 0;
        int ordinal = state.ordinal();
        switch (ordinal) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 5;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + state + " to int");
        }

        return value;
    }

    /**
     * Inverse of workStateToInt; any int outside 0 to 5 throws IllegalArgumentException.
     */
    public static WorkInfo.State intToWorkState(int state) {
        switch (state) {
            case 0:
                return WorkInfo.State.ENQUEUED;
            case 1:
                return WorkInfo.State.RUNNING;
            case 2:
                return WorkInfo.State.SUCCEEDED;
            case 3:
                return WorkInfo.State.FAILED;
            case 4:
                return WorkInfo.State.BLOCKED;
            case 5:
                return WorkInfo.State.CANCELLED;
        }

        throw new IllegalArgumentException("Could not convert " + state + " to State");
    }

    /**
     * Decodes stored ints 0 to 4 into network constraints; anything else throws
     * IllegalArgumentException.
     */
    static public NetworkType toNetworkType(int networkType) {
        NetworkType result = null;
        switch (networkType) {
            case 0:
                result = NetworkType.NOT_REQUIRED;
                break;
            case 1:
                result = NetworkType.CONNECTED;
                break;
            case 2:
                result = NetworkType.UNMETERED;
                break;
            case 3:
                result = NetworkType.NOT_ROAMING;
                break;
            case 4:
                result = NetworkType.METERED;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + networkType + " to NetworkType");
        }

        return result;
    }

    /**
     * 0 decodes to exponential and 1 to linear; other values throw IllegalArgumentException.
     */
    public static BackoffPolicy toBackoffPolicy(int backoffPolicy) {
        BackoffPolicy result = null;
        switch (backoffPolicy) {
            case 0:
                result = BackoffPolicy.EXPONENTIAL;
                break;
            case 1:
                result = BackoffPolicy.LINEAR;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + backoffPolicy + " to BackoffPolicy");
        }

        return result;
    }

    /**
     * True for the four color literal forms (#RGB, #ARGB, #RRGGBB, #AARRGGBB), which resources
     * store as distinct TypedValue types.
     */
    public static boolean isColorType(int type) {
        return (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT);
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected; the bounds are inclusive, so 512 by 384
     * passes and 513 by 1 fails, while other negative values pass.
     */
    public static boolean isValidSize(final int width, final int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Clamps into [0, max], then keeps the value only if it is an exact multiple of step,
     * returning step otherwise. With max 10 and step 2.5, 7.5 stays 7.5, 7 becomes 2.5, and 12
     * clamps to 10, which is 4 steps. A step of 0 makes the remainder NaN, so the result is 0.
     */
    public static float clampValue(float value, int max, float step) {
        if (value < 0) {
            value = 0;
        }
        float maxValue = max;
        if (value > maxValue) {
            value = maxValue;
        }
        return value % step == 0 ? value : step;
    }

    /**
     * Rethrows only throwables that must not be swallowed: VM errors such as OutOfMemoryError,
     * thread death and linkage errors; any other throwable returns normally for the caller to
     * handle.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * Returns t unchanged so it can be used inline; null throws NullPointerException with the
     * given message.
     */
    public static <T> T requireNonNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }

    /**
     * Divides by 1024 while the value is at least 1000, up to TB, so the number shown stays below
     * 1000: 1500 bytes give 1.46 KB and 5,000,000 give 4.77 MB. Values from 1000 to 1023 of one
     * unit move up, e.g. 1000 bytes show as 0.98 KB. Sizes at or above the fixed threshold show as
     * ?.
     */
    public static String formatFileSize(long lsize) {
        if (lsize >= 9223372034707292159L) {
            return "?";
        }
        int[] units = {R.string.b, R.string.kb, R.string.mb, R.string.gb, R.string.tb};
        int unit = 0;
        float fsize = lsize;
        String pattern;
        while (fsize >= 1000 && unit < units.length - 1) {
            fsize /= 1024;
            unit++;
        }
        // Fewer decimals for bigger numbers: 123.4 shows as 123, 12.34 as 12.3 and 1.234 as 1.23.
        if (fsize >= 100) {
            pattern = "#";
        } else if (fsize >= 10) {
            pattern = "#.#";
        } else {
            pattern = "#.##";
        }
        // Uses the default locale's symbols, so the decimal separator may be a comma.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance());
        return format.format(fsize) + " " + getStringById(units[unit]);
    }

    /**
     * Groups thousands with a space, keeping the default locale's other symbols, e.g. 1234567
     * becomes 1 234 567.
     */
    public static String formatNumber(long n) {
        DecimalFormatSymbols decimalSymbols = DecimalFormatSymbols.getInstance();
        decimalSymbols.setGroupingSeparator(' ');
        String format;
        DecimalFormat df = new DecimalFormat("###,###.##", decimalSymbols);
        format = df.format(n);
        return format;
    }

    /**
     * Falls back to 720 pixels when there is no context or no resources.
     */
    public static int getScreenWidth(Context context) {
        if (context == null || context.getResources() == null) {
            return 720;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A null view gives 0, and so does a view not yet laid out.
     */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        return view.getWidth();
    }

    /**
     * Builds the caller tag, then " = ", then the message; getCallerTag's fixed depth is measured
     * through this method and the log wrapper calling it.
     */
    public static String logWithCaller(String message) {
        String tag_message = getCallerTag();
        tag_message += " = " + message;
        return tag_message;
    }

    /**
     * True for volumes after the first of a multi-volume set: x.part2.rar and x.part2.rev match,
     * x.part1.rar and x.part001.rar do not; any x.rNN such as x.r00 matches; x.7z.002 matches
     * while x.7z.001 does not. x.part.rar, with no digits, also matches. Case matters except for
     * the r in .rNN, and the last && binds before the ||.
     */
    public static boolean isSplitArchive(String fileName) {
        return (fileName.matches(".*\\.part\\d*\\.rar$") && !fileName.matches(".*\\.part0*1\\.rar$")) ||
                (fileName.matches(".*\\.part\\d*\\.rev$") && !fileName.matches(".*\\.part0*1\\.rev$")) ||
                fileName.matches(".*\\.[rR]\\d\\d$") ||
                fileName.matches(".*\\.7z\\.\\d*$") && !fileName.matches(".*\\.7z\\.0*1$");
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Ties the view's enabled state to whether the edit text is empty; the state changes only on
     * later edits, not at binding. A missing view makes a call throw, which is caught and printed.
     */
    public static void bindTextWatcher(BaseActivity2 activity, int editTextId, int viewId) {
        try {
            final TextView view = activity.findViewById(viewId);
            EditText editText = activity.findViewById(editTextId);
            editText.addTextChangedListener(new LinkedTextWatcher(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the default notification sound only when the prefs_sound preference is true (default
     * false); any failure while playing, including a null ringtone, is caught and printed.
     */
    public static void alarm() {
        final SharedPreferences pref = getSharedPref();
        if (!pref.getBoolean("prefs_sound", false)) {
            return;
        }

        try {
            RingtoneManager.getRingtone(RarApp.instance,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a stream error straight to the current thread's uncaught-exception handler. Null
     * becomes a NullPointerException, the listed kinds pass as they are, and any other throwable
     * is wrapped in UndeliverableException first. getUncaughtExceptionHandler falls back to the
     * thread's group when no handler is set, so the call always has a target.
     */
    public static void onError(Throwable t) {
        if (t == null) {
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean crash;
            crash = (t instanceof OnErrorNotImplementedException) || (t instanceof MissingBackpressureException) || (t instanceof IllegalStateException) || (t instanceof NullPointerException) || (t instanceof IllegalArgumentException) || (t instanceof CompositeException);
            if (!crash) {
                t = new UndeliverableException(t);
            }
        }
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
    }

    /**
     * A null context, no ConnectivityManager or no active network all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = null;
        if (context != null) {
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Same check as isNetworkConnected, but context must be non-null here.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; it uses
     * the default locale and time zone and prints day/month/four-digit year, a dash, then 24-hour
     * time.
     */
    static public String formatDate(long time) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd/MM/yyyy - HH:mm");

        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Errors such as calling from a thread without a Looper are printed, not thrown.
     */
    public static void showToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showToast but with a string resource; an unknown id is caught too.
     */
    public static void showToastById(Context context, int resourceId) {
        try {
            Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts entries named cpu plus digits in the kernel's CPU directory, e.g. cpu0 to cpu7 give 8
     * while cpufreq and cpuidle are skipped. The larger of that count and availableProcessors wins
     * and the result is at least 1, so an unreadable directory still yields the runtime's figure.
     */
    public static int getCpuNumber() {
        int coreNum = 0;
        try {
            final File CPU_PATH = new File("/sys/devices/system/cpu");
            final File[] files = CPU_PATH.listFiles();
            int len = files != null ? files.length : 0;
            int c = 0;
            for (int i = 0; i < len; i++) {
                try {
                    final String CPU_INDEX_DIR = "cpu";
                    if (files[i].getName().matches(CPU_INDEX_DIR + "[0-9]+")) {
                        c++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            coreNum = c;
        } catch (Exception e) {
        }
        coreNum = Math.max(coreNum, Runtime.getRuntime().availableProcessors());
        if (coreNum <= 0) {
            coreNum = 1;
        }
        return coreNum;
    }

    @SuppressLint({"ObsoleteSdkInt", "WrongConstant"})
    public static long getFreeMem() {
        // requireNonNull turns a missing ActivityManager into an immediate NullPointerException.
        // Example: availMem 500 MiB with threshold 200 MiB reports 300 MiB, while 100 and 80 MiB
        // would give 20 and report the floor instead.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) Objects.requireNonNull(RarApp.instance.getSystemService(Context.ACTIVITY_SERVICE)))
                .getMemoryInfo(memoryInfo);
        // The memory currently available, less the low-memory threshold.
        long freeMem = memoryInfo.availMem - memoryInfo.threshold;
        // Never report less than 64 MB
        if (freeMem < 67108864L) {
            return 67108864L;
        }
        return freeMem;
    }

    public static void logError(String message) {
        Log.e("AdLogger", logWithCaller(message));
    }

    /**
     * The clip label is the first ten characters of the text, or all of it when shorter; a null
     * text throws inside the try and is printed.
     */
    public static void copyToClipboard(String str) {
        try {
            ClipboardManager cm = (ClipboardManager) RarApp.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText(str.substring(0, Math.min(10, str.length())), str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null settings intent means the open command (operation type 3, request code 6); otherwise
     * the settings' extras fill destination and options (type 2, request code 5). The early toast
     * fires only for an open with neither names nor an archive path. With an archive path the
     * names pass through unchanged as entries.
     */
    static public void startCommand(Activity activity, String arcAbsPath, String startDir, String[] names,
                                    Intent settings) {
        boolean cmdOpen = settings == null;
        if ((names.length == 0) && cmdOpen && arcAbsPath.isEmpty()) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        RarCore.LibCmdData cmdData = new RarCore.LibCmdData();
        cmdData.arcName = arcAbsPath;
        cmdData.arcPath = startDir;
        cmdData.fileNames = names;
        // Without an archive path the names are filesystem paths: folders are searched for
        // archives, and a file is kept when it is the only selection or not a later split volume,
        // so picking a.part1.rar and a.part2.rar keeps only part1 while a.part2.rar alone is kept.
        if (arcAbsPath.isEmpty()) {
            ArrayList<String> arcList = new ArrayList<>();
            for (String file : names) {
                File folder = new File(file);
                if (folder.isDirectory()) {
                    collectArchives(cmdOpen, folder, arcList);
                }
                else if (names.length == 1 || !isSplitArchive(file)) {
                    arcList.add(file);
                }
            }

            // Fall back to the first selected file if no archives were collected
            if (arcList.isEmpty() && names.length > 0 && !new File(names[0]).isDirectory()) {
                arcList.add(names[0]);
            }

            cmdData.fileNames = arcList.toArray(new String[0]);
        }

        if (!cmdOpen) {
            // Missing extras fall back to overwrite mode 0x3f and false for every flag.
            cmdData.destPath = settings.getStringExtra("destpath");
            cmdData.overwriteMode = settings.getIntExtra("ovrmode", 0x3f);
            cmdData.keepBroken = settings.getBooleanExtra("keepbrk", false);
            cmdData.noPath = settings.getBooleanExtra("nopath", false);
            cmdData.arcToSubfolders = settings.getBooleanExtra("arctosubf", false);
            cmdData.displayExtracted = settings.getBooleanExtra("dispextr", false);
        }

        final Intent intent = new Intent(activity, BackgroundCommand.class);
        intent.putExtra("cmdoptype", cmdOpen ? 3 : 2);
        intent.putExtra("cmddata", cmdData);
        activity.startActivityForResult(intent, cmdOpen ? 6 : 5);
    }

    /**
     * Depth-first search adding each archive path that is not a later split volume; in open mode
     * .rev files count too. A symlinked folder is tested like a file, and the order follows
     * listFiles, which is unspecified.
     */
    public static void collectArchives(boolean openFile, File folder, List<String> collecting) {
        File[] files = folder.listFiles();
        if (files != null) for (File file : files) {
            // Symlinked folders are not followed
            if (file.isDirectory() && !AppUtils.isSymlink(file)) {
                AppUtils.collectArchives(openFile, file, collecting);
            } else {
                String absName = file.getAbsolutePath();
                if ((ArchiveUtils.isArchive(absName) || (openFile && ArchiveUtils.extension(absName).equalsIgnoreCase("rev")))
                        && !AppUtils.isSplitArchive(absName)) {
                    collecting.add(absName);
                }
            }
        }
    }

    /**
     * Deletes children before the entry itself, since a directory must be empty to be removed; a
     * symlinked folder is removed as a link without entering its target. Children whose absolute
     * path is 2048 characters or longer stay, which then makes the parent's delete fail.
     * Cancellation is checked before each delete, so a cancelled task stops removing entries while
     * the walk still unwinds.
     */
    public static void deleteRecursive(File f, AsyncTask<?, ?, ?> task, BackgroundAPI operComp) {
        if (f.isDirectory() && !AppUtils.isSymlink(f)) {
            File[] files = f.listFiles();
            if (files != null) for (File c : files) {
                if (c.getAbsolutePath().length() < 2048) {
                    deleteRecursive(c, task, operComp);
                }
            }
        }

        if (task != null && task.isCancelled()) {
            return;
        }

        boolean res = f.delete();

        // Progress is reported after the delete attempt, with an error message for each entry that
        // could not be removed.
        if (operComp != null) {
            operComp.startFileProcess(f.getName(), R.string.deleting);
            if (!res) {
                operComp.addMessage(-1, String.format(getStringById(R.string.error_file_delete), f.getName()), true);
            }
        }
    }

    /**
     * Compares absolute and canonical paths, so besides a link this is also true when the path
     * holds . or .. segments or passes through a linked parent folder; an IOException while
     * resolving gives false.
     */
    public static boolean isSymlink(File f) {
        try {
            return !f.getAbsolutePath().equals(f.getCanonicalPath());
        } catch (IOException e) {
        }
        return false;
    }

    public static String getPref(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    /**
     * Looked up from RarApp.instance on every call, so it works whether or not sharedPrefs is set.
     */
    public static SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(RarApp.instance);
    }

    /**
     * Opens CompressOptionsActivity with the names, destination and delete-file flag under request
     * code 1; an empty selection only shows a toast.
     */
    public static void startRepair(Activity activity, String[] names, String destPath,
                                   boolean disableDeleteFile) {
        if (names.length == 0) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, CompressOptionsActivity.class);
        intent.putExtra("selnames", names);
        intent.putExtra("destpath", destPath);
        intent.putExtra("disable_deletefile", disableDeleteFile);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Builds the confirmation text for deleting the selection and hands it to
     * NoticeMessageDelete.show; an empty selection only shows a toast. The favourite cleanup below
     * runs before that call.
     */
    static public void deleteSelected(Activity activity, ArchiveBrowserPresenter presenter) {
        // The current folder is dropped from the favourites only when it is gone: deleting items
        // inside it keeps the folder.
        boolean isExtract = !new File(presenter.currentDir).isDirectory();

        String[] selNames = presenter.getSelectedNames(presenter.inArchiveMode);

        if (selNames.length == 0) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        String msg;
        if (selNames.length != 1) {
            String format = getStringById(R.string.ak_del_multiple);
            msg = String.format(format, selNames.length);
        } else if (selNames[0].equals("*")) {
            msg = getStringById(R.string.ak_del_entire_arc);
        } else if (selNames[0].endsWith("/*")) {
            String folderName = selNames[0].substring(0, selNames[0].length() - 2);
            msg = String.format(getStringById(R.string.ak_del_entire_folder), folderName);
        } else {
            File f = new File(selNames[0]);
            String fileName = !TextUtils.isEmpty(f.getName()) ? f.getName() : selNames[0];
            msg = String.format(getStringById(R.string.ak_del_single),
                    fileName);
        }

        // onlyFolders ends true when every item other than dummies is selected, meaning the whole
        // folder's contents are being deleted.
        if (!presenter.inArchiveMode) {
            boolean onlyFolders = true;
            for (ListItem item : presenter.items) {
                if (!item.isDummy() && !item.selected) {
                    onlyFolders = false;
                    break;
                }
            }

            // Deleting everything at a storage root swaps in a stronger warning for internal
            // storage or for a removable card or USB drive; the removable text wins if both match.
            if (onlyFolders) {
                boolean internalCard = presenter.currentDir.equals(Environment.getExternalStorageDirectory().getAbsolutePath());

                ExternalCard.CardInfo cardInfo = ExternalCard.findCardFor(presenter.currentDir);
                boolean removableCard = (cardInfo != null) && presenter.currentDir.equals(cardInfo.rootPath);

                if (internalCard) {
                    msg = getStringById(R.string.ask_del_int_card);
                }
                if (removableCard) {
                    msg = getStringById(cardInfo.usb
                            ? R.string.ask_del_drive
                            : R.string.ask_del_ext_card);
                }
            }
        }

        // FavNames and FavLocations are parallel JSON lists, so the same index is removed from
        // both to keep names aligned with paths; only the first matching location is removed.
        if (isExtract) {
            String dirToRemove = presenter.currentDir;
            SharedPreferences pref = getSharedPref();
            ArrayList<String> favNames = prefStringsRead(pref, "FavNames");
            ArrayList<String> favLocations = prefStringsRead(pref, "FavLocations");

            int pos = -1;
            for (int i = 0; i < favLocations.size(); i++) {
                if (TextUtils.equals(dirToRemove, favLocations.get(i))) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                favNames.remove(pos);
                favLocations.remove(pos);
                SharedPreferences.Editor ed = pref.edit();
                prefStringsSave(ed, "FavNames", favNames);
                prefStringsSave(ed, "FavLocations", favLocations);
                ed.apply();
            }
        }

        NoticeMessageDelete.show(activity, msg);
    }

    /**
     * Keeps a most-recent-first list: the first equal entry is removed, the new one goes to the
     * front, and the list is cut to maxCount. Example: [b, a, c] plus a with maxCount 2 gives [a,
     * b]. maxCount must not be negative, or subList throws.
     */
    public static void prefStringsAppend(String key, String newItem, int maxCount) {
        SharedPreferences pref = getSharedPref();
        ArrayList<String> items = prefStringsRead(pref, key);
        items.remove(newItem);
        items.add(0, newItem);

        // Limit number of stored items
        List<String> trimmedItems = items.size() > maxCount
                ? items.subList(0, maxCount)
                : items;

        SharedPreferences.Editor ed = pref.edit();
        prefStringsSave(ed, key, trimmedItems);
        ed.apply();
    }

    /**
     * Stored as one JSON array string; a missing key reads as [] and gives an empty list. On
     * malformed data the items read before the failure are returned and the trace printed.
     */
    public static ArrayList<String> prefStringsRead(SharedPreferences pref, String key) {
        ArrayList<String> res = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(pref.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                res.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Only writes into the editor; the caller must apply or commit it, which lets several lists go
     * out in one write.
     */
    public static void prefStringsSave(SharedPreferences.Editor ed, String key, List<String> items) {
        JSONArray array = new JSONArray(items);
        ed.putString(key, array.toString());
    }

    /**
     * Handles a pick from a suggestion list whose entries read like 512 KB: the unit caption the
     * entry ends with selects that position in the unit spinner, whose order must be B, KB, MB,
     * GB, and the number before it goes into the entry. setText then append leaves the cursor at
     * the end; with no matching caption nothing changes.
     */
    public static void onSizeUnitSelected(ArrayAdapter<String> adapter, Spinner unit,
                                          AutoCompleteTextView sizeEntry,
                                          AdapterView<?> parent, View view, int position, long id) {
        String item = adapter.getItem(position);
        int[] sizeUnits = {R.string.b, R.string.kb, R.string.mb, R.string.gb};
        for (int i = 0; i < sizeUnits.length; i++) {
            String caption = getStringById(sizeUnits[i]);
            if (item != null && item.endsWith(" " + caption)) {
                unit.setSelection(i);
                String value = item.substring(0, item.length() - caption.length() - 1);
                sizeEntry.setText("");
                sizeEntry.append(value);
                break;
            }
        }
    }

    /**
     * Reads from the application's resources, so RarApp.instance must be set; an unknown id throws
     * Resources.NotFoundException.
     */
    public static String getStringById(int stringId) {
        return RarApp.instance.getResources().getString(stringId);
    }

    /**
     * Every call uses request code 0 with FLAG_UPDATE_CURRENT, so notifications whose intents are
     * equal share one PendingIntent, its extras replaced by the newest. On API 26 and above the
     * channel, named after its id with high importance, is created before notifying; creating an
     * existing channel again keeps it.
     */
    public static void showNotification(Context context, Intent intent, String channelId, String title,
                                        String text, int notificationId, String extraKey) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(extraKey, true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.notification_small_icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setPriority(1);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_HIGH));
            manager.notify(notificationId, builder.build());
            return;
        }
        manager.notify(notificationId, builder.build());
    }

    // Parses digits with an optional unit letter, then scales by sizeBase steps of 1024
    public static long parseSize(Editable sizeText, int sizeBase) {
        // Digits accumulate in base 10 and any other non-letter is skipped, so 1.5k reads as 15
        // and scales to 15360. A letter followed by B is lowered, making KB, MB and GB 1024-based
        // while a bare K, M or G is 1000-based. A text ending in one of the localized unit
        // captions then forces the matching lowercase unit, the last match winning.
        long result = 0;
        if (sizeText == null) {
            return 0;
        }

        if (TextUtils.isEmpty(sizeText)) {
            return 0;
        }

        String sizeStr = sizeText.toString();
        long units = 1;
        for (int i = 0; i < sizeStr.length(); i++) {
            try {
                char ch = sizeStr.charAt(i);
                if (Character.isDigit(ch)) {
                    result = 10 * result + (ch - '0');
                } else if (Character.isLetter(ch)) {
                    char next = Character.toUpperCase(i + 1 < sizeStr.length() ? sizeStr.charAt(i + 1) : '\0');
                    if (next == 'B') {
                        ch = Character.toLowerCase(ch);
                    }
                    if (sizeStr.endsWith(getStringById(R.string.b))) {
                        ch = 'b';
                    }
                    if (sizeStr.endsWith(getStringById(R.string.kb))) {
                        ch = 'k';
                    }
                    if (sizeStr.endsWith(getStringById(R.string.mb))) {
                        ch = 'm';
                    }
                    if (sizeStr.endsWith(getStringById(R.string.gb))) {
                        ch = 'g';
                    }
                    // Assuming no caption matches: 10k gives 10 × 1024 = 10240, 10K gives 10 ×
                    // 1000 = 10000, and 2g gives 2 × 1073741824. The k case multiplies the result
                    // directly while g and m set units; a lone b or B leaves the value alone.
                    if (ch != 'B') {
                        if (ch == 'G') {
                            units = 1000000000L;
                        } else if (ch == 'K') {
                            units = 1000L;
                        } else if (ch == 'M') {
                            units = 1000000L;
                        } else if (ch != 'b') {
                            if (ch == 'g') {
                                units = 1073741824L;
                            } else if (ch == 'k') {
                                result *= 1024L;
                            } else if (ch == 'm') {
                                units = 1048576L;
                            }
                        }
                        result *= units;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Multiplies by 1024 sizeBase times when sizeBase is at most 3, e.g. 5 with sizeBase 2
        // gives 5,242,880; larger or negative values leave the result unscaled.
        if (sizeBase <= 3) {
            for (int i = 0; i < sizeBase; i++) {
                result *= 1024L;
            }
        }

        return result;
    }

    /**
     * Builds the add-to-archive command from the current selection and the options screen's result
     * extras, then starts BackgroundCommand as operation 1 under request code 4.
     */
    static public void startAddArchive(Activity activity, Intent dlgCfg) {
        String srcFileNames[] = SelectionManager.getInstance().getSelectedMap().keySet().toArray(new String[0]);
        RarCore.LibCmdData cmdData = new RarCore.LibCmdData();
        cmdData.separateArc = dlgCfg.getBooleanExtra("separc", false);
        cmdData.fileNames = srcFileNames;
        cmdData.arcName = dlgCfg.getStringExtra("arcname");
        cmdData.arcFormat = dlgCfg.getIntExtra("arcfmt", 0);
        cmdData.rar4 = dlgCfg.getBooleanExtra("rar4", false);

        // A name without an extension gets .rar for format 0 and .zip for any other format; a
        // relative name is placed in the default archive folder.
        if (ArchiveUtils.extension(cmdData.arcName).isEmpty()) {
            cmdData.arcName += (cmdData.arcFormat == 0) ? ".rar" : ".zip";
        }
        if (!ArchiveUtils.isAbsolutePath(cmdData.arcName)) {
            cmdData.arcName = FileUtils.getDefaultArchiveDir() + cmdData.arcName;
        }
        cmdData.password = dlgCfg.getCharArrayExtra("respsw");
        String rarOpts = dlgCfg.getStringExtra("resstr");
        // Header encryption follows the option string's H flag only when a password was given.
        if (cmdData.password != null && rarOpts != null) {
            cmdData.encryptHeaders = rarOpts.contains("H");
        }
        cmdData.deleteFiles = dlgCfg.getBooleanExtra("delfiles", false);
        cmdData.solid = dlgCfg.getBooleanExtra("solid", false);
        cmdData.compMethod = dlgCfg.getIntExtra("compmethod", 3);
        cmdData.dictSize = dlgCfg.getIntExtra("dictsize", 0x100000); // 压缩字典大小,默认1M
        cmdData.recoverySize = dlgCfg.getIntExtra("rrsize", 0);
        cmdData.volSize = dlgCfg.getLongExtra("volsize", 0);
        cmdData.volPause = dlgCfg.getBooleanExtra("volpause", false); // 在卷之间暂停
        cmdData.recVolNumber = dlgCfg.getIntExtra("recvolnum", 0); // 恢复卷数
        cmdData.testArchived = dlgCfg.getBooleanExtra("testarchived", false); // 测试压缩文件
        cmdData.blake2 = dlgCfg.getBooleanExtra("useblake2", false); // 使用BLAKE2 哈希校验和
        cmdData.showTime = dlgCfg.getBooleanExtra("showtime", false);
        cmdData.genArcName = dlgCfg.getBooleanExtra("genaname", false);
        // The name mask is read only when name generation is on; otherwise it is empty rather than
        // null.
        if (cmdData.genArcName) {
            cmdData.generateMask = dlgCfg.getStringExtra("anamemask");
        }
        else cmdData.generateMask = "";
        cmdData.cmdType = 1;

        final Intent intent = new Intent(activity, BackgroundCommand.class);
        intent.putExtra("cmdoptype", 1);
        intent.putExtra("cmddata", cmdData);
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Sends the selected paths to BackgroundCommand as operation 4 under request code 7.
     */
    static public void startCompressTo(Activity activity, String arcAbsPath) {
        SelectionManager store = SelectionManager.getInstance();
        if (store == null) { throw new NullPointerException(); }
        LinkedHashMap<String, FileItem> filesCheck = new LinkedHashMap<>();
        // Only selected paths that still exist are passed, in the store's iteration order. If none
        // exist, nothing is started. Inside an archive the paths are entry names.
        for (String path : store.selectedMap.keySet()) {
            if (!arcAbsPath.isEmpty() || new File(path).exists()) {
                filesCheck.put(path, store.selectedMap.get(path));
            }
        }
        String[] names = filesCheck.keySet().toArray(new String[0]);
        if (names.length > 0) {
            RarCore.LibCmdData cmdData = new RarCore.LibCmdData();
            cmdData.fileNames = names;
            cmdData.arcName = arcAbsPath;
            Intent intent = new Intent(activity, BackgroundCommand.class);
            intent.putExtra("cmdoptype", 4);
            intent.putExtra("cmddata", cmdData);
            activity.startActivityForResult(intent, 7);
        }
    }

    /**
     * Shows an error instead of opening ExtractOptionsActivity when a lone file that is neither a
     * folder nor an archive by name fails a probe. The probe runs only while RarApp.instance is
     * not initialized; an open result below zero or above LIBARCOPEN_MAXERROR counts as valid, and
     * a thrown exception or OutOfMemoryError also lets the file through. Once the app is
     * initialized no probe runs and such a file always gets the error.
     */
    static public void startExtract(Activity activity, String arcName, String[] extractList) {
        if (extractList.length == 0) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check selected file if it's a valid archive
        if (extractList.length == 1 && arcName.isEmpty() && !new File(extractList[0]).isDirectory() && !ArchiveUtils.isArchive(extractList[0])) {
            boolean valid = false;
            String fname = extractList[0];
            if (!RarApp.instance.initialized) {
                try {
                    RarCore core = new RarCore();
                    RarCore.LibCmdData tmpCmd = new RarCore.LibCmdData();
                    tmpCmd.arcName = fname;
                    long archive = core.libArcOpen(tmpCmd);
                    if (archive < 0 || archive > RarCore.LIBARCOPEN_MAXERROR) {
                        // Only a result outside the error range is closed again.
                        core.libArcClose(tmpCmd, archive, null);
                        valid = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    valid = true;
                }
            }

            if (!valid) {
                Toast toast = Toast.makeText(activity, String.format(getStringById(R.string.error_bad_archive), fname), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }

        Intent intent = new Intent(activity, ExtractOptionsActivity.class);
        intent.putExtra("arcname", arcName);

        // requireAppendName is false only for a single selected folder, whose name then keeps any
        // dotted suffix instead of losing it as an extension.
        boolean alwaysAppendName = getSharedPref().getBoolean("prefs_extr_folder_append_name", true);
        boolean requireAppendName = true;
        String originalName = arcName;
        // With no archive open, originalName comes from the lone selected path, or for several
        // items from the first item's parent folder joined with that folder's name.
        if (arcName.isEmpty()) {
            if (extractList.length == 1) {
                originalName = extractList[0];
                File folder = new File(extractList[0]);
                requireAppendName = !folder.isDirectory();
            } else if (extractList.length > 1) {
                String firstFileFolder = ArchiveUtils.parentPath(extractList[0]);
                originalName = ArchiveUtils.withTrailingSlash(firstFileFolder) +
                        ArchiveUtils.fileName(firstFileFolder);
            }
        }

        // curdir is taken before any redirect below, so it stays the source location.
        String baseName = ArchiveUtils.parentPath(originalName);
        String destPath = "";
        String appendName = null;

        SharedPreferences pref = getSharedPref();
        String globalDestDir = pref.getString("prefs_def_extr_folder", FileUtils.getDefaultExtractDir());
        // Mode Always sends every extraction to the global folder; Temp, the default, does so only
        // for sources inside the app's external files folder; any other mode never does. The
        // redirect keeps only the file name, placed under the global folder.
        if (!globalDestDir.isEmpty()) {
            // Check if temporary archive is to be extracted to another location
            String temporaryMode = pref.getString("prefs_def_extr_mode", "Temp");
            File tempFolder = RarApp.instance.getExternalFilesDir(null);
            boolean alwaysOverride = temporaryMode.equals("Always");
            if (!alwaysOverride && tempFolder != null && temporaryMode.equals("Temp")) {
                alwaysOverride = originalName.startsWith(tempFolder.getAbsolutePath());
            }
            if (alwaysOverride) {
                originalName = ArchiveUtils.withTrailingSlash(globalDestDir) +
                        ArchiveUtils.fileName(originalName);
            }
        }

        ExternalCard.listExternalCards();
        // Pick the first free folder name, adding "~N" when needed
        for (int i = 0; i < 100; i++) {
            // The extension is dropped (not for a folder), then any trailing .partN, then one more
            // extension when .tar remains, so a.part1.rar becomes a and b.tar.gz becomes b.
            String archiveName = (requireAppendName ? ArchiveUtils.replaceExtension(originalName, null) : originalName)
                    .replaceFirst("\\.part\\d*$", "");
            if (archiveName.endsWith(".tar")) {
                archiveName = ArchiveUtils.replaceExtension(archiveName, null);
            }

            appendName = ArchiveUtils.fileName(archiveName);

            // With appending off the target is the archive's parent folder; from the second try
            // on, ~1, ~2 and so on are added to it.
            String dirName = alwaysAppendName ? archiveName : ArchiveUtils.parentPath(archiveName);
            if (i > 0) {
                dirName += "~" + i;
            }
            File dir = new File(dirName);
            // A missing path or an existing folder is accepted, so only a plain file with that
            // name forces the next suffix; if all 100 tries hit files, destPath stays empty.
            if (!dir.exists() || dir.isDirectory()) {
                destPath = dirName;
                break;
            }
        }

        intent.putExtra("destpath", destPath);
        intent.putExtra("curdir", baseName);
        intent.putExtra("appendname", appendName);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * True only for content URIs whose authority is media, the system media store.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) &&
                "media".equals(uri.getAuthority());
    }

    /**
     * Same fixed-depth lookup as formatCallerLog; returns an empty string when that frame cannot
     * be read.
     */
    public static String getCallerTag() {
        try {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[5];
            String className = ste.getClassName();
            int dot = className.lastIndexOf(".");
            className = className.substring(dot + 1);
            return " [" + className + "] " + ste.getMethodName();
        } catch (Exception e) {
            // Ignore exceptions
        }
        return "";
    }

    public static void logInfo(String message) {
        Log.i("AdLogger", logWithCaller(message));
    }

    public static void logDebug(String message) {
        Log.d("AdLogger", logWithCaller(message));
    }

    public static void logDebugTagged(String tag, String message) {
        Log.d("AdLogger", AppUtils.getCallerTag() + "[" + tag + "] = " + message);
    }

    /**
     * Sends the current selection's paths to startCommand: null settings opens, non-null settings
     * runs with those options.
     */
    static public void startArchive(Activity activity, String arcAbsPath, String startDir, Intent settings) {
        String cmdFileNames[] = SelectionManager.getInstance().getSelectedMap().keySet().toArray(new String[0]);
        startCommand(activity, arcAbsPath, startDir, cmdFileNames, settings);
    }

    /**
     * Records the selection for a later paste: names from the presenter, the archive folder only
     * in archive mode and null otherwise, plus the archive path and internal flag. An empty
     * selection shows a toast and leaves the previous contents; any exception is printed.
     */
    public static void prepareSelection(BaseActivity2 activity, ArchiveBrowserPresenter presenter, boolean internal) {
        try {
            PendingSelection selection = PendingSelection.INSTANCE;
            String[] names = presenter.getSelectedNames(false);
            if (names.length == 0) {
                Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                return;
            }
            String arcDir = presenter.inArchiveMode ? presenter.getCurrentArcDirOrEmpty() : null;
            String archivePath = presenter.archivePath;
            selection.arcDir = arcDir;
            selection.archivePath = archivePath;
            selection.fileNames = names.length == 0 ? null : names;
            selection.internal = internal;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to Kotlin's lazy in its default synchronized mode, so the initializer runs at most
     * once even across threads; a null initializer is rejected first.
     */
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }

    /**
     * The null check is inside the try, so a null result also passes through ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> supplier) {
        try {
            Object scheduler = supplier.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable ex) {
            // wrapOrThrow rethrows Errors, hands back RuntimeExceptions to be thrown as they are,
            // and wraps checked exceptions in a RuntimeException.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Reads a count and then that many pairs of UTF string and tree flag from bytes written by an
     * ObjectOutputStream, whose stream header must be present. Null data or a count of zero or
     * less give empty triggers; an IOException midway returns the triggers read so far. Both
     * streams are closed in finally.
     */
    public static ContentUriTriggers deserializeList(byte[] data) {
        ContentUriTriggers result = new ContentUriTriggers();
        if (data == null) {
            return result;
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bis);
            int size = ois.readInt();
            while (size > 0) {
                Uri uri = Uri.parse(ois.readUTF());
                boolean isTree = ois.readBoolean();
                result.add(uri, isTree);
                size--;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Recursive-descent inflater reading start tags until the end tag back at the entry depth or
     * the end of the document. objectAnimator and animator build animators, set recurses with its
     * ordering, propertyValuesHolder tags attach values to the animator just built, and any other
     * tag throws. Children are added to parent, together for ordering 0 and in sequence otherwise;
     * the result is the last animator made at this level.
     */
    public static Animator parseAnimators(Context context, Resources res, Resources.Theme theme,
                                          XmlPullParser parser, AttributeSet attrs, AnimatorSet parent, int sequenceOrdering, float pixelSize)
            throws XmlPullParserException, IOException {

        Animator anim = null;
        ArrayList<Animator> childAnims = null;

        int type;
        int depth = parser.getDepth();

        // Comparing depth keeps nested end tags from stopping the loop; only the end tag back at
        // the entry depth does.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            boolean gotValues = false;

            // attrs is read at each start tag, so it must follow the parser's current element for
            // the attributes to belong to that tag.
            String name = parser.getName();

            if (name.equals("objectAnimator")) {
                anim = parseObjectAnimator(context, res, theme, attrs, new ObjectAnimator(), pixelSize, parser);
            } else if (name.equals("animator")) {
                anim = parseObjectAnimator(context, res, theme, attrs, null, pixelSize, parser);
            } else if (name.equals("set")) {
                anim = new AnimatorSet();
                TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorAttrs.ANIMATOR_SET);
                int ordering = TypedArrayUtils.getNamedInt(a, parser, "ordering",
                        0, 0);
                // The nested call consumes the set's children up to the set's own end tag before
                // this loop continues.
                parseAnimators(context, res, theme, parser, attrs, (AnimatorSet) anim, ordering, pixelSize);
                a.recycle();
            } else if (name.equals("propertyValuesHolder")) {
                PropertyValuesHolder[] values = loadValues(context, res, theme, parser,
                        Xml.asAttributeSet(parser));
                // Values replace those of the last animator built at this level, and only when it
                // is a ValueAnimator.
                if (values != null && anim instanceof ValueAnimator) {
                    ((ValueAnimator) anim).setValues(values);
                }
                gotValues = true;
            } else {
                throw new RuntimeException(StringUtils.newBuilder("Unknown animator name: ")
                        .append(parser.getName()).toString());
            }

            // A propertyValuesHolder tag is not an animator, so gotValues keeps the previous
            // animator from being added a second time.
            if (parent != null && !gotValues) {
                if (childAnims == null) {
                    childAnims = new ArrayList<>();
                }
                childAnims.add(anim);
            }
        }
        // Children are copied into an array in document order for the AnimatorSet.
        if (parent != null && childAnims != null) {
            Animator[] animsArray = new Animator[childAnims.size()];
            int index = 0;
            for (Animator a : childAnims) {
                animsArray[index++] = a;
            }
            if (sequenceOrdering == 0) {
                parent.playTogether(animsArray);
            } else {
                parent.playSequentially(animsArray);
            }
        }
        return anim;
    }

    /**
     * Starts from the current event rather than advancing, so the first propertyValuesHolder start
     * tag is handled, then continues over siblings until the enclosing end tag. Each holder is
     * read by position in PROPERTY_VALUES_HOLDER (3 propertyName, 2 valueType defaulting to 4);
     * keyframes are tried first, and valueFrom/valueTo at 0 and 1 only when there are none.
     * Returns null when no holder was made.
     */
    private static PropertyValuesHolder[] loadValues(Context context, Resources res, Resources.Theme theme,
                                                     XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException {
        ArrayList<PropertyValuesHolder> values = null;

        int type;

        while ((type = parser.getEventType()) != XmlPullParser.END_TAG &&
                type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                parser.next();
                continue;
            }
            String name = parser.getName();

            if (name.equals("propertyValuesHolder")) {
                TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, attrs,
                        AnimatorAttrs.PROPERTY_VALUES_HOLDER);
                String propertyName = TypedArrayUtils.getNamedString(a, parser, "propertyName", 3);
                int valueType = TypedArrayUtils.getNamedInt(a, parser, "valueType", 2, 4);
                PropertyValuesHolder value = loadPvh(context, res, theme, parser, propertyName, valueType);
                if (value == null) {
                    value = createPropertyValuesHolder(a, valueType, 0, 1, propertyName);
                }
                if (value != null) {
                    if (values == null) {
                        values = new ArrayList<>();
                    }
                    values.add(value);
                }
                a.recycle();
            }

            parser.next();
        }

        PropertyValuesHolder[] valuesArray = null;
        if (values != null) {
            int count = values.size();
            valuesArray = new PropertyValuesHolder[count];
            for (int i = 0; i < count; ++i) {
                valuesArray[i] = values.get(i);
            }
        }
        return valuesArray;
    }

    /**
     * Reads keyframe children up to the holder's end tag, then normalises their fractions so the
     * set spans 0 to 1; returns null when there are no keyframes.
     */
    private static PropertyValuesHolder loadPvh(Context context, Resources res, Resources.Theme theme,
                                                XmlPullParser parser, String propertyName, int valueType)
            throws XmlPullParserException, IOException {

        PropertyValuesHolder value = null;
        ArrayList<Keyframe> keyframes = null;

        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG &&
                type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            if (name.equals("keyframe")) {
                // Inference runs on the first keyframe only, since valueType is overwritten there;
                // later keyframes use that type.
                if (valueType == 4) {
                    valueType = 0;
                    // Without a value type, infer it from the keyframe value; default to float.
                    TypedArray keyframeArray = TypedArrayUtils.obtainAttributes(res, theme, Xml.asAttributeSet(parser),
                            AnimatorAttrs.KEYFRAME);
                    boolean hasValue = TypedArrayUtils.hasAttribute(parser, "value");
                    TypedValue keyframeValue = hasValue ? keyframeArray.peekValue(0) : null;
                    boolean isColorType = (keyframeValue != null && AppUtils.isColorType(keyframeValue.type));
                    if (isColorType) {
                        valueType = 3;
                    }
                    keyframeArray.recycle();
                }
                Keyframe keyframe = loadKeyframe(context, res, theme, Xml.asAttributeSet(parser),
                        valueType, parser);
                if (keyframe != null) {
                    if (keyframes == null) {
                        keyframes = new ArrayList<>();
                    }
                    keyframes.add(keyframe);
                }
                // Steps onto the keyframe's own end tag so the loop stops only at the holder's end
                // tag.
                parser.next();
            }
        }

        int count;
        if (keyframes != null && (count = keyframes.size()) > 0) {
            // make sure we have keyframes at 0 and 1
            // If we have keyframes with set fractions, add keyframes at start/end
            // appropriately. If start/end have no set fractions:
            // if there's only one keyframe, set its fraction to 1 and add one at 0
            // if >1 keyframe, set the last fraction to 1, the first fraction to 0
            Keyframe firstKeyframe = keyframes.get(0);
            Keyframe lastKeyframe = keyframes.get(count - 1);
            float endFraction = lastKeyframe.getFraction();
            // A fraction of -1 marks a value loadKeyframe found unset.
            if (endFraction < 1) {
                if (endFraction < 0) {
                    lastKeyframe.setFraction(1);
                } else {
                    // Added end and start keyframes come from cloneKeyframe and carry only type
                    // and fraction, not a value or interpolator.
                    keyframes.add(keyframes.size(), cloneKeyframe(lastKeyframe, 1f));
                    ++count;
                }
            }
            float startFraction = firstKeyframe.getFraction();
            if (startFraction != 0) {
                if (startFraction < 0) {
                    firstKeyframe.setFraction(0);
                } else {
                    keyframes.add(0, cloneKeyframe(firstKeyframe, 0f));
                    ++count;
                }
            }
            Keyframe[] keyframeArray = new Keyframe[count];
            keyframes.toArray(keyframeArray);
            // Interior unset fractions are spread evenly between known neighbours: [0, unset,
            // unset, 0.9, 1] gives a gap of 0.9 over 3 steps, so 0.3 and 0.6.
            for (int i = 0; i < count; ++i) {
                Keyframe keyframe = keyframeArray[i];
                if (keyframe.getFraction() < 0) {
                    if (i == 0) {
                        keyframe.setFraction(0);
                    } else if (i == count - 1) {
                        keyframe.setFraction(1);
                    } else {
                        // figure out the start/end parameters of the current gap
                        // in fractions and distribute the keyframes within that gap
                        int startIndex = i;
                        int endIndex = i;
                        for (int j = startIndex + 1; j < count - 1; ++j) {
                            if (keyframeArray[j].getFraction() >= 0) {
                                break;
                            } else {
                                endIndex = j;
                            }
                        }
                        float gap = keyframeArray[endIndex + 1].getFraction() -
                                keyframeArray[startIndex - 1].getFraction();
                        float increment = gap / (endIndex - startIndex + 2);
                        for (int j = startIndex; j <= endIndex; ++j) {
                            keyframeArray[j].setFraction(keyframeArray[j - 1].getFraction() +
                                    increment);
                        }
                    }
                }
            }
            // Color holders need the ARGB evaluator; int and float holders use the default.
            value = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
            if (valueType == 3) {
                value.setEvaluator(ArgbEvaluator.getInstance());
            }
        }
        return value;
    }

    /**
     * Reads one keyframe by position in AnimatorAttrs.KEYFRAME: 3 fraction (default -1, meaning
     * unset), 0 value, 1 interpolator. Types 1 and 3 read an int and type 0 a float; without a
     * value attribute an empty keyframe is made, float for type 0 and int otherwise.
     */
    private static Keyframe loadKeyframe(Context context, Resources res, Resources.Theme theme,
                                         AttributeSet attrs, int valueType, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        Keyframe keyframe = null;

        TypedArray a = TypedArrayUtils.obtainAttributes(res, theme, attrs, AnimatorAttrs.KEYFRAME);

        float fraction = TypedArrayUtils.getNamedFloat(a, parser, "fraction", 3, -1);

        boolean hasValue = TypedArrayUtils.hasAttribute(parser, "value");
        TypedValue keyframeValue = hasValue ? a.peekValue(0) : null;
        boolean gotValue = keyframeValue != null;

        // Without a value type, a color value selects the color type, anything else float.
        if (valueType == 4) {
            valueType = (gotValue && AppUtils.isColorType(keyframeValue.type)) ? 3
                    : 0;
        }

        if (gotValue) {
            switch (valueType) {
                case 0:
                    float value = TypedArrayUtils.getNamedFloat(a, parser, "value", 0, 0f);
                    keyframe = Keyframe.ofFloat(fraction, value);
                    break;
                case 3:
                case 1:
                    int intValue = TypedArrayUtils.getNamedInt(a, parser, "value", 0, 0);
                    keyframe = Keyframe.ofInt(fraction, intValue);
                    break;
            }
        } else {
            keyframe = (valueType == 0) ? Keyframe.ofFloat(fraction)
                    : Keyframe.ofInt(fraction);
        }

        int resID = TypedArrayUtils.getNamedResourceId(a, parser, "interpolator", 1, 0);
        if (resID > 0) {
            keyframe.setInterpolator(AnimationUtils.loadInterpolator(context, resID));
        }
        a.recycle();

        return keyframe;
    }

    /**
     * Copies only the value type with a new fraction: float and int keyframes keep their primitive
     * type, all others become object keyframes.
     */
    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        Keyframe result = null;
        if (keyframe.getType() == float.class) {
            result = Keyframe.ofFloat(fraction);
        } else if (keyframe.getType() == int.class) {
            result = Keyframe.ofInt(fraction);
        } else {
            result = Keyframe.ofObject(fraction);
        }
        return result;
    }

    /**
     * Enables the linked view only while the edited text is non-empty.
     */
    public static class LinkedTextWatcher implements TextWatcher {
        /**
         * The view whose enabled state follows the text.
         */
        public final TextView view;

        public LinkedTextWatcher(TextView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so clearing the text disables the view and typing one
            // character enables it.
            view.setEnabled(s.length() > 0);
        }
    }

    // The selection that Ctrl+C / Ctrl+X keep (prepareSelection).
    public static class PendingSelection {
        /**
         * One shared, mutable instance written by prepareSelection, with no synchronization.
         */
        public static final PendingSelection INSTANCE = new PendingSelection();
        /**
         * Archive folder when the selection came from archive mode, null otherwise.
         */
        public String arcDir;
        public String archivePath;
        public String[] fileNames;
        public boolean internal;
    }

    // Attribute sets for the animator parsing above, in the order its indices read them.
    static final class AnimatorAttrs {
        /**
         * Positions in these arrays are the indices the getNamed calls use, e.g. 5 and 6 for
         * valueFrom and valueTo.
         */
        static final int[] ANIMATOR = {android.R.attr.interpolator, android.R.attr.duration,
                android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode,
                android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType};
        static final int[] PROPERTY_ANIMATOR = {android.R.attr.propertyName, android.R.attr.pathData,
                android.R.attr.propertyXName, android.R.attr.propertyYName};
        static final int[] ANIMATOR_SET = {android.R.attr.ordering};
        static final int[] PROPERTY_VALUES_HOLDER = {android.R.attr.valueFrom, android.R.attr.valueTo,
                android.R.attr.valueType, android.R.attr.propertyName};
        /**
         * value 0, interpolator 1, valueType 2 and fraction 3, as loadKeyframe and loadPvh read
         * them.
         */
        static final int[] KEYFRAME = {android.R.attr.value, android.R.attr.interpolator,
                android.R.attr.valueType, android.R.attr.fraction};
    }
}

/*
 * Static helpers for an in-feed ad view layer: resolving the app's storage directory, reading text
 * from assets, files and okio sources, binding native ad assets to views, checking connectivity,
 * hit-testing a touch point against a view tree, and inflating a gzip stream into a file.
 * readFileToString opens an okio source and hands it to readBufferedSource, which buffers the
 * whole source and decodes it as UTF-8. bindTextAsset builds on bindAsset. The readers and
 * unzipToFile report most failures by printing or logging the error and returning null or false
 * rather than throwing.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.io.FileSystem;

import okio.RealBufferedSource;
import okio.Source;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.sdk.android.infeed.core.model.NativeAsset;
import tv.melsadex.sdk.android.infeed.template.MediaView;

public final class UtilsKt {
    public static String getFilesDirPath(Context $this$filesDirPath) {
        try {
            return $this$filesDirPath.getFilesDir().toString();
        } catch (NullPointerException e) {
            // Reached only when getFilesDir() or its toString() threw NullPointerException; if the
            // external directory is also unavailable the method returns null.
            File externalFilesDir = $this$filesDirPath.getExternalFilesDir((String) null);
            if (externalFilesDir != null) {
                return externalFilesDir.getPath();
            }
            return null;
        }
    }

    public static String readAssetFile(Context $this$readAssetFile, String fileName) {
        try {
            // Decodes as UTF-8 line by line; readLine drops terminators and the join re-adds the
            // system separator, so a trailing newline is lost and CRLF text comes back with that
            // separator.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader($this$readAssetFile.getAssets().open(fileName), "UTF-8"));
            LinkedList<String> lines = new LinkedList<>();
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                lines.add(line);
            }
            return TextUtils.join(System.getProperty("line.separator"), lines);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset or any read or decode error is printed and yields null.
            return null;
        }
    }

    public static String readFileToString(File $this$readFileToString) {
        String str;
        Source source = null;
        try {
            // A missing or unreadable file throws here and leads to the null return below.
            source = FileSystem.SYSTEM.source($this$readFileToString);
            str = readBufferedSource(source);
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // Any throwable from opening or reading ends here; the source is closed before
            // returning null.
            return null;
        }
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Can also be null when readBufferedSource swallowed its own read error.
        return str;
    }

    public static String readBufferedSource(Source $this$readBufferedSource) throws IOException {
        String readUtf8 = null;
        RealBufferedSource bufferedSource = null;
        try {
            Intrinsics.checkParameterIsNotNull($this$readBufferedSource, "$this$buffer");
            bufferedSource = new RealBufferedSource($this$readBufferedSource);
            // writeAll drains the whole source into memory before decoding, so the size read is
            // bounded only by the heap; readUtf8 then consumes that buffer.
            bufferedSource.bufferField.writeAll(bufferedSource.source);
            readUtf8 = bufferedSource.bufferField.readUtf8();
        } catch (IOException e) {
            // Read errors are printed and null is returned; only close() in the finally block can
            // still throw IOException out of this method.
            e.printStackTrace();
        } catch (Throwable th) {
            // Any other throwable, such as an out-of-memory error while buffering, is logged and
            // null is returned.
            StringBuilder sb = new StringBuilder();
            sb.append("OOM Catched on tryReadFile: \n ");
            sb.append(th.toString());
            ConsoleLog.error("IoUtils", sb.toString(), null);
        } finally {
            if (bufferedSource != null) {
                bufferedSource.close();
            }
        }
        return readUtf8;
    }

    public static final void bindAsset(View $this$bind, NativeAsset asset, NativeAd nativeAd) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(nativeAd, "nativeAd");
        // A null asset skips registration; otherwise the view is registered with nativeAd for that
        // asset.
        if (asset == null) {
            return;
        }
        nativeAd.registerAssetView($this$bind, asset);
    }

    public static final void bindTextAsset(TextView $this$bind, NativeAsset asset, NativeAd nativeAd) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(nativeAd, "nativeAd");
        bindAsset($this$bind, asset, nativeAd);
        // Text is still set for a null asset, clearing the view to null text, even though
        // registration was skipped.
        $this$bind.setText(asset != null ? asset.getText() : null);
    }

    public static boolean isNetworkConnected(Context $this$isNetworkConnected) {
        // A null context, no active network, or a network that is not yet connected all count as
        // offline.
        if ($this$isNetworkConnected == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) $this$isNetworkConnected.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    // Descends into child groups (media views excepted) with the point moved into the child's coordinates.
    public static final boolean isPointInsideViews(ViewGroup parent, float x, float y) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        int s = parent.getChildCount();
        for (int i = 0; i < s; i++) {
            View v = parent.getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull((Object) v, "v");
            float left = v.getX();
            float right = v.getX() + ((float) v.getWidth());
            // x and y are in the parent's coordinate space and are compared with the child's
            // translated bounds from getX/getY; edges count as inside.
            if (x >= left && x <= right) {
                float top = v.getY();
                float bottom = v.getY() + ((float) v.getHeight());
                if (y >= top && y <= bottom) {
                    // A leaf view or a MediaView is a hit over its whole rectangle; any other
                    // group is a hit only if one of its descendants contains the point.
                    if (!(v instanceof ViewGroup) || (v instanceof MediaView)) {
                        return true;
                    }
                    // Shifts the point into the child's coordinates, e.g. a child at x=100 and a
                    // point at x=130 gives 30; a miss inside this group falls through to later
                    // siblings.
                    if (isPointInsideViews((ViewGroup) v, x - ((ViewGroup) v).getX(), y - ((ViewGroup) v).getY())) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
        }
        // No child contained the point, which includes a parent with no children.
        return false;
    }

    // Writes "javascript:", then the inflated gzip content, then the optional suffix to destination/fileName.
    public static boolean unzipToFile(InputStream zippedStream, String destination, String fileName, String suffix) {
        boolean result = false;
        // The stream is copied in 1 KB chunks.
        byte[] buffer = new byte[1024];
        GZIPInputStream gis = null;
        FileOutputStream fos = null;
        try {
            gis = new GZIPInputStream(zippedStream);
            // The path is joined with '/', and an existing file at that path is overwritten.
            fos = new FileOutputStream(destination + '/' + fileName);
            // getBytes uses the platform default charset, here and for the suffix.
            byte[] bytes = "javascript:".getBytes();
            fos.write(bytes, 0, bytes.length);
            while (true) {
                int read = gis.read(buffer);
                // Stops at end of stream, where read returns -1.
                if (read > 0) {
                    fos.write(buffer, 0, read);
                } else {
                    break;
                }
            }
            if (suffix != null) {
                byte[] bytes2 = suffix.getBytes();
                fos.write(bytes2, 0, bytes2.length);
            }
            // Set before closing, so a failure while closing is only printed and the result stays
            // true.
            result = true;
            try {
                gis.close();
                fos.close();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (IOException e) {
            // A bad gzip header or a write error returns false after both streams are closed; any
            // partly written file stays on disk.
            ConsoleLog.error("IoUtils", "unable to unzip", e);
            try {
                if (gis != null) {
                    gis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        } catch (Throwable th3) {
            try {
                if (gis != null) {
                    gis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable th4) {
                th4.printStackTrace();
            }
            // Non-IO throwables close the streams and are rethrown to the caller.
            throw th3;
        }
        return result;
    }

    public static boolean isNullOrEmpty(CharSequence $this$isNullOrEmpty) {
        // Only null or length zero count; whitespace-only text is not empty.
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.length() <= 0;
    }

    public static boolean isOreoOrLater() {
        // API level 26 is Android 8.0 (Oreo).
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }
}

/*
 * Provides a companion object of unrelated static helpers: Compose card and chip layouts, a float
 * packer, an image-to-bitmap converter, span replacement, Graph API response parsing, view-tree
 * path matching, drawable loading and RxJava emission guards. For responses, readResponses reads
 * the raw stream, reshapes a single reply into the batch form, and hands each array element to
 * responseFromObject, which turns it into a success or error GraphResponse and may update the
 * current access token. findMatchingViews walks the view tree recursively and uses visibleChildren
 * at each level. The four complete, error and next helpers share one wip counter and one
 * AtomicThrowable per consumer, so every call for a given observer or subscriber must pass the
 * same two instances.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.Image
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.animation.AnimatedContentComposeAnimation
import androidx.compose.ui.unit.dp
import app.card.CardContent
import coil.compose.AsyncImage
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.PathComponent
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.util.AtomicThrowable
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import app.card.ListingItem
import listing.ListingItemDetails
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.reactivestreams.Subscriber
import app.theme.LocalColorsHolder

abstract class DrawableLoader {
  /**
   * Subclasses implement this; the returned list may hold null entries.
   */
  abstract fun resolve(source: String, sourceDependencies: List<Any>): List<Any?>

  companion object {
    // Exposed to Java as a plain mutable static field, so any caller can flip it; starts as false.
    @JvmField
    var enabled: Boolean = false
    // Exposed to Java as a mutable static field with a starting value of 50.
    @JvmField
    var limit: Int = 50

    @JvmStatic
    @Composable
    fun ListingItemCard(data: ListingItem) {
      // White, square-cornered background with 16dp side and 12dp vertical padding around the card
      // body.
      Box(
          modifier = Modifier
              .background(Color.White, RectangleShape)
              .padding(horizontal = 16.dp, vertical = 12.dp)
      ) {
        // The card receives the item's image URL and title, and ListingItemDetails is passed as
        // the card's trailing content.
        CardContent(data.imageUrl, data.title, null) {
          ListingItemDetails(data)
        }
      }
    }

    @JvmStatic
    @Composable
    fun ChipRow(
      modifier: Modifier,
      horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
      contentPadding: PaddingValues,
      items: List<String>,
      onItemClick: (String) -> Unit
    ) {
      LazyRow(
          modifier = modifier,
          contentPadding = contentPadding,
          horizontalArrangement = horizontalArrangement,
          verticalAlignment = Alignment.CenterVertically
      ) {
        // Items carry no explicit key, and each chip reports its own string back through
        // onItemClick.
        items(items) { item ->
          TextChip(text = item, backgroundColor = null, onClick = { onItemClick(item) })
        }
      }
    }

    @JvmStatic
    @Composable
    fun ImageChip(imageUrl: String, backgroundColor: Color? = null, onClick: () -> Unit) {
      // RoundedCornerShape(50) is a 50 percent corner radius, giving a pill or circle outline; a
      // null backgroundColor falls back to white.
      Surface(
          modifier = Modifier.clickable { onClick() },
          shape = RoundedCornerShape(50),
          color = backgroundColor ?: Color.White
      ) {
        IconButton(onClick = onClick) {
          AsyncImage(model = imageUrl, contentDescription = null)
        }
      }
    }

    @JvmStatic
    @Composable
    fun TextChip(text: String, backgroundColor: Color?, onClick: () -> Unit) {
      // The border color is read from LocalColorsHolder at composition time, so it follows
      // whatever theme colors the surrounding composition provides.
      Surface(
          modifier = Modifier.clickable { onClick() },
          shape = RoundedCornerShape(50),
          color = backgroundColor ?: Color.White,
          border = BorderStroke(1.dp, LocalColorsHolder.current.primary)
      ) {
        Text(text = text)
      }
    }

    // Packs two floats into one long, the first one in the upper 32 bits.
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
      // The mask is needed because toLong sign-extends: -1f has raw bits 0xBF800000, which would
      // fill the upper 32 bits with ones and overwrite the first value. Example: packFloats(1f,
      // 2f) gives 0x3F800000 in the high half and 0x40000000 in the low half, i.e.
      // 0x3F80000040000000.
      return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun imageToBitmap(image: Image): Bitmap {
      // Only the first plane is read, and its buffer is assumed to hold at least width * height
      // 32-bit pixels with no row padding.
      val planes = image.planes
      val plane = planes[0]
      val width = image.width
      val pixelCount = image.height * width
      val pixels = IntArray(pixelCount)
      plane.buffer.asIntBuffer().get(pixels)
      // Reorders the channel bytes of every pixel into ARGB order.
      for (i in 0 until pixelCount) {
        val pixel = pixels[i]
        // The top and second-lowest bytes stay put while the lowest and third bytes swap. Example:
        // 0x11223344 becomes 0x11443322, since 0x44 moves to bits 16-23 and 0x22 moves to bits
        // 0-7.
        pixels[i] = Color(
            ((pixel and 0xff) shl 16) or
                (((pixel shr 24) and 0xff) shl 24) or
                (((pixel shr 8) and 0xff) shl 8) or
                ((pixel shr 16) and 0xff)
        ).toArgb()
      }
      // Builds the bitmap from the reordered int array using the image's own width and height.
      return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
    }

    // Drops spans of the same type that cover exactly this range before setting the new one.
    @JvmStatic
    fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
      // getSpans returns any span of this class that touches the range, but the test below removes
      // only those with the same start, the same end and exclusive-exclusive flags; overlapping or
      // differently flagged spans stay.
      for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
            builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
          builder.removeSpan(existing)
        }
      }
      // The new span is always set, whether or not an older one was removed.
      builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun buildErrorResponses(
      requests: List<GraphRequest>,
      connection: HttpURLConnection?,
      error: FacebookException?
    ): ArrayList<GraphResponse> {
      // Produces one error response per request, in request order, and every response wraps the
      // same error and connection.
      val responses = ArrayList<GraphResponse>(requests.size)
      for (request in requests) {
        responses.add(GraphResponse(request, connection, FacebookRequestError(error)))
      }
      return responses
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun responseFromObject(
      request: GraphRequest,
      connection: HttpURLConnection?,
      obj: Any,
      originalResult: Any?
    ): GraphResponse {
      // resultObject switches to JSONObject.NULL when a JSONObject reply has a body that is
      // neither an object nor an array, so such replies reach the null-body return below instead
      // of the type check.
      var resultObject = obj
      if (obj is JSONObject) {
        val error: FacebookRequestError? =
            try {
              run parse@{
                // The nested parse block yields the error or null. An object without a "code"
                // field is treated as error-free and falls through to body extraction.
                if (!obj.has("code")) {
                  return@parse null
                }
                val responseCode = obj.getInt("code")
                val body = Utility.getStringPropertyAsJSON(obj, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                  var hasError = false
                  var errorType: String? = null
                  var errorMessage: String? = null
                  var errorUserTitle: String? = null
                  var errorUserMessage: String? = null
                  var errorCode = -1
                  var subErrorCode = -1
                  var isTransient = false
                  // Two error layouts are read: a nested "error" object with type, message, codes,
                  // user-facing title and text and a transient flag, or flat error_code, error_msg
                  // and error_reason fields. Fields missing in either layout keep -1, null or
                  // false.
                  if (body.has("error")) {
                    val errorObject = Utility.getStringPropertyAsJSON(body, "error", null) as JSONObject?
                    errorType = errorObject?.optString("type", null)
                    errorMessage = errorObject?.optString("message", null)
                    errorCode = errorObject?.optInt("code", -1) ?: -1
                    subErrorCode = errorObject?.optInt("error_subcode", -1) ?: -1
                    errorUserMessage = errorObject?.optString("error_user_msg", null)
                    errorUserTitle = errorObject?.optString("error_user_title", null)
                    isTransient = errorObject?.optBoolean("is_transient", false) ?: false
                    hasError = true
                  } else if (body.has("error_code") || body.has("error_msg") || body.has("error_reason")) {
                    errorType = body.optString("error_reason", null)
                    errorMessage = body.optString("error_msg", null)
                    errorCode = body.optInt("error_code", -1)
                    subErrorCode = body.optInt("error_subcode", -1)
                    hasError = true
                  }
                  if (hasError) {
                    return@parse FacebookRequestError(
                        responseCode, errorCode, subErrorCode, errorType, errorMessage, errorUserTitle,
                        errorUserMessage, originalResult, null, isTransient
                    )
                  }
                }
                // With no error fields, only the HTTP-style code decides. Example: code 404 with
                // body {"a":1} yields an error whose status is 404 and whose error codes are -1,
                // while code 200 yields null.
                if (responseCode !in 200..299) {
                  if (obj.has("body")) {
                    Utility.getStringPropertyAsJSON(obj, "body", "FACEBOOK_NON_JSON_RESULT") as JSONObject?
                  }
                  FacebookRequestError(
                      responseCode, -1, -1, null, null, null,
                      null, originalResult, null, false
                  )
                } else {
                  null
                }
              }
            } catch (e: JSONException) {
              null
            }
        if (error != null) {
          Log.e("com.facebook.e0", error.toString())
          // Token handling applies only to error code 190 and only when the request was sent with
          // the token that is current now. Any sub-code other than 493 clears the current token.
          if (error.errorCode == 190) {
            val requestToken = request.accessToken
            if (requestToken != null && requestToken == AccessToken.getCurrentAccessToken()) {
              if (error.subErrorCode != 493) {
                AccessTokenManager.getInstance().currentAccessToken = null
              } else {
                val currentToken = AccessToken.getCurrentAccessToken()
                // For sub-code 493, a still-valid current token is replaced by a copy whose
                // expiration and last-refresh times are both set to now, so it reads as expired
                // while keeping its permissions and other fields.
                if (currentToken != null && !Date().after(currentToken.expires)) {
                  val managedToken = AccessTokenManager.getInstance().currentAccessToken
                  if (managedToken != null) {
                    val expiredToken = AccessToken(
                        managedToken.token, managedToken.applicationId, managedToken.userId,
                        managedToken.permissions, managedToken.declinedPermissions, managedToken.expiredPermissions,
                        managedToken.source, Date(), Date(),
                        managedToken.dataAccessExpirationTime, "facebook"
                    )
                    AccessTokenManager.getInstance().currentAccessToken = expiredToken
                  }
                }
              }
            }
          }
          return GraphResponse(request, connection, error)
        }
        // Success path: an object or array body becomes the response's parsed value, with its text
        // form as the raw string.
        val body = Utility.getStringPropertyAsJSON(obj, "body", "FACEBOOK_NON_JSON_RESULT")
        if (body is JSONObject) {
          return GraphResponse(request, connection, body.toString(), body)
        }
        if (body is JSONArray) {
          return GraphResponse(request, connection, body.toString(), body)
        }
        resultObject = JSONObject.NULL
      }
      // Anything other than a JSONObject or JSONObject.NULL, such as a bare string or number
      // element, is rejected with an exception.
      if (resultObject !== JSONObject.NULL) {
        throw FacebookException(
            "Got unexpected object type in response, class: " + resultObject.javaClass.simpleName
        )
      }
      return GraphResponse(request, connection, resultObject.toString(), null as JSONObject?)
    }

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readResponses(
      stream: InputStream?,
      connection: HttpURLConnection,
      requests: GraphRequestBatch
    ): ArrayList<GraphResponse> {
      val responseString = Utility.readStreamToString(stream)
      Logger.log(
          LoggingBehavior.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n",
          responseString.length, responseString
      )
      // The raw text is parsed once. The parsed value is also passed to every entry as the
      // original result, so error objects can refer back to the whole reply.
      val resultObject = JSONTokener(responseString).nextValue()
      val size = requests.size
      val responses = ArrayList<GraphResponse>(size)
      var results: Any = resultObject
      // A single request gets a plain reply. Wrapping it as [{"body": reply, "code": httpStatus}]
      // lets it go through the same per-entry path as a batch. If reading the status code fails,
      // an error response is recorded and the raw value is kept.
      if (size == 1) {
        val request = requests[0]
        try {
          val wrapped = JSONObject()
          wrapped.put("body", resultObject)
          wrapped.put("code", connection.responseCode)
          val array = JSONArray()
          results = array
          array.put(wrapped)
        } catch (e: JSONException) {
          responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
          results = resultObject
        } catch (e: IOException) {
          responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
          results = resultObject
        }
      }
      // A batch reply must be a JSON array with exactly one entry per request. Example: three
      // requests and a two-element array reach the exception below.
      if (results is JSONArray && results.length() == size) {
        val length = results.length()
        for (i in 0 until length) {
          val request = requests[i]
          // A failure on one entry becomes an error response for that request only, so the others
          // are still processed and the list stays aligned with the requests.
          try {
            val obj = results.get(i)
            responses.add(responseFromObject(request, connection, obj, resultObject))
          } catch (e: JSONException) {
            responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
          } catch (e: FacebookException) {
            responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
          }
        }
        Logger.log(
            LoggingBehavior.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
            requests.id, responseString.length, responses
        )
        return responses
      }
      throw FacebookException("Unexpected number of results")
    }

    @JvmStatic
    fun findViewInChildren(view: View?, id: Int): View? {
      // The starting view itself is never tested. Only its descendants are searched, each direct
      // child's subtree in order, and the first hit is returned.
      if (view !is ViewGroup) {
        return null
      }
      val childCount = view.childCount
      for (i in 0 until childCount) {
        val found = view.getChildAt(i).findViewById<View>(id)
        if (found != null) {
          return found
        }
      }
      return null
    }

    @JvmStatic
    fun findMatchingViews(
      view: View?,
      path: List<PathComponent>,
      level: Int,
      index: Int,
      mapKey: String
    ): ArrayList<CodelessMatcher.MatchedView> {
      // The map key records the index path of each visited view. Example: mapKey "root" with index
      // 0 gives "root.0", and that view's third visible child gives "root.0.2".
      val currentMapKey = "$mapKey.$index"
      val result = ArrayList<CodelessMatcher.MatchedView>()
      if (view == null) {
        return result
      }
      if (level < path.size) {
        val component = path[level]
        // A ".." component moves to the parent and matches the next component against all of the
        // parent's visible children, including this view and its siblings.
        if (component.className == "..") {
          val parent = view.parent
          if (parent is ViewGroup) {
            val children = visibleChildren(parent)
            for (i in children.indices) {
              result.addAll(findMatchingViews(children[i], path, level + 1, i, currentMapKey))
            }
          }
          return result
        }
        val className = component.className
        // A "." component accepts the current view at once and stops descending from it.
        if (className == ".") {
          result.add(CodelessMatcher.MatchedView(view, currentMapKey))
          return result
        }
        // An index of -1 means any position. Otherwise the view's position among its parent's
        // visible children must equal it.
        if (component.index != -1 && index != component.index) {
          return result
        }
        // When the canonical names differ, a class name containing "android." can still match on
        // its last dotted segment. Example: "android.widget.Button" matches any view class whose
        // simple name is Button.
        if (view.javaClass.canonicalName != className) {
          if (!Regex(".*android\\..*").matches(className)) {
            return result
          }
          val parts = className.split(".")
          if (parts.isEmpty()) {
            return result
          }
          if (view.javaClass.simpleName != parts[parts.size - 1]) {
            return result
          }
        }
        val matchBitmask = component.matchBitmask
        // Each flag set in the bitmask adds one check. Text, description, hint and tag may be
        // stored either as plain values or as SHA-256 of the MD5 hash, and a match on either form
        // passes.
        if ((PathComponent.MatchBitmaskType.ID.value and matchBitmask) > 0) {
          if (component.id != view.id) {
            return result
          }
        }
        if ((PathComponent.MatchBitmaskType.TEXT.value and matchBitmask) > 0) {
          val text = ViewHierarchy.getTextOfView(view)
          val hashedText = Utility.sha256hash(Utility.md5hash(text))
          if (component.text != text && component.text != hashedText) {
            return result
          }
        }
        if ((PathComponent.MatchBitmaskType.DESCRIPTION.value and matchBitmask) > 0) {
          val description = if (view.contentDescription == null) "" else view.contentDescription.toString()
          val hashedDescription = Utility.sha256hash(Utility.md5hash(description))
          if (component.description != description && component.description != hashedDescription) {
            return result
          }
        }
        if ((PathComponent.MatchBitmaskType.HINT.value and matchBitmask) > 0) {
          val hint = ViewHierarchy.getHintOfView(view)
          val hashedHint = Utility.sha256hash(Utility.md5hash(hint))
          if (component.hint != hint && component.hint != hashedHint) {
            return result
          }
        }
        if ((PathComponent.MatchBitmaskType.TAG.value and matchBitmask) > 0) {
          var tag = ""
          if (view.tag != null) {
            tag = view.tag.toString()
          }
          val hashedTag = Utility.sha256hash(Utility.md5hash(tag))
          if (component.tag != tag && component.tag != hashedTag) {
            return result
          }
        }
        // A view is recorded only when it satisfies the last component.
        if (level == path.size - 1) {
          result.add(CodelessMatcher.MatchedView(view, currentMapKey))
        }
      } else {
        // Past the path's end, every view reached is recorded. Because recursion below continues
        // after a last-component match, that view's visible descendants are recorded as well.
        result.add(CodelessMatcher.MatchedView(view, currentMapKey))
      }
      // Views that pass the current component keep descending into their visible children with the
      // next level.
      if (view is ViewGroup) {
        val children = visibleChildren(view)
        for (i in children.indices) {
          result.addAll(findMatchingViews(children[i], path, level + 1, i, currentMapKey))
        }
      }
      return result
    }

    @JvmStatic
    fun visibleChildren(group: ViewGroup): ArrayList<View> {
      val children = ArrayList<View>()
      val childCount = group.childCount
      for (i in 0 until childCount) {
        val child = group.getChildAt(i)
        // INVISIBLE and GONE children are dropped, so list positions count visible children only,
        // which is what path indices are compared against.
        if (child.visibility == View.VISIBLE) {
          children.add(child)
        }
      }
      return children
    }

    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? {
      // Delegates to the AppCompat resource manager singleton.
      return ResourceManagerInternal.get().getDrawable(context, id)
    }

    @JvmStatic
    fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
      // The block runs lazily: each hasNext or next call resumes it until its next yield or its
      // end.
      return iterator(block)
    }

    @JvmStatic
    fun completeObserver(observer: Observer<*>, wip: AtomicInteger, errors: AtomicThrowable) {
      // The first caller to raise wip from zero owns termination. It delivers the collected error,
      // or completion when none was collected, and later calls do nothing.
      if (wip.getAndIncrement() == 0) {
        errors.tryTerminateConsumer(observer)
      }
    }

    @JvmStatic
    fun completeSubscriber(subscriber: Subscriber<*>, wip: AtomicInteger, errors: AtomicThrowable) {
      if (wip.getAndIncrement() == 0) {
        errors.tryTerminateConsumer(subscriber)
      }
    }

    @JvmStatic
    fun errorObserver(observer: Observer<*>, error: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
      // If the error cannot be added because the container is already terminated,
      // tryAddThrowableOrReport reports it elsewhere and returns false, so no second terminal
      // signal is sent.
      if (errors.tryAddThrowableOrReport(error) && wip.getAndIncrement() == 0) {
        errors.tryTerminateConsumer(observer)
      }
    }

    @JvmStatic
    fun errorSubscriber(subscriber: Subscriber<*>, error: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
      if (errors.tryAddThrowableOrReport(error) && wip.getAndIncrement() == 0) {
        errors.tryTerminateConsumer(subscriber)
      }
    }

    @JvmStatic
    fun <T : Any> nextObserver(observer: Observer<in T>, value: T, wip: AtomicInteger, errors: AtomicThrowable) {
      // A value is emitted only when no other emission or termination is in progress. A value
      // arriving while wip is nonzero is dropped.
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        observer.onNext(value)
        // A nonzero count after onNext means a complete or error call arrived during the emission
        // and deferred to this thread, which now delivers the terminal signal.
        if (wip.decrementAndGet() != 0) {
          errors.tryTerminateConsumer(observer)
        }
      }
    }

    @JvmStatic
    fun <T : Any> nextSubscriber(
      subscriber: Subscriber<in T>,
      value: T,
      wip: AtomicInteger,
      errors: AtomicThrowable
    ): Boolean {
      // Uses the same guard as nextObserver, but returns true only when the value was emitted and
      // no termination raced with it.
      if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        subscriber.onNext(value)
        if (wip.decrementAndGet() == 0) {
          return true
        }
        errors.tryTerminateConsumer(subscriber)
      }
      return false
    }

    @JvmStatic
    fun parseAnimatedContent(animation: Transition<*>): AnimatedContentComposeAnimation? {
      // Returns null when this animation preview API is unavailable or the transition has no
      // current state.
      if (!AnimatedContentComposeAnimation.apiAvailable) {
        return null
      }
      val state = animation.currentState ?: return null
      state.javaClass.enumConstants?.toSet() ?: setOf(state)
      if (animation.label == null) {
        state::class.simpleName
      }
      return AnimatedContentComposeAnimation(animation)
    }
  }
}

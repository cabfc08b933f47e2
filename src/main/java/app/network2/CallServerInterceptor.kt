/*
 * Sends one HTTP request over an already prepared exchange and builds the response from what the
 * server returns. Headers are written first, then the body unless an Expect: 100-continue reply
 * yields a response early, and then the request is finished. A send failure may be held back so
 * the response can still be read; if reading also fails, the read error is attached to it as
 * suppressed. Informational replies other than 101 are skipped by reading once more.
 */
package app.network2

import http.HttpMethod
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.c_2
import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer
import util.Util

/** Writes the request to the server and reads the server's response. */
class CallServerInterceptor(
  val forWebSocket: Boolean,
) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    val exchange = realChain.exchange!!
    val call = exchange.b as RealCall
    val codec = exchange.d as ExchangeCodec
    val connection = exchange.e as RealConnection
    val request = realChain.request
    val requestBody = request.body
    // Taken before the headers go out and stamped on both response builds below.
    val sentRequestMillis = System.currentTimeMillis()

    var invokeStartEvent = true
    var responseBuilder: Response.Builder? = null
    var sendRequestException: IOException? = null
    try {
      try {
        codec.writeRequestHeaders(request)
      } catch (e: IOException) {
        // Each write failure is handed to the exchange before it is rethrown into the outer
        // handler.
        exchange.k(e)
        throw e
      }

      if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
        // With "Expect: 100-continue", read the server's interim response before sending the body.
        if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
          try {
            codec.flushRequest()
          } catch (e: IOException) {
            exchange.k(e)
            throw e
          }
          // A non-null builder here means a reply arrived before the body, so the body write below
          // is skipped.
          responseBuilder = exchange.i(true)
          invokeStartEvent = false
        }
        if (responseBuilder == null) {
          val contentLength = requestBody.contentLength()
          val requestBodySink = codec.createRequestBody(request, contentLength)
          val bufferedRequestBody = c_2(exchange, requestBodySink, contentLength).buffer()
          requestBody.writeTo(bufferedRequestBody)
          // Closing the buffered sink pushes any bytes still in the buffer through to the codec's
          // body sink.
          bufferedRequestBody.close()
        } else {
          call.messageDone(exchange, true, false, null)
          // Without a 100 reply the body is never sent, so an HTTP/1 connection must take no new
          // exchanges; HTTP/2 streams are independent.
          if (connection.http2Connection == null) {
            codec.connection.noNewExchanges()
          }
        }
      } else {
        call.messageDone(exchange, true, false, null)
      }

      try {
        codec.finishRequest()
      } catch (e: IOException) {
        exchange.k(e)
        throw e
      }
    } catch (e: IOException) {
      // A shut-down connection always propagates; other failures are kept only when the exchange's
      // flag allows it.
      if (e is ConnectionShutdownException) {
        throw e
      }
      if (!exchange.a) {
        throw e
      }
      // Keep the failure; the response may still be readable.
      sendRequestException = e
    }

    try {
      if (responseBuilder == null) {
        responseBuilder = exchange.i(false)!!
        if (invokeStartEvent) {
          invokeStartEvent = false
        }
      }
      var response = responseBuilder
          .request(request)
          .handshake(connection.handshake)
          .sentRequestAtMillis(sentRequestMillis)
          .receivedResponseAtMillis(System.currentTimeMillis())
          .build()
      var code = response.code
      // Codes 100 and 102 to 199 trigger one more read, while 101 is excluded so a protocol switch
      // keeps its response; for example, a 103 is dropped and the next reply is used.
      if (code == 100 || code in 102 until 200) {
        // Server sent an informational response. Read the actual response.
        response = exchange.i(false)!!
            .request(request)
            .handshake(connection.handshake)
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
        code = response.code
      }

      response =
          if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            response.newBuilder().body(Util.EMPTY_RESPONSE).build()
          } else {
            response.newBuilder().body(exchange.f(response)).build()
          }

      // A close requested by either the request or the response stops further exchanges on this
      // connection.
      if (
        "close".equals(response.request.header("Connection"), ignoreCase = true) ||
        "close".equals(response.header("Connection"), ignoreCase = true)
      ) {
        codec.connection.noNewExchanges()
      }

      // A 204 or 205 must carry no body: a missing length reads as -1 and passes, while a length
      // of 5 throws.
      if (code == 204 || code == 205) {
        val contentLength = response.body?.contentLength() ?: -1L
        if (contentLength > 0L) {
          throw ProtocolException("HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}")
        }
      }

      return response
    } catch (e: IOException) {
      // The earlier send failure wins, and the read failure is suppressed under it.
      if (sendRequestException != null) {
        sendRequestException.addSuppressed(e)
        throw sendRequestException
      }
      throw e
    }
  }
}

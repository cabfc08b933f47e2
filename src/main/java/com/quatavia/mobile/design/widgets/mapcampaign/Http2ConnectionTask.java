/*
 * Runs one of two jobs when invoked, chosen by kind. Kinds 0 and 1 both hand the stored campaign
 * list item to the stored callback. Any other kind treats the slots as an HTTP/2 frame reader and
 * a connection and reads frames until the reader reports the end. It then closes the connection
 * with a result code, and closes the reader, however the reading ended.
 */
package com.quatavia.mobile.design.widgets.mapcampaign;

import campaign.CampaignListItemWrapper;

import functions.ActionFunction;
import functions.CallbackHolder;

import http2.Http2Connection;
import http2.Http2Reader;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.internal.http2.ErrorCode;

import util.Util;

public final class Http2ConnectionTask implements ActionFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public Http2ConnectionTask(CallbackHolder callback, CampaignListItemWrapper item, int kind) {
        this.kind = kind;
        this.first = callback;
        this.second = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((CallbackHolder) this.first).invoke((CampaignListItemWrapper) this.second);
                return Unit.INSTANCE;
            case 1:
                ((CallbackHolder) this.first).invoke((CampaignListItemWrapper) this.second);
                return Unit.INSTANCE;
            default:
                {
                    Http2Connection http2Connection = (Http2Connection) this.second;
                    Http2Reader http2Reader = (Http2Reader) this.first;
                    ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                    ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                    // Both codes start as INTERNAL_ERROR, so an exception other than IOException
                    // still closes the connection with INTERNAL_ERROR for both codes and a null
                    // error.
                    IOException error = null;
                    // Read frames until the peer stops, then close the connection with the outcome
                    try {
                        // The first read passes true and this task. A false result means the
                        // required opening frame did not arrive, and it becomes a protocol failure
                        // through the catch below.
                        if (!http2Reader.nextFrame(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        while (http2Reader.nextFrame(false, this)) {
                        }
                        // Reading that ends normally reports NO_ERROR for the connection and
                        // CANCEL for the streams.
                        connectionCode = ErrorCode.NO_ERROR;
                        streamCode = ErrorCode.CANCEL;
                    } catch (IOException e) {
                        error = e;
                        connectionCode = ErrorCode.PROTOCOL_ERROR;
                        streamCode = ErrorCode.PROTOCOL_ERROR;
                    } finally {
                        http2Connection.close(connectionCode, streamCode, error);
                        Util.closeQuietly(http2Reader);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores the reader in first and the connection in second, which matches the casts in the
     * default branch.
     */
    public Http2ConnectionTask(Http2Connection connection, Http2Reader reader) {
        this.kind = 2;
        this.second = connection;
        this.first = reader;
    }
}

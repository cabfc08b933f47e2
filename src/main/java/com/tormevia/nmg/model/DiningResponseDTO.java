/*
 * Generic Gson envelope around a response, holding a status code, a message, a payload of type T
 * and a next-page token. Only the payload and the token can be replaced after construction.
 */
package com.tormevia.nmg.model;

import com.google.gson.annotations.SerializedName;

public final class DiningResponseDTO<T> {
   public static final int $stable = 8;
   @SerializedName("statusCode")
   private final int statusCode;
   @SerializedName("message")
   private final String message;
   /**
    * Gson needs the full parameterized type, for example from a TypeToken, to build T; without it,
    * it reads plain maps and lists.
    */
   @SerializedName("data")
   private T data;
   @SerializedName("next_page_token")
   private String nextPageToken;

   public DiningResponseDTO(int statusCode, String message, T data, String nextPageToken) {
      this.statusCode = statusCode;
      this.message = message;
      this.data = data;
      this.nextPageToken = nextPageToken;
   }

   public final T getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getNextPageToken() {
      return this.nextPageToken;
   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final void setData(T data) {
      this.data = data;
   }

   public final void setNextPageToken(String nextPageToken) {
      this.nextPageToken = nextPageToken;
   }
}

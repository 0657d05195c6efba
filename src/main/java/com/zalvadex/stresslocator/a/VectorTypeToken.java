/*
 * Gives Gson the same generic element type for serializing in ResultStore.saveQueries.
 */
package com.zalvadex.stresslocator.a;

class VectorTypeToken extends com.google.gson.reflect.TypeToken<java.util.Vector<java.util.List<org.apache.http.message.BasicNameValuePair>>> {}

/*
 * Gives Gson the full generic element type that ResultStore.loadQueries needs to parse the saved
 * file.
 */
package com.zalvadex.stresslocator.a;

class QueryVectorTypeToken extends com.google.gson.reflect.TypeToken<java.util.Vector<java.util.List<org.apache.http.message.BasicNameValuePair>>> {}

/*
 * Callback interface that receives a single string result.
 */
package app.storage.prefs;

public interface OnResultListener {
   void onResult(String result);
}

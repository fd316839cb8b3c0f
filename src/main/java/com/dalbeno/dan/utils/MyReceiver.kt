/*
 * On each broadcast, reads the active network and passes a text label to the listener. The label
 * is "Wifi" or "MobileData" for those types, "No Network" when no network is active, and "No
 * Internet Connection" for any other type. The field type keeps the last label sent.
 */
package com.dalbeno.dan.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import app.storage.prefs.OnResultListener

class MyReceiver (private val networkStatus: OnResultListener) : BroadcastReceiver() {
    var type: String? = ""
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null) {
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                type = "Wifi"
            } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                type = "MobileData"
            } else {
                type = null
            }
        } else {
            type = "No Network"
        }
        // A null here comes only from an unlisted network type; replacing it means onResult always
        // gets a non-empty string.
        if (type.isNullOrEmpty()) {
            type = "No Internet Connection"
        }
        networkStatus.onResult(type!!)
    }
}

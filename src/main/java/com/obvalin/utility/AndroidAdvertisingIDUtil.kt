package com.obvalin.utility

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel

/**
 * Reads the device's advertising ID from the Play services identifier service and hands it to
 * onAdvertisingIDFetched, or null where that service can't be reached.
 */
abstract class AndroidAdvertisingIDUtil {

    abstract fun onAdvertisingIDFetched(advertisingID: String?)

    fun getID(context: Context) {
        val app = context.applicationContext
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                val id = try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    service!!.transact(1, data, reply, 0)
                    reply.readException()
                    reply.readString()
                } catch (e: Exception) {
                    Log.e("AdvertisingID", "" + e.message)
                    null
                } finally {
                    data.recycle()
                    reply.recycle()
                }
                app.unbindService(this)
                onAdvertisingIDFetched(id)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        val bound = try {
            app.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) onAdvertisingIDFetched(null)
    }
}

package com.torvatra.pos.printer

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the URL given as the first execute argument on a background thread into the file from
 * outputFile, keyed by type. Percentages are reported through callback.progress, and completed is
 * called on the main thread only when the file exists afterwards. Any failure deletes the file, so
 * a broken download never reaches completed.
 */
class UpdateApp(val mContext: Context, var type : String, private val callback : ProgressInterface) :
    AsyncTask<String, Void, Void>() {

    override fun doInBackground(vararg arg0: String): Void? {

        val subPath: String = "Update"
        val cachePath = mContext.cacheDir
        val cacheDir = File(cachePath, subPath)
        cacheDir.mkdir()
        try {
            // A missing URL argument throws inside the try and is handled like any other failure.
            val url = URL(arg0[0])
            val c = url.openConnection() as HttpURLConnection
            try {
                c.connect()

                // this will be useful display download percentage
                // might be -1: server did not report the length
                val fileLength = c.contentLength

                val mOut = File(cacheDir.path.toString())
                mOut.mkdirs()


                // download the file
                val file = outputFile(mContext, type)
                if (file.exists()) {
                    file.delete()
                }

                val output = FileOutputStream(file)
                try {
                    val i: InputStream = c.inputStream
                    try {
                        val data = ByteArray(1024)
                        var total: Long = 0
                        var count = i.read(data)
                        while (count != -1) {
                            total += count.toLong()
                            output.write(data, 0, count)
                            count = i.read(data)
                            // Progress is reported only when the server sent a length, e.g. 512000
                            // of 1024000 bytes gives "50"; it runs on the background thread, so
                            // receivers that update views must switch to the UI thread.
                            if (fileLength > 0) {
                                Log.e("status", ((total * 100 / fileLength).toInt()).toString())
                                callback.progress(((total * 100 / fileLength).toInt()).toString())
                            }
                        }
                    } finally {
                        i.close()
                    }
                } finally {
                    output.close()
                }
            } finally {
                c.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("UpdateAPP", "Update error! " + e.message)
            // A partial file would pass for a finished download in onPostExecute.
            outputFile(mContext, type).delete()
        }

        return null
    }

    override fun onProgressUpdate(vararg values: Void) {
        super.onProgressUpdate()

    }

    /**
     * Runs on the main thread after the download; "Completed" is logged whether or not the file
     * exists.
     */
    override fun onPostExecute(result: Void?) {
        if (outputFile(mContext, type).exists()) {
            callback.completed()
        }
        Log.e("status", "Completed")

        super.onPostExecute(result)
    }

}

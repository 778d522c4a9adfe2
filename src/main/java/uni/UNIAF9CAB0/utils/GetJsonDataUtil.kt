/*
 * Reads a text file from the app's assets into one string. The lines are joined with no
 * separators, because readLine drops the line breaks.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object GetJsonDataUtil {
    fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            // A null fileName throws NullPointerException here, which the IOException handler does
            // not catch.
            val bf = BufferedReader(InputStreamReader(assetManager.open(fileName!!)))
            var line: String? = bf.readLine();while (line != null) {
                stringBuilder.append(line);line = bf.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}

/*
 * Wraps HttpURLConnection in four suspend functions for GET, POST, PUT and DELETE. Each one moves
 * to Dispatchers.IO, opens a fresh connection with 15-second connect and read timeouts, and
 * returns the response body as a String. Errors never propagate: an exception is printed, and it
 * yields an empty string, as any non-200 status does. Callers therefore cannot tell a failure from
 * an empty body. Only post adds the app and user keys read from the Luckieverse singleton, and
 * callers share one NetworkManager obtained through instance().
 */
package com.zalnoza.luckieverse.network

import com.zalnoza.luckieverse.core.Luckieverse

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkManager {
    private val httpClient = HttpURLConnection::class.java



    companion object {
        private var instance: NetworkManager? = null

        /**
         * Lazily creates the shared instance; the second null check inside synchronized stops two
         * threads that arrive together from each creating one.
         */
        @JvmStatic
        fun instance(): NetworkManager {

            return instance ?: synchronized(this) {
                instance ?: NetworkManager().also { instance = it }
            }

        }
    }

    suspend fun get(url: String): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        var result = ""
        try {
            // A malformed url throws here, is caught below, and the method returns "".
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"

            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            // Reading responseCode sends the request. Any status other than 200, even 201 or 204,
            // skips the body and leaves result empty.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) response.append(line)
                result = response.toString()
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            // Runs on both success and failure; connection is still null if URL parsing or
            // openConnection threw.
            connection?.disconnect()
        }
        result
    }

    suspend fun post(url: String, body: String): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        var result = ""
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"

            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")


            // Both headers are sent together or not at all: if either value is null, neither is
            // set.
            val appKey = Luckieverse.instance().getAPP_KEY()
            val userId = Luckieverse.instance().getUserId()
            if (appKey != null && userId != null) {
                connection.setRequestProperty("X-App-Key", appKey)
                connection.setRequestProperty("X-User-Key", userId)
            }


            // The body must be written before responseCode is read, because that read sends the
            // request. getOutputStream requires doOutput to be true. Kotlin's toByteArray encodes
            // the body as UTF-8.
            val os = connection.outputStream
            os.write(body.toByteArray())
            os.flush()
            os.close()

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) response.append(line)
                result = response.toString()
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            connection?.disconnect()
        }
        result
    }

    suspend fun put(url: String, body: String): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        var result = ""
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"

            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            connection.doOutput = true
            // Unlike post, put sends no X-App-Key or X-User-Key headers.
            connection.setRequestProperty("Content-Type", "application/json")



            val os = connection.outputStream
            os.write(body.toByteArray())
            os.flush()
            os.close()

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) response.append(line)
                result = response.toString()
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            connection?.disconnect()
        }
        result
    }

    suspend fun delete(url: String): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        var result = ""
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "DELETE"

            connection.connectTimeout = 15000
            connection.readTimeout = 15000

            // delete sends no body, so this responseCode read is what performs the request.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) response.append(line)
                result = response.toString()
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            connection?.disconnect()
        }
        result
    }

}

/*
 * Maps a content Uri to a filesystem path by reading the MediaStore DATA column, giving an empty
 * string whenever no path is found. resolveFilePath only picks which Uri and selection to query:
 * media documents go to the video, audio or images collection filtered by the id after the colon,
 * download documents go to the public downloads Uri with the numeric id appended, and other
 * content Uris are queried as given. queryDataColumn then reads the first row.
 */
package com.evvorix.xiaozhuo.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

class FilePathResolver {
    companion object {

        /**
         * Returns an empty string when the query returns null, has no rows or lacks the DATA
         * column; use closes the cursor on every path.
         */
        private fun queryDataColumn(uri: Uri, selection: String?, context: Context): String {
            val cursor = context.contentResolver.query(uri, null, selection, null, null) ?: return ""
            return cursor.use {
                if (!it.moveToFirst()) return@use ""
                val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index < 0) return@use ""
                it.getString(index)
            }
        }

        fun resolveFilePath(uri: Uri, context: Context): String {
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // E.g. "video:42" gives ["video", "42"]; the prefix picks the collection and 42
                // becomes the _id selection.
                val type = docId.split(":".toRegex()).dropLastWhile { it.isEmptyOrNull() }
                val uri1: Uri
                // MediaProvider
                return when {
                    "com.android.providers.media.documents" == uri.authority -> {
                        // Any other prefix, such as image, falls back to the images collection.
                        uri1 = when (type[0]) {
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        queryDataColumn(uri1, "_id=${type.toTypedArray()[1]}", context)
                    }
                    // DownloadsProvider
                    "com.android.providers.downloads.documents" == uri.authority -> {
                        // Here the whole docId must parse as a Long; otherwise "" is returned.
                        uri1 = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return ""
                        )
                        queryDataColumn(uri1, null, context)
                    }
                    else -> ""
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // MediaStore (and general)
                return queryDataColumn(uri, null, context)
            }
            return ""
        }
    }
}

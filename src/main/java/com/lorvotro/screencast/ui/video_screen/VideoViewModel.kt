/*
 * Queries MediaStore for every video, newest DATE_TAKEN first, and builds a flat item list, one
 * folder per bucket id, and a parallel list of album names. Index 0 of both the folders and the
 * names is the synthetic "All Video" entry; each later index is a bucket in the order it first
 * appears in the cursor. Results reach the UI only through the navigator's onLoadVideoSuccess, so
 * setNavigator must come before loadAllVideosAndAlbum. setCurrentAlbum picks which folder is
 * reported, and the load runs on the calling thread.
 */
package com.lorvotro.screencast.ui.video_screen

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.lorvotro.screencast.base.BaseViewModel
import com.lorvotro.screencast.ui.video_screen.model.VideoFolderItem
import com.lorvotro.screencast.ui.video_screen.model.VideoItem
import java.util.Locale
import javax.inject.Inject

class VideoViewModel @Inject constructor() : BaseViewModel() {
    private val externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private var mNavigator: VideoNavigator? = null
    /**
     * Index shared by allVideoFolders and mListAlbums; 0 selects "All Video".
     */
    private var mCurrentAlbum = 0
    private val mListVideo = ArrayList<VideoItem>()
    /**
     * After a load, index 0 is the "All Video" folder that ends up holding every item in
     * mListVideo.
     */
    private val allVideoFolders = ArrayList<VideoFolderItem>()
    private val mListAlbums = ArrayList<String>()
    private val projections = arrayOf(
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.ALBUM,
        MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media.ARTIST,
        MediaStore.Video.Media.RESOLUTION
    )

    /**
     * Positions past the end clamp to the last folder: with 3 folders, position 5 returns folder
     * 2.
     */
    private fun getListAlbum(position: Int): VideoFolderItem {
        return if (position >= allVideoFolders.size) allVideoFolders[allVideoFolders.size - 1]
        else allVideoFolders[position]
    }

    fun setNavigator(callback: VideoNavigator) {
        mNavigator = callback
    }

    fun setCurrentAlbum(currentAlbum: Int) {
        mCurrentAlbum = currentAlbum
    }

    /**
     * Exposes the same list the loader clears and refills, not a snapshot.
     */
    val listVideo: ArrayList<VideoItem> get() {
        return mListVideo
    }

    /**
     * Empty before the first load, since no folder exists yet.
     */
    val currentAlbum: ArrayList<VideoItem>
        get() = if (allVideoFolders.size == 0) ArrayList() else getListAlbum(mCurrentAlbum).videoFiles

    val currentAlbumPosition: Int
        get() = mCurrentAlbum

    /**
     * Kept as a field only for the duration of a load; each exit path that read it closes it.
     */
    private var mCursor: Cursor? = null

    fun loadAllVideosAndAlbum(context: Context) {
        mListVideo.clear()
        allVideoFolders.clear()
        mListAlbums.clear()
        // Left empty during the scan and filled from mListVideo after it, so it keeps the date
        // order.
        val videoFolderAll = ArrayList<VideoItem>()
        allVideoFolders.add(VideoFolderItem(videoFolderAll, "All Video", "", 0))
        mListAlbums.add("All Video")
        // Bucket ids already seen; decides whether a row opens a new folder or joins one.
        val listBucketId = ArrayList<Int>()
        mCursor = context.contentResolver.query(
            externalContentUri,
            projections,
            null,
            null,
            "LOWER (" + MediaStore.Video.Media.DATE_TAKEN + ") DESC"
        )
        mCursor?.let {
            // No videos and a valid album selected: report the empty result right away
            if (it.count <= 0 && mCurrentAlbum >= 0 && mCurrentAlbum < allVideoFolders.size) {
                it.close()
                mNavigator?.onLoadVideoSuccess(allVideoFolders[mCurrentAlbum], mListAlbums)
                return
            }
            try {
                it.moveToFirst()
                do {
                    // A null item (no name or id) is skipped, but its row still counts for album
                    // names and folders.
                    val videoItem = getVideoItem(mCursor)
                    if (videoItem != null) {
                        mListVideo.add(videoItem)
                    }
                    val bucketName =
                        mCursor?.getString(
                            mCursor!!.getColumnIndexOrThrow(
                                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                            )
                        )
                    // One name per new bucket id, the same test that makes a new folder below, so
                    // names and folders keep the same index.
                    if (!listBucketId.contains(mCursor?.getInt(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)))) {
                        mListAlbums.add(bucketName ?: "")
                    }
                    val videoPath =
                        mCursor?.getString(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    val bucketId = mCursor?.getInt(
                        mCursor!!.getColumnIndexOrThrow(
                            MediaStore.Video.Media.BUCKET_ID
                        )
                    )
                    // For example, "/sdcard/Movies/Trips/a.mp4" with bucket "Trips" keeps
                    // "/sdcard/Movies/" and appends "Trips/", giving "/sdcard/Movies/Trips/". A path
                    // without "Trips/" (another case, or a null bucket) keeps no prefix.
                    val folderPath = videoPath?.substring(0, videoPath.lastIndexOf(bucketName + "/").coerceAtLeast(0)) + bucketName + "/"
                    // A null bucket id is never recorded, so each such row opens its own folder
                    // with id 0.
                    if (!listBucketId.contains(bucketId)) {
                        if (bucketId != null) {
                            listBucketId.add(bucketId)
                        }
                        val videoFolder =
                            VideoFolderItem(ArrayList(), bucketName ?: "", folderPath, bucketId ?: 0)
                        if (videoItem != null) {
                            videoFolder.videoFiles.add(videoItem)
                        }
                        allVideoFolders.add(videoFolder)
                    } else {
                        // Scans every folder and adds the item to each one whose bucket id
                        // matches.
                        for (i in 0 until allVideoFolders.size) {
                            val currentBucketId = allVideoFolders[i].bucketId
                            if (bucketId != null) {
                                if (currentBucketId == bucketId && videoItem != null) {
                                    allVideoFolders[i].videoFiles.add(videoItem)
                                }
                            }
                        }
                    }
                } while (mCursor?.moveToNext() == true)
                // Reached only when every row was read. An exception closes and reports in the
                // catch instead.
                mCursor?.close()
                // Fills the "All Video" folder only now, after all rows are in mListVideo.
                allVideoFolders[0].videoFiles.addAll(mListVideo)
                mNavigator?.onLoadVideoSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
            } catch (e: Exception) {
                // On any failure the navigator still gets the items read so far.
                e.printStackTrace()
                mCursor?.close()
                allVideoFolders[0].videoFiles.addAll(mListVideo)
                mNavigator?.onLoadVideoSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
            }
        } ?: mNavigator?.onLoadVideoSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
    }

    /**
     * Reads one row at the cursor's current position; returns null when the display name or id is
     * null. For "clip.mp4" at "/x/clip.mp4" the item gets name "clip" and type "MP4"; a path with
     * no dot gives type "", and only a null path falls back to "MP4".
     */
    private fun getVideoItem(cursor: Cursor?): VideoItem? {
        val videoName =
            cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
        val videoPath = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
        val videoId = cursor?.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
        val videoDuration =
            cursor?.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
        val videoSize = cursor?.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
        val videoResolution =
            cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
        // Built before the null check on the id, but only used once the id is present.
        val contentUri =
            Uri.withAppendedPath(externalContentUri, videoId.toString()).toString()
        val album =
            cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM))
        val artist =
            cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST))
        val contentType = videoPath?.substringAfterLast('.', "")
        return videoName?.let { name ->
            videoId?.let { id ->
                VideoItem(
                    name.substringBeforeLast('.'),
                    videoPath ?: "",
                    id,
                    videoDuration ?: 0L,
                    videoSize ?: 0L,
                    contentUri,
                    album ?: "",
                    artist ?: "",
                    contentType?.uppercase(Locale.getDefault()) ?: "MP4",
                    videoResolution ?: ""
                )
            }
        }
    }
}

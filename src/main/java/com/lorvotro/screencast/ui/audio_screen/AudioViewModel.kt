/*
 * Reads every audio row from the shared external media store into one flat list of items and a
 * list of folders, and hands the chosen folder plus a parallel list of folder names to the
 * navigator. loadAllAudiosAndAlbum clears all three lists and puts an empty "All Audio" folder at
 * index 0. It then picks a loader by SDK level: up to P, rows are grouped by the name of each
 * file's parent directory; later, by the media store bucket id. Each loader ends by copying every
 * item into folder 0 and reporting the folder at mCurrentAlbum. setNavigator must run before a
 * load for the result to be delivered.
 */
package com.lorvotro.screencast.ui.audio_screen

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.lorvotro.screencast.base.BaseViewModel
import com.lorvotro.screencast.ui.audio_screen.model.AudioFolderItem
import com.lorvotro.screencast.ui.audio_screen.model.AudioItem
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Cursors are closed by hand in each loader: after the read loop, on a failure and on an empty
 * result.
 */
@SuppressLint("Recycle")
class AudioViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Receives each load result; while null, the lists are still rebuilt but nothing is reported.
     */
    private var mNavigator: AudioNavigator? = null
    /**
     * Shared by both loaders and replaced by each query, so two loads must not overlap.
     */
    private var mCursor: Cursor? = null
    /**
     * Indexes both allAudioFolders and mListAlbums, where 0 is "All Audio"; a load does not reset
     * it, so it can outlive a shorter rebuilt list.
     */
    private var mCurrentAlbum = 0 //The position of album on the list
    private val externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    /**
     * Every item from the last load, in cursor order.
     */
    private val mListAudio = ArrayList<AudioItem>()
    /**
     * Index 0 is the combined folder; the rest are added in the order their first row is read.
     */
    private val allAudioFolders = ArrayList<AudioFolderItem>()
    private val mListAlbums = ArrayList<String>()
    /**
     * Carries the bucket name and id columns, which the post-P loader groups by.
     */
    private var projections = arrayOf(
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST,
        )

    /**
     * Has no bucket columns, because the older loader derives each folder from the file path.
     */
    private var projectionsAndroidP = arrayOf(
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST,
    )

    /**
     * Hands out the live list, so its contents change on the next load.
     */
    val listAudio: ArrayList<AudioItem> get() {
        return mListAudio
    }

    /**
     * Positions past the end, left from an album picked before a reload, fall back to the last
     * folder.
     */
    private fun getListAlbum(position:Int): AudioFolderItem {
        // With 3 folders, position 5 returns index 2. Positions start at 0, and the list must not
        // be empty, which the seeded folder 0 ensures.
        return if (position >= allAudioFolders.size) allAudioFolders[allAudioFolders.size - 1]
        else allAudioFolders[position]
    }

    fun setNavigator(callback: AudioNavigator) {
        mNavigator = callback
    }

    fun setCurrentAlbum(currentAlbum: Int) {
        mCurrentAlbum = currentAlbum
    }

    /**
     * Returns that folder's own list, and needs a load first, since before one the folder list is
     * empty.
     */
    val currentAlbum: ArrayList<AudioItem> get() {
        return getListAlbum(mCurrentAlbum).audioFiles
    }

    fun getCurrentAlbumPosition(): Int {
        return mCurrentAlbum
    }

    fun loadAllAudiosAndAlbum(context: Context) {
        mListAudio.clear()
        allAudioFolders.clear()
        mListAlbums.clear()
        // Added first, so index 0 exists for getListAlbum and lines up with the "All Audio" name
        // below.
        allAudioFolders.add(AudioFolderItem(ArrayList(), "All Audio", "", 0))
        mListAlbums.add("All Audio")
        // Android P itself still takes the path-based loader.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            loadBelowAndroidP(context)
        } else {
            loadAboveAndroidP(context)
        }
    }

    private fun loadBelowAndroidP(context: Context) {
        val lstFolderNames = arrayListOf<String>()
        mCursor = context.contentResolver.query(
            externalContentUri,
            projectionsAndroidP,
            null,
            null
        )

        // A null cursor or an empty one still reports, with only the empty "All Audio" folder.
        if (mCursor != null) {
            if (mCursor!!.count > 0) {
                try {
                    mCursor?.moveToFirst()
                    do {
                        // Null for a row without a display name or path; such a row adds nothing.
                        val audioItem = getAudioItem(mCursor)
                        if (audioItem != null) {
                            mListAudio.add(audioItem)

                            // Last directory of the file path:
                            // "/storage/emulated/0/Music/song.mp3" gives "Music".
                            var folderName =
                                File(mCursor!!.getString(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)))
                                    .parentFile?.name

                            // Names are deduplicated as text, so two "Music" directories in
                            // different places share one entry.
                            if (folderName != null && !mListAlbums.contains(folderName)) {
                                //Albums
                                mListAlbums.add(folderName)
                            }


                            var folderPath =
                                mCursor!!.getString(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                            // For that path, "Music/" starts at 20, the prefix is
                            // "/storage/emulated/0/", and appending gives
                            // "/storage/emulated/0/Music/".
                            val endIndex = folderPath.lastIndexOf("$folderName/")
                            folderPath = folderPath.substring(0, endIndex)
                            folderPath = "$folderPath${folderName}/"

                            // The first row with a given name makes a folder with bucket id -1;
                            // later rows with that name are added to every folder of that name.
                            if (folderName !in lstFolderNames) {
                                lstFolderNames.add(folderName ?: "UnKnown")
                                val tempfolderItem = AudioFolderItem(
                                    ArrayList(),
                                    folderName ?: "Unknown",
                                    folderPath,
                                    -1
                                )
                                tempfolderItem.audioFiles.add(audioItem)
                                allAudioFolders.add(tempfolderItem)
                            } else {
                                for (k in allAudioFolders.indices) {
                                    if (allAudioFolders[k].folderName == folderName) {
                                        allAudioFolders[k].audioFiles.add(audioItem)
                                    }
                                }
                            }

                        }

                    } while (mCursor!!.moveToNext())
                    mCursor!!.close()
                    // Filled only after the loop, so folder 0 holds all items in cursor order.
                    allAudioFolders[0].audioFiles.addAll(mListAudio)
                    // An album index past the rebuilt folders falls back to the last folder.
                    mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
                } catch (e: java.lang.Exception) {
                    // Any exception from a row, such as getColumnIndexOrThrow meeting a missing
                    // column, lands here.
                    e.printStackTrace()
                    // The rows read before the failure are still reported, so the screen is not
                    // left without a result.
                    mCursor?.close()
                    allAudioFolders[0].audioFiles.addAll(mListAudio)
                    mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
                }
            } else {
                mCursor!!.close()
                mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
            }
        } else {
            mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
        }

    }

    private fun loadAboveAndroidP(context: Context) {
        // Bucket ids that already have a folder.
        val lstFoldersIds = arrayListOf<Int>()
        // Rows come back with datetaken descending, so mListAudio and every folder keep that
        // order.
        mCursor = context.contentResolver.query(
            externalContentUri,
            projections,
            null,
            null,
            "LOWER (datetaken) DESC"
        )

        if (mCursor != null) {
            if (mCursor!!.count > 0) {
                try {
                    mCursor?.moveToFirst() ?: return
                    // In a do-while, continue jumps to the moveToNext condition, so a skipped row
                    // still advances the cursor.
                    do {
                        // A row without a name or path is skipped, as in loadBelowAndroidP.
                        val audioItem = getAudioItem(mCursor) ?: continue
                        mListAudio.add(audioItem)

                        var bucketDisplayName =
                            mCursor!!.getString(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))

                        // One name per new bucket id, the same test that makes a new folder below, so
                        // names and folders keep the same index even when two buckets share a name.
                        if (mCursor!!.getInt(mCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)) !in lstFoldersIds) {
                            //Albums
                            mListAlbums.add(bucketDisplayName ?: "")
                        }

                        // The full file path, trimmed below to its folder.
                        var folderPath =
                            mCursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                                ?.let { it1 -> mCursor?.getString(it1) }

                        val bucketId =
                            mCursor?.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                                ?.let { it1 -> mCursor?.getInt(it1) }


                        // A path without "<bucket name>/" (another case, or a null name) keeps
                        // no prefix rather than failing the whole load.
                        val endIndex = folderPath?.lastIndexOf("$bucketDisplayName/")?.coerceAtLeast(0)
                        folderPath = endIndex?.let { folderPath?.substring(0, it) }
                        // For "/storage/emulated/0/Music/a.mp3" in bucket "Music" this gives
                        // "/storage/emulated/0/Music/"; a path without "Music/" gives just
                        // "Music/".
                        folderPath = "$folderPath${bucketDisplayName}/"

                        // A new bucket id makes a folder carrying that id; later rows are matched
                        // by id, so two buckets with the same name stay separate folders.
                        if (bucketId !in lstFoldersIds) {
                            bucketId?.let { lstFoldersIds.add(it) }
                            val tempfolderItem = AudioFolderItem(
                                ArrayList(),
                                bucketDisplayName ?: "",
                                folderPath,
                                bucketId ?: 0
                            )
                            tempfolderItem.audioFiles.add(audioItem)
                            allAudioFolders.add(tempfolderItem)
                        } else {
                            for (k in allAudioFolders.indices) {
                                if (allAudioFolders[k].bucketId == bucketId) {
                                    allAudioFolders[k].audioFiles.add(audioItem)
                                }
                            }
                        }

                    } while (mCursor?.moveToNext() == true)
                    mCursor?.close()
                    // As in the older loader, folder 0 gets every item only after the loop.
                    allAudioFolders[0].audioFiles.addAll(mListAudio)
                    mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
                } catch (e: java.lang.Exception) {
                    // Any exception from a row, such as getColumnIndexOrThrow meeting a missing
                    // column, lands here.
                    e.printStackTrace()
                    // The rows read before the failure are still reported, so the screen is not
                    // left without a result.
                    mCursor?.close()
                    allAudioFolders[0].audioFiles.addAll(mListAudio)
                    mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
                }
            } else {
                mCursor!!.close()
                mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
            }
        } else {
            mNavigator?.onLoadAudioSuccess(getListAlbum(mCurrentAlbum), mListAlbums)
        }
    }


    /**
     * Builds an item from the cursor's current row, without moving it.
     */
    private fun getAudioItem(mCursor: Cursor?): AudioItem? {
        val name = mCursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            ?.let { mCursor.getString(it) }
        val data = mCursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            ?.let { mCursor.getString(it) }
        val duration = mCursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            ?.let { mCursor.getLong(it) }
        val albumId = mCursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            ?.let { mCursor.getLong(it) }
        val sArt: Uri = Uri.parse("content://media/external/audio/albumart")

        val albumArt = Uri.withAppendedPath(sArt, albumId.toString())

        val artist = mCursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            ?.let { mCursor.getString(it) }
        // The title is the display name before its last dot ("song.mp3" gives "song", and a name
        // without a dot gives ""). The format is the path after its last dot in upper case
        // ("MP3"). The result is null only when the name or path is null; a missing duration
        // becomes 0 and a missing artist "".
        return name?.substringBeforeLast('.', "")?.let { title ->
            data?.substringAfterLast('.', "")?.let { format ->
                AudioItem(
                    title,
                    data,
                    duration ?: 0L,
                    albumArt.toString(),
                    artist ?: "",
                    format.uppercase(Locale.getDefault())
                )
            }
        }
    }
}

/*
 * Loads device images from the MediaStore on an IO coroutine, either every image or only those
 * whose relative path contains a given folder, and turns each row into a PhotoItem. Results always
 * reach the navigator on the main thread through getListImageSuccess, and any failure delivers an
 * empty list instead. Both loaders cache their results, all images in listAllPhoto and folder
 * images in the matching FolderModel's listImage, and answer later calls from the cache without
 * querying again. setNavigator has to run before a load for its result to be seen, because a null
 * navigator drops every callback.
 */
package com.lorvotro.screencast.ui.photo_screen

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import com.lorvotro.screencast.base.BaseViewModel
import com.lorvotro.screencast.model.FolderModel
import com.lorvotro.screencast.model.PhotoItem
import com.lorvotro.screencast.model.PhotoItemWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Folders addressed by position in getImageOfFolder; each entry's listImage doubles as that
     * folder's image cache, so this list must be filled before folder loads.
     */
    var listFolder: ArrayList<FolderModel>? = null
    var listItem: ArrayList<PhotoItemWrapper>? = null
    var listPhoto: ArrayList<PhotoItem>? = null
    /**
     * Receiver of every load result; while null, results and error lists are discarded silently.
     */
    internal var mNavigator : PhotoNavigator? = null
    /**
     * All-images cache, only written on Main; once non-empty, getAllImages answers from it
     * synchronously.
     */
    internal var listAllPhoto: ArrayList<PhotoItem> = arrayListOf()

    fun setNavigator(navigator: PhotoNavigator) {
        this.mNavigator = navigator
    }

    fun getAllImages(context: Context) {
        // A cache hit hands over the cached list instance itself, so a receiver that mutates it
        // changes the cache.
        if (listAllPhoto.isNotEmpty()) {
            mNavigator?.getListImageSuccess(listAllPhoto)
            return
        }
        // The query runs off the main thread in viewModelScope, so it is cancelled with the view
        // model and no callback follows.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resultPhoto = ArrayList<PhotoItem>()

                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_TAKEN
                )

                // Newest first: rows come back ordered by DATE_TAKEN descending.
                val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

                // With no selection, every image on the external volume is returned; a null cursor
                // skips the loop and an empty list is delivered as success.
                val cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    sortOrder
                )

                cursor?.use {
                    // A missing column throws IllegalArgumentException here, which lands in the
                    // generic catch below and yields an empty list.
                    val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val nameColumn =
                        it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    val dateColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)

                    while (it.moveToNext()) {
                        val dataPath = it.getString(pathColumn)
                        val mediaId = it.getLong(idColumn)
                        val displayName = it.getString(nameColumn)
                        val size = it.getLong(sizeColumn)
                        var date = it.getLong(dateColumn)

                        // The item's uri is the collection URI with the row id appended, e.g. id
                        // 42 gives EXTERNAL_CONTENT_URI followed by "/42".
                        val contentUri =
                            ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                mediaId
                            )
                        // When DATE_TAKEN reads as 0, the file's last-modified time is used
                        // instead; DocumentFile reports 0 when that is unknown too, so the date
                        // can stay 0.
                        if (date == 0L) {
                            val file = DocumentFile.fromSingleUri(context, contentUri)
                            date = file?.lastModified() ?: 0L
                        }

                        resultPhoto.add(
                            PhotoItem(
                                path = dataPath,
                                uri = contentUri.toString(),
                                title = displayName,
                                size = size,
                                date = date,
                            )
                        )
                    }
                }
                // The cache is only mutated here on Main, together with the callback, and only
                // while empty, so a query that overlapped an earlier one adds no second copy.
                withContext(Dispatchers.Main) {
                    if (listAllPhoto.isEmpty()) listAllPhoto.addAll(resultPhoto)
                    mNavigator?.getListImageSuccess(resultPhoto)
                }
            } catch (e: NullPointerException) {
                withContext(Dispatchers.Main) {
                    mNavigator?.getListImageSuccess(arrayListOf())
                }
                Log.d("IMAGE_NullPointerException", "getAllImages: " + e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    mNavigator?.getListImageSuccess(arrayListOf())
                }
                Log.d("IMAGE_Exception", "getAllImages: " + e)
            }
        }
    }


    /**
     * folderName drives both the coarse LIKE query and the exact path-segment filter; position
     * picks the FolderModel whose listImage is read and filled.
     */
    fun getImageOfFolder(context: Context, folderName: String?, position: Int) {
        // This check runs outside the try, so a position out of range for a non-null listFolder
        // throws to the caller rather than producing an empty result.
        if (listFolder?.get(position)?.listImage?.isNotEmpty() == true) {
            mNavigator?.getListImageSuccess(listFolder!![position].listImage)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resultPhoto = ArrayList<PhotoItem>()

                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.RELATIVE_PATH

                )
                // LIKE with surrounding % matches the name anywhere in the path, and % or _ inside
                // folderName act as wildcards, so rows are only narrowed roughly here and filtered
                // exactly below.
                val selection = MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?"
                // A null folderName is templated as the text "null", giving the pattern "%null%".
                val selectionArgs = arrayOf("%$folderName%")

                val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

                val cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )

                cursor?.use {
                    val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val nameColumn =
                        it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    val dateColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                    val relativePathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)
                    while (it.moveToNext()) {
                        val dataPath = it.getString(pathColumn)
                        val mediaId = it.getLong(idColumn)
                        val displayName = it.getString(nameColumn)
                        val size = it.getLong(sizeColumn)
                        var date = it.getLong(dateColumn)

                        val contentUri =
                            ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                mediaId
                            )
                        if (date == 0L) {
                            val file = DocumentFile.fromSingleUri(context, contentUri)
                            date = file?.lastModified() ?: 0L
                        }
                        // RELATIVE_PATH values end in a slash, e.g. "Pictures/"; prefixing "/"
                        // makes a top-level folder match too, since "/Pictures/" contains
                        // "/Pictures/".
                        val path = it.getString(relativePathColumn)
                        // Requiring the name to be a whole path segment drops partial matches:
                        // "DCIM/Camera/" is kept, "DCIM/CameraOld/" and "DCIM/MyCamera/" are not.
                        if ("/$path".contains("/$folderName/")) {
                            resultPhoto.add(
                                PhotoItem(
                                    path = dataPath,
                                    uri = contentUri.toString(),
                                    title = displayName,
                                    size = size,
                                    date = date,
                                )
                            )
                        }
                    }
                }
                // The folder cache is written only here on Main; a null listFolder makes the !!
                // throw, which the catch turns into an empty result.
                withContext(Dispatchers.Main) {
                    // The results fill the folder's own list, once, so the next call for this
                    // position hits the cache above.
                    if (listFolder!![position].listImage.isEmpty()) listFolder!![position].listImage.addAll(resultPhoto)
                    mNavigator?.getListImageSuccess(resultPhoto)
                }
            } catch (e: NullPointerException) {
                // Any failure, including an NPE from listFolder, reports an empty list rather than
                // leaving the screen waiting.
                withContext(Dispatchers.Main) {
                    mNavigator?.getListImageSuccess(arrayListOf())
                }
                Log.d("ImageOfFolder_NullPointerException", "getImageOfFolder: " + e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    mNavigator?.getListImageSuccess(arrayListOf())
                }
                Log.d("ImageOfFolder_Exception", "getImageOfFolder: " + e)
            }
        }
    }

}
